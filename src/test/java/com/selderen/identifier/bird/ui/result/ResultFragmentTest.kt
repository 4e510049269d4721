/*
 * Tests the result screen for one photo colour. The test checks the shown names, summary, image
 * and the banner value held in the binding's model. It shows that a binding with no model leaves
 * the common name blank, and then walks each way off the screen. "See more" and the thumbnail each
 * lead to a screen from which back returns here, while the close button returns to scan and clears
 * the activity model's bird list.
 */
package com.selderen.identifier.bird.ui.result

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ResultBindingImpl
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.touch
import com.selderen.identifier.bird.ui.identify.activityModel
import com.selderen.identifier.bird.ui.identify.at
import com.selderen.identifier.bird.ui.identify.back
import com.selderen.identifier.bird.ui.identify.fragment
import com.selderen.identifier.bird.ui.identify.resultOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ResultFragmentTest {
    /**
     * This fetches the fragment again on each call, so after a back the binding of the newly shown
     * view is read rather than a stale one.
     */
    private fun AppDriver.binding() = fragment<ResultFragment>().binding as ResultBindingImpl

    @Test
    fun theFirstResultIsShownAndLeadsToMoreResultsInfoAndBackToScan() = AppDriver().use { app ->
        app.resultOf(0xC02828).run(500)
        with(app.binding()) {
            assertEquals("Cardinalis cardinalis", tvScientificName.text.toString())
            // contains and startsWith keep the check to the known part of each text, so any extra
            // wording around it does not fail the test.
            assertTrue(tvCommonName.text.contains("Northern Cardinal"))
            assertTrue(tvSummary.text.startsWith("A crested songbird"))
            assertNotNull(ivSpecies.drawable)
            assertEquals(View.GONE, tvWarning.visibility)
            // the banner is the first result's second photo, the first of the bird's own
            assertEquals(app.activityModel().birdList[0].listImage[1], model!!.title)
            // a pass before any model is set leaves the common name blank
            val bare = DataBindingUtil.inflate<ResultBindingImpl>(LayoutInflater.from(root.context), R.layout.fragment_result, null, false)
            bare.executePendingBindings()
            assertEquals("", bare.tvCommonName.text.toString())
            // The touch is sent from inside with(), on the shown binding; tvSeeMore answers a
            // touch, not performClick.
            tvSeeMore.touch()
        }
        assertTrue(app.run(300).at(R.id.moreResultFragment))
        assertTrue(app.back().at(R.id.resultFragment))

        app.binding().ivThumbnail.performClick()
        // The thumbnail leads to the detail screen, and back from there returns to the result
        // screen.
        assertTrue(app.run(300).at(R.id.detailFragment))
        assertTrue(app.back().at(R.id.resultFragment))

        app.binding().ivCloseButton.performClick()
        assertTrue(app.run(300).at(R.id.scanFragment))
        // Closing also clears birdList, so a later scan does not see this result.
        assertTrue(app.activityModel().birdList.isEmpty())
    }
}
