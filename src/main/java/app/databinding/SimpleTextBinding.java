package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a two-text layout with no variables. tvDelete and tvShare are accepted but not kept as
 * fields.
 */
public abstract class SimpleTextBinding extends ViewDataBinding {

    public SimpleTextBinding(Object bindingComponent, View root, int localFieldCount,
          android.widget.TextView tvDelete,
          android.widget.TextView tvShare) {
        super(bindingComponent, root, localFieldCount);
    }
}
