package app.injection;

import android.app.Application;

import com.selderen.identifier.bird.InsectApp;

import e.a.b.GeneratedComponentManager;

public abstract class BaseInsectApp extends Application implements GeneratedComponentManager {
    public final e.a.a.c.c.d_2 componentManager = new e.a.a.c.c.d_2(new e.a.a.c.c.e_2() {});

    @Override
    public final Object generatedComponent() {
        return componentManager.e();
    }

    @Override
    public void onCreate() {
        // Members are injected before super.onCreate(), so they are set before the rest of
        // Application start-up runs. The cast throws if the component does not implement Injector.
        Injector injector = (Injector) componentManager.e();
        injector.inject((InsectApp) this);
        super.onCreate();
    }

}
