/*
 * Tests the photo preview dialog opened from the detail screen. From the result screen the
 * thumbnail leads to the detail screen, where a tap on the second photo opens the dialog. The test
 * checks the pager's items (the bird's image list without its first entry), the page it opens on,
 * and the spacing decoration on the pager's pages. It also checks the blur overlay that is added
 * to the detail screen while the dialog shows and removed when the dialog is dismissed.
 */
package com.selderen.identifier.bird.ui.preview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailBinding
import app.databinding.PreviewFragmentBinding
import app.databinding.ResultBindingImpl
import app.insect.model.UrlPhoto
import app.ui.adapter.SimpleBindingAdapter
import app.ui.decoration.SpacingItemDecoration
import com.selderen.identifier.bird.ui.result.ResultFragment
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.detail.DetailFragment
import com.selderen.identifier.bird.ui.identify.activityModel
import com.selderen.identifier.bird.ui.identify.at
import com.selderen.identifier.bird.ui.identify.fragment
import com.selderen.identifier.bird.ui.identify.resultOf
import jp.wasabeef.blurry.Blurry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PreviewDialogTest {
    @Test
    fun thePhotosArePagedFromTheChosenOneAndDismissRemovesTheOverlay() = AppDriver().use { app ->
        app.resultOf(0x7A5230)
        (app.fragment<ResultFragment>().binding as ResultBindingImpl).ivThumbnail.performClick()
        app.run(500)
        val detail = app.fragment<DetailFragment>().binding as DetailBinding
        // Child 1 is the second photo in the detail screen's list, and the pager is expected to
        // open on item 1.
        detail.recycler.getChildAt(1).performClick()
        app.run(500)

        val binding = app.fragment<PreviewDialog>().binding as PreviewFragmentBinding
        // The first listImage entry is left out; the result test shows it is not one of the bird's
        // own photos used as the banner.
        val photos = app.activityModel().birdList[0].listImage.drop(1)
        assertEquals(photos, (binding.viewPager.adapter as SimpleBindingAdapter<*>).items.map { (it as UrlPhoto).url })
        assertEquals(1, binding.viewPager.currentItem)
        // ViewPager2 keeps its pages in an inner RecyclerView as its only child, which is where
        // the item decoration sits.
        val pages = binding.viewPager.getChildAt(0) as RecyclerView
        val spacing = app.context.resources.getDimension(R.dimen._15sdp).toInt()
        val offsets = Rect().also { (pages.getItemDecorationAt(0) as SpacingItemDecoration).getItemOffsets(it, pages.getChildAt(0), pages, RecyclerView.State()) }
        // Each page is offset by _15sdp on the left and right and by nothing on the top and
        // bottom.
        assertEquals(Rect(spacing, 0, spacing, 0), offsets)

        // The overlay is found by a tag equal to the Blurry class's simple name.
        val overlay = Blurry::class.java.simpleName
        assertNotNull(detail.root.findViewWithTag(overlay))
        binding.dismissView.performClick()
        app.run(500)
        assertTrue(app.at(R.id.detailFragment))
        // After dismissal the detail screen is still shown, its image view is gone and the overlay
        // tag no longer exists.
        assertEquals(View.GONE, detail.image.visibility)
        assertNull(detail.root.findViewWithTag(overlay))
    }
}
