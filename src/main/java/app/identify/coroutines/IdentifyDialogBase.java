/*
 * Gives the identify dialog Hilt dependency injection. On the first attach it wraps the host
 * context, lazily builds a fragment component and injects the concrete IdentifyDialog exactly
 * once. After that, getContext, layout inflation and the default view-model factory all go through
 * Hilt, so views and view models can receive injected dependencies. getContext stays null until
 * onAttach has run.
 */
package app.identify.coroutines;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog.BaseDialogFragment;

import com.selderen.identifier.bird.ui.identify.IdentifyDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class IdentifyDialogBase<BD extends ViewDataBinding> extends BaseDialogFragment<BD> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A null wrapper means this is the first attach. Otherwise the activity behind the stored
        // wrapper must be the activity now being attached, or the check throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    public final void injectIfNeeded() {
        // Both onAttach overloads call this method. The null check makes the second call a no-op,
        // and the injected flag stops a second injection into the same instance.
        if (contextWrapper == null) {
            // This uses super.getContext() because this class's own getContext returns the
            // wrapper, which is still null at this point.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                injected = true;
                ((IdentifyDialogInjector) generatedComponent()).inject((IdentifyDialog) this);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // This is double-checked locking on a volatile field, so concurrent callers create at
            // most one component manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on a Hilt-wrapped context so that inflated views can be
        // injected.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
