package app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.toast.ToastHolder;

import c.l.f_2;
import c.o.b.m_2;
import c.o.b.n_2;
import c.o.b.o;
import c.t.k_2;
import c.t.l_2;

import com.selderen.identifier.bird.ui.splash.SplashFragment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base for screen fragments. It inflates getLayoutId into a binding of type BD, applies
 * getStatusBarMode, and sends back presses to onBackPressed on every screen except SplashFragment.
 */
public abstract class BaseFragment<BD extends ViewDataBinding> extends m_2 {
    /**
     * Always 0. ActivityResultCallback reads it when a result arrives.
     */
    public static final int RESULT_CODE;

    static {
        RESULT_CODE = 0;
    }

    public abstract int getLayoutId();

    public abstract boolean isLightStatusBar();

    public abstract int getStatusBarColor();
    /**
     * Navigates only while the current destination has the given id. A repeated tap, or a call
     * from a screen that is no longer current, is ignored instead of navigating twice.
     */
    public final void navigateFrom(int id, @NonNull l_2 action) {
        NavController controller = NavHostFragment.Q0(this);
        k_2 destination = controller.c();
        Integer destinationId;
        // With no current destination the id stays null and nothing happens.
        if (destination == null) {
            destinationId = null;
        } else {
            destinationId = destination.r;
        }
        if (destinationId != null && destinationId.intValue() == id) {
            NavHostFragment.Q0(this)
                    .e(action.b(), action.a());
        }
    }

    /**
     * Pops only when the current destination matches id, so a second call after the pop has no
     * effect.
     */
    public final void popBackStackFrom(int id) {
        NavController controller = NavHostFragment.Q0(this);
        k_2 destination = controller.c();
        Integer destinationId;
        if (destination == null) {
            destinationId = null;
        } else {
            destinationId = destination.r;
        }
        if (destinationId != null && destinationId.intValue() == id) {
            NavHostFragment.Q0(this).g();
        }
    }


    /**
     * Registration sits in the constructor because the check below throws once the fragment is
     * past creation. Moving it to a later callback would break that order.
     */
    public BaseFragment(){
        // registers an activity result launcher while the fragment is not yet created
        c.a.e.h.c_2 contract = new c.a.e.h.c_2();
        ActivityResultCallback callback = new ActivityResultCallback(this);
        n_2 registryProvider = new n_2(this);
        if (q_2 > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        o registration = new o(this, registryProvider, reference, contract, callback);
        if (q_2 >= 0) {
            registration.a();
        } else {
            k0.add(registration);
        }
    }
    @NonNull
    public final BD getBinding() {
        // Throws instead of returning null when read before the view is inflated or after it is
        // gone.
        BD binding = this.binding;
        if (binding == null) {
            throw new IllegalStateException("binding has not been initialized");
        }
        return binding;
    }

    @Override
    public void b0(@Nullable Bundle savedInstanceState) {
        super.b0(savedInstanceState);
        applyStatusBarMode();
    }

    @Nullable
    @Override
    public View e0(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState
    ) {
        ViewDataBinding viewBinding = f_2.c(inflater, getLayoutId(), container, false);
        // This cast is unchecked. getLayoutId must name a layout whose binding class is BD.
        this.binding = (BD) viewBinding;
        return getBinding().z;
    }

    @Override
    public void n0() {
        // The shared toast is cancelled and the holder cleared, so no toast or reference to it
        // outlives this callback.
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            toast.cancel();
        }
        ToastHolder.toast = null;
        // marks this lifecycle callback as called
        S = true;
    }

    @Override
    public void v0(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // SplashFragment registers no back callback, so back there is left to other handlers.
        if (!(this instanceof SplashFragment)) {
            C0().v.a(R(), new BackPressedCallback(this));
        }
        // Runs after the back callback is registered. Overrides must call super.
        onViewReady();
    }

    @CallSuper
    public void onViewReady() {
    }

    @CallSuper
    public void onBackPressed() {
    }

    @NonNull
    public StatusBarMode getStatusBarMode() {
        return StatusBarMode.NONE;
    }

