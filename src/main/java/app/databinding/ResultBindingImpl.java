/*
 * Binds the result layout to a ResultViewModel. mapBindings fills seventeen slots, and the
 * constructor stores them in fields and creates three click callbacks. setModel marks flag 0x1 and
 * requests a rebind, and executeBindings then copies the model's names, summary, image uri and
 * saved and multiple states into the views. The first pass (flag 0x2) also sets the gif image and
 * attaches the callbacks. A click reads mModel at that moment and launches a coroutine on the
 * model's view-model scope: back for the close button, view-info for the thumbnail and see-more
 * for the see-more text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.image.ImageLoader;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listener.ClickHandler;
import app.result.coroutines.ResultOnBackCoroutine;
import app.result.coroutines.ResultOnSeeMoreCoroutine;
import app.result.coroutines.ResultOnViewInfoCoroutine;
import app.ui.text.DescriptionSetter;
import app.utils.BindingAdapters;

import com.selderen.identifier.bird.R;
import com.selderen.identifier.bird.ui.result.ResultViewModel;

public class ResultBindingImpl extends ResultBinding implements ClickHandler.ClickCallback {

    /**
     * Only slots 13 to 16 are found by id. Slots 0 to 12 are the views that take bound values or
     * listeners and are not listed in this table.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_action_bar, 13);
        sViewsWithIds.put(R.id.guideline, 14);
        sViewsWithIds.put(R.id.cls_info, 15);
        sViewsWithIds.put(R.id.tv_label_species, 16);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final com.telterel.baselibrary.widgets.RippleImageView ivCloseButton;
    public final android.widget.TextView tvSummary;
    public final androidx.appcompat.widget.AppCompatImageView ivSpecies;
    public final android.widget.TextView tvDescription;
    public final com.google.android.material.imageview.ShapeableImageView ivThumbnail;
    // variables
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;

    public ResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: 0 to 12 for bound views and 13 to 16 for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (pl.droidsonroids.gif.GifImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (com.telterel.baselibrary.widgets.RippleImageView) bindings[7]
            , (com.telterel.baselibrary.widgets.AlphaTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        // Bound views have their tags cleared once found. The four id-only views at 13 to 16 are
        // left as they are.
        this.gifImage.setTag(null);
        this.ivBanner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCloseButton = (com.telterel.baselibrary.widgets.RippleImageView) bindings[1];
        this.ivCloseButton.setTag(null);
        this.tvSummary = (android.widget.TextView) bindings[10];
        this.tvSummary.setTag(null);
        this.ivSpecies = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.ivSpecies.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[6];
        this.tvDescription.setTag(null);
        this.ivThumbnail = (com.google.android.material.imageview.ShapeableImageView) bindings[8];
        this.ivThumbnail.setTag(null);
        this.tvCommonName.setTag(null);
        this.rippleButton.setTag(null);
        this.tvSeeMore.setTag(null);
        this.tvScientificName.setTag(null);
        this.tvWarning.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        synchronized(this) {
                // Only the initial-bind bit is set. The first pass therefore attaches listeners
                // and, since 0x3 covers 0x2, also applies the model values, which are still
                // defaults if no model is set yet.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Also sets 0x2, so listeners and the gif resource are reapplied along with all model
            // values.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only variable. Any other id returns false without touching the model.
        if (6 == variableId) {
            setModel((com.selderen.identifier.bird.ui.result.ResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.selderen.identifier.bird.ui.result.ResultViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // ORed so that a pending 0x2 survives. Setting the model before the first pass gives
            // 0x3, and both the listener block and the model block run.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 6, the model, changed. The view update
        // itself waits for the rebind requested next.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a setModel during this pass sets a fresh bit
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.hasMultiple
        boolean modelHasMultiple = false;
        // model.isSaved
        boolean modelIsSaved = false;
        // model.species
        java.lang.String modelSpecies = null;
        // model.title
        java.lang.String modelTitle = null;
        // model
        com.selderen.identifier.bird.ui.result.ResultViewModel model = mModel;
        // model.summary
        java.lang.String modelSummary = null;
        // model.order
        java.lang.String modelOrder = null;
        // model.uri
        android.net.Uri modelUri = null;
        // Visibility results start at 0, which is View.VISIBLE, but they are recomputed inside the
        // 0x3 branch before the only place they are used.
        int modelHasMultipleViewVISIBLEViewGONE = 0;
        // model.family
        java.lang.String modelFamily = null;
        int modelIsSavedViewGONEViewVISIBLE = 0;
        int modelIsSavedViewVISIBLEViewGONE = 0;

        // 0x3 means the model changed or this is the first pass. Either way all model values are
        // reapplied. With a null model they fall back to false and null: tvSeeMore, gifImage and
        // tvWarning go GONE, and rippleButton goes VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.hasMultiple
                    modelHasMultiple = model.hasMultiple;
                    // read model.isSaved
                    modelIsSaved = model.isSaved;
                    // read model.family
                    modelFamily = model.family;
                    // read model.title
                    modelTitle = model.title;
                    // read model.summary
                    modelSummary = model.summary;
                    // read model.order
                    modelOrder = model.order;
                    // read model.uri
                    modelUri = model.uri;
                    // read model.species
                    modelSpecies = model.species;
                }
            // These branches record in the local copy which way hasMultiple went: 0x8 when true,
            // 0x4 when false.
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelHasMultiple) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The same for isSaved: 0x20 and 0x80 when saved, 0x10 and 0x40 when not.
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsSaved) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read model.hasMultiple ? View.VISIBLE : View.GONE
                modelHasMultipleViewVISIBLEViewGONE = ((modelHasMultiple) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.isSaved ? View.VISIBLE : View.GONE
                modelIsSavedViewVISIBLEViewGONE = ((modelIsSaved) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.isSaved ? View.GONE : View.VISIBLE
                modelIsSavedViewGONEViewVISIBLE = ((modelIsSaved) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // These calls depend on no model value, so they run only on the initial pass or after
            // invalidateAll, not on each model change.
            this.gifImage.setImageResource(R.drawable.not_found);
            BindingAdapters.setOneStepClick(this.ivCloseButton, mCallback1);
            BindingAdapters.setOneStepClick(this.ivThumbnail, mCallback2);
            BindingAdapters.setOneStepClick(this.tvSeeMore, mCallback3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // gifImage and tvWarning show only when saved. rippleButton shows only when not saved,
            // and tvSeeMore only when hasMultiple.
            this.gifImage.setVisibility(modelIsSavedViewVISIBLEViewGONE);
            // The banner is driven by the title string, not the uri. BindingAdapters.uriBanner
            // receives null when there is no model.
            BindingAdapters.uriBanner(this.ivBanner, modelTitle);
            TextView summaryView = this.tvSummary;
            // View.post runs DescriptionSetter later on the UI thread, after this pass returns,
            // with the summary read in this pass.
            summaryView.post(new DescriptionSetter(summaryView, modelSummary));
            ImageView speciesView = this.ivSpecies;
            // getDimension returns pixels as a float, and the cast truncates, so 42.7 becomes 42.
            int cornerRadius = (int) speciesView.getContext().getResources().getDimension(R.dimen._16sdp);
            // last argument is the mask of arguments left at their defaults
            int defaultsMask;
            Object imageSource;
            int errorImage;
            // Example: with no uri, the source is R.drawable.ic_no_image, the error image is 0 and
            // the mask is 12 (0x4 and 0x8). With a uri, the uri is the source, ic_no_image is the
            // error image and the mask is 4, so 0x8 is the only bit that differs.
            if (modelUri == null) {
                defaultsMask = 12;
                imageSource = R.drawable.ic_no_image;
                errorImage = 0;
            } else {
                errorImage = R.drawable.ic_no_image;
                defaultsMask = 4;
                imageSource = modelUri;
            }
            ImageLoader.imageRounded(speciesView, imageSource, cornerRadius, 0, errorImage, defaultsMask);
            // family is shown in tvDescription, and species in tvScientificName below. A null
            // model passes null to both.
            TextViewBindingAdapter.setText(this.tvDescription, modelFamily);
            TextView commonNameView = this.tvCommonName;
            // A null or empty order (no model yet, as on the first pass) leaves the text blank;
            // otherwise it is formatted into text_common_name.
            commonNameView.setText(modelOrder == null || modelOrder.length() == 0 ? ""
                    : commonNameView.getContext().getString(R.string.text_common_name, modelOrder));
            this.rippleButton.setVisibility(modelIsSavedViewGONEViewVISIBLE);
            this.tvSeeMore.setVisibility(modelHasMultipleViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvScientificName, modelSpecies);
            this.tvWarning.setVisibility(modelIsSavedViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // Each branch reads mModel at click time and does nothing if it is null. Otherwise it
        // hands the matching coroutine and the model's view-model scope to BuildersKt.launch.
        if (sourceId == 1) {
            // model
            com.selderen.identifier.bird.ui.result.ResultViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // viewModelScope ties the job to the model, so it is cancelled when the model is
                // cleared. EmptyCoroutineContext adds nothing to that scope's context, and
                // CoroutineStart.DEFAULT schedules the body at once.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResultOnBackCoroutine(model));
            }
        } else if (sourceId == 2) {
            // model
            com.selderen.identifier.bird.ui.result.ResultViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // Thumbnail click, id 2: the view-info coroutine gets the model captured at click
                // time.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResultOnViewInfoCoroutine(model));
            }
        } else if (sourceId == 3) {
            // model
            com.selderen.identifier.bird.ui.result.ResultViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // See-more click, id 3. The text is visible only when hasMultiple was true at the
                // last pass.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResultOnSeeMoreCoroutine(model));
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L) model
        flag 1 (0x2L) initial bind
    flag mapping end*/
}
