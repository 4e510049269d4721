/*
 * Binds the detail layout to its view model and wires its back control. mapBindings fills six
 * slots, with slot 1 as rippleImage, and executeBindings attaches the single click callback only
 * on the initial pass. A later click reads mModel and calls onBack on it. Setting the model marks
 * flag 0x1 and notifies observers, but no view reads model values, so the model matters only at
 * click time.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listener.ClickHandler;
import app.utils.BindingAdapters;

import com.selderen.identifier.bird.R;

public class MoreResultDetailBindingImpl extends MoreResultDetailBinding implements ClickHandler.ClickCallback {

    /**
     * Slots 2 to 5 are found by id. Slots 0 and 1, the root and rippleImage, are not listed in
     * this table.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_action_bar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.wv_detail_result, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final com.telterel.baselibrary.widgets.RippleImageView rippleImage;
    // variables
    public final android.view.View.OnClickListener mCallback1;

    public MoreResultDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MoreResultDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleImage = (com.telterel.baselibrary.widgets.RippleImageView) bindings[1];
        this.rippleImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        synchronized(this) {
                // 0x2 marks the initial bind. The model bit 0x1 stays clear until setModel runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(6, vm) stores vm and returns true, while any other id returns false
        // and changes nothing. A value of another type under id 6 throws ClassCastException.
        if (6 == variableId) {
            setModel((com.selderen.identifier.bird.ui.more_detail.MoreResultDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.selderen.identifier.bird.ui.more_detail.MoreResultDetailViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // ORed, not assigned, so a pending initial-bind bit 0x2 is kept. If setModel runs
            // before the first pass, the flags become 0x3.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True only on the first pass or after invalidateAll. A model change alone (0x1) leaves
        // the listener as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOneStepClick(this.rippleImage, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // model
        com.selderen.identifier.bird.ui.more_detail.MoreResultDetailViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Read from the field at click time, so a model set after binding is still used, and a
        // click before any model is set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onBack();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L) model
        flag 1 (0x2L) initial bind
    flag mapping end*/
}
