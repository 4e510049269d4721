package com.selderen.identifier.bird.ui.result

import android.graphics.Color
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.databinding.ResultBinding
import app.result.coroutines.ResultHiltFragment
import app.util.handleResultKey
import app.ui.fragment.StatusBarMode
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.ActivityViewModel
import kotlinx.coroutines.flow.collect

class ResultFragment : ResultHiltFragment() {

    private val resultViewModel: ResultViewModel by viewModels()
    private val activityViewModel: ActivityViewModel by activityViewModels()

    /**
     * Clears the shared results before leaving, so the scan screen starts with no results from
     * this one.
     */
    override fun onBackPressed() {
        activityViewModel.listResult.clear()
        navigateFrom(
            R.id.resultFragment,
            ActionOnlyNavDirections(R.id.action_resultFragment_to_scanFragment)
        )
    }

    override fun onViewReady() {
        // Copies the activity-scoped results into this screen's list; clearing first stops a
        // re-created view from appending the same results twice.
        val data = activityViewModel.listResult
        val model = resultViewModel
        model.listResult.clear()
        model.listResult.addAll(data)
        // Only the first result's key is handled, and only when there is one.
        if (model.listResult.isNotEmpty()) {
            handleResultKey(model.listResult.first().key)
        }
        // The screen shows the first result; empty values when there is none
        model.name = if (model.listResult.isEmpty()) "" else model.listResult.first().name
        model.subName = if (model.listResult.isEmpty()) "" else model.listResult.first().subName
        model.description = if (model.listResult.isEmpty()) "" else model.listResult.first().description
        model.detail = if (model.listResult.isEmpty()) "" else model.listResult.first().detail
        // True only with two or more results: 3 results give true, 1 gives false.
        model.hasMore = model.listResult.size > 1
        model.secondValue =
            if (model.listResult.isNotEmpty() && model.listResult.first().values.size > 2) model.listResult.first().values[1] else ""
        model.isEmptyResult = model.listResult.isEmpty()
        (binding as ResultBinding).model = resultViewModel

        // Actions are collected only while the view is at least started; collection is suspended
        // below that state.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            resultViewModel.actions.collect {
                when (it) {
                    is ResultViewModel.ResultAction.SaveClicked -> {
                        navigateFrom(
                            R.id.resultFragment,
                            ActionOnlyNavDirections(R.id.action_resultFragment_to_moreResultDialog)
                        )
                    }
                    // Share goes back to the scan screen through onBackPressed, so it also clears
                    // the shared results.
                    ResultViewModel.ResultAction.Share -> {
                        onBackPressed()
                    }
                    is ResultViewModel.ResultAction.HomeClicked -> {
                        navigateFrom(
                            R.id.resultFragment,
                            ActionOnlyNavDirections(R.id.action_resultFragment_to_detailFragment)
                        )
                    }
                }
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_result

    override val statusBarColor: Int
        get() = Color.WHITE

    override val isLightStatusBar: Boolean
        get() = false

    override val statusBarMode: StatusBarMode
        get() = StatusBarMode.NORMAL_SCREEN
}
