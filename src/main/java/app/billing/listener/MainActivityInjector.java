package app.billing.listener;

import com.selderen.identifier.bird.ui.activity.MainActivity;

/**
 * HiltBaseActivity.generatedComponent() is cast to this type before injecting a MainActivity.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
