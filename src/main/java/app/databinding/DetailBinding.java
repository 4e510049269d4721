package app.databinding;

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

import com.selderen.identifier.bird.ui.detail.DetailViewModel;

/**
 * Abstract base for the detail screen binding. It keeps the listed views, among them a WebView and
 * a RecyclerView, along with the DetailViewModel; subclasses supply the views.
 */
public abstract class DetailBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final FrameLayout container;
    public final ImageView image;
    public final AppCompatImageView closeIcon;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recycler;
    public final TextView title;
    public final View divider;
    public final WebView webView;
    public final ConstraintLayout layoutContent;
    public final ConstraintLayout layoutDetail;
    public final ImageView imgDetail;

    // variables
    public DetailViewModel mViewModel;


    public DetailBinding(Object _bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , FrameLayout container
        , ImageView image
        , AppCompatImageView closeIcon
        , ContentLoadingProgressBar progressBar
        , RecyclerView recycler
        , TextView title
        , TextView desc
        , View divider
        , TextView desc1
        , TextView desc2
        , WebView webView
        , ConstraintLayout layoutContent
        , ConstraintLayout layoutDetail
        , ImageView imgDetail
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.container = container;
        this.image = image;
        this.closeIcon = closeIcon;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.title = title;
        this.divider = divider;
        this.webView = webView;
        this.layoutContent = layoutContent;
        this.layoutDetail = layoutDetail;
        this.imgDetail = imgDetail;
    }

    /**
     * Declared here so callers can set the view model without knowing the concrete binding.
     */
    public abstract void setViewModel(DetailViewModel viewModel);

    public DetailViewModel getViewModel() {
        return mViewModel;
    }
}
