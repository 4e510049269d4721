/*
 * Shifts each ViewPager2 page sideways in proportion to its position.
 */
package app.preview.coroutines;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class OffsetPageTransformer implements ViewPager2.PageTransformer {
    public final float offset;

    public OffsetPageTransformer(float offset) {
        this.offset = offset;
    }

    @Override
    public void transformPage(View page, float position) {
        // Worked example: with offset 40 and position 1, the page to the right moves 40 px left.
        // Position 0 leaves the page unmoved, and position -1 moves it 40 px right.
        page.setTranslationX(-offset * position);
    }
}
