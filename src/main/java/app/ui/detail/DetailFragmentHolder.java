package app.ui.detail;

import com.selderen.identifier.bird.ui.detail.DetailFragment;

/**
 * Only holds the fragment, and has no behaviour of its own.
 */
public final class DetailFragmentHolder implements h.a.a.c_2.a_2 {
    public final DetailFragment fragment;

    public DetailFragmentHolder(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }
}
