package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.insect.callback.CropListener;
import app.insect.model.RatioCrop;

/**
 * Holds the RatioCrop item and CropListener handler that RatioOptionBinding sets in setVariable.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    // variables
    public RatioCrop mItem;
    public CropListener mHandler;


    public BaseItemBinding(Object _bindingComponent, View root, int localFieldCount
        ) {
        super(_bindingComponent, root, localFieldCount);
    }
}
