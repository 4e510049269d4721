/*
 * Shows a web page in an embedded WebView, using the URL and title passed in the fragment
 * arguments, with a progress bar that follows the load. onViewReady stores the URL in the view
 * model, sets up the view's clients and settings, starts the load, and then collects the view
 * model's events while the view is started. A back press goes to the view model, which emits a
 * BackEvent. The collector then turns that event into a navigation pop.
 */
package com.selderen.identifier.bird.ui.more_detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.utils.exhaustive
import app.utils.gone
import app.utils.visible
import app.databinding.MoreResultDetailBinding
import app.moredetail.di.MoreDetailHiltFragment
import com.selderen.identifier.bird.R
import kotlinx.coroutines.flow.collect

class MoreResultDetailFragment : MoreDetailHiltFragment() {
    companion object {
        private const val DEFAULT_ID = 0
    }

    private val viewModel by viewModels<MoreResultDetailViewModel>()
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewReady() {
        // A missing argument becomes an empty string through orEmpty, so the view model's url is
        // never null.
        viewModel.url = arguments?.getString("KEY_BUNDLE_DATA").orEmpty()
        val title = arguments?.getString("KEY_BUNDLE_NAME")

        binding.model = viewModel
        binding.tvTitle.text = title
        with(binding.wvDetailResult) {
            setBackgroundColor(Color.WHITE)
            // The this@ qualifier is needed because, inside with, a bare webChromeClient or
            // webViewClient would resolve to the WebView's own property instead of the fragment's
            // clients declared below.
            webChromeClient = this@MoreResultDetailFragment.webChromeClient
            webViewClient = this@MoreResultDetailFragment.webViewClient
            settings.javaScriptEnabled = true
            // The safe browsing setting only exists from API 26 (O), so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.wvDetailResult.settings.safeBrowsingEnabled = true
            }
            loadUrl(viewModel.url)
        }

        // launchWhenStarted suspends collection while the view is below STARTED, so a BackEvent
        // sent while stopped is picked up once the view starts again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { event ->
                when (event) {
                    MoreResultDetailViewModel.UiEvent.BackEvent -> {
                        // Only pop when this screen is still the current destination
                        if (findNavController().currentDestination?.id == R.id.moreResultDetailFragment) {
                            findNavController().popBackStack()
                        }
                        Unit
                    }
                }.exhaustive
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_more_result_detail
    }

    override fun getStatusBarColor(): Int {
        return Color.WHITE
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    private val webViewClient = object : WebViewClient() {
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)

            // Any failed request reported here hides the bar, but a later progress callback below
            // 99 can show it again.
            binding.progressBar.gone()
        }

        // Every navigation reloads in this same WebView, and returning true stops the default
        // handling; a request without a URL loads the fixed fallback page.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url?.toString() ?: "https://en.wikipedia.org/wiki/Main_Page")
            return true
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url ?: "https://en.wikipedia.org/wiki/Main_Page")
            return true
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // Progress from 0 to 98 shows the bar, and 99 or 100 hides it; for example, 50 keeps
            // it visible and 100 removes it.
            if (newProgress < 99) {
                binding.progressBar.visible()
            } else {
                binding.progressBar.gone()
            }
        }
    }

    /**
     * The back press is routed through the view model, so the actual pop happens in the event
     * collector in onViewReady.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }
}
