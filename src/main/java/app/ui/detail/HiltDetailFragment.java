package app.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import c.r.s0;

import com.selderen.identifier.bird.ui.detail.DetailFragment;

import d.i.a.a.h_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.ui.fragment.BaseFragment;

import e.a.a.c.c.f_2;
import e.a.b.b_2;

/**
 * Builds the fragment's context wrapper and injects on first attach. Both happen at most once per
 * instance.
 */
public abstract class HiltDetailFragment<BD extends ViewDataBinding> extends BaseFragment<BD> implements b_2 {
    public ContextWrapper contextWrapper;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void X(Activity activity) {
        this.S = true;
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A null wrapper means this is the first attach. Any later attach must be to the same
        // activity.
        if (wrapper != null && f_2.b(wrapper) != activity) {
            sameActivity = false;
        }
        h_2.s(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
    }

    public final void initContext() {
        // Wrapper creation and injection share this guard, so neither repeats when both X and Y
        // call it.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.v(), this);
            if (!this.injected) {
                // The flag is set before injecting, so a reentrant call skips injection.
                this.injected = true;
                ((DetailInjector) e()).injectDetailFragment((DetailFragment) this);
            }
        }
    }

    @Override // e.a.b.b_2
    public final Object e() {
        // Double-checked locking on the volatile field creates one component manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.e();
    }

    @Override
    public LayoutInflater i0(Bundle bundle) {
        LayoutInflater inflater = F();
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public void Y(Context context) {
        super.Y(context);
        initContext();
    }

    @Override
    public Context v() {
        // Returns null until initContext has run.
        return contextWrapper;
    }

    @Override
    public s0.b_2 w() {
        return h_2.G(this, super.w());
    }
}
