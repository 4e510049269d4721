package app.result.coroutines;

import com.selderen.identifier.bird.ui.result.ResultFragment;

/**
 * The component from generatedComponent must implement this, or injectFragment's cast fails.
 */
public interface ResultInjector {
    void injectResult(ResultFragment fragment);
}
