/*
 * Adds Hilt injection to the history fragment: the first attach wraps the host context with
 * FragmentComponentManager, the component is created lazily and at most once behind a lock, and
 * HistoryFragmentInjector injects the HistoryFragment. Later calls to getContext and the inflater
 * use that wrapper, while view model lookups go through Hilt's fragment factory.
 */
package app.history.tasks;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.HistoryBaseBinding;
import app.ui.fragment.BaseFragment;

import com.selderen.identifier.bird.ui.history.HistoryFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltHistoryFragmentBase extends BaseFragment<HistoryBaseBinding> implements GeneratedComponentManager<Object> {
    /**
     * Keeps inject from running a second time even if injectOnce is reached again.
     */
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Volatile so a thread passing the unlocked null check in generatedComponent sees the
     * completed manager.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet; after that it requires the same
        // activity the wrapper was built from.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Null until onAttach has run injectOnce.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a component-aware context built around the parent's inflater.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Wraps the host context on first attach and injects this fragment only once
    public final void injectOnce() {
        if (this.contextWrapper == null) {
            // super.getContext() is the raw host context; this class's getContext would return the
            // null wrapper here.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!this.injected) {
                this.injected = true;
                ((HistoryFragmentInjector) generatedComponent()).inject((HistoryFragment) this);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
