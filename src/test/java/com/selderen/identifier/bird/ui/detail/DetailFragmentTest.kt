/*
 * Reaches the result screen through the identify helpers (resultOf, activityModel, fragment, at)
 * and rewrites the first result's name. It then opens the detail from the result thumbnail and
 * checks the title, group, rounded accuracy and Wikipedia URL against that result, plus the photo
 * list without its first image. A tapped photo opens the preview dialog, records its position as
 * selectedIndex and leaves a blur view over the detail layout.
 */
package com.selderen.identifier.bird.ui.detail

import android.view.View
import app.databinding.DetailBindingImpl
import app.databinding.ResultBindingImpl
import app.insect.model.IdentifyResult
import app.insect.model.UrlPhoto
import app.ui.adapter.SimpleBindingAdapter
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.identify.activityModel
import com.selderen.identifier.bird.ui.identify.at
import com.selderen.identifier.bird.ui.identify.fragment
import com.selderen.identifier.bird.ui.identify.resultOf
import com.selderen.identifier.bird.ui.result.ResultFragment
import jp.wasabeef.blurry.Blurry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DetailFragmentTest {
    @Test
    fun theDetailShowsTheFirstResultAndATappedPhotoOpensThePreviewOverABlur() = AppDriver().use { app ->
        app.resultOf(0xF2D01E)
        // a name with an ampersand and an apostrophe, as some birds' names have
        app.activityModel().birdList[0] = app.activityModel().birdList[0].run {
            // Copies every other field of the first result, so only the name changes; it is
            // replaced in place before the detail opens, so the detail reads the new name.
            IdentifyResult("Spinus tristis & Lawrence's", commonName, accurate, urlWiki, species, extract, listImage) }
        (app.fragment<ResultFragment>().binding as ResultBindingImpl).ivThumbnail.performClick()
        app.run(500)
        val first = app.activityModel().birdList[0]
        val binding = app.fragment<DetailFragment>().binding as DetailBindingImpl
        assertEquals("Spinus tristis & Lawrence's", binding.title.text.toString())
        assertEquals("Aves", binding.speciesText.text.toString())
        // The accuracy is shown rounded with Math.round: 87.6 would appear as 88.
        assertTrue(binding.accuracyText.text.contains(Math.round(first.accurate).toString()))
        // The name is percent-encoded into the page path: spaces become %20 and "&" becomes %26,
        // while the apostrophe is left as it is.
        assertEquals("https://en.wikipedia.org/wiki/Spinus%20tristis%20%26%20Lawrence's", shadowOf(binding.webView).lastLoadedUrl)
        assertEquals(first.listImage.drop(1), (binding.recycler.adapter as SimpleBindingAdapter<*>).items.map { (it as UrlPhoto).url })

        // Child 1 of the photo list is the second shown photo, and its position becomes
        // selectedIndex 1.
        binding.recycler.getChildAt(1).performClick()
        app.run(500)
        assertTrue(app.at(R.id.previewDialog))
        assertEquals(1, app.activityModel().selectedIndex)
        assertEquals(View.VISIBLE, binding.image.visibility)
        // The blur view is found by the tag set to Blurry's class simple name.
        assertNotNull(binding.layoutDetail.findViewWithTag(Blurry::class.java.simpleName))
    }
}
