/*
 * Shows the first identification result held by the activity-wide view model. onViewReady copies
 * those results into the screen's view model and fills its display fields from the first entry. It
 * then lists that entry's extra photos and opens a Wikipedia page for its name in an embedded
 * WebView. Tapping a photo stores its index in the shared view model, starts a background blur and
 * opens the preview dialog. A "back_request" result from that dialog hides the image again, and
 * back presses go through the view model's event channel before the back stack is popped.
 */
package com.selderen.identifier.bird.ui.detail

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.insect.callback.UrlListener
import app.databinding.DetailBinding
import app.insect.model.UrlPhoto
import app.ui.detail.DetailFragmentHolder
import app.ui.detail.DetailOverlayRunnable
import app.ui.detail.HiltDetailFragment
import app.ui.adapter.SimpleBindingAdapter
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.ActivityViewModel
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.flow.collect
import app.utils.hide
import app.utils.show
import kotlin.math.roundToInt

class DetailFragment : HiltDetailFragment<DetailBinding>(), UrlListener,
    SimpleBindingAdapter.ItemListener {
    private val viewModel: DetailViewModel by viewModels()
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val photoAdapter: SimpleBindingAdapter<UrlPhoto> by lazy {
        SimpleBindingAdapter<UrlPhoto>(layoutInflater, R.layout.item_result).apply {
            listener = this@DetailFragment
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_detail

    override fun onViewReady() {
        val data = activityViewModel.birdList
        // The view model outlives the view, so clearing first stops a recreated view from adding
        // the same results twice.
        viewModel.items.clear()
        viewModel.items.addAll(data)
        // Recompute the displayed details from the newly loaded results
        viewModel.wikiUrl =
            if (viewModel.items.isEmpty()) "" else "https://en.wikipedia.org/wiki/${Uri.encode(viewModel.items.first().name)}"
        // Uses the first image URL of the first result; with no results it falls back to an empty
        // Uri.
        viewModel.uri =
            if (viewModel.items.isEmpty()) Uri.parse("") else Uri.parse(viewModel.items.first().listImage[0])
        // For example, an accurate value of 87.6 becomes 88.
        viewModel.accuracy =
            if (viewModel.items.isEmpty()) 0 else viewModel.items.first().accurate.roundToInt()
        // True only when the first result has at least two images.
        viewModel.hasMorePages =
            !viewModel.items.isEmpty() && viewModel.items.first().listImage.size > 1
        viewModel.title = if (viewModel.items.isEmpty()) "" else viewModel.items.first().name
        viewModel.summary = if (viewModel.items.isEmpty()) "" else viewModel.items.first().species
        viewModel.extract = if (viewModel.items.isEmpty()) "" else viewModel.items.first().extract
        // Assigned after the fields are set so the binding reads the new values; the fields are
        // plain properties, so later changes would not refresh it.
        binding.viewModel = viewModel

        // Up to 9 further photos of the first result, skipping the main one
        val photos = ArrayList<UrlPhoto>()
        if (!viewModel.items.isEmpty() && viewModel.items[0].listImage.size > 1) {
            // subList(1, size) skips the main image, and distinct drops repeated URLs before the
            // cap, so [a, b, b, c] gives photos b and c.
            for (url in viewModel.items[0].listImage
                .subList(1, viewModel.items[0].listImage.size).distinct()) {
                // The loop still visits every URL but adds nothing once nine are stored.
                if (photos.size < 9) {
                    photos.add(UrlPhoto(url))
                }
            }
        }
        // The adapter is created lazily once, so each call replaces its list and redraws it in
        // full.
        photoAdapter.items = photos
        photoAdapter.notifyDataSetChanged()
        binding.recycler.adapter = photoAdapter

        binding.webView.webChromeClient = chromeClient
        binding.webView.webViewClient = webClient
        binding.webView.settings.javaScriptEnabled = true
        // The safe browsing setting exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.settings.safeBrowsingEnabled = true
        }

        binding.webView.loadUrl(viewModel.wikiUrl)

        // Collection is tied to the view lifecycle and pauses below STARTED, so a Back event pops
        // the stack only while the view is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventChannel.collect { event ->
                when (event) {
                    DetailViewModel.UiEvent.Back -> popBackStackFrom(R.id.detailFragment)
                }
            }
        }

        // The same key names both the request and the boolean inside it; a missing boolean reads
        // as false and nothing happens.
        setFragmentResultListener("back_request") { _, bundle ->
            val result = bundle.getBoolean("back_request")
            if (result) {
                binding.image.setBackgroundColor(
                    requireContext().getColor(
                        R.color.transparent
                    )
                )
                binding.image.hide()
                // Posting runs the runnable on the UI thread after the current view work, not
                // inside this listener.
                binding.layoutContent.post(DetailOverlayRunnable(this))
            }
        }
    }

    override fun getStatusBarColor(): Int = Color.WHITE

    override fun isLightStatusBar(): Boolean = false

    /**
     * Called for a tapped photo; the blur runs asynchronously, so navigation does not wait for its
     * result.
     */
    override fun onUrlLoaded(url: UrlPhoto) {
        binding.image.show()
        val context = requireContext()

        // Blur the content behind the preview asynchronously
        val captureView = binding.layoutContent
        val callback = DetailFragmentHolder(this@DetailFragment)
        // Radius 6 with sampling 2 blurs a half-size capture, and an alpha of 0 leaves the tint
        // fully transparent.
        Blurry.with(context).radius(6).sampling(2).color(Color.argb(0, 251, 251, 251))
            .capture(captureView).getAsync(callback::done)

        // indexOf gives the photo's position, for example 2 for the third photo, or -1 if it is
        // absent; a null list gives 0.
        activityViewModel.selectedIndex = photoAdapter.items?.indexOf(url) ?: 0
        navigateFrom(
            R.id.detailFragment,
            ActionOnlyNavDirections(R.id.action_detailFragment_to_previewDialog)
        )
    }

    /**
     * Back is routed through the view model, which later triggers popBackStackFrom.
     */
    override fun onBackPressed() {
        viewModel.onBackPress()
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress runs from 0 to 100, so the bar stays visible until 99.
            if (newProgress < 99) {
                binding.progressBar.show()
            } else {
                binding.progressBar.hide()
            }
        }
    }

    private val webClient = object : WebViewClient() {
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Hides the bar so it does not stay on screen after a failed request.
            binding.progressBar.hide()
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Every link opens in this WebView, and returning true stops it being handed
            // elsewhere; a missing URL falls back to the main page.
            view?.loadUrl(request?.url?.toString() ?: "https://en.wikipedia.org/wiki/Main_Page")
            return true
        }

        // The older string overload behaves in the same way for API levels that call it.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url ?: "https://en.wikipedia.org/wiki/Main_Page")
            return true
        }
    }
}
