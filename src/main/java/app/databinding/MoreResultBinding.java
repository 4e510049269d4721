/*
 * Binds the more-results layout. The constructor maps 4 view slots, clears their tags, tags the
 * root with this binding and queues a first pass. That pass only attaches the back button's
 * ClickHandler with id 1. A click is routed to handleClick(), which calls onClose() on whatever
 * view model is set at that moment.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.R;

public class MoreResultBinding extends MoreResultBindingBase implements app.listener.ClickHandler.ClickCallback {

    /**
     * Slot indexes for views without binding expressions: the action bar at 2 and the result list
     * at 3.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_action_bar, 2);
        sViewsWithIds.put(R.id.rv_more_result, 3);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.telterel.baselibrary.widgets.RippleImageView backButton;
    // listeners
    public final View.OnClickListener backClickHandler;

    public MoreResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array: the root at 0, the back button at 1 and the two
        // mapped ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MoreResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, so onFieldChange() always returns false.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.backButton = (com.telterel.baselibrary.widgets.RippleImageView) bindings[1];
        this.backButton.setTag(null);
        View view = root;
        // Tagging the root with this binding lets the binding be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        // Only one handler exists, so handleClick() ignores the id it receives.
        backClickHandler = new app.listener.ClickHandler(this, 1);
        synchronized (this) {
            // 0x2 makes the first executeBindings() pass attach the back listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the first-pass bit only, so the next pass reattaches the back listener; a
            // pending 0x1 is discarded.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the only variable id this class accepts; any other id leaves state untouched and
        // returns false.
        if (6 == variableId) {
            setViewModel((com.selderen.identifier.bird.ui.more.MoreResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.selderen.identifier.bird.ui.more.MoreResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // executeBindings() never reads 0x1; the click handler reads mViewModel at click time, so a new
            // model takes effect without a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change made during this pass
            // schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // first binding pass only
        if ((dirtyFlags & 0x2L) != 0) {

            app.binding.BindingAdapters.setClickListener(this.backButton, backClickHandler);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId, android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.selderen.identifier.bird.ui.more.MoreResultViewModel listenerViewModelOnCloseViewAndroidViewViewB = null;

        viewModelJavaLangObjectNull = (mViewModel) != (null);
        // Without a view model, the back click does nothing.
        if (viewModelJavaLangObjectNull) {


            listenerViewModelOnCloseViewAndroidViewViewB = mViewModel;

            listenerViewModelOnCloseViewAndroidViewViewB.onClose();
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