    /**
     * Every mode returns early when the activity or its window is null, so calling this while
     * detached changes nothing.
     */
    public final void applyStatusBarMode() {
        switch (getStatusBarMode()) {
            case TRANSLUCENT_STATUS_BAR: {
                if (!c.u.a_2.I(23)) {
                    return;
                }
                Activity activity = this.s();
                if (activity == null) {
                    return;
                }
                Window window = activity.getWindow();
                if (window == null) return;
                if (c.u.a_2.I(30)) {
                    // Content is drawn behind the system bars, so layouts must handle their own
                    // top inset.
                    window.setDecorFitsSystemWindows(false);
                    // The controller is fetched and null-checked for each step. A null controller
                    // skips only that step.
                    WindowInsetsController controller = window.getInsetsController();
                    if (controller != null) {
                        controller.show(WindowInsets.Type.statusBars());
                    }
                    WindowInsetsController controller2 = window.getInsetsController();
                    if (controller2 != null) {
                        controller2.show(WindowInsets.Type.navigationBars());
                    }
                    WindowInsetsController controller3 = window.getInsetsController();
                    if (controller3 != null) {
                        controller3.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_TOUCH);
                    }
                    if (!isLightStatusBar()) {
                        WindowInsetsController decorController = window.getDecorView().getWindowInsetsController();
                        if (decorController != null) {
                            decorController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        }
                    } else {
                        WindowInsetsController decorController = window.getDecorView().getWindowInsetsController();
                        if (decorController != null) {
                            decorController.setSystemBarsAppearance(0,
                                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        }
                    }
                } else {
                    View decorView = window.getDecorView();
                    int flags;
                    if (isLightStatusBar()) {
                        // These flags replace the current visibility outright, so any other bits
                        // set earlier are cleared.
                        flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    } else {
                        flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    decorView.setSystemUiVisibility(flags);
                }
                // The colour is applied on both paths, after the flags.
                window.setStatusBarColor(getStatusBarColor());
                break;
            }
            case NORMAL_SCREEN: {
                Activity activity = this.s();
                if (activity == null) {
                    return;
                }
                Window window = activity.getWindow();
                if (window == null) return;
                if (c.u.a_2.I(30)) {
                    // Restores fitting to the system windows, undoing the false value set by the
                    // translucent and full-screen modes.
                    window.setDecorFitsSystemWindows(true);
                    WindowInsetsController controller = window.getInsetsController();
                    if (controller != null) {
                        controller.show(WindowInsets.Type.statusBars());
                    }
                    WindowInsetsController controller2 = window.getInsetsController();
                    if (controller2 != null) {
                        controller2.show(WindowInsets.Type.navigationBars());
                    }
                    WindowInsetsController controller3 = window.getInsetsController();
                    if (controller3 != null) {
                        controller3.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_TOUCH);
                    }
                    if (!isLightStatusBar()) {
                        WindowInsetsController decorController = window.getDecorView().getWindowInsetsController();
                        if (decorController != null) {
                            decorController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        }
                    } else {
                        WindowInsetsController decorController = window.getDecorView().getWindowInsetsController();
                        if (decorController != null) {
                            decorController.setSystemBarsAppearance(0,
                                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        }
                    }
                } else {
                    View decorView = window.getDecorView();
                    int flags;
                    if (isLightStatusBar()) {
                        // Starts from the current flags so unrelated bits survive. Only the
                        // layout-fullscreen and light-status bits change.
                        flags = (window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        flags = (window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    decorView.setSystemUiVisibility(flags);
                }
                window.setStatusBarColor(getStatusBarColor());
                break;
            }
            case FULL_SCREEN: {
                Activity activity = this.s();
                if (activity == null) {
                    return;
                }
                Window window = activity.getWindow();
                if (window == null) return;
                if (c.u.a_2.I(30)) {
                    window.setDecorFitsSystemWindows(false);
                    WindowInsetsController controller = window.getInsetsController();
                    if (controller != null) {
                        // The status bar is hidden while the navigation bar stays visible. A swipe
                        // shows the bars for a moment.
                        controller.hide(WindowInsets.Type.statusBars());
                    }
                    WindowInsetsController controller2 = window.getInsetsController();
                    if (controller2 != null) {
                        controller2.show(WindowInsets.Type.navigationBars());
                    }
                    WindowInsetsController controller3 = window.getInsetsController();
                    if (controller3 != null) {
                        controller3.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    }
                } else {
                    // These flags replace the current visibility outright, so bits left by the
                    // other modes are dropped.
                    int flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                    window.getDecorView().setSystemUiVisibility(flags);
                }
                // No status bar colour is set here, so the previous colour stays for when the bar
                // reappears.
                break;
            }
        }
    }

    /**
     * Assigned only in e0, and null until then, which getBinding reports as an error.
     */
    public BD binding;
}
