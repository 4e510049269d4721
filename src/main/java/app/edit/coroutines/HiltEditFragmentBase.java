/*
 * Gives the edit fragment Hilt injection: on first attach it wraps the host context, builds the
 * fragment component once under a lock, and injects the EditFragment through EditFragmentInjector.
 * The wrapped context then serves getContext and the layout inflater, and view models come from
 * Hilt's fragment factory.
 */
package app.edit.coroutines;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.EditBaseBinding;
import app.ui.fragment.BaseFragment;

import com.selderen.identifier.bird.ui.edit.EditFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltEditFragmentBase extends BaseFragment<EditBaseBinding> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach, and injectOnce uses that null to tell whether attach has
     * already been handled.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Volatile so a thread passing the unlocked null check in generatedComponent sees the fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Rejects reattaching to a different activity, since the wrapper and component were built
        // for the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectOnce();
    }

    /**
     * Returns the wrapper, so this is null until the first attach has run.
     */
    @Override
    public Context getContext() {
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Wraps the host context on first attach and injects this fragment only once
    public final void injectOnce() {
        if (this.contextWrapper == null) {
            // Must use super.getContext(), because this class's own getContext returns the
            // still-null wrapper.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!this.injected) {
                // The cast below means any subclass other than EditFragment fails here with a
                // ClassCastException.
                this.injected = true;
                ((EditFragmentInjector) generatedComponent()).inject((EditFragment) this);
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
