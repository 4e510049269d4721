package com.selderen.identifier.bird.ui.activity;

import app.billing.listener.HiltBaseActivity;
import app.databinding.NavHostBinding;

import com.selderen.identifier.bird.R;

/**
 * The single host activity: its layout holds the NavHostFragment (nav_host_fragment) with the
 * navigation graph, and its view model store holds the ActivityViewModel the fragments share
 * through activityViewModels().
 */
public final class MainActivity extends HiltBaseActivity<NavHostBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
