/*
 * Base binding for one history row. It keeps the five views that HistoryItemBindingImpl casts from
 * its binding slots, and the two variables that setVariable stores. executeBindings reads the
 * model to fill the views, and handleClick reads both variables when a click arrives.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.insect.callback.InsectListener;
import app.insect.model.InsectModel;

/**
 * Base for a history row: options button, photo, and time, date and name texts. The insect
 * model and its listener are the binding variables.
 */
public abstract class HistoryItemBinding extends ViewDataBinding {

    public final com.telterel.baselibrary.widgets.RippleImageView optionsButton;
    public final android.widget.ImageView photoImage;
    public final android.widget.TextView timeText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView nameText;
    /**
     * Read only at click time, so it can be set after binding. While it is null, all three click
     * sources are dropped.
     */
    public InsectListener itemHandler;
    /**
     * May be null. The row then shows time and date for 0, no name or photo, and the unchecked,
     * unsaved state.
     */
    public InsectModel itemModel;

    public HistoryItemBinding(Object bindingComponent, View root, int localFieldCount,
          com.telterel.baselibrary.widgets.RippleImageView optionsButton,
          android.widget.ImageView photoImage,
          android.widget.TextView timeText,
          android.widget.TextView dateText,
          android.widget.TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.optionsButton = optionsButton;
        this.photoImage = photoImage;
        this.timeText = timeText;
        this.dateText = dateText;
        this.nameText = nameText;
    }
}
