package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.R;

/**
 * Binding for the share and delete layout. It has no variables, so h() only clears the pending
 * bits.
 */
public class ShareDeleteBinding extends SimpleTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tvShare and tvDelete are found by id into slots 1 and 2. Slot 0 is the root layout, so
        // three slots are requested.
        sViewsWithIds.put(R.id.tvShare, 1);
        sViewsWithIds.put(R.id.tvDelete, 2);
    }
    // views
    public final ConstraintLayout shareDeleteLayout;
    public long mDirtyFlags = -1L;

    public ShareDeleteBinding(c.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 3, sViewsWithIds));
    }

    private ShareDeleteBinding(c.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.shareDeleteLayout = (ConstraintLayout) bindings[0];
        this.shareDeleteLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Until the first h() clears this bit, l() reports a pending update.
            mDirtyFlags = 1L;
        }
        A();
    }

    @Override
        public boolean l() {
            synchronized(this) {
                if(mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

    @Override
        public boolean B(int variableId, Object variable) {
            return true;
        }

    @Override
    public boolean x(int fieldId, Object object, int fieldChange) {
        return false;
    }

    @Override
    public void h() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
