/*
 * Base binding for an image list item with two variables, the UrlPhoto to show and the UrlListener
 * to tell about taps; both are null until a subclass sets them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.insect.callback.UrlListener;
import app.insect.model.UrlPhoto;

public abstract class ImageItemBaseBinding extends ViewDataBinding {

  public UrlPhoto item;

  public UrlListener listener;

  public ImageItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
