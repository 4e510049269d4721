package app.ui.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import c.b.c.g_2;
import c.l.f_2;

import com.selderen.identifier.bird.ui.activity.MainActivity;

/**
 * Base for activities that show the layout named by getLayoutId.
 */
public abstract class BaseActivity<BD extends ViewDataBinding> extends g_2 {

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a MainActivity that is not the task root is a duplicate and closes itself
        if (this instanceof MainActivity) {
            if (!isTaskRoot()) {
                finish();
                // Returning skips the layout call and onLayoutBound, so a closing duplicate never
                // sets up its views.
                return;
            }
        }

        f_2.d(this, getLayoutId());
        onLayoutBound();
    }

    /**
     * Hook for subclasses, run only after the layout call succeeds.
     */
    public void onLayoutBound() {
    }
}
