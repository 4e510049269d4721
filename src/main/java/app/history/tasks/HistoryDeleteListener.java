/*
 * Runs the history deletion after an interstitial ad finishes: onComplete launches
 * DeletePlantsTask with the chosen records on the history view model's scope.
 */
package app.history.tasks;

import com.selderen.identifier.bird.ui.history.HistoryFragment;
import com.selderen.identifier.bird.ui.history.HistoryViewModel;

import app.insect.model.InsectModel;

import app.ui.common.InterstitialAdLoader;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

public final class HistoryDeleteListener implements InterstitialAdLoader.AdCallback {
    public final HistoryFragment fragment;
    /**
     * Records to delete, fixed when the listener is built; this class only passes the list on.
     */
    public final ArrayList<InsectModel> plants;

    public HistoryDeleteListener(HistoryFragment fragment, ArrayList<InsectModel> plants) {
        this.fragment = fragment;
        this.plants = plants;
    }

    @Override
    public void onComplete() {
        // The view model is read when the ad completes, not when the listener is built.
        final HistoryViewModel viewModel = fragment.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeletePlantsTask(plants, viewModel));
    }
}
