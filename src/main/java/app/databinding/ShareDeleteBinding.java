/*
 * Resolves the share and delete layout into its root ConstraintLayout and two text views found by
 * id, then tags the root with the binding. Beyond that it does no binding work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.R;

/**
 * Binding for the share and delete layout. It has no variables, so executeBindings() only clears the pending
 * bits.
 */
public class ShareDeleteBinding extends SimpleTextBinding {

    /**
     * tvShare goes to slot 1 and tvDelete to slot 2; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvShare, 1);
        sViewsWithIds.put(R.id.tvDelete, 2);
    }
    // views
    public final ConstraintLayout shareDeleteLayout;
    public long mDirtyFlags = -1L;

    public ShareDeleteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ShareDeleteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (tvDelete) is passed before slot 1 (tvShare); the superclass parameter order
        // decides which field each one fills.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.shareDeleteLayout = (ConstraintLayout) bindings[0];
        this.shareDeleteLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Until the first executeBindings() clears this bit, hasPendingBindings() reports a pending update.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the single pending bit, which the next executeBindings clears.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if(mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

    @Override
        public boolean setVariable(int variableId, Object variable) {
            // Accepts every id and returns true without storing anything, so a caller sees any
            // variable as set.
            return true;
        }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldChange) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; it makes hasPendingBindings return false until
        // invalidateAll sets them again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
