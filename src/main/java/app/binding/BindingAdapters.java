package app.binding;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.telterel.baselibrary.widgets.AlphaImageView;
import com.telterel.baselibrary.widgets.AlphaTextView;

import app.utils.ViewExtensionsKt;

/**
 * The adapters the bindings call, the camera size selectors and the notch check the screens share.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /**
     * Keeps the sizes that both selectors keep.
     */
    public static SizeSelector combine(SizeSelector first, SizeSelector second) {
        return SizeSelectors.and(first, second);
    }

    /**
     * Keeps the sizes no wider than the given width, in pixels.
     */
    public static SizeSelector fromWidth(int width) {
        return SizeSelectors.maxWidth(width);
    }

    /**
     * True on a screen with a notch, where the screens stay out of full-screen mode.
     */
    public static boolean hasNotchScreen() {
        return ViewExtensionsKt.isFullScreenSupported();
    }

    /**
     * The alpha views handle their own touches and never call a standard click listener, so they
     * get the listener through their own setter.
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view instanceof AlphaTextView) {
            ((AlphaTextView) view).setOnAlphaTextListener(listener == null ? null : listener::onClick);
        } else if (view instanceof AlphaImageView) {
            ((AlphaImageView) view).setOnAlphaImageListener(listener == null ? null : listener::onClick);
        } else {
            view.setOnClickListener(listener);
        }
    }

    public static void setImageUrl(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void setThumbnailUrl(ImageView view, String url) {
        setImageUrl(view, url);
    }

    /**
     * Sets the text size in pixels.
     */
    public static void setTextSizePx(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
