/*
 * Puts small PNGs into the media store in named folders with chosen modification times. It then
 * opens AlbumFragment by navigating from the scan screen and reads the gallery and bucket lists
 * through their row bindings. The media store is read on a real background thread, so until
 * alternates real sleeps with app time until a condition holds. The tests cover newest-first
 * ordering across buckets, choosing a bucket, opening a photo for identification or editing, the
 * toast for a photo whose file is gone, and the empty state.
 */
package com.selderen.identifier.bird.ui.album

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore.Images.Media
import android.view.View
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageItemBinding
import app.databinding.GalleryItemBindingImpl
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AlbumTest {
    /** puts a photo into the phone's media store, in the folder dir, modified at date (seconds) */
    private fun AppDriver.photo(dir: String, date: Long): Uri =
        context.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // The display name comes from the date, so every photo in a test needs its own date.
            // RELATIVE_PATH "DCIM/" puts the photo in the DCIM bucket, and DATE_MODIFIED, in
            // seconds, sets its place in the list.
            put(Media.DISPLAY_NAME, "p$date.png"); put(Media.MIME_TYPE, "image/png")
            put(Media.RELATIVE_PATH, "$dir/"); put(Media.DATE_MODIFIED, date)
        })!!.also { uri ->
            context.contentResolver.openOutputStream(uri)!!.use {
                // A 40×30 green PNG gives the entry real file content to load; the !! on insert
                // and openOutputStream fails the test if the media store refuses the entry.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }

    /** lets the app run until cond holds (the media store is read on a real background thread) */
    private fun AppDriver.until(cond: () -> Boolean) = repeat(200) { if (!cond()) { Thread.sleep(20); run(100) } }

    /** from the launcher (paywall skipped) to the scan screen, then the scan screen's way to the album */
    private fun AppDriver.openAlbum(): AlbumFragment {
        // A stored count of 4 makes the launcher skip the paywall and go on to the scan screen.
        context.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE).edit().putInt("countOpen", 4).commit()
        launch().run(7_000)
        assertEquals(R.id.scanFragment, navController().currentDestination?.id)
        navController().navigate(R.id.action_scanFragment_to_albumFragment)
        run(500)
        // The nav host's primary navigation fragment is the current destination's fragment; the
        // hidden progress bar marks the end of the media store load.
        return ((resumed() as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as AlbumFragment)
            .also { until { it.binding.progressBar.visibility == View.GONE } }
    }

    /**
     * Only rows that are laid out have a view holder; for any other row the !! fails.
     */
    private fun <T : ViewDataBinding> RecyclerView.row(i: Int): T =
        DataBindingUtil.getBinding(findViewHolderForAdapterPosition(i)!!.itemView)!!
    /**
     * Reads the uri of every row, so it holds only while the whole list fits on screen, as the few
     * photos here do.
     */
    private fun RecyclerView.photos() = (0 until adapter!!.itemCount).map { row<GalleryItemBindingImpl>(it).itemModel.uri }

    /**
     * Photos are inserted out of date order (100, 300, 200). The list shows all of them newest
     * first, across folders. The bucket picker starts with "All Photo" and its total, and choosing
     * DCIM narrows the list to that folder and names the picker after it.
     */
    @Test
    fun listsThePhotosByBucketAndChoosesABucket() = AppDriver().use { app ->
        val dcimOld = app.photo("DCIM", 100); val pictures = app.photo("Pictures", 300); val dcimNew = app.photo("DCIM", 200)
        val b = app.openAlbum().binding
        assertEquals("All Photo", b.tvAlbumPicker.text.toString())
        // Sorted by DATE_MODIFIED descending: 300 (Pictures), 200 (DCIM), 100 (DCIM).
        assertEquals(listOf(pictures, dcimNew, dcimOld), b.galleryRecycler.photos())
        assertEquals(View.GONE, b.bucketLayout.visibility)
        b.tvAlbumPicker.performClick(); app.run(300)
        assertEquals(View.VISIBLE, b.bucketLayout.visibility)
        val buckets = (0 until 3).map { b.bucketRecycler.row<ImageItemBinding>(it) }
        assertEquals(listOf("All Photo", "3 images"), listOf(buckets[0].titleText.text, buckets[0].countText.text).map { it.toString() })
        // The order of the folder buckets is not fixed by the test, so they are compared as a set.
        assertEquals(setOf("Pictures", "DCIM"), buckets.drop(1).map { it.titleText.text.toString() }.toSet())
        buckets.first { it.titleText.text.toString() == "DCIM" }.root.performClick(); app.run(300)
        assertEquals(View.GONE, b.bucketLayout.visibility)
        assertEquals("DCIM", b.tvAlbumPicker.text.toString())
        assertEquals(listOf(dcimNew, dcimOld), b.galleryRecycler.photos())
        // shown again, the picker marks the chosen bucket; a tap beside it hides it
        b.tvAlbumPicker.performClick(); app.run(300)
        val rows = (0 until 3).map { b.bucketRecycler.row<ImageItemBinding>(it) }
        // Only the chosen bucket's row shows its mark image; the "All Photo" row's mark is hidden.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf("All Photo", "DCIM")
            .map { name -> rows.first { it.titleText.text.toString() == name }.imageView.visibility })
        b.bucketLayout.getChildAt(0).performClick(); app.run(300)
        assertEquals(View.GONE, b.bucketLayout.visibility)
    }

    /**
     * Row 0 is the newer photo (date 200). Its thumbnail opens identifyDialog with the photo's uri
     * as "uri", its edit icon opens editFragment with "uri_photo", and back returns to the album.
     */
    @Test
    fun aPhotoOpensIdentifyAndItsEditIconTheEditor() = AppDriver().use { app ->
        val gone = app.photo("DCIM", 100); val photo = app.photo("DCIM", 200)
        val b = app.openAlbum().binding
        b.galleryRecycler.row<GalleryItemBindingImpl>(0).thumbnailView.performClick(); app.run(300)
        assertEquals(R.id.identifyDialog, app.navController().currentDestination?.id)
        assertEquals(photo.toString(), app.navController().currentBackStackEntry!!.arguments!!.getString("uri"))
        app.navController().popBackStack(); app.run(300)
        b.galleryRecycler.row<GalleryItemBindingImpl>(0).actionView.performClick(); app.run(500)
        assertEquals(R.id.editFragment, app.navController().currentDestination?.id)
        assertEquals(photo.toString(), app.navController().currentBackStackEntry!!.arguments!!.getString("uri_photo"))
        (app.resumed() as ComponentActivity).onBackPressedDispatcher.onBackPressed(); app.run(500)
        assertEquals(R.id.albumFragment, app.navController().currentDestination?.id)
        // a photo whose file is gone is not opened: a toast tells so
        app.context.contentResolver.query(gone, arrayOf(Media.DATA), null, null, null)!!.use { it.moveToFirst(); File(it.getString(0)).delete() }
        b.galleryRecycler.row<GalleryItemBindingImpl>(1).thumbnailView.performClick(); app.run(300)
        b.galleryRecycler.row<GalleryItemBindingImpl>(1).actionView.performClick(); app.run(300)
        assertEquals(R.id.albumFragment, app.navController().currentDestination?.id)
        // Both taps on that row stay on the album, and the toast shows text_error_file.
        assertEquals(app.context.getString(R.string.text_error_file), ShadowToast.getTextOfLatestToast())
    }

    /**
     * With an empty media store, the empty layout replaces the list. The picker keeps "All Photo"
     * with no end drawable (index 2 of compoundDrawables is the right one), and tapping it opens
     * no bucket list.
     */
    @Test
    fun showsTheEmptyStateWithoutPhotos() = AppDriver().use { app ->
        val b = app.openAlbum().binding
        assertEquals(View.VISIBLE, b.emptyLayout.visibility)
        assertEquals(View.GONE, b.galleryRecycler.visibility)
        assertEquals(View.GONE, b.progressBar.visibility)
        assertEquals("All Photo", b.tvAlbumPicker.text.toString())
        assertNull(b.tvAlbumPicker.compoundDrawables[2])
        b.tvAlbumPicker.performClick(); app.run(300)
        assertEquals(View.GONE, b.bucketLayout.visibility)
    }
}
