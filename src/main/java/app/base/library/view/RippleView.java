package app.base.library.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * A view that shows a touch ripple over its background.
 */
public interface RippleView {
    /**
     * Replaces the view's background with a ripple in the theme's highlight colour drawn over the
     * given background.
     */
    default void setRippleBackground(Context context, View view, Drawable background) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorControlHighlight, value, true);
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(value.data), background, null));
    }
}
