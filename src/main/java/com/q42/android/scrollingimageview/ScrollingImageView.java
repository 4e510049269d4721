/*
 * Draws a horizontal strip of bitmaps that scrolls across the view at a configured speed. The
 * constructor reads the ParallaxView styled attributes. It loads either one drawable or an array
 * of drawables, each possibly repeated, into bitmaps. It fills bitmapIndices with an ordered or
 * random sequence of positions in that list, records the tallest bitmap and may start the
 * animation. Each onDraw measures the time since the previous frame, skips bitmaps that have left
 * the view, tiles the rest across the clip width and moves scrollOffset before posting the next
 * frame. scrollOffset, currentIndex and lastFrameTime carry the scroll position from frame to
 * frame.
 */
package com.q42.android.scrollingimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.selderen.identifier.bird.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ScrollingImageView extends View {

    /**
     * A bitmap with a repeat count above 1 is stored that many times, so random index picks favour
     * it proportionally.
     */
    public List<Bitmap> bitmaps;
    /**
     * The order in which bitmaps are shown; currentIndex points into this array and wraps at its
     * length.
     */
    public int[] bitmapIndices;
    public int currentIndex = 0;

    /**
     * Used as the measured height; it stays 0 when nothing is loaded.
     */
    public int maxHeight = 0;

    /**
     * The magnitude is pixels per second. A negative value mirrors the drawing positions from the
     * right edge, so only the direction changes.
     */
    public final double scrollSpeed;

    public boolean animating;

    public final Rect clipBounds = new Rect();
    /**
     * Left edge of the bitmap at currentIndex. It only decreases while animating, and onDraw
     * normalises it into (-width, 0] before drawing.
     */
    public float scrollOffset = 0;

    /**
     * -1 means no frame has been timed yet; onDraw then uses the current time, so the first delta
     * is about zero.
     */
    public long lastFrameTime = -1;
    public long frameDelta = -1;

    public ScrollingImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ParallaxView, 0, 0);
        final int autoStart;

        try {
            autoStart = attributes.getInt(R.styleable.ParallaxView_initialState, 0);
            scrollSpeed = attributes.getDimension(R.styleable.ParallaxView_speed, 60f);

            // Length of the index sequence for the array source, 1000 when unset.
            final int indexCount = attributes.getInt(R.styleable.ParallaxView_sceneLength, 1000);
            // Optional int-array resource giving a repeat count for each drawable, by position.
            final int drawablesResId = attributes.getResourceId(R.styleable.ParallaxView_randomness, 0);
            final boolean orderedDrawables = attributes.getBoolean(R.styleable.ParallaxView_contiguous, false);

            final int[] repeatDrawables;
            if (drawablesResId > 0) {
                repeatDrawables = getResources().getIntArray(drawablesResId);
            } else {
                repeatDrawables = new int[0];
            }

            final boolean editMode = isInEditMode();
            final int dataType;
            if (editMode) {
                // In edit mode the value is treated as a single drawable
                dataType = TypedValue.TYPE_STRING;
            } else {
                dataType = attributes.peekValue(R.styleable.ParallaxView_source).type;
            }
            // A reference names an array resource of drawables. A string, or any source in edit
            // mode, is loaded as one drawable.
            if (dataType == TypedValue.TYPE_REFERENCE) {
                int resourceId = attributes.getResourceId(R.styleable.ParallaxView_source, 0);
                TypedArray drawables = getResources().obtainTypedArray(resourceId);
                try {
                    int repeatTotal = 0;
                    for (int repeatDrawable : repeatDrawables) {
                        repeatTotal += repeatDrawable;
                    }
                    bitmaps = new ArrayList<>(Math.max(drawables.length(), repeatTotal));

                    for (int i = 0; i < drawables.length(); i++) {
                        int repeat = 1;
                        // Drawables past the end of the repeat array get 1 copy, and counts below
                        // 1 are raised to 1. Example: repeats {3, 0} with three drawables gives 3
                        // + 1 + 1 = 5 list entries.
                        if (repeatDrawables.length > 0 && i < repeatDrawables.length) {
                            // Make sure that the repeat value is at least 1
                            repeat = Math.max(1, repeatDrawables[i]);
                        }
                        Context drawableContext = getContext();
                        Drawable drawable = drawableContext.getResources().getDrawable(drawables.getResourceId(i, 0),
                                drawableContext.getTheme());
                        Bitmap bitmap;
                        // Other drawable types are drawn at their intrinsic size into a new ARGB
                        // bitmap.
                        if (drawable instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                        } else {
                            bitmap =
                                    Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            drawable.draw(canvas);
                        }
                        for (int j = 0; j < repeat; j++) {
                            bitmaps.add(bitmap);
                        }
                        maxHeight = Math.max(bitmap.getHeight(), maxHeight);
                    }

                    Random random = new Random();

                    // Ordered example: 5 list entries and indexCount 7 give 0,1,2,3,4,0,1.
                    // Repeated copies are adjacent, so ordered mode shows them back to back.
                    bitmapIndices = new int[indexCount];
                    for (int i = 0; i < bitmapIndices.length; i++) {
                        if (orderedDrawables) {
                            bitmapIndices[i] = i % bitmaps.size();
                        } else {
                            bitmapIndices[i] = random.nextInt(bitmaps.size());
                        }
                    }
                } finally {
                    // Recycled in finally so the typed array is released even if loading a
                    // drawable throws.
                    drawables.recycle();
                }
            } else if (dataType == TypedValue.TYPE_STRING) {
                Context drawableContext = getContext();
                Drawable drawable = drawableContext.getResources().getDrawable(attributes.getResourceId(R.styleable.ParallaxView_source, 0),
                        drawableContext.getTheme());
                Bitmap bitmap;
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    bitmap =
                            Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
                if (bitmap != null) {
                    bitmaps = Collections.singletonList(bitmap);
                    // A one-entry sequence, so this single bitmap is tiled over and over.
                    bitmapIndices = new int[] { 0 };
                    maxHeight = bitmaps.get(0).getHeight();
                } else {
                    bitmaps = Collections.emptyList();
                }
            }
        } finally {
            // Recycled only after every attribute, including the source, has been read.
            attributes.recycle();
        }

        // Start scrolling when the auto start value is 0
        if (autoStart == 0 && !animating) {
            animating = true;
            lastFrameTime = -1;
            // Schedules the first onDraw, which keeps requesting frames itself while animating.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        if (isInEditMode()) {
            return;
        }

        if (lastFrameTime == -1) {
            lastFrameTime = System.nanoTime();
        }
        // Nanoseconds since the previous onDraw, used below to scale the scroll step.
        frameDelta = System.nanoTime() - lastFrameTime;
        lastFrameTime = System.nanoTime();

        super.onDraw(canvas);

        // With no bitmaps nothing is drawn and no further frame is posted, so the animation stops
        // here.
        if (canvas == null || bitmaps.isEmpty()) {
            return;
        }

        canvas.getClipBounds(clipBounds);

        // Drops bitmaps that have scrolled fully past the left edge. Example: width 100 and offset
        // -130 become offset -30 with the index advanced by one.
        while (scrollOffset <= -bitmapAt(currentIndex).getWidth()) {
            scrollOffset += bitmapAt(currentIndex).getWidth();
            currentIndex = (currentIndex + 1) % bitmapIndices.length;
        }

        float nextOffset = scrollOffset;
        // Draws successive bitmaps from the current offset until their right edges cover the clip
        // width, wrapping around the index sequence.
        for (int i = 0; nextOffset < clipBounds.width(); i++) {
            Bitmap bitmap = bitmapAt((currentIndex + i) % bitmapIndices.length);
            final float bitmapWidth = bitmap.getWidth();
            // Example with negative speed: clip width 500, bitmap width 100 and nextOffset -30
            // give x = 500 - 100 + 30 = 430.
            canvas.drawBitmap(bitmap, scrollSpeed < 0.0 ? clipBounds.width() - bitmapWidth - nextOffset : nextOffset, 0f, null);
            nextOffset += bitmapWidth;
        }

        if (animating && scrollSpeed != 0) {
            // Example: speed 60 and a delta of 16,666,667 ns move the offset by 1.0 px.
            scrollOffset -= Math.abs(scrollSpeed) / 1000000000.0 * frameDelta;
            postInvalidateOnAnimation();
        }
    }

    /**
     * Maps a position in the index sequence to its bitmap.
     */
    public final Bitmap bitmapAt(int index) {
        return bitmaps.get(bitmapIndices[index]);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the width from the spec and ignores the height spec, using the tallest bitmap
        // instead.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), maxHeight);
    }
}
