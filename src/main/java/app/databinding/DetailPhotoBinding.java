package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.insect.callback.UrlListener;
import app.insect.model.UrlPhoto;

/**
 * Holds the UrlPhoto item and UrlListener handler that DetailPhotoBindingImpl sets in setVariable.
 */
public abstract class DetailPhotoBinding extends ViewDataBinding {
    // variables
    public UrlPhoto mItem;
    public UrlListener mHandler;


    public DetailPhotoBinding(Object _bindingComponent, View root, int localFieldCount
        ) {
        super(_bindingComponent, root, localFieldCount);
    }
}
