package app.injection;

import app.billing.listener.MainActivityInjector;

import e.a.b.GeneratedComponent;

/**
 * Collects the interfaces the activity-level component must satisfy, including
 * MainActivityInjector.
 */
public abstract class ActivityComponentBase implements MainActivityInjector,
        e.a.a.c.b.a_2,
        e.a.a.c.c.f_2.a_2,
        GeneratedComponent {
}
