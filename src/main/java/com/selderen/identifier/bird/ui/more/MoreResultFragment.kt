/*
 * Shows a list of identification results taken from the activity-scoped view model and opens a
 * detail screen for a chosen one. onViewReady requests an interstitial, passes the activity's bird
 * list to the screen's view model, binds that model and the adapter, then observes the results
 * LiveData and collects close events that pop the back stack. onIdentified handles a chosen
 * result: when online it saves the result as JSON history and navigates with its link and name,
 * after an interstitial unless the purchase flag is set or no ad object exists. Back presses go
 * through the view model's close channel rather than popping directly.
 */
package com.selderen.identifier.bird.ui.more

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.ActivityViewModel
import com.selderen.identifier.bird.ui.identify.IdentifyViewModel
import app.insect.callback.IdentifyListener
import app.insect.model.IdentifyResult
import app.ui.adapter.BindingListAdapter
import app.ui.adapter.SingleLayoutAdapter
import app.ui.common.AdCallbackAdapter
import app.ui.common.InterstitialAdLoader
import app.ui.more.MoreResultFragmentBase
import app.utils.isOnline
import com.google.gson.Gson

class MoreResultFragment : MoreResultFragmentBase(),
        IdentifyListener, BindingListAdapter.ItemListener {

    private val identifyViewModel by viewModels<IdentifyViewModel>()
    private val moreResultViewModel by viewModels<MoreResultViewModel>()
    /**
     * Scoped to the host activity, so its birdList is shared with other screens of that activity;
     * the two view models above live only as long as this fragment.
     */
    private val activityViewModel by activityViewModels<ActivityViewModel>()
    private val insectDiffCallback = InsectDiffCallback()

    companion object {
        const val initialPosition = 0
    }

    /**
     * Lazy so the adapter is built on first use in onViewReady, when layoutInflater is available;
     * the fragment registers itself as the adapter's listener.
     */
    private val adapter: SingleLayoutAdapter<IdentifyResult> by lazy {
        SingleLayoutAdapter(insectDiffCallback, layoutInflater, R.layout.item_see_more).apply {
            this.listener = this@MoreResultFragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_more_result
    }

    override fun getStatusBarColor(): Int {
        return Color.WHITE
    }

    /**
     * Closing goes through the view model, so back presses and any other close request share one
     * path that checks the current destination before popping.
     */
    override fun onBackPressed() {
        moreResultViewModel.onClose()
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewReady() {
        // Requested before any selection; onIdentified reads InterstitialAdLoader.interstitialAd
        // and falls through to navigation when it is null.
        InterstitialAdLoader.loadInterstitialAd(requireActivity())
        // buildData only launches a coroutine, so the list reaches the adapter later through the
        // observer below.
        this.moreResultViewModel.buildData(this.activityViewModel.birdList)
        this.binding.apply {
            setViewModel(this@MoreResultFragment.moreResultViewModel)
            this.resultList.adapter = this@MoreResultFragment.adapter
        }
        // Null emissions are ignored; an empty list still replaces the items but does not trigger
        // notifyDataSetChanged.
        moreResultViewModel.results.observe(viewLifecycleOwner, Observer {
            if(it != null) {
                adapter.items = it
                if(it.isNotEmpty()) {
                    adapter.notifyDataSetChanged()
                }
            }
        })
            // The channel has no buffer, so an onClose sent while the view is below STARTED waits
            // until collection resumes.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                moreResultViewModel.closeEvents.collect { event ->
                    when (event) {
                        MoreResultViewModel.UiEvent.CloseEvent -> {
                            // Popping only when this fragment is current keeps a late close event
                            // from removing a different screen.
                            when (findNavController().currentDestination?.id) {
                                R.id.moreResultFragment -> {
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun onIdentified(insect: IdentifyResult) {
        // When offline nothing is saved and no ad is shown; only the toast appears.
        if (requireContext().isOnline()) {
            val listener = object : InterstitialAdLoader.AdCallback {
                override fun onComplete() {
                    identifyViewModel.onSaveHistory(listOf(Gson().toJson(insect)), true)
                    val imageUrl = insect.urlWiki.replace("http://", "https://")
                    val insectName = insect.name
                    val bundle = bundleOf(
                        "KEY_BUNDLE_DATA" to imageUrl,
                        "KEY_BUNDLE_NAME" to insectName,
                    )
                    try {
                        // This runs from the ad callback, possibly after the user has left, hence
                        // the destination check.
                        when (findNavController().currentDestination?.id) {
                            R.id.moreResultFragment -> {
                                findNavController().navigate(
                                    R.id.action_moreResultFragment_to_moreResultDetailFragment,
                                    bundle
                                )
                            }
                        }
                    } catch (e : Exception) {
                        // DO NOT CRASH HERE
                    }
                }
            }
            // Purchased users, or no loaded ad, go on without an interstitial
            if (requireActivity().getSharedPreferences(
                    "BILLING_STATUS",
                    Context.MODE_PRIVATE
                ).getBoolean(
                    "isPurchased", false
                )
            ) {
                // Runs synchronously, so navigation happens immediately with no ad.
                listener.onComplete()
            } else InterstitialAdLoader.interstitialAd?.apply {
                fullScreenContentCallback = AdCallbackAdapter(listener)
                this.show(
                    requireActivity()
                )
            } ?: listener.onComplete()
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.text_no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Item identity uses full equality, while content sameness compares only rank.
     */
    private class InsectDiffCallback : DiffUtil.ItemCallback<IdentifyResult>() {
        override fun areItemsTheSame(oldItem: IdentifyResult, newItem: IdentifyResult): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: IdentifyResult, newItem: IdentifyResult): Boolean =
            oldItem.rank == newItem.rank
    }
}
