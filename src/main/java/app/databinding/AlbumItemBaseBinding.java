package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.insect.callback.UrlListener;
import app.insect.model.UrlPhoto;

/**
 * Holds the UrlPhoto item and UrlListener handler that FolderItemBinding sets in setVariable.
 */
public abstract class AlbumItemBaseBinding extends ViewDataBinding {
    // variables
    public UrlPhoto mItem;
    public UrlListener mHandler;


    public AlbumItemBaseBinding(Object _bindingComponent, View root, int localFieldCount
        ) {
        super(_bindingComponent, root, localFieldCount);
    }
}
