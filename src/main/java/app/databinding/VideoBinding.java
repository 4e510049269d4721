/*
 * Holds typed references to a video layout's PlayerView and FullScreenVideoView. VideoBindingImpl
 * passes the player from slot 2 and the video view from slot 1.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VideoBinding extends ViewDataBinding {
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    public final com.selderen.identifier.bird.widgets.FullScreenVideoView videoView;

    public VideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.exoplayer2.ui.PlayerView playerView
        , com.selderen.identifier.bird.widgets.FullScreenVideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.videoView = videoView;
    }
}
