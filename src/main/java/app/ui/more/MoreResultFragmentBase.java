/*
 * Gives the more-results fragment Hilt dependency injection. On the first attach it wraps the host
 * context, lazily builds a fragment component and injects the concrete MoreResultFragment exactly
 * once. getContext returns that wrapper, and inflation and the default view-model factory go
 * through Hilt. getContext stays null until onAttach has run.
 */
package app.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.MoreResultBindingBase;
import app.ui.fragment.BaseFragment;

import com.selderen.identifier.bird.ui.more.MoreResultFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class MoreResultFragmentBase extends BaseFragment<MoreResultBindingBase> implements GeneratedComponentManager<Object> {
    public ContextWrapper fragmentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = fragmentContext;
        // A null wrapper means this is the first attach. Otherwise the stored wrapper's activity
        // must equal the newly attached activity, or the check throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    public final void injectIfNeeded() {
        // Both onAttach overloads call this method. The null check and the injected flag keep
        // injection to a single time per instance.
        if (fragmentContext == null) {
            // This uses super.getContext() because the overridden getContext returns
            // fragmentContext, which is still null here.
            fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                injected = true;
                ((MoreResultFragmentInjector) generatedComponent()).inject((MoreResultFragment) this);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // This is double-checked locking on the volatile field, so at most one component
            // manager is ever created.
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
        LayoutInflater inflater = getLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        return fragmentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
