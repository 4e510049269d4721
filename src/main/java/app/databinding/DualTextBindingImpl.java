/*
 * Binds a two-text layout whose root is a ConstraintLayout and which has no variables or
 * expressions. The constructor and invalidateAll set bit 0 and request a rebind. executeBindings
 * only clears the flags, so hasPendingBindings reports false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.R;

import androidx.databinding.DataBindingComponent;

public class DualTextBindingImpl extends DualTextBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tvShare takes slot 1 and tvDelete takes slot 2; the constructor passes them in the
        // opposite order, bindings[2] then bindings[1], to match the superclass parameters.
        sViewsWithIds.put(R.id.tvShare, 1);
        sViewsWithIds.put(R.id.tvDelete, 2);
    }

    public final ConstraintLayout rootView;

    public DualTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root in 0 and the two text views from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DualTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0 is the only flag this class uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so the pass just clears the flags under the lock.
            mDirtyFlags = 0;
        }
    }
    /**
     * -1 sets every bit until the constructor body replaces it with 1.
     */
    public long mDirtyFlags = -1L;
}
