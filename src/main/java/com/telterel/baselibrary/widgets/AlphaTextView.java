/*
 * Text counterpart of AlphaImageView with the same touch logic. The view is half transparent while
 * a gesture is in progress and returns to full opacity on release or cancel. Only a release calls
 * onAlphaTextListener, and only when one is set.
 */
package com.telterel.baselibrary.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.library.view.OnViewClickListener;

public final class AlphaTextView extends AppCompatTextView {
    public OnViewClickListener onAlphaTextListener;

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Consumes every event and never calls super, so a listener set with setOnClickListener is not
     * fired by touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    setAlpha(1.0f);
                    if (onAlphaTextListener != null) onAlphaTextListener.onClick(this);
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

    public final void setOnAlphaTextListener(OnViewClickListener onClickView) {
        this.onAlphaTextListener = onClickView;
    }
}
