/*
 * Shows the saved identification history as a sorted list, with a selection mode, a per-item popup
 * for share and delete, and interstitial ads gated by a stored purchase flag. onViewReady wires
 * everything together: it binds the view model, attaches the lazily built adapter and subscribes
 * to selectionState, birds and eventFlow, whose events drive navigation, sharing and adapter
 * refreshes. Deletions leave through the delete dialog action and return through the
 * delete_request fragment result, which calls onDeleteConfirmed after an optional ad. The adapter
 * reports clicks, long clicks and bound views back to this fragment through ItemListener.
 */
package com.selderen.identifier.bird.ui.history

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import app.databinding.HistoryBaseBinding
import app.history.tasks.ActionHistoryToDeleteDialog
import app.history.tasks.HiltHistoryFragmentBase
import app.history.tasks.PlantComparator
import app.insect.callback.InsectListener
import app.insect.model.InsectModel
import app.ui.adapter.BindingListAdapter
import app.ui.adapter.SingleLayoutAdapter
import app.ui.common.AdCallbackAdapter
import app.ui.common.DismissCallbackListener
import app.ui.common.DismissPopupAction
import app.ui.common.InterstitialAdLoader
import app.ui.common.PopupHolder
import app.ui.fragment.StatusBarMode
import app.ui.view.ViewClick
import app.utils.ErrorLogger
import app.utils.hide
import app.utils.observe
import app.utils.show
import app.utils.isFullScreenSupported
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.history.HistoryViewModel.ViewEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class HistoryFragment : HiltHistoryFragmentBase(), InsectListener,
    BindingListAdapter.ItemListener {
    override fun getLayoutId(): Int = R.layout.fragment_history

    override fun getStatusBarColor(): Int = Color.WHITE

    override fun isLightStatusBar(): Boolean = false
    /**
     * Bottom margin, in pixels, given to the list while select mode is on. It stays 0 until
     * onViewReady reads the _40sdp dimension.
     */
    private var itemBottomMargin = 0

    val viewModel: HistoryViewModel by viewModels()

    override fun getStatusBarMode(): StatusBarMode {
        return StatusBarMode.NORMAL_SCREEN
    }

    override fun onBackPressed() {
        viewModel.back()
    }

    /**
     * Two items count as the same entry when they are equal by equals. Their contents count as
     * unchanged when their dates match, so an equal item whose date differs is rebound.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<InsectModel>() {

        override fun areItemsTheSame(oldItem: InsectModel, newItem: InsectModel): Boolean {
            return oldItem.equals(newItem)
        }

        override fun areContentsTheSame(oldItem: InsectModel, newItem: InsectModel): Boolean {
            return oldItem.date == newItem.date
        }
    }

    /**
     * Built on first access, which happens in onViewReady. The fragment is its listener, so item
     * clicks, long clicks and bound views come back to the ItemListener methods below.
     */
    private val adapter by lazy {
        SingleLayoutAdapter<InsectModel>(
            diffCallback,
            layoutInflater, R.layout.item_history
        ).apply {
            listener = this@HistoryFragment
        }
    }


    override fun onViewReady() {
        // Ad loading starts here. Later, the delete result and the long click show an ad only if
        // InterstitialAdLoader.interstitialAd is non-null by then.
        InterstitialAdLoader.loadInterstitialAd(requireActivity())
        binding.setViewModel(viewModel)
        binding.rcvHistory.adapter = adapter
        itemBottomMargin = resources.getDimension(R.dimen._40sdp).toInt()

        // Lắng nghe kết quả delete từ dialog
        setFragmentResultListener("delete_request") { _, bundle ->
            val insects =
                bundle.getParcelableArrayList<InsectModel>("delete_insect") ?: return@setFragmentResultListener
            // A missing list returns early and an empty list does nothing. Otherwise, deletion is
            // wrapped in a callback so it can either run right away or be left to the ad.
            if (insects.isNotEmpty()) {
                val activity = requireActivity()
                val listener = object : InterstitialAdLoader.AdCallback {
                    override fun onComplete() {
                        viewModel.onDeleteConfirmed(insects)
                    }
                }
                // Chỉ hiện quảng cáo khi chưa mua bản quyền và quảng cáo đã tải xong
                if (!activity.getSharedPreferences("BILLING_STATUS", 0).getBoolean("isPurchased", false)) {
                    // A missing isPurchased flag counts as not purchased. When an ad is loaded,
                    // onDeleteConfirmed is not called here but left to the AdCallbackAdapter
                    // installed as the ad's full-screen callback. With no ad, or when purchased,
                    // it runs at once.
                    val ad = InterstitialAdLoader.interstitialAd
                    if (ad != null) {
                        ad.fullScreenContentCallback = AdCallbackAdapter(listener)
                        InterstitialAdLoader.interstitialAd?.show(activity)
                    } else {
                        listener.onComplete()
                    }
                } else {
                    listener.onComplete()
                }
            }
        }

        // selectionState is read as a triple: first is whether select mode is on, second is
        // whether everything is selected, and third is the selected count. Null values are
        // skipped.
        viewLifecycleOwner.observe(viewModel.selectionState) {
            if (it == null) {
                return@observe
            }
            binding.tvSelect.isVisible = it.first
            // The loading binding flag mirrors select mode, and the birds observer reads it back
            // to decide whether the select button should reappear.
            binding.setLoading(it.first)
            val clContent = binding.rcvHistory.layoutParams as ConstraintLayout.LayoutParams
            if (it.first) {
                binding.tvSelect.text =
                    if (it.second) getString(R.string.text_deselect) else getString(R.string.text_select_all)
                binding.tvItemCount.text = resources.getString(R.string.text_item, it.third)
                // For example, select mode with 3 selected shows the option bar and a count of 3.
                // With 0 selected, the bar is hidden but the bottom margin is kept.
                if (it.third > 0) {
                    binding.layoutOption.show()
                } else {
                    binding.layoutOption.hide()
                }
                clContent.setMargins(
                    0, 0, 0, itemBottomMargin
                )
            } else {
                binding.tvSelect.text = getString(R.string.text_select)
                binding.layoutOption.hide()
                // Leaving select mode restores the Select label, hides the option bar and removes
                // the list's bottom margin.
                clContent.setMargins(
                    0, 0, 0, 0
                )
            }
        }
        viewLifecycleOwner.observe(viewModel.birds) {
            if (it == null)
                return@observe

            // updatePlant is called before the list is sorted with PlantComparator and handed to
            // the adapter, and each sorted item's date is logged.
            viewModel.updatePlant()
            val result = it.sortedWith(PlantComparator())
            result.forEach {
                ErrorLogger.log(it.date.toString())
            }
            adapter.setItems(result)
            // An empty history swaps the list for the empty layout and forces select mode off. A
            // non-empty history shows the select button again only if select mode was on.
            if (it.isEmpty()) {
                binding.rcvHistory.hide()
                binding.layoutEmpty.show()
                binding.tvSelect.hide()
                viewModel.disableSelectMode()
            } else {
                binding.rcvHistory.show()
                binding.layoutEmpty.hide()
                if (binding.loading == true) {
                    binding.tvSelect.show()
                }
            }
        }

        // Lắng nghe sự kiện từ ViewModel
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Events are collected only while the view lifecycle is at least started.
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is ViewEvent.NavigateToSearch -> {
                        val bundle = bundleOf(
                            "KEY_BUNDLE_DATA" to event.insect.wikiUrl,
                            "KEY_BUNDLE_NAME" to event.insect.name
                        )
                        // navigate throws when the current destination has no such action, and any
                        // such exception is swallowed.
                        try {
                            findNavController().navigate(
                                R.id.action_historyFragment_to_moreResultDetailFragment, bundle
                            )
                        } catch (ignore: Exception) {
                        }
                    }

                    ViewEvent.ClearSelection -> popBackStackFrom(R.id.historyFragment)
                    is ViewEvent.SharePlants -> shareText(requireContext(), event.url)

                    is ViewEvent.ShowDeleteDialog -> {
                        val action = ActionHistoryToDeleteDialog(event.insects.toTypedArray())
                        navigateFrom(R.id.historyFragment, action)
                    }

                    // SelectionChanged redraws every row, while RefreshDataAtPosition redraws only
                    // the row at event.index.
                    ViewEvent.SelectionChanged -> {
                        adapter.notifyDataSetChanged()
                    }
                    is ViewEvent.RefreshDataAtPosition -> {
                        adapter.notifyItemChanged(event.index)
                    }
                }
            }
        }
    }

    /**
     * A plain click acts only outside select mode, where it turns select mode on and selects the
     * clicked item. Clicks during select mode do nothing here.
     */
    override fun onItemClick(item: InsectModel) {
        if (!viewModel.selectMode) {
            viewModel.onSelectClicked()
            viewModel.onBirdSelected(item)
        }
    }

    /**
     * A long click selects the item. For unpurchased users with a loaded ad, the selection is left
     * to the ad's callback and the method returns early.
     */
    override fun onItemLongClick(item: InsectModel) {
        val activity = requireActivity()
        val listener = object : InterstitialAdLoader.AdCallback {
            override fun onComplete() {
                viewModel.onBirdSelected(item)
            }
        }
        // Chỉ hiện quảng cáo khi chưa mua bản quyền và quảng cáo đã tải xong
        if (!activity.getSharedPreferences("BILLING_STATUS", 0).getBoolean("isPurchased", false)) {
            val ad = InterstitialAdLoader.interstitialAd
            if (ad != null) {
                ad.fullScreenContentCallback = AdCallbackAdapter(listener)
                InterstitialAdLoader.interstitialAd?.show(activity)
                return
            }
        }
        listener.onComplete()
    }

    override fun onResume() {
        super.onResume()
        // On each resume where full screen is not supported, the window drops the fullscreen flag
        // and forces non-fullscreen.
        if (!isFullScreenSupported()) {
            activity?.window?.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                it.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    /**
     * Shows the shared popup with share and delete actions next to the given item view. The layout
     * and vertical offset are chosen by how close the view's top sits to the bottom of the screen.
     */
    override fun onItemViewBound(view: View, item: InsectModel) {
        // Lấy toạ độ của item view so với màn hình
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // Lấy chiều cao màn hình
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, take a 2000 px screen, a view top at 1850 px and _120sdp resolving to 300
        // px. Since 150 < 300, the bottom layout is used and the popup is shifted down by offsetY
        // instead of up.
        val screenHeight = displayMetrics.heightPixels

        // Nếu view gần cuối màn hình thì dùng layout popup phía dưới
        val nearBottom =
            screenHeight - location[1] < requireContext().resources.getDimensionPixelOffset(R.dimen._120sdp)

        val context = requireContext()
        // The popup's dismiss listener clears isEmpty. This pairs with setting it to true before
        // the popup is shown.
        val onDismiss: () -> Unit = {
            viewModel.isEmpty.set(false)
        }
        // Delete uses the same dialog action as ShowDeleteDialog, here with a one-item array
        // holding just this item.
        val onDelete: () -> Unit = {
            val insects = listOf(item)
            val action = ActionHistoryToDeleteDialog(insects.toTypedArray())
            navigateFrom(R.id.historyFragment, action)
        }
        val onShare: () -> Unit = {
            shareText(requireContext(), item.wikiUrl)
        }

        viewModel.isEmpty.set(true)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(
            if (nearBottom) R.layout.dialog_more_bottom else R.layout.dialog_more,
            null
        )
        // PopupHolder.popupWindow is a single shared window, so every call reconfigures its size,
        // content and dismiss listener before showing it.
        val popupWindow = PopupHolder.popupWindow
        popupWindow.elevation = 20f
        popupWindow.isFocusable = true
        popupWindow.width = context.resources.getDimension(R.dimen._110sdp).toInt()
        popupWindow.height = context.resources.getDimension(R.dimen._90sdp).toInt()
        popupWindow.contentView = popupView
        popupWindow.setOnDismissListener(DismissCallbackListener(onDismiss))
        val tvDelete = popupView.findViewById<TextView>(R.id.tvDelete)
        val tvShare = popupView.findViewById<TextView>(R.id.tvShare)
        // Both actions ignore repeat clicks within 500 ms and are wrapped in DismissPopupAction.
        ViewClick.setOnSingleClick(tvShare, 500L, DismissPopupAction(onShare))
        ViewClick.setOnSingleClick(tvDelete, 500L, DismissPopupAction(onDelete))
        val offsetX = requireContext().resources.getDimensionPixelOffset(R.dimen._73sdp)
        val offsetY = requireContext().resources.getDimensionPixelOffset(R.dimen._10sdp)
        // The popup is shifted left of the anchor view by offsetX.
        PopupHolder.popupWindow.showAsDropDown(
            view,
            -offsetX,
            if (nearBottom) offsetY else -offsetY
        )
    }

    /**
     * Opens a chooser for a plain-text send of text, which may be null. Any exception from
     * building or starting it is printed and otherwise ignored.
     */
    private fun shareText(context: Context, text: String?) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_SUBJECT, "Share plant")
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(intent, "Share via.."))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
