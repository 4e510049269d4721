package app.billing.listener;

import com.selderen.identifier.bird.ui.activity.MainActivity;

/**
 * HiltBaseActivity.e() is cast to this type before injecting a MainActivity.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
