/*
 * Declares the handles for a detail screen that holds a WebView under an action bar with a title
 * and a loading bar, plus the MoreResultDetailViewModel it reads. MoreResultDetailBindingImpl
 * fills the views and implements setModel. getModel returns whatever was last set, or null before
 * that.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MoreResultDetailBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flActionBar;
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    public final android.widget.TextView tvTitle;
    public final android.webkit.WebView wvDetailResult;
    public com.selderen.identifier.bird.ui.more_detail.MoreResultDetailViewModel mModel;

    public MoreResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flActionBar
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , android.widget.TextView tvTitle
        , android.webkit.WebView wvDetailResult
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flActionBar = flActionBar;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.wvDetailResult = wvDetailResult;
    }

    public abstract void setModel(com.selderen.identifier.bird.ui.more_detail.MoreResultDetailViewModel model);

    public com.selderen.identifier.bird.ui.more_detail.MoreResultDetailViewModel getModel() {
        return mModel;
    }
}
