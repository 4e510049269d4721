/*
 * Declares the handles and model slot for a result screen: banner, gif, common and scientific name
 * texts, a warning text, a see-more text and a ripple button, plus the ResultViewModel.
 * ResultBindingImpl supplies the views from its slot array and implements setModel. getModel
 * returns the last model set, or null before any.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ResultBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flActionBar;
    public final pl.droidsonroids.gif.GifImageView gifImage;
    public final androidx.appcompat.widget.AppCompatImageView ivBanner;
    public final android.widget.TextView tvCommonName;
    public final com.telterel.baselibrary.widgets.RippleImageView rippleButton;
    public final com.telterel.baselibrary.widgets.AlphaTextView tvSeeMore;
    public final android.widget.TextView tvScientificName;
    public final android.widget.TextView tvWarning;
    /**
     * Written by ResultBindingImpl.setModel and read by its executeBindings and click handler each
     * time they run. Replacing it therefore affects the next pass and the next click.
     */
    public com.selderen.identifier.bird.ui.result.ResultViewModel mModel;

    /**
     * The order is fixed by ResultBindingImpl's casts, which use these slots: clInfo 15,
     * flActionBar 13, guideline 14, gifImage 11, ivBanner 3, tvCommonName 5, tvLabelSpecies 16,
     * rippleButton 7, tvSeeMore 9, tvScientificName 4, tvWarning 12.
     */
    public ResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clInfo
        , android.widget.FrameLayout flActionBar
        , androidx.constraintlayout.widget.Guideline guideline
        , pl.droidsonroids.gif.GifImageView gifImage
        , androidx.appcompat.widget.AppCompatImageView ivBanner
        , android.widget.TextView tvCommonName
        , android.widget.TextView tvLabelSpecies
        , com.telterel.baselibrary.widgets.RippleImageView rippleButton
        , com.telterel.baselibrary.widgets.AlphaTextView tvSeeMore
        , android.widget.TextView tvScientificName
        , android.widget.TextView tvWarning
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flActionBar = flActionBar;
        this.gifImage = gifImage;
        this.ivBanner = ivBanner;
        this.tvCommonName = tvCommonName;
        this.rippleButton = rippleButton;
        this.tvSeeMore = tvSeeMore;
        this.tvScientificName = tvScientificName;
        this.tvWarning = tvWarning;
    }

    public abstract void setModel(com.selderen.identifier.bird.ui.result.ResultViewModel model);

    /**
     * Returns the field without side effects and does not schedule a rebind.
     */
    public com.selderen.identifier.bird.ui.result.ResultViewModel getModel() {
        return mModel;
    }
}
