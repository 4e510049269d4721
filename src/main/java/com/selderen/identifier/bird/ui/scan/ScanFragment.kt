/*
 * Runs the camera screen. It sets up a CameraView from the facing and flash choices kept in the
 * activity-scoped model, then collects ScanAction values from scanViewModel and turns each one
 * into navigation, a permission request, a camera switch, a flash change or a capture. The
 * OpenAlbum action, requestCameraPermission and onRequestPermissionsResult share
 * PermissionRequestState: dialogShown blocks overlapping requests, and onGranted holds the action
 * to run once access is granted. onResume calls requestCameraPermission on every resume, and its
 * granted action opens the camera if it is closed. Captured pictures pass through
 * CameraListener.onPictureTaken into a time-named file that ScanFileCallback receives.
 */
package com.selderen.identifier.bird.ui.scan

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.databinding.ScanBinding
import app.scan.ui.ScanHiltFragment
import app.scan.ui.ScanToEditDirections
import app.scan.ui.ScanFileCallback
import app.scan.ui.UnitActionWrapper
import app.scan.ui.UpdatePreviewSizeRunnable
import app.scan.ui.ResetFlagRunnable
import app.scan.ui.cleanUp
import app.ui.common.AdCallbackAdapter
import app.ui.common.InterstitialAdLoader
import app.ui.common.OpenSettingsListener
import app.ui.common.CancelCallbackListener
import app.ui.common.PermissionDialogListener
import app.ui.common.PermissionGroups
import app.ui.common.PermissionRequestState
import app.ui.fragment.StatusBarMode
import app.ui.toast.ToastHolder
import app.utils.getOutputMediaDirectory
import app.utils.hide
import app.utils.isFullScreenSupported
import app.utils.isSdkAtLeast
import app.utils.show
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.ActivityViewModel
import com.selderen.identifier.bird.ui.scan.ScanViewModel.ScanAction
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import kotlin.jvm.internal.Ref
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class ScanFragment : ScanHiltFragment<ScanBinding>() {

    /**
     * Every requestPermissions call in this fragment passes this value, and
     * onRequestPermissionsResult ignores the code it gets back.
     */
    private val requestCode = 1
    val scanViewModel: ScanViewModel by viewModels()
    /**
     * Scoped to the activity, so cameraFacing and flashOn outlast this fragment's view and are
     * read again each time onViewReady runs.
     */
    private val activityViewModel by activityViewModels<ActivityViewModel>()

    override fun onBackPressed() {
        // The first press only sets backPressedOnce and shows the hint. A press while it is still
        // true sends the user to the home screen and finishes the activity.
        if (scanViewModel.backPressedOnce) {
            Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
            }
            activity?.finish()
        } else {
            scanViewModel.backPressedOnce = true
            val context = requireContext()
            val message = getString(R.string.text_press_to_exit)
            // Reuse the previous toast where it still has a view, otherwise create a new one
            if (!isSdkAtLeast(30)) {
                val toast = ToastHolder.toast
                if (toast != null && toast.view != null) {
                    toast.setText(message)
                } else {
                    ToastHolder.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                }
            } else {
                ToastHolder.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            }
            ToastHolder.toast?.show()
            // Each first press posts a new runnable on the main looper. It holds this fragment and
            // runs 2000 ms later.
            android.os.Handler(Looper.getMainLooper()).postDelayed(
                ResetFlagRunnable(this),
                2000
            )
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // load interstitial ad
        InterstitialAdLoader.loadInterstitialAd(requireActivity())

        // A capture flag still set from earlier is cleared, and the status bar mode is applied
        // again before the camera is set up.
        if (scanViewModel.isCapturing) {
            scanViewModel.isCapturing = false
            applyStatusBarMode()
        }

        // The flash follows the stored flashOn value, but the front-camera branch below forces it
        // off and hides the flash icon.
        scanViewModel.flashEnabled = activityViewModel.flashOn

        // The binding gets the stored flash choice as it is. The facing branch below changes only
        // flashEnabled, the flash button and the facing.
        binding.setIsScanning(scanViewModel.flashEnabled)
        binding.setModel(scanViewModel)
        binding.cameraView.apply {
            setLifecycleOwner(viewLifecycleOwner)
            addCameraListener(CameraListener())
            if (activityViewModel.cameraFacing == Facing.BACK) {
                binding.btnFlash.show()
                scanViewModel.flashEnabled = activityViewModel.flashOn
                facing = Facing.BACK
            } else {
                binding.btnFlash.hide()
                scanViewModel.flashEnabled = false
                facing = Facing.FRONT
            }
            // The view is closed here. It opens again through the granted action of
            // requestCameraPermission, which onResume calls once media permissions are held.
            close()
            post(UpdatePreviewSizeRunnable(this@ScanFragment))
        }

        // This is the same directory that onPictureTaken writes into, named from app_name.
        val folderPhotos = getOutputMediaDirectory(
            requireActivity(),
            getString(R.string.app_name)
        ).absolutePath

        // Launched in viewModelScope rather than the view's scope, so the cleanup is not cancelled
        // when the view is destroyed.
        scanViewModel.viewModelScope.launch { scanViewModel.cleanUp(folderPhotos) }

        // launchWhenStarted pauses collection while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed. Each action is handled on the main thread.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            scanViewModel.actions.collect { action ->
                when (action) {
                    is ScanAction.OpenAlbum -> {
                        val permissions = PermissionGroups.storagePermissions
                        val onGranted: () -> Unit = {
                            navigateFrom(
                                R.id.scanFragment,
                                ActionOnlyNavDirections(R.id.action_scanFragment_to_albumFragment)
                            )
                        }
                        // While another request holds dialogShown, this OpenAlbum action is
                        // dropped, not queued.
                        if (!PermissionRequestState.dialogShown) {
                            PermissionRequestState.dialogShown = true
                            scanViewModel.flashState.set(true)
                            val callback = UnitActionWrapper(onGranted)
                            PermissionRequestState.onGranted = callback
                            // When every permission is already held, the callback runs at once and
                            // the flag is cleared here, because no permission result will arrive
                            // to clear it.
                            if (hasAllPermissions(permissions)) {
                                callback.invoke()
                                PermissionRequestState.dialogShown = false
                            } else {
                                requestPermissions(permissions, requestCode)
                            }
                        }
                    }
                    is ScanAction.NavigateToEdit -> {
                        //start edit
                        scanViewModel.flashState.set(false)
                        navigateFrom(
                            R.id.scanFragment,
                            ScanToEditDirections(
                                Uri.fromFile(File(action.pathPhoto)).toString()
                            )
                        )
                    }
                    is ScanAction.OpenHistory -> {
                        val activity = requireActivity()
                        // Navigation to history happens only in onComplete. It is called directly
                        // below or reached through the adapter set as the ad's
                        // fullScreenContentCallback.
                        val adCallback = object : InterstitialAdLoader.AdCallback {
                            override fun onComplete() {
                                navigateFrom(
                                    R.id.scanFragment,
                                    ActionOnlyNavDirections(R.id.action_scanFragment_to_historyFragment)
                                )
                            }
                        }
                        // Purchased users skip the interstitial ad
                        if (!activity.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE)
                                .getBoolean("isPurchased", false)
                        ) {
                            // When no ad is loaded, the user goes straight to history instead of
                            // waiting.
                            val interstitialAd = InterstitialAdLoader.interstitialAd
                            if (interstitialAd != null) {
                                interstitialAd.fullScreenContentCallback = AdCallbackAdapter(adCallback)
                                InterstitialAdLoader.interstitialAd?.show(activity)
                            } else {
                                adCallback.onComplete()
                            }
                        } else {
                            adCallback.onComplete()
                        }
                    }
                    is ScanAction.SwitchCamera -> {
                        binding.cameraView.apply {
                            // Switching to front hides the flash button and disables flash.
                            // Switching back restores the saved flashOn value.
                            if (facing == Facing.BACK) {
                                binding.btnFlash.hide()
                                scanViewModel.flashEnabled = false
                                facing = Facing.FRONT
                            } else {
                                binding.btnFlash.show()
                                scanViewModel.flashEnabled = activityViewModel.flashOn
                                facing = Facing.BACK
                            }

                            // The chosen facing is kept in the activity-scoped model, and
                            // onViewReady restores it the next time the view is created.
                            activityViewModel.cameraFacing = binding.cameraView.facing
                        }
                    }
                    is ScanAction.ChangeFlash -> {
                        // flashOn lives in the activity-scoped model, so the flash choice outlasts
                        // this fragment's view, and onViewReady reads it back.
                        activityViewModel.flashOn = action.flashEnable
                        binding.setIsScanning(action.flashEnable)
                    }
                    is ScanAction.TorchOn -> {
                        scanViewModel.flashState.set(true)
                        // Torch mode stays on until onPictureTaken sets the flash to OFF, which it
                        // does only when flashEnabled is true.
                        binding.cameraView.flash = Flash.TORCH
                    }
                    is ScanAction.TakePicture -> {
                        val context = requireContext()
                        val cameraAndReadGranted =
                            context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                    context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        // Write access is only needed below Android 10
                        val granted = if (!isSdkAtLeast(29)) {
                            cameraAndReadGranted &&
                                    context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        } else {
                            cameraAndReadGranted
                        }
                        // The permissions checked here differ from the mediaPermissions group that
                        // requestCameraPermission asks for when this check fails.
                        if (granted) {
                            binding.cameraView.apply {
                                // A TakePicture action that arrives while a capture is still
                                // running is ignored.
                                if (!isTakingPicture) {
                                    scanViewModel.flashState.set(true)
                                    takePicture()
                                }
                            }
                        } else {
                            requestCameraPermission()
                        }
                    }
                    is ScanAction.Help -> {
                        binding.tvHelp.hide()
                    }
                }
            }
        }
    }

    /**
     * Asks for mediaPermissions and opens the camera once they are held. OpenAlbum uses the same
     * dialogShown and onGranted pattern.
     */
    fun requestCameraPermission() {
        val permissions = PermissionGroups.mediaPermissions
        val onGranted: () -> Unit = {
            if (!binding.cameraView.isOpened) {
                binding.cameraView.open()
            }
        }
        // Same guard as the OpenAlbum action. onResume calls this on every resume, so without the flag
        // each resume would start a new request.
        if (!PermissionRequestState.dialogShown) {
            PermissionRequestState.dialogShown = true
            scanViewModel.flashState.set(true)
            val callback = UnitActionWrapper(onGranted)
            PermissionRequestState.onGranted = callback
            if (hasAllPermissions(permissions)) {
                callback.invoke()
                PermissionRequestState.dialogShown = false
            } else {
                requestPermissions(permissions, requestCode)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // This checks the returned permission names again rather than grantResults. An empty array
        // counts as granted but does not run onGranted, and it still clears dialogShown so a new
        // request can start.
        if (hasAllPermissions(permissions)) {
            if (permissions.isNotEmpty()) {
                PermissionRequestState.onGranted?.invoke()
            }
            PermissionRequestState.dialogShown = false
        } else {
            // When a permission is missing, dialogShown stays true until the dialog is cancelled
            // or its settings button runs onDialogClosed. This blocks new requests on resume in
            // the meantime.
            scanViewModel.flashState.set(false)
            val activity = requireActivity()
            val onDialogClosed: () -> Unit = {
                PermissionRequestState.dialogShown = false
                scanViewModel.flashState.set(false)
            }
            // The negative button's listener is built before the dialog exists, so the ref carries
            // the dialog to it once element is set after create.
            val dialogRef = Ref.ObjectRef<Dialog>()
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.title_dialog_permission))
            builder.setMessage(activity.getString(R.string.content_dialog_full_permission))
            builder.setCancelable(true)
            builder.setOnCancelListener(CancelCallbackListener(onDialogClosed))
            builder.setPositiveButton("Go to settings", OpenSettingsListener(onDialogClosed, activity))
            builder.setNegativeButton("Exit", PermissionDialogListener(dialogRef))
            val dialog = builder.create()
            dialogRef.element = dialog
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // flashState is set only when media access is already held and no request is in progress.
        // The permission request below runs either way.
        if (hasAllPermissions(PermissionGroups.mediaPermissions)) {
            if (!PermissionRequestState.dialogShown) {
                scanViewModel.flashState.set(true)
            }
        }
        requestCameraPermission()
        binding.cameraView.show()
        applyStatusBarMode()
        // On devices where full screen is not supported, the window swaps the force-not-fullscreen
        // flag for the fullscreen flag on each resume.
        if (!isFullScreenSupported()) {
            activity?.window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_scan

    override fun getStatusBarColor(): Int = Color.WHITE

    override fun isLightStatusBar(): Boolean = true

    override fun getStatusBarMode(): StatusBarMode {
        return StatusBarMode.FULL_SCREEN;
    }

    @SuppressLint("ObsoleteSdkInt")
    fun hasAllPermissions(permissions: Array<out String>): Boolean {
        for (permission in permissions) {
            if (activity?.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    inner class CameraListener() : com.otaliastudios.cameraview.CameraListener() {

        /**
         * Shows a short camera_error toast, reusing the held toast below API 30 where it still has
         * a view.
         */
        override fun onCameraError(exception: CameraException) {
            val context = requireContext()
            val message = getString(R.string.camera_error)
            // Reuse the previous toast where it still has a view, otherwise create a new one
            if (!isSdkAtLeast(30)) {
                val toast = ToastHolder.toast
                if (toast != null && toast.view != null) {
                    toast.setText(message)
                } else {
                    ToastHolder.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                }
            } else {
                ToastHolder.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            }
            ToastHolder.toast?.show()
        }

        override fun onCameraOpened(options: CameraOptions) {
            // flashState is cleared once the camera reports that it is open.
            scanViewModel.flashState.set(false)
        }

        override fun onPictureTaken(result: PictureResult) {
            val outputDirectory =
                getOutputMediaDirectory(
                    requireActivity(),
                    getString(R.string.app_name)
                )
            // The file name is the current time down to milliseconds in the default locale, plus
            // .jpg, inside the app's media directory.
            val photoFile = File(
                outputDirectory,
                SimpleDateFormat(
                    "yyyy-MM-dd-HH-mm-ss-SSS",
                    Locale.getDefault()
                ).format(System.currentTimeMillis()) + ".jpg"
            )

            // With flash enabled, the flash is turned off after the shot, so a torch set by
            // TorchOn does not stay on.
            if (scanViewModel.flashEnabled) {
                binding.cameraView.flash = Flash.OFF
            }

            // CameraView writes the file in the background, and ScanFileCallback is given the
            // fragment and the target file to act on when it finishes.
            result.toFile(
                photoFile,
                ScanFileCallback(this@ScanFragment, photoFile)
            )
        }

    }

    companion object {

        const val DEFAULT_CODE = 0

    }

}
