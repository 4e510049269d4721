/*
 * Shows a full-screen searching dialog that starts an identification scan and reacts to the
 * WorkManager jobs tagged in IdentifyViewModel. Two LiveData observers look only at the first
 * WorkInfo of each tag once it has finished. A finished token job stores its token on the shared
 * ActivityViewModel, and a finished identify job passes its results to onSaveHistory, which later
 * sends NavigateToResult through the view model's channel. A collector on that channel opens the
 * result screen, sometimes after an interstitial ad, or pops the dialog on Cancelled. When
 * offline, the dialog switches to a no-internet view and posts a retry task two seconds later.
 */
package com.selderen.identifier.bird.ui.identify

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.utils.hide
import app.utils.isOnline
import app.utils.loadGif
import app.utils.observe
import app.utils.show
import app.ui.dialog.BaseDialogFragment
import app.insect.model.TokenApi
import app.databinding.IdentifySearchingBinding
import app.identify.coroutines.IdentifyDialogBase
import app.identify.coroutines.IdentifyNavigateNotFoundCoroutine
import app.identify.coroutines.IdentifyOnBackCoroutine
import app.identify.coroutines.IdentifyScanTask
import app.identify.coroutines.OnScanCoroutine
import app.ui.common.AdCallbackAdapter
import app.ui.common.InterstitialAdLoader
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.ActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IdentifyDialog : IdentifyDialogBase<IdentifySearchingBinding>() {

    /**
     * Scoped to this dialog, while activityViewModel is shared with the activity's other
     * fragments, which is how the token and the bird list outlive this dialog.
     */
    val identifyViewModel by viewModels<IdentifyViewModel>()
    val activityViewModel: ActivityViewModel by activityViewModels()

    override fun onViewBound() {
        binding.setViewModel(identifyViewModel)

        binding.searchingGif.show()
        binding.searchingGif.loadGif(R.drawable.seaching_birds)
        binding.noInternetText.hide()
        binding.searchingLayout.show()

        binding.searchingGif.loadGif(R.drawable.seaching_birds)

        // Observe the token worker
        observe(identifyViewModel.tokenWorkInfo) { workInfos ->
            if (!workInfos.isNullOrEmpty()) {
                // Only the first WorkInfo for the tag is examined, and any other job under the
                // same tag is ignored.
                val workInfo = workInfos[0]
                if (workInfo.state.isFinished) {
                    // A failed or cancelled job has no such key, so getString returns null and the
                    // stored token stays as it was.
                    val token = workInfo.outputData.getString("token_received")
                    if (!token.isNullOrEmpty()) {
                        activityViewModel.currentToken = TokenApi(token, 0L, 2)
                    }
                }
            }
        }

        // Observe the identify worker
        observe(identifyViewModel.identifyWorkInfo) { workInfos ->
            if (!workInfos.isNullOrEmpty()) {
                val workInfo = workInfos[0]
                // isFinished is true for succeeded, failed and cancelled jobs, so the
                // empty-results branch below handles failures as well as successes that found
                // nothing.
                if (workInfo.state.isFinished) {
                    // Identify finished
                    val results = workInfo.outputData.getStringArray("output_result")
                    if (!results.isNullOrEmpty()) {
                        // onSaveHistory parses each string as JSON and ends by sending
                        // NavigateToResult, which the collector below handles.
                        identifyViewModel.onSaveHistory(results.toList(), isCheckCache = false)
                    } else {
                        // Fail case detection: Check if it's an internet error
                        if (!requireContext().isOnline()) {
                            showNoInternetState()
                        } else {
                            identifyViewModel.viewModelScope.launch(
                                block = IdentifyNavigateNotFoundCoroutine(identifyViewModel)
                            )
                        }
                    }
                }
            }
        }

        // The collector is tied to viewLifecycleOwner and only acts while the view is started, so
        // an event sent while the dialog is stopped is not handled until it starts again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            identifyViewModel.eventFlow.collect { event ->
                when (event) {
                    IdentifyViewModel.UiEvent.Cancelled -> {
                        val navController = findNavController()
                        // The destination check means up-navigation only ever pops this dialog,
                        // and the "cancel_task" result goes to whichever fragment listens for that
                        // key.
                        if (navController.currentDestination?.id == R.id.identifyDialog) {
                            setFragmentResult("cancel_task", bundleOf("request_cancel" to true))
                            navController.navigateUp()
                        }
                    }
                    is IdentifyViewModel.UiEvent.NavigateToResult -> {
                        // Handle navigation with ads

                        // Increment identify count
                        val prefs = requireActivity().getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE)
                        // The counter goes up on every result navigation, whether or not an ad is
                        // then shown, so a stored 3 becomes 4.
                        val currentCount = prefs.getInt("CountIdentify", 0)
                        prefs.edit().putInt("CountIdentify", currentCount + 1).apply()

                        // onComplete is the only path to the result screen: it replaces birdList
                        // with the event's results and passes the image uri string as the "uri"
                        // argument.
                        val callBackAds = object : InterstitialAdLoader.AdCallback {
                            override fun onComplete() {
                                activityViewModel.birdList.clear()
                                activityViewModel.birdList.addAll(event.listResults)
                                val uriStr = event.uriString
                                val navController = findNavController()
                                // The action is only valid from this dialog, so navigation is
                                // skipped once another destination is current.
                                if (navController.currentDestination?.id == R.id.identifyDialog) {
                                    navController.navigate(
                                        R.id.action_identifyDialog_to_resultFragment,
                                        bundleOf("uri" to uriStr),
                                    )
                                }
                            }
                        }
                        // Purchased users skip ads, and unpurchased users see the preloaded
                        // interstitial when one exists, otherwise they go straight on. When the ad
                        // is shown, navigation depends on AdCallbackAdapter invoking callBackAds.
                        val isPurchased = requireActivity().getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).getBoolean("isPurchased", false)
                        if (!isPurchased) {
                            val interstitialAd = InterstitialAdLoader.interstitialAd
                            if (interstitialAd != null) {
                                interstitialAd.fullScreenContentCallback = AdCallbackAdapter(callBackAds)
                                InterstitialAdLoader.interstitialAd?.show(requireActivity())
                            } else {
                                callBackAds.onComplete()
                            }
                        } else {
                            callBackAds.onComplete()
                        }
                    }
                }
            }
        }

        // Start initial check
        if (requireContext().isOnline()) {
            identifyViewModel.viewModelScope.launch(
                block = OnScanCoroutine(activityViewModel.currentToken, identifyViewModel, null) as suspend CoroutineScope.() -> Unit
            )
        } else {
            showNoInternetState()
        }
    }

    /**
     * Swaps to the offline views, then after 2000 ms on the main thread runs IdentifyScanTask with
     * this dialog.
     */
    fun showNoInternetState() {
        binding.searchingGif.hide()
        binding.noInternetText.show()
        binding.searchingLayout.hide()
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
            IdentifyScanTask(this),
            2000
        )
    }

    override fun onStart() {
        super.onStart()

        // The window exists only once the dialog is created, so sizing is done here, and nothing
        // happens when there is no dialog.
        val window = dialog?.window ?: return
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The title feature is requested as the dialog is built, before any content is set, and
        // the transparent background lets the layout draw its own backdrop.
        return BaseDialogFragment.BaseDialog(this, requireContext(), theme).apply {
            this.window?.requestFeature(Window.FEATURE_NO_TITLE)
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Back presses are handed to a coroutine in the view model instead of closing the dialog
     * directly.
     */
    override fun onDialogBackPressed() {
        identifyViewModel.viewModelScope.launch(
            block = IdentifyOnBackCoroutine(identifyViewModel)
        )
    }

    companion object {
        const val DIALOG_ID = 0
    }

    override fun getLayoutId(): Int = R.layout.dialog_identify
}
