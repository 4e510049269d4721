/*
 * Turns each EditViewModel.ViewEvent into work on EditFragment. Crop view changes go through
 * EditFragment.getBinding, rotations through EditFragment.rotateImage, and navigation through the
 * fragment's navigateFrom and popBackStackFrom. The NavigateToScan case applies the daily identify
 * gate, reading CountIdentify, countIdentifyFIX, isPurchased and dayOfYear from the preferences
 * named by fragment.EDIT_BILLING. Events come from the flow collected in EditFragment.onViewReady,
 * so emit runs only while that view is started.
 */
package com.selderen.identifier.bird.ui.edit

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.edit.coroutines.ActionEditToIdentifyDialog
import app.utils.getOutputMediaDirectory
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.DialogUnlock
import com.selderen.identifier.bird.ui.edit.EditViewModel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EditStateCollector(private val fragment: EditFragment) : FlowCollector<EditViewModel.ViewEvent> {

    override suspend fun emit(event: EditViewModel.ViewEvent) {
       when(event){
           is EditViewModel.ViewEvent.ChangeCrop -> {
               EditFragment.getBinding(fragment).cropImage.apply {
                   clearAspectRatio()
               }
                   EditFragment.getBinding(fragment).cropImage.apply {
                       setAspectRatio(event.ratioX, event.ratioY)
                   }

           }
           ViewEvent.SaveCrop -> {

                   EditFragment.getBinding(fragment).cropImage.apply {
                       // Output goes into the media directory named after the app, as a .jpg file
                       // named with the current time down to milliseconds.
                       val dir =  getOutputMediaDirectory(
                           fragment.requireActivity(),
                           fragment.getString(R.string.app_name)
                       )
                       val fileName = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault()).format(System.currentTimeMillis()) + ".jpg"
                       val imagePath = Uri.fromFile(File(dir, fileName))


                        // Asks the crop view to write the cropped image to imagePath.
                        croppedImageAsync(customOutputUri = imagePath)

                   }


           }

           ViewEvent.FlipHorizontal -> {
               EditFragment.getBinding(fragment).cropImage.apply {
                   flipImageHorizontally()
               }
           }

           ViewEvent.RotateLeft -> {
               // rotateImage also reapplies the current fixed ratio after turning the image by -90
               // degrees.
               EditFragment.rotateImage(fragment,-90)
           }
           ViewEvent.ShowGallery -> {

           }

           ViewEvent.RotateRight -> {
                EditFragment.rotateImage(fragment,90)
           }
           ViewEvent.ShowPreview -> {

           }

           ViewEvent.RatioChanged -> {

                   // Rebinds every ratio item, because the adapter is not told which items
                   // changed.
                   fragment.ratioAdapter.notifyDataSetChanged()

           }

           is ViewEvent.NavigateToScan -> {
               // Stored first so that onComplete can open the identify dialog with the same uri.
               fragment.pendingUri = event.uri
               val countResetIdentify:kotlin.Int =  fragment.requireActivity().getSharedPreferences(fragment.EDIT_BILLING,Context.MODE_PRIVATE).getInt("dayOfYear",0)
               val currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
               // A new day: store it, then check the daily identify quota or the purchase
               if(countResetIdentify != currentDayOfYear){
                   val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                   fragment.requireActivity().getSharedPreferences(fragment.EDIT_BILLING,Context.MODE_PRIVATE).edit().putInt("dayOfYear",currentDay).apply()
                   // The user may go on while CountIdentify is below countIdentifyFIX, for example
                   // 2 of 3. With neither value stored, both read 0, so 0 < 0 fails and only
                   // isPurchased can let the user through.
                   if(fragment.requireActivity().getSharedPreferences(fragment.EDIT_BILLING,Context.MODE_PRIVATE).getInt("CountIdentify",0) < fragment.requireActivity().getSharedPreferences(fragment.EDIT_BILLING,Context.MODE_PRIVATE).getInt("countIdentifyFIX",0)){
                        fragment.navigateFrom(R.id.editFragment, ActionEditToIdentifyDialog(event.uri))
                       }
                   else{
                        if(fragment.requireActivity().getSharedPreferences(fragment.EDIT_BILLING,Context.MODE_PRIVATE).getBoolean("isPurchased",false)){
                            fragment.navigateFrom(R.id.editFragment, ActionEditToIdentifyDialog(event.uri))
                        }
                       else{
                           // Without quota or purchase, the user is sent to DialogUnlock instead
                           // of the identify dialog.
                           fragment.startActivity(Intent(fragment.requireActivity(), DialogUnlock::class.java))
                       }
                    }
                    }
                else{
                   // Same gate as above, for a day already recorded, and CountIdentify is read
                   // here but not changed.
                   if(fragment.requireActivity().getSharedPreferences(fragment.EDIT_BILLING,Context.MODE_PRIVATE).getInt("CountIdentify",0) < fragment.requireActivity().getSharedPreferences(fragment.EDIT_BILLING,Context.MODE_PRIVATE).getInt("countIdentifyFIX",0)){
                        fragment.navigateFrom(R.id.editFragment, ActionEditToIdentifyDialog(event.uri))
                        }
                   else{
                        if(fragment.requireActivity().getSharedPreferences(fragment.EDIT_BILLING,Context.MODE_PRIVATE).getBoolean("isPurchased",false)){
                            fragment.navigateFrom(R.id.editFragment, ActionEditToIdentifyDialog(event.uri))
                        }
                       else{
                           fragment.startActivity(Intent(fragment.requireActivity(), DialogUnlock::class.java))
                       }
                    }
                    }

           }

           ViewEvent.ReturnToPrevious -> {
               fragment.popBackStackFrom(R.id.editFragment)
           }

           ViewEvent.FreeRatio -> {
               EditFragment.getBinding(fragment).cropImage.apply {
                   clearAspectRatio()
               }
               // Unlike ChangeCrop, this also resets the crop rectangle, so the window starts over
               // with no ratio.
               EditFragment.getBinding(fragment).cropImage.resetCropRect()

           }
       }

    }
}
