package app.ui.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;


import com.selderen.identifier.bird.ui.detail.DetailFragment;

import jp.wasabeef.blurry.Blurry;

/**
 * Receives the blurred capture and lays it over the detail content, in a view tagged the way
 * Blurry.delete finds it.
 */
public final class DetailFragmentHolder {
    public final DetailFragment fragment;

    public DetailFragmentHolder(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    public void done(Bitmap bitmap) {
        ViewGroup layout = fragment.getBinding().layoutDetail;
        View blurredView = new View(layout.getContext());
        blurredView.setTag(Blurry.class.getSimpleName());
        blurredView.setBackground(new BitmapDrawable(layout.getResources(), bitmap));
        layout.addView(blurredView);
    }
}
