/*
 * Shows a dropdown of photo buckets and a grid of the chosen bucket's images, fed by the view
 * model's LiveData and event flow. onViewReady sets up two adapters that report taps back to this
 * fragment. The albums observer fills the bucket list and then either pushes the matching bucket's
 * images into imagesLiveData or falls back to "All Photo". The images observer switches between
 * the grid and the empty layout. Events collected while the view is started toggle the dropdown,
 * retitle the header or navigate; image and edit taps first check that the uri can be opened, and
 * show an error toast if it cannot.
 */
package com.selderen.identifier.bird.ui.album

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.BindingAdapters
import app.insect.callback.ImageSelectListener
import app.insect.model.Bucket
import app.insect.model.UriModel
import app.album.coroutines.AlbumToEditDirections
import app.album.coroutines.AlbumToIdentifyDirections
import app.album.coroutines.BitmapBlurredCoroutine
import app.album.coroutines.BucketSelectedCoroutine
import app.album.coroutines.HiltAlbumFragment
import app.album.coroutines.UpdateBucketDataCoroutine
import app.ui.adapter.BindingListAdapter
import app.ui.adapter.SingleLayoutAdapter
import app.ui.fragment.StatusBarMode
import app.ui.toast.ToastHolder
import app.utils.ErrorLogger
import com.selderen.identifier.bird.R
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class AlbumFragment : HiltAlbumFragment(), ImageSelectListener, BindingListAdapter.ItemListener {


    /**
     * Reads through viewModelLazy, so the view model is created on first access and scoped to this
     * fragment's own viewModelStore.
     */
    private val viewModel: AlbumViewModel
        get() = viewModelLazy.value

    private val viewModelLazy = createViewModelLazy(
        AlbumViewModel::class, { viewModelStore })

    /**
     * Bucket rows are matched by name and photo rows by id, so a refreshed list only rebinds rows
     * whose content changed.
     */
    private val bucketCallback = BucketDiffCallback()
    private val photoCallback = PhotoDiffCallback()

    /**
     * Built lazily, on first use in onViewReady, so layoutInflater is read once the fragment has a
     * view; this fragment is set as the listener for item taps.
     */
    private val bucketAdapter by lazy { SingleLayoutAdapter(bucketCallback, layoutInflater, R.layout.item_bucket).apply { listener = this@AlbumFragment } }

    private val galleryAdapter by lazy { SingleLayoutAdapter(photoCallback, layoutInflater, R.layout.item_galley).apply { listener = this@AlbumFragment } }

    override fun getLayoutId(): Int = R.layout.fragment_albums
    override fun getStatusBarColor(): Int = Color.WHITE
    override fun getStatusBarMode(): StatusBarMode = StatusBarMode.NORMAL_SCREEN
    override fun isLightStatusBar(): Boolean = false

    override fun onBackPressed() {
        navigateBack(R.id.albumFragment)
    }

    override fun onViewReady() {
        // Shows the stored bucketName before any observer fires, so a recreated view keeps the
        // earlier selection in its header.
        setBucketTitle(viewModel.bucketName)
        binding.setViewModel(viewModel)
        binding.bucketRecycler.adapter = bucketAdapter
        binding.galleryRecycler.adapter = galleryAdapter
        // Null lists are ignored. For example, if bucketName is "Birds" and the new albums hold no
        // bucket with that name, the selection resets to "All Photo".
        viewModel.albums.observe(viewLifecycleOwner) { albums ->
            if (albums != null) {
                viewModel.viewModelScope.launch(block = UpdateBucketDataCoroutine(viewModel))
                bucketAdapter.setItems(albums)
                // Matching is by name only, and the first bucket with that name wins.
                val albumsContainsSelectedAlbum: Bucket? = albums.firstOrNull { it.name == viewModel.bucketName }
                if (albumsContainsSelectedAlbum == null) {
                    // Title and bucketData are both updated here because setBucket alone does
                    // not refresh the header.
                    viewModel.setBucket("All Photo")
                    setBucketTitle(viewModel.bucketName)
                    viewModel.bucketData.value = viewModel.bucketName
                } else {
                    // Setting imagesLiveData triggers the images observer below, which fills the
                    // grid.
                    viewModel.imagesLiveData.value = albumsContainsSelectedAlbum.images
                }
            }
        }
        viewModel.imagesLiveData.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                // The progress bar is hidden on the first non-null list and is never shown again
                // here.
                binding.progressBar.visibility = View.GONE
                galleryAdapter.setItems(item)
                viewModel.contentLoaded.set(item.isEmpty())
                if (item.isEmpty()) {
                    binding.galleryRecycler.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                    // The arrow is removed only when "All Photo" itself is empty; an empty single
                    // bucket keeps its current arrow.
                    if (binding.tvAlbumPicker.text.toString() == "All Photo") {
                        binding.tvAlbumPicker.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0
                        )
                    }
                } else {
                    binding.tvAlbumPicker.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_drop_down, 0
                    )
                    binding.galleryRecycler.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.GONE
                }
            }
        }
        // Collection is tied to the view lifecycle and runs only while the view is started, so
        // events never touch a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { event ->
                when (event) {
                    is AlbumViewModel.UiEvent.BitmapBlurredEvent -> {
                        val dir = AlbumToIdentifyDirections(
                            event.uri
                        )
                        navigateFrom(R.id.albumFragment, dir)
                    }

                    is AlbumViewModel.UiEvent.ShowBucketListEvent -> {
                        // The arrow is chosen from the visibility before the toggle: a hidden list
                        // is about to open, so it gets the up arrow.
                        binding.tvAlbumPicker.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, if (binding.bucketLayout.visibility == View.GONE) R.drawable.ic_drop_up
                            else R.drawable.ic_drop_down, 0
                        )
                        if (binding.bucketLayout.visibility == View.GONE) {
                            binding.bucketLayout.visibility = View.VISIBLE
                        } else binding.bucketLayout.visibility = View.GONE
                        bucketAdapter.notifyDataSetChanged()
                    }
                    AlbumViewModel.UiEvent.UpdateNameBucketEvent -> {
                        setBucketTitle(viewModel.bucketName)
                    }
                    is AlbumViewModel.UiEvent.BucketListHiddenEvent -> {
                        binding.tvAlbumPicker.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_drop_down, 0
                        )
                        binding.bucketLayout.visibility = View.GONE
                    }
                    is AlbumViewModel.UiEvent.BackClickedEvent -> {
                        navigateBack(R.id.albumFragment)
                    }
                }
            }
        }
    }

    fun setBucketTitle(title: String) {
        // An empty title is shown as "0".
        binding.tvAlbumPicker.text = if (title.isNotEmpty()) title else "0"
    }

    /**
     * A uri counts as readable when openInputStream does not throw; a failure on close is logged
     * but still returns true.
     */
    private fun isReadableUri(uri: Uri) = try {
        requireContext().contentResolver.openInputStream(uri)?.let { inputStream ->
            try {
                inputStream.close()
            } catch (ex: Exception) {
                ErrorLogger.log(ex.toString())
            }
        }
        true
    } catch (e: Exception) {
        false
    }

    // Reuses the shared toast by updating its text where the platform still allows it.
    private fun showToast(context: Context, message: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ToastHolder.toast?.view != null) {
            ToastHolder.toast?.setText(message)
        } else {
            // From R onward a new Toast replaces the one held in ToastHolder on every call.
            ToastHolder.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        }
        ToastHolder.toast?.show()
    }

    override fun onImageTapped(item: UriModel) {
        if (isReadableUri(item.uri)) {
            // Navigation to identify happens later, when the collector above receives
            // BitmapBlurredEvent carrying the uri.
            viewModel.viewModelScope.launch(block = BitmapBlurredCoroutine(viewModel, item.uri.toString()))
        } else {
            showToast(requireContext(), getString(R.string.text_error_file))
        }

    }

    override fun onBucketSelected(bucket: Bucket) {
        // The header changes at once, before the launched coroutine finishes with the bucket.
        setBucketTitle(bucket.name)
        viewModel.viewModelScope.launch(block = BucketSelectedCoroutine(viewModel, bucket))

    }

    override fun onEditTapped(item: UriModel) {
        if (isReadableUri(item.uri)) {
            // Any listener on "cancel_task" gets request_cancel = false before the edit screen
            // opens.
            setFragmentResult("cancel_task", bundleOf("request_cancel" to false))
            val dir = AlbumToEditDirections(item.uri.toString())
            navigateFrom(R.id.albumFragment, dir)
        } else {
            showToast(requireContext(), getString(R.string.text_error_file))
        }
    }

    companion object {
        const val REQUEST_NONE = 0
    }

    override fun onResume() {
        super.onResume()
        // Leave fullscreen mode unless the screen has a notch.
        if (!BindingAdapters.hasNotchScreen()) {
            activity?.window?.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                it.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }
}
