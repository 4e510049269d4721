/*
 * Base fragment that inflates its layout through data binding, routes back presses to an
 * overridable hook, guards navigation by the current destination, and sets system bars from a
 * StatusBarMode. onCreate applies the status bar mode before any view exists, onCreateView stores
 * the binding read by getBinding, and onViewCreated registers the back callback on the view
 * lifecycle before calling onViewReady. Subclasses supply the layout id, whether the status bar is
 * light, and its color, and may override getStatusBarMode. onPause cancels and clears the shared
 * toast.
 */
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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.toast.ToastHolder;
import app.utils.ViewExtensionsKt;

import com.selderen.identifier.bird.ui.splash.SplashFragment;

public abstract class BaseFragment<BD extends ViewDataBinding> extends Fragment {
    /**
     * Always 0.
     */
    public static final int RESULT_CODE;

    static {
        RESULT_CODE = 0;
    }

    public abstract int getLayoutId();

    /**
     * Read by the translucent and normal modes: true clears the light-status-bar appearance, false
     * sets it.
     */
    public abstract boolean isLightStatusBar();

    /**
     * Passed to Window.setStatusBarColor by the translucent and normal modes; FULL_SCREEN does not
     * use it.
     */
    public abstract int getStatusBarColor();
    /**
     * Navigates only when the current destination's id equals id, so a second tap or a call from a
     * fragment that is no longer current is ignored instead of NavController throwing for an
     * action the current destination does not know.
     */
    public final void navigateFrom(int id, @NonNull NavDirections action) {
        NavController controller = NavHostFragment.findNavController(this);
        NavDestination destination = controller.getCurrentDestination();
        Integer destinationId;
        if (destination == null) {
            destinationId = null;
        } else {
            destinationId = destination.getId();
        }
        // A null current destination also skips navigation.
        if (destinationId != null && destinationId.intValue() == id) {
            NavHostFragment.findNavController(this)
                    .navigate(action.getActionId(), action.getArguments());
        }
    }

    /**
     * Pops only while id is the current destination, so a repeated call after the first pop does
     * nothing instead of popping a second entry.
     */
    public final void popBackStackFrom(int id) {
        NavController controller = NavHostFragment.findNavController(this);
        NavDestination destination = controller.getCurrentDestination();
        Integer destinationId;
        if (destination == null) {
            destinationId = null;
        } else {
            destinationId = destination.getId();
        }
        if (destinationId != null && destinationId.intValue() == id) {
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    /**
     * Same destination check as popBackStackFrom.
     */
    public final void navigateBack(int id) {
        popBackStackFrom(id);
    }


    /**
     * Registration sits in the constructor because registerForActivityResult throws once the fragment is
     * past creation. Moving it to a later callback would break that order.
     */
    public BaseFragment(){
        // registers an activity result launcher while the fragment is not yet created
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback callback = new ActivityResultCallback(this);
        registerForActivityResult(contract, callback);
    }
    @NonNull
    public final BD getBinding() {
        // Reads the field once so the null check and the return see the same value.
        BD binding = this.binding;
        if (binding == null) {
            throw new IllegalStateException("binding has not been initialized");
        }
        return binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so window changes happen before the layout is inflated;
        // applyStatusBarMode returns early if no activity is attached.
        applyStatusBarMode();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState
    ) {
        // attachToParent is false; the fragment manager adds the returned root to the container.
        ViewDataBinding viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        this.binding = (BD) viewBinding;
        return getBinding().getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // ToastHolder.toast is a shared static slot; cancelling and clearing it keeps a toast from
        // this screen from staying up after it pauses.
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            toast.cancel();
        }
        ToastHolder.toast = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!(this instanceof SplashFragment)) {
            // SplashFragment gets no callback. Tying the callback to getViewLifecycleOwner removes
            // it when the view is destroyed, so a recreated view does not stack duplicate
            // callbacks.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressedCallback(this));
        }
        // Runs after the back callback is registered, so overrides see back handling already in
        // place.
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
        // NONE matches no case in applyStatusBarMode, so by default the window is left as it is.
        return StatusBarMode.NONE;
    }

