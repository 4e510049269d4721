/*
 * Binds the scan screen layout to an isScanning flag and a ScanViewModel, tracking pending work as
 * bits in mDirtyFlags. Setters and the observed flashState OR in a bit and request a rebind.
 * executeBindings later takes and clears those bits under a lock and updates only the views whose
 * mask they hit. Five ClickHandler instances carry numeric ids back to handleClick, which launches
 * the matching action on the model's viewModelScope.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.binding.BindingAdapters.setClickListener as setOnClick
import app.binding.BindingAdapters.setTextSizePx
import app.listener.ClickHandler
import app.scan.ui.captureClicked
import app.scan.ui.facingClicked
import app.scan.ui.flashClicked
import app.scan.ui.galleryClicked
import app.scan.ui.historyClicked
import app.utils.isSdkAtLeast as isApiAtLeast
import com.telterel.baselibrary.widgets.AlphaImageView
import com.telterel.baselibrary.widgets.AlphaTextView
import com.telterel.baselibrary.widgets.RippleImageView
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.scan.ScanViewModel
import com.otaliastudios.cameraview.CameraView
import kotlinx.coroutines.launch

/**
 * The 1 passed up is the number of observed local fields, matching the single flashState
 * registration in slot 0.
 */
class ScanBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    _bindings: Array<Any?>
) : ScanBinding(
    component, view, 1, _bindings[8] as CameraView, _bindings[3] as ConstraintLayout,
    _bindings[9] as AppCompatImageView, _bindings[1] as RippleImageView, _bindings[11] as ProgressBar,
    _bindings[2] as AlphaTextView, _bindings[10] as TextView
), ClickHandler.ClickCallback {
    /**
     * Bit 0x1 means flashState changed, 0x2 isScanning was set, 0x4 the model was set, and 0x8 a
     * full rebind; zero means nothing is pending.
     */
    var mDirtyFlags: Long

    val rootLayout: ConstraintLayout

    val btnGallery: RippleImageView
    val btnSwitchCamera: RippleImageView

    /**
     * The second argument is the id handed back to handleClick: 1 flash, 2 history, 3 gallery, 4
     * switch camera, 5 capture.
     */
    val switchCameraClickListener = ClickHandler(this, 4)
    val historyClickListener =  ClickHandler(this, 2)
    val flashClickListener =  ClickHandler(this, 1)
    val captureClickListener =  ClickHandler(this, 5)
    val galleryClickListener =  ClickHandler(this, 3)
    val btnCapture: AlphaImageView
    val flashLayout: ConstraintLayout

    /**
     * Maps the 12 views of the inflated layout in one pass and forwards the array to the private
     * constructor.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds)
    )

    init {
        this.mDirtyFlags = -1L
        this.clRoot.tag = null
        this.btnFlash.tag = null
        this.rootLayout = _bindings[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.btnGallery = _bindings[4] as RippleImageView
        this.btnGallery.tag = null
        this.btnSwitchCamera = _bindings[5] as RippleImageView
        this.btnSwitchCamera.tag = null
        this.btnCapture = _bindings[6] as AlphaImageView
        this.btnCapture.tag = null
        this.flashLayout = _bindings[7] as ConstraintLayout
        this.flashLayout.tag = null
        btnHistory.setTag(null)
        // Stores this binding on the root view so DataBindingUtil can find it from that view.
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            // Replaces the initial -1 with only the full-rebind bit, which lies inside every mask
            // executeBindings checks, so assigning here and in invalidateAll loses no pending
            // work.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Returns false for ids this layout does not declare, so a caller can tell the variable was
     * not accepted.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            1 -> {
                setIsScanning(variable as Boolean?)
            }
            6 -> {
                setModel(variable as ScanViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * For example, after setIsScanning(true) the flags are 0x2, which hits mask 0xa but misses 0xd
     * and 0x8, so only the flash icon is redrawn.
     */
    override fun setIsScanning(isScanning: Boolean?) {
        this.mIsScanning = isScanning
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * Bit 0x4 falls only in mask 0xd, so a new model re-registers flashState and updates
     * flashLayout visibility without touching the flash icon.
     */
    override fun setModel(model: ScanViewModel?) {
        this.mModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Zeroing the flags inside the lock means a change arriving mid-pass sets fresh bits and
     * schedules another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val isScanning = this.mIsScanning
        val model = this.mModel
        var flashState: ObservableBoolean? = null
        val flashDrawable: Drawable?
        if ((dirtyFlags and 0xaL) != 0L) {
            val scanning = isScanning ?: false
            if ((dirtyFlags and 0xaL) != 0L) {
                dirtyFlags = dirtyFlags or if (scanning) 128L else 64L
            }
            flashDrawable = if (scanning) {
                AppCompatResources.getDrawable(btnFlash.context, R.drawable.ic_flash_on)
            } else {
                AppCompatResources.getDrawable(btnFlash.context, R.drawable.ic_flash_off)
            }
        } else {
            // This value is never applied, because the block that sets the flash icon uses the same mask.
            flashDrawable = null
        }
        val flashLayoutVisibility: Int
        if ((dirtyFlags and 0xdL) != 0L) {
            if (model != null) {
                flashState = model.flashState
            }
            // Moves the slot 0 observer to the current flashState, so the previous model's field
            // stops triggering rebinds and a null model leaves nothing observed.
            updateRegistration(0, flashState)
            val isOn = flashState?.get() ?: false
            if ((dirtyFlags and 0xdL) != 0L) {
                dirtyFlags = dirtyFlags or if (isOn) 32L else 16L
            }
            // The flash layout is visible only while flashState is true; a null model or null
            // flashState hides it.
            flashLayoutVisibility = if (!isOn) View.GONE else View.VISIBLE
        } else {
            flashLayoutVisibility = 0
        }
        // Only init and invalidateAll set 0x8, so the margin, listeners and text size are applied
        // on those passes alone.
        if ((dirtyFlags and 0x8L) != 0L) {
            val insets = clRoot.resources.getDimension(R.dimen._20sdp)

            // Keep the bottom margin clear of the system navigation bar
            if (clRoot.layoutParams is ConstraintLayout.LayoutParams) {
                val lp =
                    clRoot.layoutParams as ConstraintLayout.LayoutParams
                // Looks up the platform navigation_bar_height dimension by name; a result of 0
                // means it was not found, and the inset is then treated as 0.
                val navigationId = clRoot.context.resources.getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android"
                )
                val imeInset =
                    if (navigationId > 0) clRoot.context.resources.getDimensionPixelOffset(navigationId) else 0
                // Left, top and right margins become 0. With insets of 52.5 and a 126 px
                // navigation bar, the bottom margin is (126 + 52.5).toInt() = 178 on API 30 and
                // above; otherwise it is 52.
                lp.setMargins(
                    0, 0, 0,
                    if (isApiAtLeast(Build.VERSION_CODES.R) && imeInset > 0) {
                        (imeInset + insets).toInt()
                    } else {
                        insets.toInt()
                    }
                )
            }
            // Listeners are attached only on full rebinds because the ClickHandler instances never
            // change; the model is read only when a click happens.
            setOnClick( this.btnFlash, flashClickListener)
            setOnClick(btnGallery, galleryClickListener)
            setOnClick(btnSwitchCamera, switchCameraClickListener)
            setOnClick(btnCapture, captureClickListener)

            setOnClick(btnHistory, historyClickListener)

            setTextSizePx(
                btnHistory,
                btnHistory.resources.getDimension(R.dimen._11sdp)
            )

        }
        if ((dirtyFlags and 0xaL) != 0L) {
            this.btnFlash.setImageDrawable(flashDrawable)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            this.flashLayout.visibility = flashLayoutVisibility
        }
    }

    /**
     * Clicks made before setModel, or while the model is null, are ignored; each action runs in a
     * new coroutine on viewModelScope, which is cancelled when that model is cleared.
     */
    override fun handleClick(clickId: Int, view: View?) {
        val vm = this.mModel
        when (clickId) {
            1 -> {
                vm?.apply {
                    viewModelScope.launch {
                        flashClicked()
                    }
                }

            }

            2  -> {
                vm?.apply {
                    viewModelScope.launch {
                        historyClicked()
                    }
                }
            }
            3 -> {
                vm?.apply {
                    viewModelScope.launch {
                        galleryClicked()
                    }
                }
            }
            4  -> {
                vm?.apply {
                    viewModelScope.launch {
                        facingClicked()
                    }
                }
            }
            5 -> {
                vm?.apply {
                    viewModelScope.launch {
                        captureClicked()
                    }
                }
            }
        }
    }

    /**
     * Returning true tells the base class to schedule a rebind; any local field id other than 0 is
     * ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 ->{
                return onChangeModelFlashState( `object` as ObservableBoolean?, fieldId)
            }
        }
        return false
    }

    /**
     * A change reported with a specific fieldId is ignored; only a whole-object change sets bit
     * 0x1 and leads to the flash layout being redrawn.
     */
    private fun onChangeModelFlashState(flashState: ObservableBoolean?, fieldId: Int): Boolean {
        // fieldId 0 stands for a change of every property
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            true
        } else {
            false
        }
    }

    companion object {

        /**
         * Lists views that have ids but no binding expressions, placing them at indices 8 to 11
         * after the tagged views; the constructor casts them by these positions.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.camera_view, 8)
            sViewsWithIds.put(R.id.imvBgScan, 9)
            sViewsWithIds.put(R.id.tv_scan, 10)
            sViewsWithIds.put(R.id.pbLoading, 11)
        }
    }
}
