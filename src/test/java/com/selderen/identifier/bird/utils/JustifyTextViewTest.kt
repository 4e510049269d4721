package com.selderen.identifier.bird.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JustifyTextViewTest {
    @Test
    fun aJustifiedLineStartingWithTwoSpacesDrawsEveryCharacter() {
        val view = JustifyTextView(ApplicationProvider.getApplicationContext(), null)
        view.text = "  During the free trial every feature of the app is open, with no ads and no limit."
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, 300, view.measuredHeight)
        val drawn = mutableListOf<Pair<Float, String>>()
        view.onDraw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += y to text }
        })
        val firstLine = view.text.substring(0, view.layout.getLineEnd(0))
        assertEquals(firstLine, drawn.filter { it.first == drawn[0].first }.joinToString("") { it.second })
    }
}
