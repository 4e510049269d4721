package app.history.tasks;

import com.selderen.identifier.bird.ui.history.HistoryFragment;
import com.selderen.identifier.bird.ui.history.HistoryViewModel;

import app.insect.model.InsectModel;

import app.ui.common.InterstitialAdLoader;

import app.util.LifecycleUtils;
import app.util.Utils;

import java.util.ArrayList;

/**
 * Runs after the interstitial ad flow finishes and deletes the plants it was given.
 */
public final class HistoryDeleteListener implements InterstitialAdLoader.AdCallback {
    public final HistoryFragment fragment;
    public final ArrayList<InsectModel> plants;

    public HistoryDeleteListener(HistoryFragment fragment, ArrayList<InsectModel> plants) {
        this.fragment = fragment;
        this.plants = plants;
    }

    @Override
    public void onComplete() {
        final HistoryFragment fragment = this.fragment;
        int i = HistoryFragment.PLACEHOLDER_ID;
        final HistoryViewModel viewModel = fragment.getViewModel();
        final ArrayList<InsectModel> plants = this.plants;
        // The deletion runs in the view model's scope, so it does not depend on the fragment's
        // view staying alive.
        Utils.launch(LifecycleUtils.getViewModelScope(viewModel), null, null, new DeletePlantsTask(plants, viewModel, null), 3, null);
    }
}
