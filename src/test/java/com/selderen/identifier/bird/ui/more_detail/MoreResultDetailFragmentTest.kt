/*
 * Tests the page opened from a row of the other-results list, checking its WebView through
 * Robolectric's shadow. The page address is built from the app server's local port, with the
 * bird's name turned into a path segment. The progress bar follows the chrome client's progress
 * callbacks, the view client loads followed links into the same view, and back returns to the
 * list.
 */
package com.selderen.identifier.bird.ui.more_detail

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ItemBirdBinding
import app.databinding.MoreResultBinding
import app.databinding.ResultBinding
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.touch
import com.selderen.identifier.bird.ui.identify.at
import com.selderen.identifier.bird.ui.identify.back
import com.selderen.identifier.bird.ui.identify.fragment
import com.selderen.identifier.bird.ui.identify.resultOf
import com.selderen.identifier.bird.ui.more.MoreResultFragment
import com.selderen.identifier.bird.ui.result.ResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MoreResultDetailFragmentTest {
    @Test
    fun theResultsPageLoadsOverHttpsWithItsProgressAndKeepsLinksInside() = AppDriver().use { app ->
        app.resultOf(0xF07A12)
        (app.fragment<ResultFragment>().binding as ResultBinding).tvSeeMore.touch()
        app.run(500)
        val list = (app.fragment<MoreResultFragment>().binding as MoreResultBinding).resultList
        // Row 0 of the list is the first of the other results; its bird supplies both the expected
        // address and the expected title.
        val row = DataBindingUtil.getBinding<ItemBirdBinding>(list.getChildAt(0))!!
        row.containerLayout.performClick()
        app.run(500)

        val binding = app.fragment<MoreResultDetailFragment>().binding
        val web = shadowOf(binding.wvDetailResult)
        // The base uses the loopback address and the server's port, so a name "A b" is expected at
        // base + "A_b", with spaces turned into underscores.
        val base = "https://127.0.0.1:${app.server.port()}/wiki/"
        assertEquals(base + row.bird.name.replace(' ', '_'), web.lastLoadedUrl)
        assertEquals(row.bird.name, binding.tvTitle.text.toString())
        // The chrome client is called directly: 40 keeps the progress bar visible and 100 hides
        // it.
        web.webChromeClient.onProgressChanged(binding.wvDetailResult, 40)
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        web.webChromeClient.onProgressChanged(binding.wvDetailResult, 100)
        assertEquals(View.GONE, binding.progressBar.visibility)
        // true means the client handled the link itself, and lastLoadedUrl shows it was loaded
        // into the same WebView instead of leaving the page.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(binding.wvDetailResult, base + "Other"))
        assertEquals(base + "Other", web.lastLoadedUrl)

        // back() returns the driver, so the destination check chains onto it.
        assertTrue(app.back().at(R.id.moreResultFragment))
    }
}
