/*
 * Sets looping on each MediaPlayer once it reports prepared, so the video restarts at its end;
 * INSTANCE is shared because the listener keeps no state.
 */
package app.billing.listener;

import android.media.MediaPlayer;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final LoopingPreparedListener INSTANCE = new LoopingPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
