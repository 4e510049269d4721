/*
 * Injects a SplashFragment; BaseHiltFragment casts the generated component to this type.
 */
package app.splash.player;

import com.selderen.identifier.bird.ui.splash.SplashFragment;

public interface FragmentInjector {
    void inject(SplashFragment fragment);
}
