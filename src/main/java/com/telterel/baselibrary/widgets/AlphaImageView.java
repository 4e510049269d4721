/*
 * Replaces the framework click path with its own. Touches drive the alpha directly, and the click
 * goes through the public onAlphaImageListener field, which setOnAlphaImageListener assigns.
 */
package com.telterel.baselibrary.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.library.view.OnViewClickListener;

/**
 * Image view that dims while touched and notifies its listener when the touch is released.
 */
public final class AlphaImageView extends AppCompatImageView {
    public OnViewClickListener onAlphaImageListener;

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true for every event so the whole gesture is delivered here. Because
     * super.onTouchEvent is never called, a listener set with setOnClickListener is not fired by
     * touch. Down, move and any other action besides up and cancel set alpha to 0.5.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    setAlpha(1.0f);
                    if (onAlphaImageListener != null) onAlphaImageListener.onClick(this);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setAlpha(1.0f);
                    break;
                default:
                    setAlpha(0.5f);
                    break;
            }
        }
        return true;
    }

    public final void setOnAlphaImageListener(OnViewClickListener onClickView) {
        this.onAlphaImageListener = onClickView;
    }
}
