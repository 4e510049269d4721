/*
 * Binds the album screen layout: it resolves twelve views from the root, wires three click
 * listeners, and turns clicks into coroutines launched in the AlbumViewModel's scope. mDirtyFlags,
 * guarded by synchronized(this), carries the pending work: setters and invalidateAll set bits and
 * call requestRebind, and executeBindings later takes and clears them. Only bit 1 leads to view
 * changes, so the listeners, gif and padding are applied once after construction or invalidateAll.
 * A new view model just changes which model the next click reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telterel.baselibrary.widgets.RippleImageView;
import com.telterel.baselibrary.widgets.RippleTextView;
import com.selderen.identifier.bird.R;
import com.selderen.identifier.bird.ui.album.AlbumViewModel;

import app.album.coroutines.BackClickedCoroutine;
import app.album.coroutines.HideListBucketCoroutine;
import app.album.coroutines.ShowListBucketCoroutine;

import pl.droidsonroids.gif.GifImageView;

public class AlbumFragmentBinding extends AlbumBinding implements app.listener.ClickHandler.ClickCallback {

    /**
     * mapBindings uses this table to put each view carrying one of these ids into the given slot
     * of its array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id take slots 5 to 11. Slots 0 to 4 are the root layout, ripple image,
        // album picker, empty gif and list-hiding view, so twelve slots in all.
        sViewsWithIds.put(R.id.ctl_action_bar, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.rv_gallery, 7);
        sViewsWithIds.put(R.id.layout_empty, 8);
        sViewsWithIds.put(R.id.layout_bucket, 9);
        sViewsWithIds.put(R.id.imvBg, 10);
        sViewsWithIds.put(R.id.rv_bucket, 11);
    }
    // views
    public final View vHideAlbumList;
    // listeners
    public final View.OnClickListener backClickListener;
    /**
     * Source id 2, attached to the album picker text and answered by launching
     * ShowListBucketCoroutine.
     */
    public final View.OnClickListener showBucketClickListener;
    /**
     * Source id 3, attached to the list-hiding view and answered by launching
     * HideListBucketCoroutine.
     */
    public final View.OnClickListener hideBucketClickListener;
    // bit 0: view model, bit 1: listeners not yet bound
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns a 12-slot array that the private constructor unpacks
     * by index.
     */
    public AlbumFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private AlbumFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must agree with the layout and sViewsWithIds: slot 7 (rv_gallery) becomes
        // galleryRecycler and slot 11 (rv_bucket) becomes bucketRecycler, so swapping two ids
        // would bind the wrong lists.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[10]
            , (GifImageView) bindings[3]
            , (RippleImageView) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (ContentLoadingProgressBar) bindings[6]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[7]
            , (RippleTextView) bindings[2]
        );
        // Bound views have their tags cleared; the root instead gets this binding stored under
        // R.id.dataBinding, where the data binding library finds it again for the same root.
        this.rootLayout.setTag(null);
        this.emptyGif.setTag(null);
        this.rippleImage.setTag(null);
        this.vHideAlbumList = (View) bindings[4];
        this.vHideAlbumList.setTag(null);
        this.tvAlbumPicker.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.backClickListener = new app.listener.ClickHandler(this, 1);
        this.showBucketClickListener = new app.listener.ClickHandler(this, 2);
        this.hideBucketClickListener = new app.listener.ClickHandler(this, 3);
        synchronized(this) {
            // Bit 1 alone, so the first executeBindings() runs only the one-time setup block.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so a pending bit 0 is dropped, which loses nothing
            // because executeBindings never reads it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if(mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

    @Override
        public boolean setVariable(int variableId, Object variable) {
            switch (variableId) {
                case 6: {
                    setViewModel(((AlbumViewModel) variable));
                    return true;
                }
            }
            return false;
        }

    @Override
    public void setViewModel(AlbumViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // executeBindings() never tests bit 0, so a new view model updates no view. Clicks read mViewModel
            // when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldChange) {
        return false;
    }


    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step, so a bit set while this pass runs stays
        // in mDirtyFlags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One-time setup: the empty-state gif, the click listeners and the album picker's dimension
        // value are applied only on the pass carrying bit 1.
        if ((dirtyFlags & 0x2L) != 0) {

            {
                emptyGif.setImageResource(R.drawable.gif_no_image);
            }
            app.binding.BindingAdapters.setClickListener(this.rippleImage, this.backClickListener);
            // The list-hiding view gets a plain setOnClickListener, unlike the ripple image and album
            // text.
            this.vHideAlbumList.setOnClickListener(this.hideBucketClickListener);
            {
                TextView albumPickerView = tvAlbumPicker;
                // getDimension returns pixels as a float and the int cast truncates, so 2.75 px
                // becomes 2 px of padding between the text and its compound drawables.
                albumPickerView.setCompoundDrawablePadding((int) albumPickerView.getResources().getDimension(R.dimen._1sdp));
            }
            app.binding.BindingAdapters.setClickListener(this.tvAlbumPicker, this.showBucketClickListener);
        }
    }


    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Source ids match the ClickHandlers built in the constructor: 1 back, 2 show the bucket
        // list, 3 hide it. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AlbumViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before setViewModel, or after a null was set, is dropped without effect.
                if (viewModelJavaLangObjectNull) {


                    // The coroutine runs in viewModelScope with the default start, so it is tied
                    // to the view model's lifetime rather than the view's.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BackClickedCoroutine(viewModel));
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AlbumViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowListBucketCoroutine(viewModel));
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AlbumViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HideListBucketCoroutine(viewModel));
                }
                break;
            }
        }
    }
}
