/*
 * Binds an album row to a Bucket. The selected flag sets whether imageView is shown, the title
 * colour and the text alpha, and firstImage supplies the icon thumbnail. The count picks a
 * singular or plural label, and a tap on the whole row passes the bucket to
 * itemHandler.onBucketSelected. Bit 0 of mDirtyFlags marks a new itemModel, bit 1 a new
 * itemHandler and bit 2 a full rebind; only bits 0 and 2 change views.
 */
package app.databinding;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.R;

import app.insect.callback.ImageSelectListener;
import app.insect.model.Bucket;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageItemBindingImpl extends ImageItemBinding implements app.listener.ClickHandler.ClickCallback {

    public final ConstraintLayout rootView;
    public final android.view.View.OnClickListener clickListener;

    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, all found by tag: the root in 0, the icon in 1, the title in 2, the count in
        // 3 and the image in 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.iconView.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The only listener, set on the root, so handleClick does not check sourceId.
        this.clickListener = new app.listener.ClickHandler(this, 1);
        synchronized (this) {
            // Bit 2 makes the first pass bind both the model's views and the row listener.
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
        // Id 2 is itemModel and id 3 is itemHandler; an unknown id returns false and changes
        // nothing.
        if (2 == variableId) {
            this.itemModel = (Bucket) variable;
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
        Bucket itemModel = this.itemModel;
        int itemModelCount = 0;
        boolean itemModelSelected = false;
        int titleTextColor = 0;
        int imageViewVisibility = 0;
        java.lang.String itemModelName = null;
        android.net.Uri itemModelFirstImage = null;
        String iconUrl = null;
        float itemAlpha = 0f;
        boolean itemModelNameEmpty = false;

        // Runs for a new model or a full rebind; a handler-only change (0x2) skips all view
        // updates.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null model keeps the defaults: count 0, not selected, null name and null
                // image, which gives a hidden imageView, alpha 0.6 and the singular count label.
                if (itemModel != null) {
                    itemModelCount = itemModel.count;
                    itemModelFirstImage = itemModel.firstImage;
                    itemModelSelected = itemModel.selected;
                    itemModelName = itemModel.name;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemModelSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }

                // A null firstImage passes a null url to setThumbnailUrl.
                iconUrl = itemModelFirstImage != null ? itemModelFirstImage.toString() : null;
                // A selected row uses black_text_album_selected and any other row uses black_text.
                titleTextColor = getColorFromResource(this.titleText, itemModelSelected ? R.color.black_text_album_selected : R.color.black_text);
                imageViewVisibility = (itemModelSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // For example, a selected row shows its texts at full opacity (1.0), and an
                // unselected one at 0.6.
                itemAlpha = (itemModelSelected) ? (1.0f) : (0.6f);
                // Covers both a null and a zero-length name.
                itemModelNameEmpty = android.text.TextUtils.isEmpty(itemModelName);
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemModelNameEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.imageView.setVisibility(imageViewVisibility);
            app.binding.BindingAdapters.setThumbnailUrl(this.iconView, iconUrl);
            // singular or plural label depending on the image count
            TextView view = this.countText;
            // Counts below 2 use the singular string and 2 or more use the plural, with the count
            // as the format argument; for example, 0 and 1 give text_image_append and 5 gives
            // text_images_append.
            String string = view.getContext().getString(itemModelCount < 2 ? R.string.text_image_append : R.string.text_images_append, itemModelCount);
            view.setText(string);
            // An empty or null name shows the literal "0" in place of the name.
            TextViewBindingAdapter.setText(this.titleText, itemModelNameEmpty ? "0" : itemModelName);
            this.titleText.setTextColor(titleTextColor);
            // Alpha is applied only when the build SDK reported by ViewDataBinding is HONEYCOMB or
            // later.
            if(ViewDataBinding.getBuildSdkInt() >= android.os.Build.VERSION_CODES.HONEYCOMB) {

                this.countText.setAlpha(itemAlpha);
                this.titleText.setAlpha(itemAlpha);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once, on a full rebind, because the listener is final.
            app.binding.BindingAdapters.setClickListener(this.rootView, clickListener);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        boolean itemHandlerJavaLangObjectNull = false;
        Bucket itemModel = this.itemModel;
        ImageSelectListener itemHandler = this.itemHandler;

        // A null handler drops the tap; a null itemModel is still passed to onBucketSelected.
        itemHandlerJavaLangObjectNull = (itemHandler) != (null);
        if (itemHandlerJavaLangObjectNull) {
            itemHandler.onBucketSelected(itemModel);
        }
    }
    // bit 0: itemModel, bit 1: itemHandler, bit 2: initial binding
    public long mDirtyFlags = -1L;
}
