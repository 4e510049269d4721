/*
 * Binds a delete-confirmation card to a DeleteViewModel: the subtitle text follows the model's
 * hasMultiple flag, and the delete and cancel buttons launch a coroutine in the model's
 * viewModelScope. mDirtyFlags records what changed, with bit 0 for a new model and bit 1 for a
 * full rebind. Setters and invalidateAll set bits and call requestRebind, and executeBindings
 * later reads and clears them to update only the affected views. Every read and write of
 * mDirtyFlags holds the lock on this, so a setter can run while a binding pass is in progress.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.R;
import com.selderen.identifier.bird.ui.delete.DeleteViewModel;

import app.delete.coroutines.DeleteOnCancelCoroutine;
import app.delete.coroutines.DeleteOnDeleteCoroutine;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DeleteBindingImpl extends DeleteBinding implements app.listener.ClickHandler.ClickCallback {

    /**
     * Maps the two views without expressions to slots 4 and 5 of the bindings array; the tagged
     * views take slots 1 to 3 and the card root takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_discard, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    public final CardView cardView;
    public final android.view.View.OnClickListener deleteClickListener;
    public final android.view.View.OnClickListener cancelClickListener;

    public DeleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the card, 1 is the subtitle, 2 is delete, 3 is cancel, 4 is the discard
        // image and 5 is the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
                , (com.telterel.baselibrary.widgets.RippleTextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (com.telterel.baselibrary.widgets.RippleTextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing each tag once mapBindings has found the view leaves the tag free for other
        // uses.
        this.cardView.setTag(null);
        this.btnDelete.setTag(null);
        this.tvSubtitle.setTag(null);
        this.btnCancel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 given here match the cases in handleClick: 1 is delete and 2 is cancel.
        this.deleteClickListener = new app.listener.ClickHandler(this, 1);
        this.cancelClickListener = new app.listener.ClickHandler(this, 2);
        synchronized (this) {
            // Bit 1 alone marks the first pass, so executeBindings both attaches the listeners and
            // sets the subtitle.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 1 rather than bit 0 so the click listeners are attached again as well as
            // the text.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter call until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 is the model variable, and setModel handles it; any other id returns false so the
        // caller knows the variable was not taken.
        if (6 == variableId) {
            setModel((DeleteViewModel) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(DeleteViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // ORs in bit 0 instead of assigning, so a pending full rebind (bit 1) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the flags and clears them under one lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelHasMultiple = false;
        DeleteViewModel model = mModel;
        java.lang.String tvMessageJavaLangObjectNullTvMessageResourcesGetStringR_stringText_content_delete_item = null;

        // Mask 0x3 covers both a new model and a full rebind, so the subtitle is recomputed in
        // either case.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves modelHasMultiple false, which selects the singular string.
            if (model != null) {
                // read model.hasMultiple
                modelHasMultiple = model.hasMultiple;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelHasMultiple) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // For example, hasMultiple true gives text_content_delete_items, and false or a null
            // model gives text_content_delete_item.
            tvMessageJavaLangObjectNullTvMessageResourcesGetStringR_stringText_content_delete_item = tvSubtitle.getResources().getString(modelHasMultiple ? R.string.text_content_delete_items : R.string.text_content_delete_item);
        }
        // Only bit 1 reattaches the listeners, because they are final and never change; a setModel
        // call alone (flags 0x1) skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            app.binding.BindingAdapters.setClickListener(this.btnDelete, deleteClickListener);
            app.binding.BindingAdapters.setClickListener(this.btnCancel, cancelClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, tvMessageJavaLangObjectNullTvMessageResourcesGetStringR_stringText_content_delete_item);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        boolean modelJavaLangObjectNull = false;

        // Reads mModel when the click happens, so the model current at that moment gets the
        // coroutine; with a null model the click does nothing.
        switch(sourceId) {
            case 2: {
                DeleteViewModel model = mModel;
                modelJavaLangObjectNull = ((model) != (null));
                if (modelJavaLangObjectNull) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteOnCancelCoroutine(model));
                }
                break;
            }
            case 1: {
                DeleteViewModel model = mModel;
                modelJavaLangObjectNull = ((model) != (null));
                if (modelJavaLangObjectNull) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteOnDeleteCoroutine(model));
                }
                break;
            }
        }
    }
    // bit 0: model changed, bit 1: initial binding
    public long mDirtyFlags = -1L;
}
