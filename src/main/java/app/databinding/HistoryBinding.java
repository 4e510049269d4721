/*
 * Binds the history screen to a view model and a loading flag. The constructor maps 13 view slots,
 * clears their tags, creates four ClickHandlers that route back to handleClick(), and queues a
 * first pass. Setters and the observed isEmpty field set dirty bits and request a rebind.
 * executeBindings() then copies and clears those bits and updates only the views whose inputs
 * changed. Clicks read loading and viewModel when they happen, not from the last binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.ui.history.HistoryViewModel;

import app.history.tasks.BackClickedTask;
import app.history.tasks.CloseSelectTask;
import app.history.tasks.DeleteClickedTask;
import app.history.tasks.ShareClickedTask;

/**
 * Binds the history screen. Dirty bits: 0x1 viewModel.isEmpty value, 0x2 loading, 0x4 viewModel,
 * 0x8 first pass. Bits 0x10 and up are set only inside executeBindings().
 */
public class HistoryBinding extends HistoryBaseBinding implements app.listener.ClickHandler.ClickCallback {

    /**
     * Slot indexes for views without binding expressions: action bar 9, history list 10, empty
     * layout 11 and option layout 12; slots 0 to 8 hold the views the constructor casts directly.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selderen.identifier.bird.R.id.ctl_action_bar, 9);
        sViewsWithIds.put(com.selderen.identifier.bird.R.id.rv_history, 10);
        sViewsWithIds.put(com.selderen.identifier.bird.R.id.layout_empty, 11);
        sViewsWithIds.put(com.selderen.identifier.bird.R.id.layout_option, 12);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView titleText;
    /**
     * Visible only while viewModel.isEmpty is true; a null view model or a null field counts as
     * false and hides it.
     */
    public final android.view.View emptyView;
    // listeners
    public final View.OnClickListener deleteClickHandler;
    public final View.OnClickListener selectClickHandler;
    public final View.OnClickListener shareClickHandler;
    public final View.OnClickListener backClickHandler;

