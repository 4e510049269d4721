/*
 * Attaches click handlers to the edit screen's five buttons and turns each tap into work on the
 * current EditViewModel. Back calls onBackClicked() directly, while save, rotate and flip each
 * launch a coroutine in the view model's viewModelScope. Each listener is a ClickHandler built
 * with this binding and its own source id from 1 to 5, and handleClick() dispatches on that id. A
 * tap that comes before a view model is set does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telterel.baselibrary.widgets.RippleImageView;
import com.selderen.identifier.bird.R;
import com.selderen.identifier.bird.ui.edit.EditViewModel;
import com.canhub.cropper.CropImageView;


import app.edit.coroutines.EditDoneCoroutine;
import app.edit.coroutines.EditFlipCoroutine;
import app.edit.coroutines.EditRotateLtrCoroutine;
import app.edit.coroutines.EditRotateRtlCoroutine;
import app.listener.ClickHandler;

/**
 * Edit screen binding. Only the initial bit 0x4 drives executeBindings(), so the views are wired once. The view
 * model is looked up on every click instead of being bound.
 */
public class EditBinding extends EditBaseBinding implements ClickHandler.ClickCallback {

  /**
   * Slots 1 to 5 are the five buttons and are not listed; these ids cover the toolbar, ratio list,
   * menu, crop view and blocking view.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.csl_tb, 6);
    sViewsWithIds.put(R.id.rcvRatioCrop, 7);
    sViewsWithIds.put(R.id.ctl_menu, 8);
    sViewsWithIds.put(R.id.cropImage, 9);
    sViewsWithIds.put(R.id.view_blocking, 10);
  }

  // listeners
  public final android.view.View.OnClickListener onFlipClick;
  public final android.view.View.OnClickListener onRotateRightClick;
  public final android.view.View.OnClickListener onRotateLeftClick;
  public final android.view.View.OnClickListener onBackClick;
  public final android.view.View.OnClickListener onSaveClick;

  public long mDirtyFlags = -1L;

  public EditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 11 slots hold indices 0 through 10, the highest being the blocking view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  // Receives the views found in the layout, indexed by binding position
  private EditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow EditBaseBinding's parameter order: slot 3 is imvRotateRight, slot 5 is
    // imvFlip and slot 4 is imvRotateLeft.
    super(bindingComponent, root, 0
        , (CropImageView) bindings[9], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[8], (RippleImageView) bindings[1], (TextView) bindings[2], (RippleImageView) bindings[3], (RippleImageView) bindings[5], (RippleImageView) bindings[4], (RecyclerView) bindings[7], (View) bindings[10]
        );
    // initViews
    this.rootLayout.setTag(null);
    this.imvBack.setTag(null);
    this.tvSave.setTag(null);
    this.imvRotateRight.setTag(null);
    this.imvFlip.setTag(null);
    this.imvRotateLeft.setTag(null);
    // set root
    View rootView = root;
    rootView.setTag(R.id.dataBinding, this);

    // These source ids are the ones handleClick() tests: 1 back, 2 save, 3 the rotate-right
    // listener, 4 the rotate-left listener and 5 flip.
    onFlipClick = new ClickHandler(this, 5);
    onRotateRightClick = new ClickHandler(this, 3);
    onRotateLeftClick = new ClickHandler(this, 4);
    onBackClick = new ClickHandler(this, 1);
    onSaveClick = new ClickHandler(this, 2);
    synchronized (this) {
      // Setting 0x4 makes the first pass attach all five listeners.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Resetting to 0x4 attaches the listeners again on the next pass.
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
      // Taking and clearing the flags under the lock keeps bits set by a concurrent setter for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // No view shows view-model data, so this branch is the only work a pass can do.
    if ((dirtyFlags & 0x4L) != 0) {
      app.binding.BindingAdapters.setClickListener(this.imvBack, this.onBackClick);
      app.binding.BindingAdapters.setClickListener(this.tvSave, this.onSaveClick);
      app.binding.BindingAdapters.setClickListener(this.imvRotateRight, this.onRotateRightClick);
      app.binding.BindingAdapters.setClickListener(this.imvFlip, this.onFlipClick);
      app.binding.BindingAdapters.setClickListener(this.imvRotateLeft, this.onRotateLeftClick);
    }
  }

  @Override
  public final void handleClick(int sourceId, View view1) {
    // Each branch reads this.viewModel at tap time and skips the call when it is null.
    if (sourceId == 1) {
      boolean viewModelJavaLangObjectNull = false;
      EditViewModel viewModel = this.viewModel;
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModel.onBackClicked();
      }
    }
    else if (sourceId == 2) {
      boolean viewModelJavaLangObjectNull_1 = false;
      EditViewModel viewModel_1 = this.viewModel;
      viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
      if (viewModelJavaLangObjectNull_1) {
        // EmptyCoroutineContext and CoroutineStart.DEFAULT are launch's usual defaults. The job
        // belongs to viewModelScope, so it is cancelled when the view model is cleared. The
        // returned Job is discarded, so the binding itself cannot cancel it.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel_1), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EditDoneCoroutine(viewModel_1));
      }
    }
    else if (sourceId == 3) {
      boolean viewModelJavaLangObjectNull_2 = false;
      EditViewModel viewModel_2 = this.viewModel;
      viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
      if (viewModelJavaLangObjectNull_2) {
        // Source 3 comes from onRotateRightClick on imvRotateRight and runs
        // EditRotateLtrCoroutine.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel_2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EditRotateLtrCoroutine(viewModel_2));
      }
    }
    else if (sourceId == 4) {
      boolean viewModelJavaLangObjectNull_3 = false;
      EditViewModel viewModel_3 = this.viewModel;
      viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
      if (viewModelJavaLangObjectNull_3) {
        // Source 4 comes from onRotateLeftClick on imvRotateLeft and runs EditRotateRtlCoroutine.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel_3), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EditRotateRtlCoroutine(viewModel_3));
      }
    }
    else if (sourceId == 5) {
      boolean viewModelJavaLangObjectNull_4 = false;
      EditViewModel viewModel_4 = this.viewModel;
      viewModelJavaLangObjectNull_4 = (viewModel_4) != (null);
      if (viewModelJavaLangObjectNull_4) {
        // Source 5 comes from imvFlip.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel_4), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EditFlipCoroutine(viewModel_4));
      }
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered there is never an observable change to react to.
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 6 and 5 both return true; any other id returns false, so the caller can tell the
    // variable is not part of this layout.
    if (6 == variableId) {
      setEditViewModel((EditViewModel) variable);
    }
    else if (5 == variableId) {
      // the image path is accepted but not bound to any view
      String imagePath = (String) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImagePath(String imagePath) {
  }
  @Override
  public void setEditViewModel(EditViewModel viewModel) {
    // This marks 0x1 and calls requestRebind(), but executeBindings() acts only on 0x4.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifying id 6 tells property listeners that the view model variable changed.
    notifyPropertyChanged(6);
    requestRebind();
  }
}
