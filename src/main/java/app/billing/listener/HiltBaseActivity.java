package app.billing.listener;

import androidx.databinding.ViewDataBinding;

import c.r.s0;

import app.ui.activity.BaseActivity;

import d.i.a.a.h_2;

import e.a.b.b_2;

public abstract class HiltBaseActivity<BD extends ViewDataBinding> extends BaseActivity<BD> implements b_2 {
    public volatile e.a.a.c.c.a_2 componentManger;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        // The listener injects this activity once a context is handed to it.
        q(new ContextAvailableListener(this));
    }

    @Override // e.a.b.b_2
    public final Object e() {
        // Double-checked locking: the volatile field and a second null check under the lock mean
        // only one component manager is created.
        if (this.componentManger == null) {
            synchronized (this.componentLock) {
                if (this.componentManger == null) {
                    this.componentManger = new e.a.a.c.c.a_2(this);
                }
            }
        }
        return this.componentManger.e();
    }

    @Override
    public s0.b_2 s() {
        s0.b_2 defaultFactory = super.s();
        e.a.a.c.b.c_2 factoryFactory = h_2.E(this, e.a.a.c.b.a_2.class).a();
        // Extras are null when there is no intent.
        return factoryFactory.a(this, getIntent() != null ? getIntent().getExtras() : null, defaultFactory);
    }
}
