/*
 * Removes the blur overlay from the detail screen and resets its image view to a transparent
 * drawable.
 */
package app.ui.detail;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selderen.identifier.bird.R;
import com.selderen.identifier.bird.ui.detail.DetailFragment;

import com.bumptech.glide.Glide;

import jp.wasabeef.blurry.Blurry;

public final class DetailOverlayRunnable implements Runnable {
    public final DetailFragment fragment;

    public DetailOverlayRunnable(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ConstraintLayout layout = fragment.getBinding().layoutDetail;
            String tag = Blurry.class.getSimpleName();
            // Overlays are found by the Blurry class's simple name used as a tag. findViewWithTag
            // returns one match, so this pass removes at most one overlay.
            View view = layout.findViewWithTag(tag);
            if (view != null) {
                layout.removeView(view);
            }
            // skipMemoryCache(true) keeps this load out of Glide's memory cache.
            Glide.with(fragment).load(R.drawable.bg_transparent).skipMemoryCache(true).into(fragment.getBinding().imgDetail);
            ConstraintLayout layoutAfterLoad = fragment.getBinding().layoutDetail;
            // A second lookup removes another tagged overlay if one is still present after the
            // first removal.
            View viewAfterLoad = layoutAfterLoad.findViewWithTag(tag);
            if (viewAfterLoad != null) {
                layoutAfterLoad.removeView(viewAfterLoad);
            }
        } catch (NullPointerException e) {
            // ignored when the views are no longer available
        }
    }
}
