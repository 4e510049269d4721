/*
 * Image view that passes its context, itself and its current background to RippleView's
 * setRippleBackground each time a click listener is set, then registers the listener as usual.
 */
package com.telterel.baselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.library.view.RippleView;

public final class RippleImageView extends AppCompatImageView implements RippleView {
    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        Context context = this.getContext();
        setRippleBackground(context, this, this.getBackground());
        super.setOnClickListener(l);
    }
}
