/*
 * Binds the detail screen's views to a DetailViewModel and turns a tap on the ripple image into a
 * call to the view model's onBackPress(). Setters and invalidateAll() record change bits in
 * mDirtyFlags under the object's lock and call requestRebind(). executeBindings() later takes and
 * clears those bits in one locked step. It then writes the image, texts, accuracy and list
 * visibility when bit 0x1 or 0x2 is set, and installs the click listener only when 0x2 is set. The
 * views are located once by mapBindings() and handed by index to the DetailBinding constructor,
 * which must run before anything else.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telterel.baselibrary.widgets.RippleImageView;
import com.selderen.identifier.bird.R;
import com.selderen.identifier.bird.ui.detail.DetailViewModel;

import app.listener.ClickHandler;

public class DetailBindingImpl extends DetailBinding implements ClickHandler.ClickCallback {

  /**
   * Views at positions 7 to 17 have ids but no bound expressions. The bindings array must stay 18
   * long so index 17 fits.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    // Only views that need an id lookup are listed here; slots 0 to 6 are left for the views
    // mapBindings() finds from the layout's own binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_action_bar, 7);
    sViewsWithIds.put(R.id.progress_bar, 8);
    sViewsWithIds.put(R.id.vName, 9);
    sViewsWithIds.put(R.id.vSpecies, 10);
    sViewsWithIds.put(R.id.vAccuracy, 11);
    sViewsWithIds.put(R.id.vDividerBottom, 12);
    sViewsWithIds.put(R.id.web_view, 13);
    sViewsWithIds.put(R.id.imvBlur, 14);
    sViewsWithIds.put(R.id.layout_content, 15);
    sViewsWithIds.put(R.id.layout_detail, 16);
    sViewsWithIds.put(R.id.img_detail, 17);
  }

  // views
  public final RippleImageView rippleImage;

  public final TextView speciesText;

  public final TextView accuracyText;

  // listeners
  public final android.view.View.OnClickListener callback;

  /**
   * Starts with every bit set. The constructor narrows it to 0x2 before the first requestRebind().
   */
  public long mDirtyFlags = -1L;

  public DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  // Receives the views found in the layout, indexed by binding position
  private DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable is tracked, which matches onFieldChange() always
    // returning false. The cast order must follow the DetailBinding constructor's parameters; a
    // wrong index fails here with a ClassCastException or binds the wrong view.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0], (FrameLayout) bindings[7], (ImageView) bindings[14], (AppCompatImageView) bindings[2], (ContentLoadingProgressBar) bindings[8], (RecyclerView) bindings[6], (TextView) bindings[3], (TextView) bindings[11], (View) bindings[12], (TextView) bindings[9], (TextView) bindings[10], (WebView) bindings[13]
        , (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[16], (ImageView) bindings[17]
        );
    // initViews
    this.rootLayout.setTag(null);
    // Clearing the tag drops the marker mapBindings() used to find this view, so the tag is free
    // again for other code.
    this.photoImage.setTag(null);
    this.rippleImage = (RippleImageView) bindings[1];
    this.rippleImage.setTag(null);
    this.speciesText = (TextView) bindings[4];
    this.speciesText.setTag(null);
    this.accuracyText = (TextView) bindings[5];
    this.accuracyText.setTag(null);
    this.recycler.setTag(null);
    this.title.setTag(null);
    // set root
    View rootView = root;
    // Storing the binding on the root under R.id.dataBinding lets it be found again from the root
    // view.
    rootView.setTag(R.id.dataBinding, this);

    // With only one listener, handleClick() ignores the source id 1 given here.
    callback = new ClickHandler(this, 1);
    synchronized (this) {
      // 0x2 lies inside the 0x3 mask, so the first pass writes the view-model values (defaults
      // while no model is set) and also installs the click listener.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing drops a pending 0x1, but 0x2 alone still passes the 0x3 test,
      // so every value is read again.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any non-zero bit counts as pending, including bits that no branch of executeBindings()
      // tests.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing together means a setter that runs during this pass sets fresh bits and
    // schedules another pass, so its change is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DetailViewModel viewModel = this.mViewModel;
    // Either the model bit 0x1 or the full-rebind bit 0x2 causes every view-model value to be
    // recomputed.
    long dirtyViewModelFlags = dirtyFlags & 0x3L;
    int viewModelIsHasMorePagesViewGONEViewVISIBLE = 0;
    java.lang.String viewModelUriToString = null;
    java.lang.String viewModelSummary;
    java.lang.String viewModelTitle;
    java.lang.String accuracyString;

    if (dirtyViewModelFlags != 0) {
      Uri viewModelUri;
      int viewModelAccuracy;
      boolean viewModelIsHasMorePages;
      if (viewModel != null) {
        viewModelUri = viewModel.uri;
        viewModelAccuracy = viewModel.accuracy;
        viewModelSummary = viewModel.summary;
        viewModelIsHasMorePages = viewModel.hasMorePages;
        viewModelTitle = viewModel.title;
      } else {
        // With no view model the defaults still flow through, so the accuracy text shows the
        // percent string formatted with 0.
        viewModelAccuracy = 0;
        viewModelIsHasMorePages = false;
        viewModelTitle = null;
        viewModelUri = null;
        viewModelSummary = null;
      }
      if (dirtyViewModelFlags != 0) {
        dirtyFlags |= viewModelIsHasMorePages ? 0x8L : 0x4L;
      }
      // A null uri leaves the string null, and setImageUrl receives null.
      if (viewModelUri != null) {
        viewModelUriToString = viewModelUri.toString();
      }
      // The accuracy is boxed as an Integer and placed in the text_percent resource; for example,
      // accuracy 87 fills that format with 87.
      accuracyString = String.format(this.accuracyText.getResources().getString(R.string.text_percent),
          Integer.valueOf(viewModelAccuracy));
      // The visibility stays 0, which is View.VISIBLE, unless hasMorePages is false, so the list
      // is shown only while more pages exist.
      if (!viewModelIsHasMorePages) {
        viewModelIsHasMorePagesViewGONEViewVISIBLE = View.GONE;
      }
    } else {
      // These nulls are never written, because the view writes below need the same 0x3 bits.
      viewModelTitle = null;
      accuracyString = null;
      viewModelSummary = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      app.binding.BindingAdapters.setImageUrl(this.photoImage, viewModelUriToString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speciesText, viewModelSummary);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accuracyText, accuracyString);
      this.recycler.setVisibility(viewModelIsHasMorePagesViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
    }
    // setViewModel() sets only 0x1, so the listener is not installed again; it still reaches a new
    // model because handleClick() reads mViewModel at tap time.
    if ((dirtyFlags & 0x2L) != 0) {
      app.binding.BindingAdapters.setClickListener(this.rippleImage, this.callback);
    }
  }

  @Override
  public final void handleClick(int sourceId, View view1) {
    DetailViewModel viewModel = this.mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    // A tap before any view model is set does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.onBackPress();
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any id other than 6 returns false, which tells the caller the variable is not part of this
    // layout; a value of the wrong type throws ClassCastException on the cast.
    if (6 == variableId) {
      setViewModel((DetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(DetailViewModel viewModel) {
    // The field is set before the bit, so the pass scheduled by requestRebind() reads the new
    // model.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }
}
