/*
 * Declares the Hilt injection entry point that fills a HistoryFragment's dependencies.
 */
package app.history.tasks;

import com.selderen.identifier.bird.ui.history.HistoryFragment;

public interface HistoryFragmentInjector {
    void inject(HistoryFragment historyFragment);
}
