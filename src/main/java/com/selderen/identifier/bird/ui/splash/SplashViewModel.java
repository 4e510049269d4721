package com.selderen.identifier.bird.ui.splash;

import com.google.android.exoplayer2.ui.PlayerView;

import com.base.app.viewmodel.ViewModelBase;
import d.d.b.b.z1;
import d.i.a.a.h_2;

import j.a.e2.f_2;
import j.a.f2.c_2;

public final class SplashViewModel extends ViewModelBase {

    /**
     * Both start null because the constructor assigns neither, so check them before use.
     */
    public z1 player;
    public PlayerView playerView;

    public final f_2<SplashAction> actionChannel;
    public final c_2<SplashAction> actions;


    public SplashViewModel() {
        super();
        this.actionChannel = h_2.a(0, null, null, 7);
        // Derived from actionChannel, which must therefore be assigned first.
        this.actions = h_2.Z(this.actionChannel);
    }

    public static abstract class SplashAction {

        public static final class Finished extends SplashAction {
            /**
             * There is no equals override, so this shared instance is matched by identity.
             */
            public static final SplashViewModel.SplashAction.Finished instance = new SplashViewModel.SplashAction.Finished();
            public Finished() {
            }
        }


    }

}
