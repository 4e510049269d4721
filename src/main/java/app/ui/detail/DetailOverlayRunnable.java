package app.ui.detail;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selderen.identifier.bird.R;
import com.selderen.identifier.bird.ui.detail.DetailFragment;

import d.c.a.h_2;
import app.databinding.DetailBinding;

public final class DetailOverlayRunnable implements Runnable {
    public final DetailFragment fragment;

    public DetailOverlayRunnable(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DetailFragment detailFragment = this.fragment;
        // A NullPointerException anywhere here silently skips the remaining steps, including the
        // second removal.
        try {
            ConstraintLayout layout = ((DetailBinding) detailFragment.getBinding()).layoutDetail;
            String tag = h.a.a.d_2.a;
            View view = layout.findViewWithTag(tag);
            if (view != null) {
                layout.removeView(view);
            }
            ((h_2) d.c.a.b_2.c(detailFragment.v()).g(detailFragment).m(R.drawable.bg_transparent).n(true)).x(((DetailBinding) detailFragment.getBinding()).imgDetail);
            ConstraintLayout layoutAfterLoad = ((DetailBinding) detailFragment.getBinding()).layoutDetail;
            View viewAfterLoad = layoutAfterLoad.findViewWithTag(tag);
            if (viewAfterLoad != null) {
                layoutAfterLoad.removeView(viewAfterLoad);
            }
        } catch (NullPointerException e) {
            // ignored when the views are no longer available
        }
    }
}
