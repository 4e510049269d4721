/*
 * Declares the activity-scope component type: a Hilt ActivityComponent that also offers a
 * MainActivity inject method and serves Hilt both a view model factory and fragment component
 * builders.
 */
package app.injection;

import app.billing.listener.MainActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements MainActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
