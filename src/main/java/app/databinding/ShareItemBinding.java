package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.insect.callback.ImageSelectListener;
import app.insect.model.UriModel;

/**
 * Base for one share tile. It holds the image model and its listener; the views are kept by the
 * implementation.
 */
public abstract class ShareItemBinding extends ViewDataBinding {

    public ImageSelectListener itemHandler;
    public UriModel itemModel;

    public ShareItemBinding(Object bindingComponent, View root, int localFieldCount
      ) {
        super(bindingComponent, root, localFieldCount);
    }
}
