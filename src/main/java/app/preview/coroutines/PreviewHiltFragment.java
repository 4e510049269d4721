/*
 * Dialog-fragment counterpart of the fragment Hilt bases; the subclass must be PreviewDialog.
 * injectFragment runs on attach, wraps the host context once, and hands the dialog to
 * PreviewInjector, which it gets from the lazily created component. The wrapper then serves
 * getContext and layout inflation. A Hilt factory that delegates to the base factory supplies view
 * models. The wrapper and the injected flag make injection happen at most once per instance.
 */
package app.preview.coroutines;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.databinding.PreviewBinding;
import androidx.lifecycle.ViewModelProvider;

import com.selderen.identifier.bird.ui.preview.PreviewDialog;

import app.ui.dialog.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PreviewHiltFragment
        extends BaseDialogFragment<PreviewBinding> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread skipping the lock never sees a half-built manager.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Stays null before attach; getContext returns this field directly.
     */
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Allows a repeat attach only to the same activity the wrapper already holds.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        injectFragment();
    }

    /**
     * Uses super.getContext because this class's getContext returns the wrapper, which is null
     * here. After the first pass the null check skips everything.
     */
    public final void injectFragment() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                injected = true;
                ((PreviewInjector) generatedComponent()).injectPreview((PreviewDialog) this);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (component == null) {
            synchronized(componentLock) {
                if(component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this dialog's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectFragment();
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models Hilt cannot create are passed to the base class factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
