package app.injection;

import e.a.b.GeneratedComponent;

/**
 * Application-level base. The component is the Injector that BaseInsectApp.onCreate() casts to and
 * calls.
 */
public abstract class AppComponentBase implements Injector,
        e.a.a.c.c.c_2.a_2,
        GeneratedComponent {
}
