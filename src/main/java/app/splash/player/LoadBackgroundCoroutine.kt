/*
 * Builds a progressive media source for a URI and plays it on a looping player stored in the
 * splash view model. The player is built only when the view model holds none, so later calls reuse
 * it. Its listener resumes playback on ready, stops it on end, and releases and clears the player
 * on error so a later call builds a new one. Source and player are built on the caller's
 * dispatcher. The view's player is then swapped on the main thread. userAgent supplies the string
 * that identifies these requests.
 */
package app.splash.player

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import com.selderen.identifier.bird.ui.splash.SplashFragment

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Collections
import java.util.Objects

/**
 * requireContext throws if the fragment is not attached, so this must run while it is.
 */
internal suspend fun loadBackgroundCoroutine(fragment: SplashFragment, uri : Uri) {
    // Each data source from this factory sends the string from userAgent below.
    val dataSourceFactory = DefaultDataSourceFactory(
        fragment.requireContext(),
        fragment.requireContext().userAgent()
    )
    val extractorsFactory = DefaultExtractorsFactory()
    // Every extractor this factory makes wraps the same default extractors factory.
    val mediaExtractorFactory = ProgressiveMediaExtractor.Factory { BundledExtractorsAdapter(extractorsFactory) }
    val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()
    val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()

    val mediaItem = MediaItem.Builder().apply { setUri(uri) }.build()
    // Throws NullPointerException before the !! below if the item has no local configuration.
    Objects.requireNonNull(mediaItem.localConfiguration)
    val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
    // the provider keeps one DRM session manager for the last configuration it saw
    val drmSessionManager: DrmSessionManager
    // With no DRM configuration in the item, or below API 18, the source is given a manager that
    // refuses DRM content.
    if (drmConfiguration != null && Util.SDK_INT >= 18) {
        drmSessionManager = drmSessionManagerProvider.get(mediaItem)
    } else {
        drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED
    }

    // The lambda hands back the one manager chosen above for any item.
    val mediaSource: MediaSource = ProgressiveMediaSource.Factory(
        dataSourceFactory, mediaExtractorFactory,
        { drmSessionManager },
        loadErrorHandlingPolicy, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES
    ).createMediaSource(mediaItem)
    if(fragment.splashViewModel.player == null){
        val builder = SimpleExoPlayer.Builder(fragment.requireContext(), DefaultRenderersFactory(fragment.requireContext()))
        // a builder may build only once
        fragment.splashViewModel.player = builder.build()
        // The listener lives as long as the player, so it holds the view model, not the fragment.
        val splashViewModel = fragment.splashViewModel
        // Registered only on a new player, so repeated calls add no second listener.
        fragment.splashViewModel.player?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                // The failed player is released, and clearing it makes the next call build a new one.
                splashViewModel.player?.release()
                splashViewModel.player = null
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when(playbackState){
                    Player.STATE_READY -> {
                        // The check matters because an error can clear the player before a later
                        // state change.
                        if(splashViewModel.player != null) {
                            splashViewModel.player?.setPlayWhenReady(true)
                        }
                    }
                    Player.STATE_ENDED -> {
                        splashViewModel.player?.stop()
                    }
                }
            }
        })
    }

    // Detaching the view first and reattaching last means it is never bound while the source is
    // swapped.
    withContext(Dispatchers.Main){
        fragment.splashViewModel.playerView?.player?.pause()
        fragment.splashViewModel.playerView?.player = null

        // Repeat-one makes the single source loop instead of reaching the ended state after one
        // pass.
        fragment.splashViewModel.player?.setRepeatMode(Player.REPEAT_MODE_ONE)
        val player = fragment.splashViewModel.player
        if (player != null) {
            // replaces the playlist with the new source, then prepares the player
            val mediaSources = Collections.singletonList(mediaSource)
            // Passing true resets the position, so each new source starts from its default
            // position.
            player.setMediaSources(mediaSources, true)
            player.prepare()
        }
        // Playback begins once preparation reaches the ready state, where the listener sets the
        // same flag again.
        fragment.splashViewModel.player?.setPlayWhenReady(true)
        val volumePlayer = fragment.splashViewModel.player
        if (volumePlayer != null) {
            // full volume, passed on to the renderers and the audio listeners
            val volume = Util.constrainValue(1.0f, 0.0f, 1.0f)
            // The setter runs only when the volume differs, so a player already at 1.0 is left
            // alone.
            if (volumePlayer.volume != volume) {
                volumePlayer.volume = volume
            }
        }
        fragment.splashViewModel.playerView?.player = fragment.splashViewModel.player
    }
}

/**
 * Produces "AppPlayer/" plus the version name, then " (Linux;Android " plus the OS release, then
 * ") " and the fixed ExoPlayerLib tag.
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
        .append("2.14.0"))
        .toString()
}
