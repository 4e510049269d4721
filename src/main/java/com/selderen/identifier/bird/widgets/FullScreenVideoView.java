/*
 * A VideoView whose onMeasure replaces the size computed for the video with values taken straight
 * from the parent's measure specs.
 */
package com.selderen.identifier.bird.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public final class FullScreenVideoView extends VideoView {
    // Custom VideoView for full screen
    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Override onMeasure for full screen
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

}
