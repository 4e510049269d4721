/*
 * Shows one IdentifyResult as a card with its first image, name and formatted accuracy, and passes
 * a tap on the inner container to the listener's onIdentified() along with the bird. Bit 0x4 is
 * set by the constructor and invalidateAll(); 0x1 comes from a bird change. executeBindings()
 * writes the image and texts whenever 0x1 or 0x4 is set, and attaches the click listener only on
 * 0x4. Along the way it adds 0x8 or 0x10 to its local copy of the flags to decide whether the
 * first image is read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.R;

import java.util.List;

import app.insect.callback.IdentifyListener;
import app.insect.model.IdentifyResult;
import app.listener.ClickHandler;

public class ItemBirdBinding extends ItemBirdBaseBinding implements ClickHandler.ClickCallback {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_accuracy, 5);
    sViewsWithIds.put(R.id.imv_more_detail, 6);
  }

  // views
  public final CardView cardView;
  public final ConstraintLayout containerLayout;

  // listeners
  public final android.view.View.OnClickListener callback;

  public long mDirtyFlags = -1L;

  public ItemBirdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots hold indices 0 through 6; the two id-only views take 5 and 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // Receives the views found in the layout, indexed by binding position
  private ItemBirdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow ItemBirdBaseBinding's parameter order: slot 4 becomes speciesText and
    // slot 3 becomes accuracyText.
    super(bindingComponent, root, 0
        , (ImageView) bindings[6], (AppCompatImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]
        );
    // initViews
    this.imageView.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.containerLayout = (ConstraintLayout) bindings[1];
    this.containerLayout.setTag(null);
    this.speciesText.setTag(null);
    this.accuracyText.setTag(null);
    // set root
    View rootView = root;
    rootView.setTag(R.id.dataBinding, this);

    callback = new ClickHandler(this, 1);
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    IdentifyResult bird = this.bird;
    long dirtyBirdFlags = dirtyFlags & 0x5L;
    java.lang.String accuracyString;
    java.lang.String birdName;
    List<?> birdListImage;
    boolean birdListImageIsEmpty;

    if (dirtyBirdFlags != 0) {
      if (bird != null) {
        double birdAccuracy = bird.accurate;
        Object[] formatArgs = new Object[1];
        // whole number above 1, two decimals otherwise
        if (birdAccuracy > 1.0) {
          // The cast truncates: 87.4 gives "87%" and 99.9 gives "99%"; exactly 1.0 falls to the
          // other branch and gives "1.00%", and 0.8734 gives "0.87%".
          formatArgs[0] = (int) birdAccuracy;
          accuracyString = String.format("%d%%", formatArgs);
        } else {
          formatArgs[0] = birdAccuracy;
          accuracyString = String.format("%.2f%%", formatArgs);
        }
        birdName = bird.name;
        birdListImage = bird.listImage;
      } else {
        birdListImage = null;
        accuracyString = null;
        birdName = null;
      }
      // A null list counts as not empty, so the 0x8 path is taken and the null check below yields
      // a null first image.
      if (birdListImage != null) {
        birdListImageIsEmpty = birdListImage.isEmpty();
      } else {
        birdListImageIsEmpty = false;
      }
      if (dirtyBirdFlags != 0) {
        // These bits live only in the local copy and never reach mDirtyFlags: 0x10 for an empty
        // list, 0x8 otherwise.
        if (birdListImageIsEmpty) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
    } else {
      birdListImageIsEmpty = false;
      birdListImage = null;
      accuracyString = null;
      birdName = null;
    }
    // first image of the list, if any
    java.lang.String birdListImageFirst = (dirtyFlags & 0x8L) != 0 && birdListImage != null
        ? (java.lang.String) (birdListImage.size() <= 0 ? null : birdListImage.get(0)) : null;
    // 0x5 covers the bird bit and the initial bit, so either one rewrites the image and texts.
    long dirtyBindFlags = 0x5L & dirtyFlags;
    // Empty list gives "", a non-empty list gives its first element, and a null list or bird gives
    // null; the first element is cast to String, so a non-String element throws
    // ClassCastException.
    java.lang.String imageViewUrl = dirtyBindFlags != 0 ? birdListImageIsEmpty ? "" : birdListImageFirst : null;
    if (dirtyBindFlags != 0) {
      app.binding.BindingAdapters.setImageUrl(this.imageView, imageViewUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speciesText, birdName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accuracyText, accuracyString);
    }
    // Only the constructor and invalidateAll() set 0x4, so the listener is attached at those times
    // only.
    if ((dirtyFlags & 0x4L) != 0) {
      app.binding.BindingAdapters.setClickListener(this.containerLayout, this.callback);
    }
  }

  @Override
  public final void handleClick(int sourceId, View view1) {
    // The bird is read at tap time and is passed even if it is null; only a null listener stops
    // the call.
    IdentifyResult bird = this.bird;
    IdentifyListener listener = this.listener;
    boolean listenerJavaLangObjectNull = false;

    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {

      listener.onIdentified(bird);
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 2 and 3 set bird and listener. The listener bit 0x2 is never tested in executeBindings(), so that
    // change updates no view.
    if (2 == variableId) {
      // A value of the wrong type throws ClassCastException before any bit is set.
      this.bird = (IdentifyResult) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(2);
      requestRebind();
    }
    else if (3 == variableId) {
      this.listener = (IdentifyListener) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(3);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
