/*
 * Copies the bird list held by the activity-scoped view model into this screen's own view model,
 * fills the displayed fields from the first entry and binds that model to the layout. User actions
 * arrive as a flow from ResultViewModel and become navigation: to a dialog with more results, to a
 * detail screen, or back to scanning. Going back always clears the shared list first, so the next
 * scan starts from an empty list.
 */
package com.selderen.identifier.bird.ui.result

import android.graphics.Color
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.result.coroutines.ResultHiltFragment
import app.utils.handleResultKey
import app.ui.fragment.StatusBarMode
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.ActivityViewModel
import kotlinx.coroutines.flow.collect

class ResultFragment : ResultHiltFragment() {

    private val resultViewModel: ResultViewModel by viewModels()
    private val activityViewModel: ActivityViewModel by activityViewModels()

    override fun onBackPressed() {
        // Cleared before navigating so the scan screen starts with no leftover results in the
        // activity view model.
        activityViewModel.birdList.clear()
        navigateFrom(
            R.id.resultFragment,
            ActionOnlyNavDirections(R.id.action_resultFragment_to_scanFragment)
        )
    }

    override fun onViewReady() {
        val data = activityViewModel.birdList
        val model = resultViewModel
        // Clearing first keeps results an exact copy of birdList each time the view is set up,
        // instead of appending the same birds again.
        model.results.clear()
        model.results.addAll(data)
        if (model.results.isNotEmpty()) {
            // Runs only when there is at least one result, using the first result's name.
            handleResultKey(model.results.first().name)
        }
        // The screen shows the first result; empty values when there is none
        model.species = if (model.results.isEmpty()) "" else model.results.first().name
        model.order = if (model.results.isEmpty()) "" else model.results.first().commonName
        model.family = if (model.results.isEmpty()) "" else model.results.first().species
        model.summary = if (model.results.isEmpty()) "" else model.results.first().extract
        // True only for two or more results: 3 results give true, 1 gives false.
        model.hasMultiple = model.results.size > 1
        // Uses the second image of the first result; with fewer than two images, or no results,
        // the title is empty.
        model.title =
            if (model.results.isNotEmpty() && model.results.first().listImage.size > 1) model.results.first().listImage[1] else ""
        model.isSaved = model.results.isEmpty()
        // Assigned only after every field above is set.
        binding.model = resultViewModel

        // Collection pauses while the view is stopped and ends when the view's lifecycle is
        // destroyed, so actions never navigate from a hidden or destroyed screen.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            resultViewModel.actions.collect {
                when (it) {
                    is ResultViewModel.ResultAction.SeeMoreClicked -> {
                        navigateFrom(
                            R.id.resultFragment,
                            ActionOnlyNavDirections(R.id.action_resultFragment_to_moreResultDialog)
                        )
                    }
                    // BackClicked goes back to the scan screen through onBackPressed, so it also clears
                    // the shared results.
                    is ResultViewModel.ResultAction.BackClicked -> {
                        onBackPressed()
                    }
                    is ResultViewModel.ResultAction.ViewInfoClicked -> {
                        navigateFrom(
                            R.id.resultFragment,
                            ActionOnlyNavDirections(R.id.action_resultFragment_to_detailFragment)
                        )
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_result

    override fun getStatusBarColor(): Int = Color.WHITE

    override fun isLightStatusBar(): Boolean = false

    override fun getStatusBarMode(): StatusBarMode = StatusBarMode.NORMAL_SCREEN
}
