package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.insect.callback.InsectListener;
import app.insect.model.InsectModel;

/**
 * Base for an album row: thumbnail, selection icon, and count, date and size texts. The insect
 * model and its listener are the binding variables.
 */
public abstract class AlbumItemBinding extends ViewDataBinding {

    public final com.telterel.baselibrary.widgets.RippleImageView thumbnailView;
    public final android.widget.ImageView selectIcon;
    public final android.widget.TextView countText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView sizeText;
    public InsectListener itemHandler;
    public InsectModel itemModel;

    public AlbumItemBinding(Object bindingComponent, View root, int localFieldCount,
          com.telterel.baselibrary.widgets.RippleImageView thumbnailView,
          android.widget.ImageView selectIcon,
          android.widget.TextView countText,
          android.widget.TextView dateText,
          android.widget.TextView sizeText) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailView = thumbnailView;
        this.selectIcon = selectIcon;
        this.countText = countText;
        this.dateText = dateText;
        this.sizeText = sizeText;
    }
}
