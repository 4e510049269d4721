/*
 * Holds the edit screen's view references, each stored once by the constructor and final
 * afterwards, together with the EditViewModel that subclasses fill through the abstract setters.
 * The subclass locates the views and passes them in through super().
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telterel.baselibrary.widgets.RippleImageView;
import com.selderen.identifier.bird.ui.edit.EditViewModel;
import com.canhub.cropper.CropImageView;

public abstract class EditBaseBinding extends ViewDataBinding {

  public final CropImageView cropImage;

  public final ConstraintLayout rootLayout;

  public final RippleImageView imvBack;

  public final TextView tvSave;

  public final RippleImageView imvRotateRight;

  public final RippleImageView imvFlip;

  public final RippleImageView imvRotateLeft;

  public final RecyclerView rcvRatio;

  public final View viewBlocking;

  /**
   * Not final: it stays null until setEditViewModel() assigns it, and EditBinding reads it each
   * time a button is tapped.
   */
  public EditViewModel viewModel;

  public EditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropImage, ConstraintLayout rootLayout, ConstraintLayout cslTb,
      ConstraintLayout ctlMenu, RippleImageView imvBack, TextView tvSave, RippleImageView imvRotateRight,
      RippleImageView imvFlip, RippleImageView imvRotateLeft, RecyclerView rcvRatio, View viewBlocking) {
    // ViewDataBinding must be set up first; the local field count tells it how many observables
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImage = cropImage;
    this.rootLayout = rootLayout;
    this.imvBack = imvBack;
    this.tvSave = tvSave;
    this.imvRotateRight = imvRotateRight;
    this.imvFlip = imvFlip;
    this.imvRotateLeft = imvRotateLeft;
    this.rcvRatio = rcvRatio;
    this.viewBlocking = viewBlocking;
  }

  /**
   * These are the typed setters for the layout variables. setVariable() reaches them by variable id.
   */
  public abstract void setImagePath(String imagePath);

  public abstract void setEditViewModel(EditViewModel viewModel);
}
