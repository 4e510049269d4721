/*
 * Abstract base for an album row: it keeps the row's image, icon, count and title views and the
 * Bucket model and listener, which the implementation's setVariable assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.insect.callback.ImageSelectListener;
import app.insect.model.Bucket;

public abstract class ImageItemBinding extends ViewDataBinding {

    public final android.widget.ImageView imageView;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final android.widget.TextView countText;
    public final android.widget.TextView titleText;
    /**
     * Read only when the row is tapped, so replacing it does not need a rebind.
     */
    public ImageSelectListener itemHandler;
    /**
     * Its count, firstImage, selected and name fields drive the row's views.
     */
    public Bucket itemModel;

    public ImageItemBinding(Object bindingComponent, View root, int localFieldCount,
          ImageView imageView,
          AppCompatImageView iconView,
          TextView countText,
          TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.iconView = iconView;
        this.countText = countText;
        this.titleText = titleText;
    }
}
