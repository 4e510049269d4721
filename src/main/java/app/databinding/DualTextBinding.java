/*
 * Abstract base for a layout with two text views; the constructor accepts them but passes only the
 * component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {

    public DualTextBinding(Object bindingComponent, View root, int localFieldCount,
          android.widget.TextView tvDelete,
          android.widget.TextView tvShare) {
        super(bindingComponent, root, localFieldCount);
    }
}
