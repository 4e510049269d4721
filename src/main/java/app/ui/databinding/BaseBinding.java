/*
 * Data binding base class that adds a public listener field, which ConstraintBinding fills when
 * variable 3 is set.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.SimpleBindingAdapter;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(Object component, View view, int fieldCount) {
        super(component, view, fieldCount);
    }

    public SimpleBindingAdapter.ItemListener listener;
}
