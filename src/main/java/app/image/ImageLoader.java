package app.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads an image (a Uri, a url or a drawable id) into an ImageView with rounded corners.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * placeholder and error are drawable ids, 0 for none. defaultsMask tells which of the
     * arguments were left at their defaults (4: placeholder, 8: error); those are 0.
     */
    public static void imageRounded(ImageView view, Object source, int radius, int placeholder, int error, int defaultsMask) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view).load(source);
        if (radius > 0) {
            request = request.transform(new RoundedCorners(radius));
        }
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (error != 0) {
            request = request.error(error);
        }
        request.into(view);
    }
}
