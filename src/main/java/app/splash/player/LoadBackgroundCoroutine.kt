package app.splash.player

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import com.selderen.identifier.bird.ui.splash.SplashFragment

import d.d.b.b.a1
import d.d.b.b.c1
import d.d.b.b.i1
import d.d.b.b.j0
import d.d.b.b.n1
import d.d.b.b.p0
import d.d.b.b.q0
import d.d.b.b.r1
import d.d.b.b.t0
import d.d.b.b.v0
import d.d.b.b.z1
import d.d.b.b.i2.t
import d.d.b.b.i2.y
import d.d.b.b.j2.f_2
import d.d.b.b.m2.f0
import d.d.b.b.m2.j_2
import d.d.b.b.p2.m_2
import d.d.b.b.q2.r
import d.d.b.b.r2.e0
import d.d.b.b.r2.h0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Collections
import java.util.Objects

/**
 * Plays uri through the view model's shared player: builds one only when none exists, then swaps
 * its source on the main thread.
 */
internal suspend fun loadBackgroundCoroutine(fragment: SplashFragment, uri : Uri) {
    val httpDataSourceFactory = r(
        fragment.requireContext(),
        fragment.requireContext().userAgent()
    )
    val extractorsFactory = f_2()
    val dataSourceFactory = j_2(extractorsFactory)
    val drmSessionManagerProvider = t()
    val loadErrorHandlingPolicy = d.d.b.b.q2.t()

    val mediaItem = c1.c_2().apply { b = uri }.a()
    Objects.requireNonNull(mediaItem.b)
    val drmConfiguration = mediaItem.b.c
    // the provider keeps one DRM session manager for the last configuration it saw
    val drmSessionManager: y
    if (drmConfiguration != null && h0.a >= 18) {
        // The lock keeps the compare and the replacement of b and c together, so a concurrent
        // caller never gets a manager built for another configuration.
        drmSessionManager = synchronized(drmSessionManagerProvider.a) {
            if (!h0.a(drmConfiguration, drmSessionManagerProvider.b)) {
                drmSessionManagerProvider.b = drmConfiguration
                drmSessionManagerProvider.c = drmSessionManagerProvider.a(drmConfiguration)
            }
            Objects.requireNonNull(drmSessionManagerProvider.c)
        }
    } else {
        drmSessionManager = y.a
    }

    val mediaSourceFactory = f0(
        mediaItem,
        httpDataSourceFactory, dataSourceFactory,
        drmSessionManager,
        loadErrorHandlingPolicy, 1024 * 1024, null
    )
    // Null on first use or after the error callback below cleared it; otherwise the existing
    // player is reused.
    if(fragment.splashViewModel.player == null){
        val builder = z1.b_2(fragment.requireContext(), p0(fragment.requireContext()))
        // a builder may build only once
        m_2.g(!builder.q)
        builder.q = true
        fragment.splashViewModel.player = z1(builder)
        fragment.splashViewModel.player?.z(object : n1.c_2{
            override fun v(error: q0) {
                // Clearing the player makes the next call build a new one.
                fragment.splashViewModel.player = null
            }

            override fun j(playWhenReady: Boolean, playbackState: Int) {
                when(playbackState){
                    // ready
                    3 -> {
                        if(fragment.splashViewModel.player != null) {
                            fragment.splashViewModel.player?.e(true)
                        }
                    }
                    // ended
                    4 -> {
                        fragment.splashViewModel.player?.W(false)
                    }
                }
            }
        })
    }

    withContext(Dispatchers.Main){
        // The view is detached while the source is swapped and reattached at the end.
        fragment.splashViewModel.playerView?.player?.pause()
        fragment.splashViewModel.playerView?.player = null

        fragment.splashViewModel.player?.x(1)
        val player = fragment.splashViewModel.player
        if (player != null) {
            // replaces the playlist with the new source, then prepares the player
            player.Y()
            val mediaSources = Collections.singletonList(mediaSourceFactory)
            player.Y()
            val playerImpl = player.e
            playerImpl.P()
            playerImpl.getCurrentPosition()
            playerImpl.t++
            if (!playerImpl.l.isEmpty()) {
                playerImpl.V(0, playerImpl.l.size)
            }
            val holders = ArrayList<i1.c_2>()
            for (index in mediaSources.indices) {
                val holder = i1.c_2(mediaSources[index], playerImpl.m)
                holders.add(holder)
                playerImpl.l.add(index, t0.a_2(holder.b, holder.a.n))
            }
            val shuffleOrder = playerImpl.x.d(0, holders.size)
            playerImpl.x = shuffleOrder
            val timeline = r1(playerImpl.l, shuffleOrder)
            if (!timeline.q() && -1 >= timeline.e) {
                throw a1(timeline, -1, -9223372036854775807L)
            }
            val windowIndex = timeline.a(playerImpl.s)
            val playbackInfo = playerImpl.T(playerImpl.A, timeline, playerImpl.Q(timeline, windowIndex, -9223372036854775807L))
            var playbackState = playbackInfo.f
            // Recomputed unless windowIndex is -1 or the state is 1: a window inside a non-empty
            // timeline gives 2, anything else 4, the ended state.
            if (windowIndex != -1 && playbackState != 1) {
                playbackState = if (!timeline.q() && windowIndex < timeline.e) 2 else 4
            }
            val newPlaybackInfo = playbackInfo.f(playbackState)
            val internalPlayer = playerImpl.h
            val startPositionUs = j0.a(-9223372036854775807L)
            val message = v0.a_2(holders, playerImpl.x, windowIndex, startPositionUs, null)
            ((internalPlayer.v as e0).c(17, message) as e0.b_2).b()
            playerImpl.Z(newPlaybackInfo, 0, 1, false, !playerImpl.A.c.a.equals(newPlaybackInfo.c.a) && !playerImpl.A.b.q(), 4, playerImpl.O(newPlaybackInfo), -1)
            player.c()
        }
        fragment.splashViewModel.player?.e(true)
        val volumePlayer = fragment.splashViewModel.player
        if (volumePlayer != null) {
            // full volume, passed on to the renderers and the audio listeners
            volumePlayer.Y()
            val volume = h0.g(1.0f, 0.0f, 1.0f)
            // Renderers and listeners are told only when the value changes.
            if (volumePlayer.F != volume) {
                volumePlayer.F = volume
                volumePlayer.T(1, 2, volumePlayer.o_2.g * volume)
                volumePlayer.m.I(volume)
                for (listener in volumePlayer.i) {
                    listener.I(volume)
                }
            }
        }
        fragment.splashViewModel.playerView?.player = fragment.splashViewModel.player
    }
}

/**
 * Gives e.g. "AppPlayer/1.2 (Linux;Android 13) ExoPlayerLib/2.14.0"; "?" stands in for the version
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
        .append("2.14.0"))
        .toString()
}
