/*
 * Defines the single call that injects the fields of MoreResultDetailFragment.
 */
package app.moredetail.di;

import com.selderen.identifier.bird.ui.more_detail.MoreResultDetailFragment;

public interface MoreDetailInjector {
    void injectDetail(MoreResultDetailFragment fragment);
}
