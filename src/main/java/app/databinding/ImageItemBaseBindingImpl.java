/*
 * Shows a UrlPhoto's thumbnail in a list item and reports a tap on the item's root to a
 * UrlListener along with that photo. setVariable() stores the item (id 2) or the listener (id 3),
 * sets bit 0x1 or 0x2 and schedules a pass. executeBindings() reloads the thumbnail when 0x1 or
 * 0x4 is set and attaches the click listener on 0x4, a bit set by the constructor and
 * invalidateAll(). The tap handler reads the current item and listener when the tap happens.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.R;

import app.insect.callback.UrlListener;
import app.insect.model.UrlPhoto;
import app.listener.ClickHandler;

public class ImageItemBaseBindingImpl extends ImageItemBaseBinding implements ClickHandler.ClickCallback {

  // views
  public final AppCompatImageView imvIcon;
  public final ConstraintLayout root;

  // listeners
  public final android.view.View.OnClickListener callback;

  public long mDirtyFlags = -1L;

  public ImageItemBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots with no id map: the root at 0 and the icon at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  // Receives the views found in the layout, indexed by binding position
  private ImageItemBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // initViews
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.imvIcon = (AppCompatImageView) bindings[1];
    this.imvIcon.setTag(null);
    // set root
    View rootView = root;
    rootView.setTag(R.id.dataBinding, this);

    callback = new ClickHandler(this, 1);
    synchronized (this) {
      // 0x4 also falls inside the 0x5 thumbnail mask, so the first pass calls setThumbnailUrl,
      // with null if no item is set yet.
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
    UrlPhoto item = this.item;
    java.lang.String imvIconAndroidAttrUrl0 = null;
    // For example, after only an item change the flags are 0x1, and 0x5 & 0x1 is 1, so the
    // thumbnail updates; after only a listener change they are 0x2, and 0x5 & 0x2 is 0, so it is
    // skipped.
    long dirtyItemFlags = 0x5L & dirtyFlags;

    // A null item leaves the url null, and that null is passed to setThumbnailUrl.
    if (dirtyItemFlags != 0 && item != null) {
      imvIconAndroidAttrUrl0 = item.url;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      app.binding.BindingAdapters.setClickListener(this.root, this.callback);
    }
    if (dirtyItemFlags != 0) {
      app.binding.BindingAdapters.setThumbnailUrl(this.imvIcon, imvIconAndroidAttrUrl0);
    }
  }

  @Override
  public final void handleClick(int sourceId, View view1) {
    UrlPhoto item = this.item;
    UrlListener listener = this.listener;
    boolean listenerJavaLangObjectNull = false;

    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {

      // The item is passed even if it is null; only a null listener stops the call.
      listener.onUrlLoaded(item);
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The item is stored before its bit is set, so the scheduled pass reads the new value; a value
    // of the wrong type throws ClassCastException.
    if (2 == variableId) {
      this.item = (UrlPhoto) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(2);
      requestRebind();
    }
    else if (3 == variableId) {
      // A listener change schedules a pass, but executeBindings() updates no view for it.
      this.listener = (UrlListener) variable;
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
