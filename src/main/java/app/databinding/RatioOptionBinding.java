/*
 * Binds one crop ratio option: the label shows the RatioCrop's display text and switches
 * background and text color on its isSelect flag, and a tap on the label calls the CropListener's
 * applyCrop with the item. setVariable stores the item (id 2) or the handler (id 3), sets a dirty
 * bit and requests a rebind. executeBindings takes and clears the bits under lock, restyles the
 * label for value 1 or 4 and attaches the listener for value 4. The click reads mItem and mHandler
 * at tap time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.insect.callback.CropListener;
import app.insect.model.RatioCrop;

import com.selderen.identifier.bird.R;

public class RatioOptionBinding extends BaseItemBinding implements app.listener.ClickHandler.ClickCallback {

    // views
    public final ConstraintLayout root;
    public final TextView label;
    // listeners
    public final View.OnClickListener clickListener;
    // bit 0: item, bit 1: handler, bit 2: listeners not yet bound
    public long mDirtyFlags = -1L;

    public RatioOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root layout and 1 the label, with no id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private RatioOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        // The data binding library looks the binding up from this root tag.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.clickListener = new app.listener.ClickHandler(this, 1);
        synchronized(this) {
            // Listener bit only. Because 4 & 5 is nonzero, the first executeBindings() also styles the label,
            // unselected while mItem is null.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits; value 4 alone reruns both the style and listener blocks, so
            // nothing is lost.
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
                // Id 2 is the item and id 3 the handler; other ids return false, and a value of
                // the wrong type fails at the cast.
                case 2: {
                    this.mItem = (RatioCrop) variable;
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(2);
                    super.requestRebind();
                    return true;
                }
                case 3: {
                    this.mHandler = (CropListener) variable;
                    synchronized(this) {
                        // executeBindings() never tests bit 1, because handleClick reads mHandler at click time.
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
            // Copying and clearing in one locked step keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String display = null;
        Drawable labelBackground = null;
        int labelTextColor = 0;
        boolean isSelect = false;
        RatioCrop item = this.mItem;
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves isSelect false and display null, so the label is styled as
                // unselected with no text.
                if (item != null) {
                    // read item.isSelect
                    isSelect = item.isSelect;
                    // read item.display
                    display = item.display;
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(isSelect) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(isSelect) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // isSelect true gives bg_ratio_crop_selected, false gives bg_transparent.
                labelBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.label.getContext(), isSelect ? R.drawable.bg_ratio_crop_selected : R.drawable.bg_transparent);
                // Selected options get blue_select, others gray_unselect; the color is resolved
                // through the label's own resources.
                labelTextColor = ViewDataBinding.getColorFromResource(this.label, isSelect ? R.color.blue_select : R.color.gray_unselect);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener goes on the label, not the root.
            app.binding.BindingAdapters.setClickListener(this.label, this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.label.setBackground(labelBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, display);
            this.label.setTextColor(labelTextColor);
        }
    }


    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        RatioCrop item = mItem;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        CropListener handler = mHandler;



        // A tap while mHandler is null is dropped; mItem may still be null and is passed as is.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.applyCrop(item);
        }
    }
}