    public final void applyStatusBarMode() {
        switch (getStatusBarMode()) {
            // The light-status-bar flag needs API 23; below that this whole mode is skipped,
            // status bar color included.
            case TRANSLUCENT_STATUS_BAR: {
                if (!ViewExtensionsKt.isSdkAtLeast(23)) {
                    return;
                }
                Activity activity = getActivity();
                // Each mode returns early if the fragment is not attached to an activity.
                if (activity == null) {
                    return;
                }
                Window window = activity.getWindow();
                if (window == null) return;
                if (ViewExtensionsKt.isSdkAtLeast(30)) {
                    // False lets content draw behind the system bars, under the status bar.
                    window.setDecorFitsSystemWindows(false);
                    // The insets controller is fetched again before each call, and each call is
                    // skipped on its own if it is null.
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
                    // Mask and value both hold APPEARANCE_LIGHT_STATUS_BARS when isLightStatusBar
                    // is false, setting that bit; value 0 with the same mask clears it. No other
                    // appearance bit changes.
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
                    // Before API 30 the same choice uses visibility flags; these replace every
                    // earlier flag, unlike the NORMAL_SCREEN branch, and LIGHT_STATUS_BAR is added
                    // only when isLightStatusBar is false.
                    View decorView = window.getDecorView();
                    int flags;
                    if (isLightStatusBar()) {
                        flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    } else {
                        flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    decorView.setSystemUiVisibility(flags);
                }
                // Reached from both API paths; only the early returns above skip it.
                window.setStatusBarColor(getStatusBarColor());
                break;
            }
            case NORMAL_SCREEN: {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Window window = activity.getWindow();
                if (window == null) return;
                if (ViewExtensionsKt.isSdkAtLeast(30)) {
                    // True insets content away from the system bars again, undoing the translucent
                    // and full screen layouts.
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
                        // full-screen bits (layout, status bar, immersive) and light-status bit change.
                        flags = (window.getDecorView().getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE)) & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        // Same mask, then the light bit is added. Example: if the current flags
                        // are FULLSCREEN | LAYOUT_STABLE, the result is LAYOUT_STABLE |
                        // LIGHT_STATUS_BAR.
                        flags = (window.getDecorView().getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE)) | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    decorView.setSystemUiVisibility(flags);
                }
                // Unlike the translucent mode, this has no API 23 check, so the color is set on
                // every SDK level this code runs on.
                window.setStatusBarColor(getStatusBarColor());
                break;
            }
            case FULL_SCREEN: {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Window window = activity.getWindow();
                if (window == null) return;
                if (ViewExtensionsKt.isSdkAtLeast(30)) {
                    // Only the status bar is hidden; the navigation bar is shown explicitly on the
                    // next calls.
                    window.setDecorFitsSystemWindows(false);
                    WindowInsetsController controller = window.getInsetsController();
                    if (controller != null) {
                        controller.hide(WindowInsets.Type.statusBars());
                    }
                    WindowInsetsController controller2 = window.getInsetsController();
                    if (controller2 != null) {
                        controller2.show(WindowInsets.Type.navigationBars());
                    }
                    WindowInsetsController controller3 = window.getInsetsController();
                    if (controller3 != null) {
                        // A swipe from the edge shows the hidden bars briefly, after which they
                        // hide again.
                        controller3.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    }
                } else {
                    // Replaces all visibility flags: layout extends under the hidden status bar,
                    // and no navigation flag is set, so the navigation bar stays visible as in the
                    // API 30 branch.
                    int flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
                    window.getDecorView().setSystemUiVisibility(flags);
                }
                // This mode sets no status bar color and never reads isLightStatusBar.
                break;
            }
        }
    }

    /**
     * Assigned only in onCreateView, and null until then, which getBinding reports as an error.
     */
    public BD binding;
}
