/*
 * Tests the list of other results, which opens from the result screen's "See more". The test reads
 * each list row's binding to check names, ranks and accuracy texts. It then taps a row offline,
 * which must only show the no-internet toast, and taps it again online, which must open the detail
 * page and save the chosen bird to history.
 */
package com.selderen.identifier.bird.ui.more

import androidx.databinding.DataBindingUtil
import app.databinding.ItemBirdBinding
import app.databinding.MoreResultBinding
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.touch
import com.selderen.identifier.bird.ui.identify.at
import com.selderen.identifier.bird.ui.identify.fragment
import com.selderen.identifier.bird.ui.identify.history
import com.selderen.identifier.bird.ui.identify.online
import com.selderen.identifier.bird.ui.identify.resultOf
import com.selderen.identifier.bird.ui.result.ResultFragment
import app.databinding.ResultBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MoreResultFragmentTest {
    @Test
    fun theOtherResultsAreListedAndOneTappedIsSavedAndOpened() = AppDriver().use { app ->
        app.resultOf(0xC02828)
        (app.fragment<ResultFragment>().binding as ResultBinding).tvSeeMore.touch()
        app.run(500)
        val list = (app.fragment<MoreResultFragment>().binding as MoreResultBinding).resultList
        // Each child's binding is looked up with DataBindingUtil; the !! fails the test if a child
        // was not inflated through data binding.
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<ItemBirdBinding>(list.getChildAt(it))!! }
        // The ranks start at 0 and Cardinalis cardinalis, the top result, is absent, so this list
        // holds only the other results.
        assertEquals(listOf("Passer domesticus" to 0, "Icterus galbula" to 1), rows.map { it.bird.name to it.bird.rank })
        assertEquals(listOf("Passer domesticus", "Icterus galbula"), rows.map { it.speciesText.text.toString() })
        // The accuracy text is the value truncated by toInt() plus a percent sign, so 87.9 shows
        // as "87%".
        assertEquals(rows.map { "${it.bird.accurate.toInt()}%" }, rows.map { it.accuracyText.text.toString() })

        app.online(false)
        // An offline tap shows the no-internet toast and does not navigate.
        rows[1].containerLayout.performClick()
        app.run(300)
        assertEquals(app.context.getString(R.string.text_no_internet), ShadowToast.getTextOfLatestToast())
        assertTrue(app.at(R.id.moreResultFragment))

        app.online(true)
        // The same row binding is reused; it is still valid because the screen never left.
        rows[1].containerLayout.performClick()
        app.run(500)
        assertTrue(app.at(R.id.moreResultDetailFragment))
        // any() is used because history also holds the top result saved when the photo was
        // identified.
        assertTrue(app.history().any { it.name == "Icterus galbula" })
    }
}
