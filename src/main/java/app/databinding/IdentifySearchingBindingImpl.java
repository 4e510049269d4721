/*
 * Binds the searching screen, where the only behaviour is the cancel button: a click launches
 * IdentifyOnCancelCoroutine in the current viewModel's viewModelScope. executeBindings acts only
 * on the full-rebind bit (bit 1), where it attaches the listener. Setting the viewModel sets bit
 * 0, which no view reads, so the new model is only used by the next click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.R;
import com.selderen.identifier.bird.ui.identify.IdentifyViewModel;

import app.identify.coroutines.IdentifyOnCancelCoroutine;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class IdentifySearchingBindingImpl extends IdentifySearchingBinding implements app.listener.ClickHandler.ClickCallback {

    /**
     * Slots 2 to 6 are id-only views. Slot 1, the cancel button, is the only child given a listener.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views located by id take slots 2 to 6; slot 0 is the root, and slot 1 is the tagged
        // cancel button.
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.tv_no_internet, 3);
        sViewsWithIds.put(R.id.csl_searching, 4);
        sViewsWithIds.put(R.id.iv_scan, 5);
        sViewsWithIds.put(R.id.tv_searching, 6);
    }

    public final ConstraintLayout rootView;
    public final android.view.View.OnClickListener clickListener;

    public IdentifySearchingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots; the constructor passes them in superclass order: 4 is the inner layout, 2
        // the guideline, 5 the gif, 1 cancel, 3 no-internet text and 6 the searching text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private IdentifySearchingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (pl.droidsonroids.gif.GifImageView) bindings[5]
                , (com.telterel.baselibrary.widgets.RippleImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
        );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        // Only the cancel button was found by tag, so it is the only child whose tag is cleared.
        this.cancelButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // There is only one listener, so handleClick does not check sourceId.
        this.clickListener = new app.listener.ClickHandler(this, 1);
        synchronized (this) {
            // Bit 1 makes the first executeBindings pass attach the cancel listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 goes to setViewModel; any other id returns false.
        if (6 == variableId) {
            setViewModel((IdentifyViewModel) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(IdentifyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs in bit 0 so a pending bit 1 is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full rebind; a viewModel change (0x1) alone binds
        // nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            app.binding.BindingAdapters.setClickListener(this.cancelButton, clickListener);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the field when the click happens; with a null viewModel the click is ignored.
        IdentifyViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new IdentifyOnCancelCoroutine(viewModel));
        }
    }
    // bit 0: viewModel, bit 1: initial binding
    public long mDirtyFlags = -1L;
}
