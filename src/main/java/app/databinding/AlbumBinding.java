/*
 * Abstract base for the album screen binding. Its constructor hands the binding component, root
 * view and local field count to ViewDataBinding, then keeps the views its subclass resolved as
 * public final fields, so code holding the binding reaches those views without lookups. The view
 * model lives in mViewModel and is set through setViewModel, which each concrete binding
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telterel.baselibrary.widgets.RippleImageView;
import com.telterel.baselibrary.widgets.RippleTextView;
import com.selderen.identifier.bird.ui.album.AlbumViewModel;

import pl.droidsonroids.gif.GifImageView;

public abstract class AlbumBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final GifImageView emptyGif;
    public final RippleImageView rippleImage;
    public final ConstraintLayout bucketLayout;
    public final ConstraintLayout emptyLayout;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView bucketRecycler;
    public final RecyclerView galleryRecycler;
    public final RippleTextView tvAlbumPicker;

    // variables
    public AlbumViewModel mViewModel;


    /**
     * AlbumFragmentBinding calls this with entries of its mapBindings array already cast, so a
     * layout change that alters a view's type fails at that cast, not here.
     */
    public AlbumBinding(Object _bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , ConstraintLayout actionBar
        , ImageView imvBg
        , GifImageView emptyGif
        , RippleImageView rippleImage
        , ConstraintLayout bucketLayout
        , ConstraintLayout emptyLayout
        , ContentLoadingProgressBar progressBar
        , RecyclerView bucketRecycler
        , RecyclerView galleryRecycler
        , RippleTextView tvAlbumPicker
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyGif = emptyGif;
        this.rippleImage = rippleImage;
        this.bucketLayout = bucketLayout;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.bucketRecycler = bucketRecycler;
        this.galleryRecycler = galleryRecycler;
        this.tvAlbumPicker = tvAlbumPicker;
    }

    /**
     * The concrete binding stores the model, flags dirty bit 0 and requests a rebind.
     */
    public abstract void setViewModel(AlbumViewModel viewModel);
}
