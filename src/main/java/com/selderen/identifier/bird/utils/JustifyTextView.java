/*
 * Draws a text view's lines itself with justified alignment, reusing the line breaks of the view's
 * Layout. Each line that is not the last and does not end in a newline is drawn one character at a
 * time, with equal extra space added between characters so the line fills the measured width.
 * Other lines are drawn in one call at the left edge. viewWidth and baseline are recomputed on
 * each draw.
 */
package com.selderen.identifier.bird.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JustifyTextView extends AppCompatTextView {
    public int viewWidth;
    public int baseline;

    /**
     * super.onDraw is never called, so all text comes from this method. While there is no Layout,
     * nothing is drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        paint.setColor(this.getCurrentTextColor());
        paint.drawableState = this.getDrawableState();
        this.viewWidth = this.getMeasuredWidth();
        String text = this.getText().toString();
        // The first baseline sits one text size below the top, and each later line moves down by
        // lineSpaceHeight.
        this.baseline = 0;
        this.baseline += (int) this.getTextSize();
        Layout layoutAlign = this.getLayout();
        if (layoutAlign == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // For example, descent minus ascent of 18.4 rounds up to 19; times a multiplier of 1.2
        // that gives 22.8, and with spacingAdd 0 the cast truncates it to 22 pixels.
        int lineSpaceHeight = (int) (layoutAlign.getSpacingMultiplier() * textHeight + layoutAlign.getSpacingAdd());

        for (int i = 0; i < layoutAlign.getLineCount(); ++i) {
            int lineStart = layoutAlign.getLineStart(i);
            int lineEnd = layoutAlign.getLineEnd(i);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, this.getPaint());
            String lineString = text.substring(lineStart, lineEnd);
            // Lines ending a paragraph and the last line are drawn unjustified
            boolean needScale = lineString != null && lineString.length() != 0 && lineString.charAt(lineString.length() - 1) != '\n';
            float x = 0.0F;
            if (needScale && i < layoutAlign.getLineCount() - 1) {
                int k;
                if (this.startsWithIndent(lineString)) {
                    k = 0;
                    // The indent is drawn at the left edge and x advances by its width. The two
                    // spaces are then removed before the gaps are counted.
                    canvas.drawText("  ", k, this.baseline, this.getPaint());
                    x += StaticLayout.getDesiredWidth("  ", this.getPaint());
                    lineString = lineString.substring(2);
                }

                k = lineString.length() - 1;
                // Extra space spread between the characters to fill the view width
                float d = (this.viewWidth - width) / k;
                int j = 0;
                // A leading double ideographic space is drawn as one block
                if (lineString.length() > 2 && lineString.charAt(0) == '\u3000' && lineString.charAt(1) == '\u3000') {
                    String substring = lineString.substring(0, 2);
                    float dx = StaticLayout.getDesiredWidth(substring, this.getPaint());
                    canvas.drawText(substring, x, this.baseline, this.getPaint());
                    x += dx;
                    j += 2;
                }

                while (true) {
                    while (j < lineString.length()) {
                        String strA = String.valueOf(lineString.charAt(j));
                        float dx = StaticLayout.getDesiredWidth(strA, this.getPaint());
                        canvas.drawText(strA, x, this.baseline, this.getPaint());
                        x += dx + d;
                        ++j;
                    }
                    break;
                }
            } else {
                canvas.drawText(lineString, 0.0F, this.baseline, paint);
            }

            this.baseline += lineSpaceHeight;
        }
    }

    public final boolean startsWithIndent(String line) {
        // Requires more than three characters, so the substring(2) that follows always leaves at
        // least two.
        return line.length() <= 3 ? false : line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
