/*
 * Performs the one-time Hilt injection of the main activity when its context becomes available.
 * HiltBaseActivity registers it in its constructor.
 */
package app.billing.listener;

import android.content.Context;

import com.selderen.identifier.bird.ui.activity.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextAvailableListener implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public ContextAvailableListener(HiltBaseActivity hiltBaseActivity) {
        this.activity = hiltBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltBaseActivity hiltBaseActivity = this.activity;
        // inject only once, on the first available context
        if (!hiltBaseActivity.injected) {
            // The cast below needs the activity to be a MainActivity and its component to
            // implement MainActivityInjector.
            hiltBaseActivity.injected = true;
            ((MainActivityInjector) hiltBaseActivity.generatedComponent()).injectMainActivity((MainActivity) this.activity);
        }
    }
}
