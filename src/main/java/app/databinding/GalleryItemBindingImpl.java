/*
 * Binds one gallery tile: the thumbnail loads the itemModel's uri, and tapping the thumbnail or
 * the action icon passes the model to itemHandler. Bit 0 of mDirtyFlags marks a new itemModel, bit
 * 1 a new itemHandler and bit 2 a full rebind. executeBindings never tests bit 1, because
 * handleClick reads itemHandler when the tap happens, so a new handler takes effect without a
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.R;

import app.insect.callback.ImageSelectListener;
import app.insect.model.UriModel;
import androidx.databinding.DataBindingComponent;

public class GalleryItemBindingImpl extends GalleryItemBinding implements app.listener.ClickHandler.ClickCallback {

    public final ConstraintLayout rootView;
    public final AppCompatImageView thumbnailView;
    public final android.widget.ImageView actionView;
    public final android.view.View.OnClickListener actionClickListener;
    public final android.view.View.OnClickListener thumbnailClickListener;

    public GalleryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all three views are found by their tags: the root in slot 0, the
        // thumbnail in 1 and the action icon in 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private GalleryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.thumbnailView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.actionView = (android.widget.ImageView) bindings[2];
        this.actionView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 2 sends action taps to onEditTapped and id 1 sends thumbnail taps to onImageTapped,
        // as handleClick's cases show.
        this.actionClickListener = new app.listener.ClickHandler(this, 2);
        this.thumbnailClickListener = new app.listener.ClickHandler(this, 1);
        synchronized (this) {
            // Bit 2 on its own means a full rebind, covering the listeners and the image.
            mDirtyFlags = 4L;
        }
        requestRebind();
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
        // Id 2 is itemModel and id 3 is itemHandler; each ORs in its own bit so any other pending
        // bits are kept.
        if (2 == variableId) {
            this.itemModel = (UriModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else if (3 == variableId) {
            this.itemHandler = (ImageSelectListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            // An unknown id leaves both fields and the flags untouched.
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UriModel itemModel = this.itemModel;
        String androidDatabindingCollectionsIf0ItemModelJavaLangObjectNullItemModelUriToStringNull = null;
        android.net.Uri itemModelUri = null;

        // Mask 0x5 runs when the model changed (bit 0) or on a full rebind (bit 2); a handler
        // change alone (0x2) skips this block.
        if ((dirtyFlags & 0x5L) != 0) {

                if (itemModel != null) {
                    // read itemModel.uri
                    itemModelUri = itemModel.uri;
                }

                // Both a null model and a null uri give a null string, which is passed on to
                // setImageUrl unchanged.
                androidDatabindingCollectionsIf0ItemModelJavaLangObjectNullItemModelUriToStringNull = ((itemModelUri) != null) ? itemModelUri.toString() : null;
        }
        // The listeners are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            app.binding.BindingAdapters.setClickListener(this.thumbnailView, thumbnailClickListener);
            app.binding.BindingAdapters.setClickListener(this.actionView, actionClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.binding.BindingAdapters.setImageUrl(this.thumbnailView, androidDatabindingCollectionsIf0ItemModelJavaLangObjectNullItemModelUriToStringNull);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        boolean itemHandlerJavaLangObjectNull = false;

        // Both cases read the fields when the tap happens; a null handler ignores the tap, and a
        // null itemModel is passed on as it is.
        switch(sourceId) {
            case 2: {
                UriModel itemModel = this.itemModel;
                ImageSelectListener itemHandler = this.itemHandler;
                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull) {
                    // A tap on the edit icon.
                    itemHandler.onEditTapped(itemModel);
                }
                break;
            }
            case 1: {
                UriModel itemModel = this.itemModel;
                ImageSelectListener itemHandler = this.itemHandler;
                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull) {
                    itemHandler.onImageTapped(itemModel);
                }
                break;
            }
        }
    }
    // bit 0: itemModel, bit 1: itemHandler, bit 2: initial binding
    public long mDirtyFlags = -1L;
}
