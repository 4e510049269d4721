package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.insect.callback.UrlListener;
import app.insect.model.UrlPhoto;

import com.selderen.identifier.bird.R;

/**
 * Binding for one photo of the detail screen. It loads the item's url into the image and forwards taps on the
 * root to the handler.
 */
public class DetailPhotoBindingImpl extends DetailPhotoBinding implements app.listener.ClickHandler.ClickCallback {

    // views
    public final ConstraintLayout root;
    public final AppCompatImageView imageView;
    // listeners
    public final View.OnClickListener clickListener;
    // bit 0: item, bit 1: handler, bit 2: listeners not yet bound
    public long mDirtyFlags = -1L;

    public DetailPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root layout and 1 the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private DetailPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        // Here root is the constructor parameter, not the field of the same name.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.clickListener = new app.listener.ClickHandler(this, 1);
        synchronized(this) {
            // Listener bit only. Since 4 & 5 is nonzero, the first executeBindings() also loads the image, with
            // a null url while mItem is null.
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
            synchronized(this) {
                if(mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

    @Override
        public boolean setVariable(int variableId, Object variable) {
            switch (variableId) {
                case 2: {
                    this.mItem = (UrlPhoto) variable;
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(2);
                    super.requestRebind();
                    return true;
                }
                case 3: {
                    this.mHandler = (UrlListener) variable;
                    synchronized(this) {
                        // executeBindings() ignores bit 1, because handleClick reads mHandler at click time.
                        mDirtyFlags |= 0x2L;
                    }
                    notifyPropertyChanged(3);
                    super.requestRebind();
                    return true;
                }
            }
            return false;
        }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldChange) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemUrl = null;
        UrlPhoto item = this.mItem;
        // Runs for a new item (bit 0) or on the first pass (bit 2).
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.url
                    itemUrl = item.url;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            app.binding.BindingAdapters.setClickListener(this.root, this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            app.binding.BindingAdapters.setThumbnailUrl(this.imageView, itemUrl);
        }
    }


    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        UrlPhoto item = mItem;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        UrlListener handler = mHandler;



        // item may be null and is passed on unchanged; a null handler drops the tap.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onUrlLoaded(item);
        }
    }
}
