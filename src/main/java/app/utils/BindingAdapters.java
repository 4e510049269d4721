package app.utils;

import android.view.View;
import android.widget.ImageView;

/**
 * The binding adapters the result screens name here; they hand on to app.binding.BindingAdapters.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setOneStepClick(View view, View.OnClickListener listener) {
        app.binding.BindingAdapters.setClickListener(view, listener);
    }

    public static void uriBanner(ImageView view, String url) {
        app.binding.BindingAdapters.setImageUrl(view, url);
    }
}
