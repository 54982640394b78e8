package com.evnelio.app.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evnelio.app.R;
import com.evnelio.app.adapters.SectionsAdapter;
import com.evnelio.app.backend.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Donut chart of time per section, with the total time and its caption and units drawn in the
 * middle.
 */
public class DonutChartView extends View {
    Paint fillPaint;
    Paint ringPaint;
    Paint borderPaint;
    Paint centerTextPaint;
    Paint captionPaint;
    Paint labelPaint;

    RectF bounds;
    RectF ringBounds;
    /**
     * Field initializers run after super() returns, so getContext() is already available here.
     */
    private final int padding = FormatUtils.dpToPx(this.getContext(), 8);
    float strokeWidth = FormatUtils.dpToPx(this.getContext(), 30);

    List<SectionsAdapter.StatsPieHolder.PieSlice> segments = new ArrayList<>();
    int totalTime;

    public DonutChartView(Context context, AttributeSet attributes) {
        super(context, attributes);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorDark));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorDark));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(FormatUtils.dpToPx(getContext(), 2));

        // Create the typeface for the total time
        Typeface typeFace = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Lato-Bold.ttf");
        centerTextPaint = new Paint();
        centerTextPaint.setTypeface(typeFace);
        centerTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGeneralText));
        centerTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,getResources().getDisplayMetrics()));
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);

        // Font to be used for "total time" caption text
        Typeface typeFaceLight = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Lato-Light.ttf");

        // Create the paint for the "total time" caption text
        captionPaint = new Paint();
        captionPaint.setTypeface(typeFaceLight);
        captionPaint.setColor(Color.parseColor("#B23C3D3C"));
        captionPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,13,getResources().getDisplayMetrics()));
        captionPaint.setAntiAlias(true);
        captionPaint.setTextAlign(Paint.Align.CENTER);

        // Font to be used for the units label below the total time
        Typeface typeFaceRegular = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Lato-Regular.ttf");

        // Create the paint for the units label below the total time
        labelPaint = new Paint();
        labelPaint.setTypeface(typeFaceRegular);
        labelPaint.setColor(Color.parseColor("#B23C3D3C"));
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,13,getResources().getDisplayMetrics()));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Given a list of section slices & a total time, set the data needed draw the chart
     * @param segments a list of section slices
     * @param totalTime the total time spent
     */
    public void setData(List<SectionsAdapter.StatsPieHolder.PieSlice> segments, int totalTime){
        // The list is kept by reference, so later changes to it appear on the next draw.
        this.segments = segments;
        this.totalTime = totalTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the background
        canvas.drawRect(bounds,fillPaint);

        // first part of the ring starts at this angle
        float angle = 180;

        for (SectionsAdapter.StatsPieHolder.PieSlice slice : this.segments) {
            ringPaint.setColor(slice.getSeconds());
            // how big is this part of the ring?
            float sweep = (slice.getFraction() * 360f);

            // Each arc is drawn one degree past its share so it overlaps the next slice. The angle
            // still advances only by the true sweep.
            canvas.drawArc(ringBounds, angle, sweep + 1, false, ringPaint);
            //increase the angle so we move up in the ring
            angle = (angle + sweep) % 360;
        }

        // Position the center text in the middle of donut chart
        int xPos = (canvas.getWidth() / 2);
        // Moving the baseline down by half of (ascent + descent) centres the glyphs on the view's
        // middle. Example: ascent -20 and descent 5 put the baseline 7.5 px below height / 2.
        int yPos = (int) (( (canvas.getHeight() / 2) - ((centerTextPaint.descent() + centerTextPaint.ascent()) / 2))) ;

        // Draw the text in the middle
        canvas.drawText(FormatUtils.formatMinutes(this.getContext(), this.totalTime), xPos, yPos, centerTextPaint);
        // Draw the "Total time" above it
        canvas.drawText(getContext().getString(R.string.charts_total_time),xPos,yPos - FormatUtils.dpToPx(this.getContext(),20)+((centerTextPaint.descent() + centerTextPaint.ascent())/2),captionPaint);

        // Draw the units label below it
        canvas.drawText(getContext().getString(R.string.entry_minutes),xPos,yPos + FormatUtils.dpToPx(this.getContext(),20),labelPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keep the view square, sized by the height spec
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The ring rectangle is inset by the padding plus half the stroke width so the centred
        // stroke stays inside bounds.
        super.onSizeChanged(w, h, oldw, oldh);

        // Establish the bounds of this chart
        this.bounds = new RectF(getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom());

        // Establish the bounds used for the donut section
        this.ringBounds = new RectF(this.bounds.left + padding + strokeWidth / 2,
                this.bounds.top + padding + strokeWidth / 2,
                this.bounds.right - padding - strokeWidth / 2,
                this.bounds.bottom - padding - strokeWidth / 2);

        // Establish the bounds used for the background color, which is 1/2 the diameter of the
        // donut section. Basically where the hole will be in the donut.
        RectF bgBounds = new RectF(ringBounds.centerX() - ringBounds.width()/4,
                ringBounds.centerY() - ringBounds.height()/4,
                ringBounds.centerX() + ringBounds.width()/4,
                ringBounds.centerY() + ringBounds.height()/4);

        // Establish the point used for the center text
        Point centerPosition = new Point((int)ringBounds.centerX(),(int)ringBounds.centerY());
    }
}
