/*
 * Base binding for a bird result card. It keeps the image view and two text views from the
 * constructor and holds the IdentifyResult and IdentifyListener variables, which a subclass fills
 * in and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.insect.callback.IdentifyListener;
import app.insect.model.IdentifyResult;

public abstract class ItemBirdBaseBinding extends ViewDataBinding {

  public final AppCompatImageView imageView;

  public IdentifyListener listener;

  public IdentifyResult bird;

  public final TextView speciesText;

  public final TextView accuracyText;

  public ItemBirdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvMoreDetail, AppCompatImageView imageView, TextView tvAccuracy,
      TextView speciesText, TextView accuracyText) {
    // ViewDataBinding must be set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.speciesText = speciesText;
    this.accuracyText = accuracyText;
  }
}
