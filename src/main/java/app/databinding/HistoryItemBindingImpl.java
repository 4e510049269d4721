/*
 * Fills one history row from an InsectModel and sends its clicks to an InsectListener. setVariable
 * stores the model (id 2) or the handler (id 3), sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under lock, rebinds the image, name, time, date
 * and the two icons when value 1 or 4 is set, and attaches the listeners when value 4 is set.
 * Clicks read itemModel and itemHandler when they happen, so a handler change needs no view work.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.insect.callback.InsectListener;
import app.insect.model.InsectModel;
import app.ui.text.LongClickDelegate;

import com.telterel.baselibrary.widgets.RippleImageView;

/**
 * Binds one history row: the history item views from the base class plus the card and check icon.
 * Three click sources are routed through handleClick.
 */
public class HistoryItemBindingImpl extends HistoryItemBinding implements app.listener.ClickHandler.ClickCallback {

    // views
    public final CardView cardView;
    /**
     * Shown, with a check or uncheck drawable, only for saved items; the options button is hidden
     * in that case.
     */
    public final AppCompatImageView checkIcon;
    // listeners
    public final View.OnClickListener optionsClickListener;
    /**
     * Source id 1: a tap on the card calls onItemClick.
     */
    public final View.OnClickListener cardClickListener;
    /**
     * Source id 2, installed on the card as a long-click listener through LongClickDelegate;
     * handleClick maps it to onItemLongClick.
     */
    public final View.OnClickListener cardLongClickListener;
    // bit 0: item model, bit 1: item handler, bit 2: listeners not yet bound
    public long mDirtyFlags = -1L;

    /**
     * mapBindings returns seven slots, 0 to 6, and the constructor uses every one of them.
     */
    public HistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private HistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1, 5, 4 and 6 go to the superclass; slot 0 (the card) and slot 3 (the check
        // icon) are kept in this class.
        super(bindingComponent, root, 0
            , (RippleImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
        );
        this.optionsButton.setTag(null);
        this.photoImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.checkIcon = (AppCompatImageView) bindings[3];
        this.checkIcon.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // return this object for that row view.
        root.setTag(com.selderen.identifier.bird.R.id.dataBinding, this);
        // listeners
        this.optionsClickListener = new app.listener.ClickHandler(this, 3);
        this.cardClickListener = new app.listener.ClickHandler(this, 1);
        this.cardLongClickListener = new app.listener.ClickHandler(this, 2);
        synchronized(this) {
            // Only the listener bit is set. Since 4 & 5 is nonzero, the first executeBindings() also runs the
            // model block, using defaults while itemModel is null.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits; nothing is lost since value 4 alone triggers both the
            // listener and the model blocks.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // True while any bit is pending, including the initial 4L before the first executeBindings().
                if(mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

    @Override
        public boolean setVariable(int variableId, Object variable) {
            // Id 2 is the model and id 3 the handler; any other id returns false and changes
            // nothing, and a value of the wrong type fails at the cast.
            switch (variableId) {
                case 2: {
                    this.itemModel = (InsectModel) variable;
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    notifyPropertyChanged(2);
                    super.requestRebind();
                    return true;
                }
                case 3: {
                    this.itemHandler = (InsectListener) variable;
                    synchronized(this) {
                        // executeBindings() never tests bit 1. The click callbacks read itemHandler when a click
                        // arrives, so a new handler needs no view update.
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
            // Copying and clearing under one lock keeps bits set during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        Drawable checkDrawable = null;
        long date = 0;
        int optionsVisibility = 0;
        int checkIconVisibility = 0;
        boolean flagged = false;
        String url = null;
        String name = null;
        boolean saved = false;
        InsectModel itemModel = this.itemModel;
        // Values 1 and 4 both enter this block, so a model change and a first or invalidated pass
        // both recompute every row value.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model the defaults stay: date 0, null url and name, flagged and
                // saved false.
                if (itemModel != null) {
                    // read itemModel.date
                    date = itemModel.date;
                    // read itemModel.urlPhoto
                    url = itemModel.urlPhoto;
                    // read itemModel.flagged
                    flagged = itemModel.flagged;
                    // read itemModel.name
                    name = itemModel.name;
                    // read itemModel.saved
                    saved = itemModel.saved;
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(flagged) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(saved) {
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                }
            }


                // flagged selects ic_check, otherwise ic_un_check; the drawable is loaded with the
                // check icon's context.
                checkDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.checkIcon.getContext(), flagged ? com.selderen.identifier.bird.R.drawable.ic_check : com.selderen.identifier.bird.R.drawable.ic_un_check);
                // a saved item hides the options button and shows the check icon
                optionsVisibility = ((saved) ? (View.GONE) : (View.VISIBLE));
                checkIconVisibility = ((saved) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on passes that carry value 4, that is, the first pass and
        // each pass after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            app.binding.BindingAdapters.setClickListener(this.optionsButton, this.optionsClickListener);
            // The card uses plain setOnClickListener, while the options button goes through
            // BindingAdapters.setClickListener.
            this.cardView.setOnClickListener(this.cardClickListener);
            View cardView = this.cardView;
            View.OnClickListener listener = this.cardLongClickListener;
            {
                cardView.setOnLongClickListener(new LongClickDelegate(listener));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Because the two visibilities are opposites, exactly one of the options button and
            // the check icon is shown after a pass.
            this.optionsButton.setVisibility(optionsVisibility);
            {
                app.binding.BindingAdapters.setImageUrl(this.photoImage, url);
            }
            this.checkIcon.setImageDrawable(checkDrawable);
            this.checkIcon.setVisibility(checkIconVisibility);
            {
                // hh is a 12-hour clock with no am/pm marker, so 15:05 and 03:05 both show as
                // 03:05; date is read as epoch milliseconds in the device time zone.
                timeText.setText(android.text.format.DateFormat.format("hh:mm", date));
            }
            {
                // This adapter skips setText when the new text equals the current one.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, name);
            }
            {
                // With the default date of 0 this shows the epoch day in the local time zone.
                dateText.setText(android.text.format.DateFormat.format("dd/MM/yyyy", date));
            }
        }
    }


    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Source ids match the constructor: 1 card tap, 2 card long press, 3 options button. Each
        // is ignored while itemHandler is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // itemModel
                InsectModel itemModel = this.itemModel;
                // itemHandler != null
                boolean itemHandlerJavaLangObjectNull = false;
                // itemHandler
                InsectListener itemHandler = this.itemHandler;



                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull) {



                    // itemModel may be null here if a click arrives before setVariable(2, ...); it
                    // is passed on as is.
                    itemHandler.onItemClick(itemModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // itemModel
                InsectModel itemModel = this.itemModel;
                // itemHandler != null
                boolean itemHandlerJavaLangObjectNull = false;
                // itemHandler
                InsectListener itemHandler = this.itemHandler;



                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull) {



                    itemHandler.onItemLongClick(itemModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // itemModel
                InsectModel itemModel = this.itemModel;
                // itemHandler != null
                boolean itemHandlerJavaLangObjectNull = false;
                // itemHandler
                InsectListener itemHandler = this.itemHandler;


                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull) {



                    // The handler receives the options button field along with the model.
                    itemHandler.onItemViewBound(this.optionsButton, itemModel);
                }
                break;
            }
        }
    }
}
