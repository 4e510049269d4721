/*
 * Holds a video player and its view for a splash screen, and signals the end of the splash with a
 * Finished action sent on a rendezvous channel and collected through actions.
 */
package com.selderen.identifier.bird.ui.splash;

import com.google.android.exoplayer2.ui.PlayerView;

import app.base.BaseViewModel;
import com.google.android.exoplayer2.SimpleExoPlayer;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class SplashViewModel extends BaseViewModel {

    /**
     * Both start null because the constructor assigns neither, so they must be set before use.
     */
    public SimpleExoPlayer player;
    public PlayerView playerView;

    public final Channel<SplashAction> actionChannel;
    public final Flow<SplashAction> actions;


    public SplashViewModel() {
        super();
        this.actionChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.actions = FlowKt.receiveAsFlow(this.actionChannel);
    }

    public static abstract class SplashAction {

        public static final class Finished extends SplashAction {
            public static final SplashViewModel.SplashAction.Finished instance = new SplashViewModel.SplashAction.Finished();
            public Finished() {
            }
        }


    }

}
