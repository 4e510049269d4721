/*
 * Application base that owns the root component: the component manager builds an AppComponent from
 * the supplier on the first request and returns that same instance afterwards. onCreate fetches it
 * and calls inject before super.onCreate(), so the component exists before the rest of startup
 * runs.
 */
package app.injection;

import android.app.Application;

import com.selderen.identifier.bird.InsectApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseInsectApp extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier wraps this Application in the context module, so view models get this very
     * instance as their Application.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseInsectApp.this), null);
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The cast succeeds only when the running class is an InsectApp; any other subclass throws
        // ClassCastException here.
        Injector injector = (Injector) componentManager.generatedComponent();
        injector.inject((InsectApp) this);
        super.onCreate();
    }

}
