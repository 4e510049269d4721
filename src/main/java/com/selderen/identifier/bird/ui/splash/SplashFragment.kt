/*
 * Shows a looping splash video and starts loading an interstitial ad, then sends the user to the
 * scan screen when the view model emits Finished. onCreate puts the window into full-screen mode
 * before the view exists, onViewReady wires up the players and listens for actions, and onResume
 * restarts the video and launches initialSettingCoroutine. Once countOpen is above 1, an
 * unpurchased user sees the loaded ad first and navigation is handed to its callback. prevPaused
 * carries the video position across pause and resume.
 */
package com.selderen.identifier.bird.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.splash.player.BaseHiltFragment
import app.splash.player.initialSettingCoroutine
import app.splash.player.loadBackgroundCoroutine
import app.ui.common.AdCallbackAdapter
import app.ui.common.InterstitialAdLoader
import app.utils.isSdkAtLeast
import app.ui.fragment.StatusBarMode
import app.ui.toast.ToastHolder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.selderen.identifier.bird.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashFragment : BaseHiltFragment() {

    /**
     * Video position in milliseconds, saved in onPause and restored in onResume; it starts at 0,
     * so the first resume plays from the beginning.
     */
    private var prevPaused = 0

    val splashViewModel: SplashViewModel by viewModels()

    override fun onViewReady() {
        // Started early so the ad may be ready by the time Finished arrives; if it is not,
        // Finished navigates without it.
        InterstitialAdLoader.loadInterstitialAd(requireActivity())

        splashViewModel.playerView = binding.playerView
        splashViewModel.playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        splashViewModel.player?.setRepeatMode(Player.REPEAT_MODE_ONE)
        // Only exceptions from building the URI or starting the coroutine reach this catch; the
        // launched block runs later and its failures are not caught here.
        try {
            val uri = Uri.parse("android.resource://" + requireContext().packageName + "/" + R.raw.camera)
            // The background player is built off the main thread.
            // Switches to the main thread because setVideoURI touches the view.
            CoroutineScope(Dispatchers.IO).launch {
                loadBackgroundCoroutine(this@SplashFragment, uri)
                withContext(Dispatchers.Main) {
                    binding.videoView.setVideoURI(uri)
                }
            }
        } catch (e: IllegalArgumentException) {

        }

        // Collects only while the view is started, so navigation never runs from a stopped splash
        // screen.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            splashViewModel.actions.collect {
                when (it) {
                    is SplashViewModel.SplashAction.Finished -> {
                        val sharedPref =
                            requireActivity().getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE)
                        // Read from the same "BILLING_STATUS" preferences as the purchase flag,
                        // defaulting to 0; values 0 and 1 go straight to scan, while 2 or more
                        // take the ad path.
                        val countTime = sharedPref.getInt("countOpen", 0)
                        if (countTime > 1) {
                            // Shared by every outcome of the ad path so each one ends at the scan
                            // screen.
                            val navigate = object : InterstitialAdLoader.AdCallback {
                                override fun onComplete() {
                                    navigateFrom(
                                        R.id.splashFragment,
                                        ActionOnlyNavDirections(R.id.action_splashFragment_to_scanFragment)
                                    )
                                }
                            }
                            val isPurchased = requireActivity().getSharedPreferences(
                                "BILLING_STATUS",
                                Context.MODE_PRIVATE
                            ).getBoolean("isPurchased", false)
                            // Purchased users skip the ad and navigate at once.
                            if (!isPurchased) {
                                val interstitialAd = InterstitialAdLoader.interstitialAd
                                if (interstitialAd != null) {
                                    // The callback is attached before the ad is shown, so in this
                                    // branch navigation is left to that callback rather than done
                                    // here.
                                    interstitialAd.setFullScreenContentCallback(AdCallbackAdapter(navigate))
                                    InterstitialAdLoader.interstitialAd?.show(requireActivity())
                                } else navigate.onComplete()
                            } else navigate.onComplete()
                        } else navigateFrom(
                            R.id.splashFragment,
                            ActionOnlyNavDirections(R.id.action_splashFragment_to_scanFragment)
                        )
                        // Undoes the no-limits layout flag set in onCreate so later screens lay
                        // out within the window bounds; it runs on every branch, right after
                        // navigating or showing the ad.
                        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Any pending toast is cancelled and its reference dropped when the screen is paused.
        ToastHolder.toast?.cancel()
        ToastHolder.toast = null
        super.onPause()
        // Saved before pausing so onResume can continue the video where it stopped.
        prevPaused = binding.videoView.currentPosition
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.seekTo(prevPaused)
        binding.videoView.start()
        // Runs on every resume, on the view model's scope rather than the view's, so it is
        // cancelled only when the view model is cleared.
        splashViewModel.viewModelScope.launch {
            initialSettingCoroutine(splashViewModel)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_splash

    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    override fun isLightStatusBar(): Boolean = true

    override fun getStatusBarMode(): StatusBarMode = StatusBarMode.FULL_SCREEN

    /**
     * The API 30 window calls below are guarded by isSdkAtLeast(30).
     */
    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate so the window is already full-screen before the splash view appears.
        activity?.window?.let { window ->
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            // Hide the status bar.
            if (isSdkAtLeast(30)) {
                window.setDecorFitsSystemWindows(false)
                window.insetsController?.hide(WindowInsets.Type.statusBars())
                window.insetsController?.hide(WindowInsets.Type.navigationBars())
                // Lets a swipe show the hidden bars for a short time without leaving full-screen
                // mode.
                window.insetsController?.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                // Before API 30, full screen is reached through window flags and
                // systemUiVisibility bits instead of the insets controller.
                window.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                            // 　Set the content to appear under the system bars so that the
                            // 　content doesn't resize when the system bars hide and show.
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // 　Hide navigation bar
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
                }
            }
            window.statusBarColor = window.statusBarColor
        }
    }

}
