/*
 * Draws a framed horizontal bar split into coloured segments, one for each session fragment.
 * setData turns each fragment into a Segment, with colours chosen by fragment_type and width taken
 * from weight as a share of the inner width. nextSlice lays segments out left to right by
 * advancing the shared cursorX. onSizeChanged rebuilds the bounds and reslices every segment, and
 * onDraw paints the frame, the end strips and the segments.
 */
package com.evnelio.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evnelio.app.R;
import com.evnelio.app.backend.SessionFragment;
import com.evnelio.app.StyleableIds;

import java.util.ArrayList;

public class StatsClassBar extends View {
    /**
     * One Paint serves every draw call, so style and colour are set before each rectangle.
     */
    Paint paint = new Paint();

    /**
     * The colours are static, so every instance shares them and each new bar's constructor
     * overwrites them for all bars. Frame width and bar fractions belong to each bar.
     */
    public static int frameColor;
    public int frameWidth;
    public static int fillColorA, strokeColorA;
    public static int fillColorB, strokeColorB;
    public static int fillColorNeutral;

    public float barFraction;
    public float topFraction;
    public float bottomFraction;

    public RectF bounds;

    /**
     * Left edge for the next nextSlice call; it is reset to bounds.left after each layout pass.
     */
    public float cursorX;

    private class Segment {
        public RectF rect;
        public int strokeColor;
        public int fillColor;
        public float weight;
        boolean filled;
    }
    public ArrayList<Segment> segments;

    public StatsClassBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Read attributes are released in the finally block even if reading throws.
        TypedArray a=context.getTheme().obtainStyledAttributes(attrs, StyleableIds.attrsSecondary,0, 0);

        segments = new ArrayList<>();

        fillColorA = ContextCompat.getColor(context, R.color.stats_fillA);
        strokeColorA = ContextCompat.getColor(context, R.color.stats_strokeA);
        fillColorB = ContextCompat.getColor(context, R.color.stats_fillB);
        strokeColorB = ContextCompat.getColor(context, R.color.stats_strokeB);
        fillColorNeutral = ContextCompat.getColor(context, R.color.stats_fillNeutral);
        frameColor = ContextCompat.getColor(context, R.color.stats_frame);

        try {
            // Defaults are 3 px of frame and a bar filling 0.6 of the height.
            frameWidth = (int)a.getDimension(R.styleable.statsClassBar_frameWidth, 3.0f);
            barFraction = a.getFraction(R.styleable.statsClassBar_barFraction, 1, 1, 0.6f);

            // This centres the bar vertically: with 0.6, top is 0.2 and bottom is 0.8 of the
            // height. For a fraction above 1, the clamps keep the band inside the view.
            topFraction = (1 - barFraction) / 2;
            bottomFraction = (barFraction + 1) / 2;
            if (topFraction < 0) topFraction = 0;
            if (bottomFraction > 1.0f) bottomFraction = 1.0f;

            // The measured size is still zero during construction, so these bounds only hold until
            // onSizeChanged replaces them.
            bounds = new RectF(frameWidth, (int)(topFraction * getMeasuredHeight()), getMeasuredWidth() - frameWidth, bottomFraction * getMeasuredHeight() - 1);
            cursorX = bounds.left;
        }
        finally {
            a.recycle();
        }
    }

    /**
     * size is a fraction of the inner width. Example: with bounds from 3 to 203 and size 0.25, the
     * slice spans 3 to 53 and the cursor moves to 54, leaving a one-pixel gap before the next
     * slice.
     */
    public RectF nextSlice(float size)
    {
        RectF newSlice = new RectF();

        newSlice.left = cursorX;
        newSlice.right = newSlice.left + (bounds.right - bounds.left) * size;
        cursorX = newSlice.right + 1;

        newSlice.top = bounds.top;
        newSlice.bottom = bounds.bottom;

        return newSlice;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw the frame
        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.STROKE);
        // The outline is widened by frameWidth on each side, so it encloses the whole segment
        // area.
        canvas.drawRect(bounds.left - frameWidth, bounds.top, bounds.right + frameWidth, bounds.bottom, paint);

        //blank out the ends
        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Solid strips in the frame colour cover the left margin and everything right of
        // bounds.right.
        canvas.drawRect(0, 0, frameWidth, getMeasuredHeight(), paint);
        canvas.drawRect(bounds.right, 0, getMeasuredWidth(), getMeasuredHeight(), paint);

        for (Segment s : segments) {
            // Unfilled segments are only outlined, so the background shows inside them.
            if (s.filled) {

                //fill full style
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(s.fillColor);
                canvas.drawRect(s.rect, paint);
            }

            //stroke in partial style
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(s.strokeColor);
            canvas.drawRect(s.rect, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: h = 100 with the default fraction gives a band from 20 to 80. Stored weights
        // let every segment be resliced to the new width.
        bounds = new RectF(frameWidth, (int)(topFraction * h), w - frameWidth, bottomFraction * h);
        cursorX = bounds.left;
        for (Segment s : segments) {
            s.rect = nextSlice(s.weight);
        }
        // Leaves the cursor at the left edge so a later setData starts from there.
        cursorX = bounds.left;
        invalidate();
    }


    /**
     * Weights are percentages, so a weight of 25 becomes 0.25 of the width. Types outside 0–3 keep
     * the default colours of 0 and unfilled, so they draw nothing visible.
     */
    public void setData(ArrayList<SessionFragment> fragments) {
        segments.clear();
        cursorX = bounds.left;
        for (SessionFragment fragment : fragments) {
            Segment newSegment = new Segment();

            //assign colors
            switch(fragment.fragment_type) {
                // Type 0 is a neutral outline in the frame colour, 1 is filled B, 2 is outlined A,
                // and 3 is filled A.
                case 0:
                    newSegment.strokeColor = frameColor;
                    newSegment.fillColor = fillColorNeutral;
                    newSegment.filled = false;
                    break;
                case 1:
                    newSegment.strokeColor = strokeColorB;
                    newSegment.fillColor = fillColorB;
                    newSegment.filled = true;
                    break;
                case 2:
                    newSegment.strokeColor = strokeColorA;
                    newSegment.fillColor = fillColorA;
                    newSegment.filled = false;
                    break;
                case 3:
                    newSegment.strokeColor = strokeColorA;
                    newSegment.fillColor = fillColorA;
                    newSegment.filled = true;
                    break;
            }

            newSegment.rect = nextSlice(fragment.weight / 100.0f);
            // The fraction is kept so onSizeChanged can recompute the rectangle when the view's
            // size changes.
            newSegment.weight = fragment.weight / 100.0f;
            segments.add(newSegment);
        }

        cursorX = bounds.left;
        invalidate();
        requestLayout();
    }
}