    public HistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, one slot for each indexed view from 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private HistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: viewModel.isEmpty, with localFieldId 0 in onFieldChange().
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (pl.droidsonroids.gif.GifImageView) bindings[5]
            , (com.telterel.baselibrary.widgets.RippleImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.telterel.baselibrary.widgets.AlphaTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.gifView.setTag(null);
        this.rippleButton.setTag(null);
        // The root at slot 0, the title at 2 and the empty view at 8 are kept as fields here; the
        // other cast views are handed to the base class above.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.emptyView = (android.view.View) bindings[8];
        this.emptyView.setTag(null);
        this.tvDeleteSelected.setTag(null);
        this.tvSelect.setTag(null);
        this.tvItemCount.setTag(null);
        this.tvShareSelected.setTag(null);
        View view = root;
        // Tagging the root with this binding lets the binding be looked up from the view later.
        view.setTag(com.selderen.identifier.bird.R.id.dataBinding, this);
        // Each handler carries the sourceId that handleClick() switches on: 4 delete, 2 select, 3
        // share and 1 back.
        deleteClickHandler = new app.listener.ClickHandler(this, 4);
        selectClickHandler = new app.listener.ClickHandler(this, 2);
        shareClickHandler = new app.listener.ClickHandler(this, 3);
        backClickHandler = new app.listener.ClickHandler(this, 1);
        synchronized(this) {
            // 0x8 makes the first executeBindings() pass set the gif and click listeners, which later passes
            // skip.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x8 is set, but it is part of both masks 0xa and 0xd, so the loading and
            // isEmpty branches also recompute on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and executeBindings() use, so a bit set on
            // another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 and 6 are the variable ids for loading and viewModel; any other id changes nothing and
        // returns false.
        if (4 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.selderen.identifier.bird.ui.history.HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(java.lang.Boolean loading) {
        this.loading = loading;
        synchronized(this) {
            // 0x2 makes the next executeBindings() recompute the icon and the views whose visibility depends on
            // loading.
            mDirtyFlags |= 0x2L;
        }
        // The id 4 matches the one setVariable() maps to loading, so observers of this binding
        // learn which variable changed.
        notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public void setViewModel(com.selderen.identifier.bird.ui.history.HistoryViewModel viewModel) {
        // The new view model is only read on the next pass, when bit 0x4 makes executeBindings()
        // re-register its isEmpty field.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 makes the next executeBindings() reread isEmpty from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id other than 0 returns false without setting a bit, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.databinding.ObservableBoolean viewModelIsEmpty, int fieldId) {
        // ObservableBoolean.set() notifies with fieldId 0, so a change to isEmpty arrives with
        // that id and marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass sets new bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = this.loading;
        int viewModelIsEmptyViewGONEViewVISIBLE = 0;
        com.selderen.identifier.bird.ui.history.HistoryViewModel viewModel = this.viewModel;
        int loadingViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsEmpty = null;
        int loadingViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable loadingRippleButtonAndroidDrawableIcCancelRippleButtonAndroidDrawableIcBack = null;
        boolean loadingBoolean = false;
        boolean viewModelIsEmptyBoolean = false;

        // 0xa is 0x8 or 0x2: the first pass or a new loading value.
        if ((dirtyFlags & 0xaL) != 0) {


                // A null loading counts as false: titleText shown, tvSelect and tvItemCount hidden,
                // ic_back icon.
                if (loading != null) {
                    // read loading
                    loadingBoolean = loading;
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(loadingBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                }
            }
                // read loading ? View.VISIBLE : View.GONE
                loadingViewVISIBLEViewGONE = ((loadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read loading ? View.GONE : View.VISIBLE
                loadingViewGONEViewVISIBLE = ((loadingBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read loading ? @drawable/ic_cancel : @drawable/ic_back
                loadingRippleButtonAndroidDrawableIcCancelRippleButtonAndroidDrawableIcBack = ((loadingBoolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(rippleButton.getContext(), com.selderen.identifier.bird.R.drawable.ic_cancel)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(rippleButton.getContext(), com.selderen.identifier.bird.R.drawable.ic_back)));
        }

        // 0xd is 0x8, 0x4 or 0x1: the first pass, a new view model or a change in isEmpty.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                // Registration runs even when the field is null, so replacing the view model drops
                // the observer on the old isEmpty, and null leaves slot 0 unwatched.
                updateRegistration(0, viewModelIsEmpty);
                if(viewModelIsEmpty != null) {
                    // read viewModel.isEmpty value
                    viewModelIsEmptyBoolean = viewModelIsEmpty.get();
                }if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsEmptyBoolean) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.isEmpty value ? View.VISIBLE : View.GONE
                    viewModelIsEmptyViewGONEViewVISIBLE = ((viewModelIsEmptyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // first binding pass only
        if ((dirtyFlags & 0x8L) != 0) {

            // The handlers read loading and viewModel when clicked, so they stay correct without
            // being reattached on later passes.
            this.gifView.setImageResource(com.selderen.identifier.bird.R.drawable.gif_no_history);
            app.binding.BindingAdapters.setClickListener(this.rippleButton, backClickHandler);
            app.binding.BindingAdapters.setClickListener(this.tvDeleteSelected, deleteClickHandler);
            app.binding.BindingAdapters.setClickListener(this.tvSelect, selectClickHandler);
            app.binding.BindingAdapters.setClickListener(this.tvShareSelected, shareClickHandler);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: loading true gives the ic_cancel icon, title GONE, and tvSelect and
            // tvItemCount VISIBLE; false or null gives ic_back and the reverse.
            this.rippleButton.setImageDrawable(loadingRippleButtonAndroidDrawableIcCancelRippleButtonAndroidDrawableIcBack);
            // titleText always shows the opposite of tvSelect and tvItemCount.
            this.titleText.setVisibility(loadingViewGONEViewVISIBLE);
            this.tvSelect.setVisibility(loadingViewVISIBLEViewGONE);
            this.tvItemCount.setVisibility(loadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: isEmpty true makes emptyView VISIBLE; false, a null view model or a null
            // field makes it GONE.
            this.emptyView.setVisibility(viewModelIsEmptyViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId, android.view.View view) {
        // sourceId is the clickId given to each ClickHandler in the constructor; an unknown id
        // matches no case and does nothing.
        switch(sourceId){
            case 2: {
                // Listener sourceId = 2; viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.selderen.identifier.bird.ui.history.HistoryViewModel listenerViewModelOnSelectClickedAndroidViewViewB = null;

                // A select click before any view model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    listenerViewModelOnSelectClickedAndroidViewViewB = viewModel;

                    listenerViewModelOnSelectClickedAndroidViewViewB.onSelectClicked();
                }
                break;
            }
            case 1: {
                // Listener sourceId = 1; loading; viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // loading chooses the action: true launches CloseSelectTask, while false or null
                // launches BackClickedTask, matching the ic_cancel and ic_back icons set in
                // executeBindings().
                boolean loading = false;

                // Listener sourceId = 1; loading, where null counts as false
                if (this.loading != null) {
                    // The field is read at click time, not taken from the last binding pass.
                    loading = this.loading;
                }
                // Listener sourceId = 1; viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // tasks run in the view model's coroutine scope
                if (loading) {
                    if (viewModelJavaLangObjectNull) {
                        // Launched in viewModelScope with the default start, so the task is
                        // cancelled when the view model is cleared.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CloseSelectTask(viewModel));
                    }
                }
                else {
                    if (viewModelJavaLangObjectNull) {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BackClickedTask(viewModel));
                    }
                }
                break;
            }
            case 3: {
                // Listener sourceId = 3; viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Share and delete run as coroutines in the view model's scope, while select
                    // calls onSelectClicked() directly.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShareClickedTask(viewModel));
                }
                break;
            }
            case 4: {
                // Listener sourceId = 4; viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteClickedTask(viewModel));
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
