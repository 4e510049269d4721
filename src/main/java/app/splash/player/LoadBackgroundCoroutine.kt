package app.splash.player

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import com.selderen.identifier.bird.ui.splash.SplashFragment

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays uri through the view model's shared player: builds one only when none exists, then swaps
 * its source on the main thread.
 */
internal suspend fun loadBackgroundCoroutine(fragment: SplashFragment, uri : Uri) {
    val httpDataSourceFactory = DefaultDataSourceFactory(
        fragment.requireContext(),
        fragment.requireContext().userAgent()
    )
    val extractorsFactory = DefaultExtractorsFactory()
    val sourceFactory = ProgressiveMediaSource.Factory(httpDataSourceFactory, extractorsFactory)
    val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()
    val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()

    val mediaItem = MediaItem.Builder().apply { setUri(uri) }.build()

    // the provider keeps one DRM session manager for the last configuration it saw
    val mediaSource = sourceFactory
        .setDrmSessionManagerProvider(drmSessionManagerProvider)
        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        .setContinueLoadingCheckIntervalBytes(1024 * 1024)
        .createMediaSource(mediaItem)
    // Null on first use or after the error callback below cleared it; otherwise the existing
    // player is reused.
    if(fragment.splashViewModel.player == null){
        val builder = SimpleExoPlayer.Builder(fragment.requireContext(), DefaultRenderersFactory(fragment.requireContext()))
        fragment.splashViewModel.player = builder.build()
        fragment.splashViewModel.player?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                // Clearing the player makes the next call build a new one.
                fragment.splashViewModel.player = null
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when(playbackState){
                    // ready
                    3 -> {
                        if(fragment.splashViewModel.player != null) {
                            fragment.splashViewModel.player?.setPlayWhenReady(true)
                        }
                    }
                    // ended
                    4 -> {
                        fragment.splashViewModel.player?.stop()
                    }
                }
            }
        })
    }

    withContext(Dispatchers.Main){
        // The view is detached while the source is swapped and reattached at the end.
        fragment.splashViewModel.playerView?.player?.pause()
        fragment.splashViewModel.playerView?.player = null

        fragment.splashViewModel.player?.setRepeatMode(1)
        val player = fragment.splashViewModel.player
        if (player != null) {
            // replaces the playlist with the new source, then prepares the player
            player.setMediaSource(mediaSource)
            player.prepare()
        }
        fragment.splashViewModel.player?.setPlayWhenReady(true)
        val volumePlayer = fragment.splashViewModel.player
        if (volumePlayer != null) {
            // full volume, passed on to the renderers and the audio listeners
            volumePlayer.setVolume(1.0f)
        }
        fragment.splashViewModel.playerView?.player = fragment.splashViewModel.player
    }
}

/**
 * Gives e.g. "AppPlayer/1.2 (Linux;Android 13) ExoPlayerLib/2.19.1"; "?" stands in for the version
 * when the package is not found, and a null versionName appends "null".
 */
internal fun Context.userAgent(): String {
    var versionName: String?
    try {
        val packageName = packageName
        val info = packageManager.getPackageInfo(packageName, 0)
        versionName = info.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        versionName = "?"
    }
    return (StringBuilder("AppPlayer/")
        .append(versionName)
        .append(" (Linux;Android ")
        .append(Build.VERSION.RELEASE)
        .append(") " )
        .append("ExoPlayerLib/")
        .append(ExoPlayerLibraryInfo.VERSION))
        .toString()
}
