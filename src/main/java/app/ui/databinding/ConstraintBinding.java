/*
 * Data binding for a layout whose only mapped view is a ConstraintLayout root, with no bound
 * expressions. Pending work is tracked in mDirtyFlags: construction and invalidateAll set it to 4
 * and request a rebind, and executeBindings clears it to 0 without touching any view. setVariable
 * reports true for ids 2 and 3 and false for others.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.SimpleBindingAdapter;
import app.ui.model.ListItem;

import com.selderen.identifier.bird.R;

public class ConstraintBinding extends app.ui.databinding.BaseBinding {
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ConstraintBinding(androidx.databinding.DataBindingComponent component, View view) {
        // the views are mapped before the base constructor runs
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private ConstraintBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        // mapBindings was asked for one slot, so index 0 holds the root, cast to ConstraintLayout.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Tagging the root view with this binding under R.id.dataBinding lets DataBindingUtil find
        // the binding from the view later.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a field count of 0, so no observable field is ever watched and there
        // is no change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            ListItem item = (ListItem) variable;
        } else if (3 == variableId) {
            listener = (SimpleBindingAdapter.ItemListener) variable;
        } else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work until executeBindings clears the flags.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }
}
