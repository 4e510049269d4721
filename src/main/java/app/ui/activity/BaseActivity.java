/*
 * Sets up an activity whose content view comes from getLayoutId through data binding, then calls
 * the onLayoutBound hook for subclasses. A MainActivity that is not the task root finishes before
 * any layout is set.
 */
package app.ui.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selderen.identifier.bird.ui.activity.MainActivity;

public abstract class BaseActivity<BD extends ViewDataBinding> extends AppCompatActivity {

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a MainActivity that is not the task root is a duplicate and closes itself
        if (this instanceof MainActivity) {
            if (!isTaskRoot()) {
                finish();
                return;
            }
        }

        DataBindingUtil.setContentView(this, getLayoutId());
        // Runs only after setContentView, so overrides can rely on the inflated views.
        onLayoutBound();
    }

    public void onLayoutBound() {
    }
}
