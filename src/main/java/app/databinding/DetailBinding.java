/*
 * Abstract base for the detail screen binding: it keeps the views a subclass resolves as public
 * final fields and holds the DetailViewModel variable. The constructor first hands the binding
 * component, root and local field count to ViewDataBinding, then stores the views. Subclasses
 * implement setViewModel, and getViewModel reads back whatever is in mViewModel.
 */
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

public abstract class DetailBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final FrameLayout container;
    public final ImageView image;
    public final AppCompatImageView photoImage;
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


    /**
     * Views arrive already cast by the caller, and the order of the arguments decides which field
     * each one fills, so callers must keep that order.
     */
    public DetailBinding(Object _bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , FrameLayout container
        , ImageView image
        , AppCompatImageView photoImage
        , ContentLoadingProgressBar progressBar
        , RecyclerView recycler
        , TextView title
        , TextView vAccuracy
        , View divider
        , TextView vName
        , TextView vSpecies
        , WebView webView
        , ConstraintLayout layoutContent
        , ConstraintLayout layoutDetail
        , ImageView imgDetail
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.container = container;
        this.image = image;
        this.photoImage = photoImage;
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
     * getViewModel returns only what an implementation puts into mViewModel.
     */
    public abstract void setViewModel(DetailViewModel viewModel);

    /**
     * Null until an implementation of setViewModel stores a model.
     */
    public DetailViewModel getViewModel() {
        return mViewModel;
    }
}
