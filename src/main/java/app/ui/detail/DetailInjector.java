/*
 * Entry point that HiltDetailFragment casts its component to.
 */
package app.ui.detail;

import com.selderen.identifier.bird.ui.detail.DetailFragment;

public interface DetailInjector {
    void injectDetailFragment(DetailFragment detailFragment);
}
