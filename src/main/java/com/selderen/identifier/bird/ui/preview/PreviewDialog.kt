/*
 * Shows a full-screen dialog that pages horizontally through photos built from the activity-wide
 * bird list, starting at the activity's selected index. onViewBound asks the view model to load
 * previews and configures the pager. It then refills the adapter each time the insects data
 * changes. A BackPressed action from the view model sends a back_request result, pops this
 * destination and dismisses the dialog.
 */
package com.selderen.identifier.bird.ui.preview

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.adapter.SimpleBindingAdapter
import app.utils.observe
import app.insect.callback.UrlListener
import app.ui.decoration.SpacingItemDecoration
import app.insect.model.IdentifyResult
import app.insect.model.UrlPhoto
import app.preview.coroutines.OffsetPageTransformer
import app.preview.coroutines.PreviewHiltFragment
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.ActivityViewModel
import kotlinx.coroutines.flow.collect

class PreviewDialog : PreviewHiltFragment(), UrlListener, SimpleBindingAdapter.ItemListener {
    companion object {
        const val DEFAULT_ID = 0
    }

    private val viewModel by viewModels<PreviewViewModel>()

    /**
     * The adapter is created lazily on first use in onViewBound, with this dialog registered as
     * its item listener.
     */
    private val pagerAdapter  by lazy {
        SimpleBindingAdapter<UrlPhoto>(layoutInflater, R.layout.item_viewpager).apply {
            listener = this@PreviewDialog
        }
    }

    /**
     * This view model is scoped to the hosting activity, so birdList and selectedIndex come from
     * the screen that opened the dialog.
     */
    val activityViewModel by activityViewModels<ActivityViewModel>()

    fun closeWithBackResult() {
        // The result is set before popping, so a listener registered for "back_request" receives
        // true.
        setFragmentResult("back_request", bundleOf("back_request" to true))
        onDialogBackPressed()
        dismiss()
    }

    override fun onDialogBackPressed() {
        // Only pop when this dialog is still the current destination
        if (findNavController().currentDestination?.id == R.id.previewDialog) {
            findNavController().popBackStack()
        }
    }

    override fun onViewBound() {
        val birds = activityViewModel.birdList

        viewModel.loadPreviewCoroutine(birds)

        binding.apply {
            setViewModel(viewModel)

            val offset = resources.getDimension(R.dimen._45sdp)
            val pageTransformer = OffsetPageTransformer(offset)
            val itemDecoration = SpacingItemDecoration(requireContext(), R.dimen._15sdp)

            viewPager.apply {
                adapter = pagerAdapter
                // The limit equals the bird count, which keeps pages for every bird created while
                // off-screen.
                offscreenPageLimit = activityViewModel.birdList.size
                setPageTransformer(pageTransformer)

                addItemDecoration(itemDecoration)
                // init to correct position
                postDelayed({
                    setCurrentItem(activityViewModel.selectedIndex, (activityViewModel.selectedIndex == 0))
                }, 50)
            }
        }

        observe(viewModel.insects) {
            // Null values are ignored, and each non-null list replaces the adapter items wholesale
            // and redraws every page.
            if (it != null) {
                with(pagerAdapter) {
                    items = it
                    notifyDataSetChanged()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.actions.collect {
                when(it) {
                    is PreviewViewModel.PreviewAction.BackPressed -> {
                        closeWithBackResult()
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_preview
    }

    override fun onUrlLoaded(item: UrlPhoto) {
    }

    override fun onStart() {
        super.onStart()

        // The dialog's window is stretched to full screen in onStart, after the dialog has been
        // shown.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }
}
