package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.insect.callback.ImageSelectListener;
import app.insect.model.UriModel;

/**
 * Base for one gallery tile. It holds the image model and its listener; the views are kept by the
 * implementation.
 */
public abstract class GalleryItemBinding extends ViewDataBinding {

    public ImageSelectListener itemHandler;
    public UriModel itemModel;

    public GalleryItemBinding(Object bindingComponent, View root, int localFieldCount
      ) {
        super(bindingComponent, root, localFieldCount);
    }
}
