/*
 * Text view with the same rule as RippleImageView: every setOnClickListener call, a null listener
 * included, first passes the context, the view and its current background to setRippleBackground.
 */
package com.telterel.baselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.library.view.RippleView;

public final class RippleTextView extends AppCompatTextView implements RippleView {
    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        Context context = this.getContext();
        setRippleBackground(context, this, this.getBackground());
        super.setOnClickListener(l);
    }
}
