/*
 * Hosts the photo crop screen. It loads viewModel.photoUri into binding.cropImage, shows
 * viewModel.ratioOptions in a ratio list and hands each EditViewModel.ViewEvent to
 * EditStateCollector, which drives the crop view. Ratio picks reach applyCrop, which runs
 * EditAspectRatioCoroutine on the view model, and ratioText updates rebind the image path and run
 * EditNotifyAdapterCoroutine. The collector sets pendingUri before onComplete uses it to open the
 * identify dialog. onResume and the collector share the BILLING_STATUS preferences: onResume
 * zeroes CountIdentify whenever the stored dayOfYear differs from today.
 */
package com.selderen.identifier.bird.ui.edit

import android.content.Context
import android.graphics.Color
import android.net.Uri
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.adapter.SimpleBindingAdapter
import app.ui.fragment.StatusBarMode
import app.ui.common.InterstitialAdLoader
import app.insect.callback.CropListener
import app.insect.model.RatioCrop
import app.edit.coroutines.ActionEditToIdentifyDialog
import app.edit.coroutines.EditAspectRatioCoroutine
import app.edit.coroutines.EditCropListener
import app.edit.coroutines.EditNotifyAdapterCoroutine
import app.edit.coroutines.HiltEditFragmentBase
import app.utils.observe
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.DialogUnlock
import kotlinx.coroutines.launch
import java.util.Calendar

class EditFragment : HiltEditFragmentBase(), CropListener, InterstitialAdLoader.AdCallback {

    /**
     * The view model lives in this fragment's own ViewModelStore, which the two provider function
     * objects fetch.
     */
    val viewModel: EditViewModel by createViewModelLazy(EditViewModel::class, ViewModelStoreProvider(FragmentOwnerProvider(this)))
    /**
     * Built on first use, once layoutInflater is available, and the fragment itself is set as the
     * item listener.
     */
    val ratioAdapter by lazy {
        SimpleBindingAdapter<RatioCrop>(layoutInflater, R.layout.item_ratio_crop).apply {
            listener = this@EditFragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_edit
    override fun getStatusBarColor(): Int = Color.WHITE
    override fun isLightStatusBar(): Boolean = false
    override fun getStatusBarMode(): StatusBarMode = StatusBarMode.NORMAL_SCREEN

    override fun onBackPressed() {
       viewModel.onBackClicked()
    }


    var pendingUri = ""

    override fun onViewReady() {
        binding.setEditViewModel(viewModel)

        // A null or empty photoUri skips all image setup, so the crop view stays empty.
        viewModel.photoUri?.takeIf { it.isNotEmpty() }?.let { uri ->
            binding.cropImage.apply {
                clearAspectRatio()
            }
            binding.cropImage.setImageUriAsync(Uri.parse(viewModel.photoUri!!))
            binding.cropImage.isAutoZoomEnabled = true
            binding.cropImage.setMultiTouchEnabled(false)

            binding.cropImage.setOnCropImageCompleteListener(EditCropListener(this))
        }

        ratioAdapter.setItems(viewModel.ratioOptions)
        binding.rcvRatio.adapter = ratioAdapter
        DialogUnlock.connectBillingClient = this

        // A "cancel_task" result with request_cancel set to true is handled like a back press, and
        // a missing key reads as false.
        setFragmentResultListener("cancel_task") { _, bundle ->
            val cancelTask = bundle.getBoolean("request_cancel", false)
            if (cancelTask) {
                viewModel.onBackClicked()
            }
        }

        // Null ratio values are ignored.
        observe(viewModel.ratioText) { ratio ->
            if(ratio != null){
               binding.setImagePath(ratio)
                viewModel.viewModelScope.launch(block = EditNotifyAdapterCoroutine(viewModel, ratio))
            }

        }

        // Collection pauses while the view lifecycle is below STARTED, so events are handled only
        // while the screen is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect(EditStateCollector(this@EditFragment))
        }
    }

    override fun applyCrop(item: RatioCrop) {
        viewModel.viewModelScope.launch(block = EditAspectRatioCoroutine(item, viewModel))
    }

    /**
     * Uses pendingUri, which stays empty until a NavigateToScan event sets it.
     */
    override fun onComplete() {
        navigateFrom(R.id.editFragment, ActionEditToIdentifyDialog(pendingUri))
    }

    override fun onResume() {
        super.onResume()
        // This only resets the count. The day itself is stored by the NavigateToScan handler, so
        // until that runs, every resume on a new day zeroes CountIdentify again.
        val countResetIdentify = requireActivity().getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).getInt("dayOfYear", 0)
        val currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (countResetIdentify != currentDayOfYear) {
            requireActivity().getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit().putInt("CountIdentify", 0).apply()
        }
    }

    companion object {
          val defaultIndex = 0

        fun getBinding(fragment: EditFragment) = fragment.binding

        /**
         * Maps viewModel.ratio to a pair, so "4:5" gives 4 to 5. Any other string gives 0 to 0,
         * and the image is then rotated with no ratio set afterwards.
         */
        fun rotateImage(fragment: EditFragment, degrees: Int) {
            val ratio = fragment.viewModel.ratio
            val (numerator, denominator) = when (ratio) {
                "1:1" -> 1 to 1
                "3:2" -> 3 to 2
                "2:3" -> 2 to 3
                "4:5" -> 4 to 5
                "5:4" -> 5 to 4
                "16:9" -> 16 to 9
                "9:16" -> 9 to 16
                else -> 0 to 0
            }

            fragment.apply {
                binding.cropImage.rotateImage(degrees)
                if (numerator != 0 && denominator != 0) {
                    binding.cropImage.apply {
                        setAspectRatio(numerator, denominator)
                    }
                }
            }
        }
    }
    /**
     * Same preference name as the literal in onResume, and EditStateCollector reads the file
     * through this field.
     */
    val EDIT_BILLING:String = "BILLING_STATUS"

}
