/*
 * Injection entry point that takes a concrete MoreResultFragment.
 */
package app.ui.more;

import com.selderen.identifier.bird.ui.more.MoreResultFragment;

public interface MoreResultFragmentInjector {
    void inject(MoreResultFragment fragment);
}
