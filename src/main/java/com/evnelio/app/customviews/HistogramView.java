package com.evnelio.app.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evnelio.app.R;
import com.evnelio.app.backend.FormatUtils;
import com.evnelio.app.lock.FlipOffRecord;
import com.evnelio.app.lock.FlipOffRecordManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Scrollable area graph of daily time saved over the last 60 days. The day under the centre line
 * is the selected one, and its date and total are drawn as labels.
 */
public class HistogramView extends View {
    public interface OnDaySwitchListener {
        void onDaySelected(String date);

        void onDayScrolling(String date);
    }

    private OnDaySwitchListener daySwitchListener;

    // Paint area for dots and line
    private RectF viewBounds, barArea;

    // Paint area for highlighted center line
    private RectF centerLine;

    // Background masks on each side to keep out-of-bounds dots from being drawn
    private RectF leftMask, rightMask;

    // Highlighted bounds at left edge
    private RectF leftEdge;

    // Highlighted bounds at bottom of area
    private RectF baseline;

    // Margins around the bar area in pixels
    private final int topMargin = FormatUtils.dpToPx(getContext(), 52);
    private final int leftMargin = FormatUtils.dpToPx(getContext(), 32);
    private final int bottomMargin = FormatUtils.dpToPx(getContext(), 108);

    // Margin values for the preview version
    private final int previewTopMargin = FormatUtils.dpToPx(getContext(), 32);
    private final int previewLeftMargin = FormatUtils.dpToPx(getContext(), 16);
    private final int previewBottomMargin = FormatUtils.dpToPx(getContext(), 64);

    // Bounds describing each of our dots in pixels
    private final int dotRadius = FormatUtils.dpToPx(getContext(), 3);
    private List<RectF> tickBounds = new ArrayList<>();
    private List<RectF> dotBounds = new ArrayList<>();

    private final int centerLineWidth = FormatUtils.dpToPx(getContext(), 1);

    // Margin values for labels that should be displayed relative to the bottom of the center line
    private final int labelGap = FormatUtils.dpToPx(getContext(), 16);
    private final int titleBaseline = FormatUtils.dpToPx(getContext(), 16);
    /**
     * Caption and value are both placed 16 dp below the previous element, the same as the title's
     * distance from the top.
     */
    private final int captionOffset = titleBaseline;
    private final int valueOffset = captionOffset;

    private List<String> labels = new ArrayList<>();

    /**
     * fraction first holds the day's seconds. loadData then divides it by the largest total, so it
     * ends up between 0 and 1.
     */
    public class DayBar {
        public float fraction;
        public String label;
        public String date;

        public DayBar(float f, String l, String date) {
            fraction = f;
            label = l;
            this.date = date;
        }
    }

    public List<DayBar> days = new ArrayList<>();

    private float dayWidth;
    private List<Point> points = new ArrayList<>();

    /**
     * Day i is drawn at barArea.left + offset + i * dayWidth. With dayWidth at one eighth of the
     * area, the centre line sits 4 days in, so day i is centred when offset = (4 - i) * dayWidth.
     */
    private float offset, minOffset, maxOffset;

    // Stroke styling
    private Paint dotPaint, backgroundPaint, curvePaint, centerPaint, tickPaint, titlePaint, captionPaint, valuePaint;

    Path curvePath;

    public HistogramView(Context context, AttributeSet attributes) {
        super(context, attributes);

        // paint for the highlighted center line
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGeneralText));

        // for data dots
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGeneralText));

        // for masks
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorDark));

        // for the filled graph path
        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setStyle(Paint.Style.FILL);
        curvePaint.setColor(Color.parseColor("#804563CD"));

        // for x axis grid ticks
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setColor(Color.argb(20, 40, 40, 40));

        // Font to be used for all labels in the stats section
        Typeface typeFaceLight = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Lato-Light.ttf");

        // Create the paint for the date within the range section
        titlePaint = new Paint();
        titlePaint.setTypeface(typeFaceLight);
        titlePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGeneralLight));
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16,getResources().getDisplayMetrics()));
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        // Create the paint for the "Time Saved" caption
        captionPaint = new Paint();
        captionPaint.setTypeface(typeFaceLight);
        captionPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGeneralLight));
        captionPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12,getResources().getDisplayMetrics()));
        captionPaint.setAntiAlias(true);
        captionPaint.setTextAlign(Paint.Align.CENTER);

        // Create the paint for the time value inside the range section (ex. 6 hours 35 minutes)
        valuePaint = new Paint();
        valuePaint.setTypeface(typeFaceLight);
        valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGeneralLight));
        valuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20,getResources().getDisplayMetrics()));
        valuePaint.setAntiAlias(true);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private int selectedIndex;

    // Notify the day has changed when it's in a scrolling state
    private void notifyDayChanged() {
        // Grab the closest day to where we are
        this.selectedIndex = Math.round((offset * -1) / dayWidth) + 4;

        // Reflect any day changes to a day switch listener
        if (this.daySwitchListener != null) {
            // onTouchEvent clamps offset between minOffset and maxOffset, which keeps this index
            // between the first and last day.
            this.daySwitchListener.onDayScrolling(days.get(this.selectedIndex).date);
        }
    }

    // set what day is in focus we use an offset to fit them all including the ends into view
    private void selectDay(int index, boolean animate) {
        // Example: with 60 days, index 59 gives destination -55 * dayWidth, and index 0 gives 4 *
        // dayWidth.
        this.selectedIndex = index;

        // set our new selected index
        float destination = ((index - 4) * -1) * dayWidth;

        // instruct to jump there
        if(!animate){
            this.offset = destination;
            rebuildCurve();
        }
        // instruct to animate there
        else{
            animateOffset(destination);
        }

        // Reflect any day changes to a day switch listener
        if (this.daySwitchListener != null) {
            this.daySwitchListener.onDaySelected(days.get(this.selectedIndex).date);
        }
    }

    // Move to closest selection and notify listener
    private void snapToNearest() {
        // Grab the closest day to where we are
        this.selectedIndex = Math.round((offset * -1) / dayWidth) + 4;

        // animate to an offset value that centers the item
        selectDay(this.selectedIndex, true);
    }

    // Animate the offset value
    public void animateOffset(float destination) {
        // ofInt rounds offset to whole pixels for the rest of the animation.
        ValueAnimator offsetAnimator = ValueAnimator.ofInt((int) this.offset, (int) destination);
        offsetAnimator.setDuration(100);

        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Get the current value of the animation
                offset = (Integer) animation.getAnimatedValue();

                // Redraw the view
                rebuildCurve();
            }
        });

        // Kick off the animation
        offsetAnimator.start();
    }

    // Recalculate dot positions and curve path
    public void rebuildCurve() {
        // Needs barArea, baseline and dayWidth from onSizeChanged, so it must not run before the
        // first size is known.
        points.clear();
        int x = 0, y = 0, index = 0;

        for (DayBar dayBar : days) {
            // create the point
            x = (int) (barArea.left + offset + index * dayWidth);
            y = (int) (barArea.bottom - barArea.height() * dayBar.fraction);

            // add it to our list
            points.add(new Point(x, y));
            index++;
        }

        // Clear the bounds used for the dots and ticks
        tickBounds.clear();
        dotBounds.clear();

        // Build the bounds of the dots and ticks, including four extra days on each side
        for (int i = -4; i < points.size() + 4; i++) {
            // Four extra ticks and dots on each side keep the grid filled past the data when
            // scrolled to either end. onDraw skips the ones outside barArea.
            float tickX;
            if (i >= 0 && i < points.size()) {
                tickX = points.get(i).x;
            } else {
                tickX = baseline.left + offset + i * dayWidth - 1;
            }

            // dot on the baseline for this day
            dotBounds.add(new RectF(tickX - dotRadius, baseline.top - dotRadius, tickX + dotRadius, baseline.bottom + dotRadius));

            tickBounds.add(new RectF(tickX - 1, barArea.top, tickX + 1, baseline.bottom));
        }


        // build the filled path through the points
        curvePath = new Path();
        // The path starts on the baseline under the first point and drops back to the baseline
        // under the last point, so the fill closes along the bottom.
        curvePath.moveTo(barArea.left + offset, barArea.bottom);

        for (Point point : points) {
            curvePath.lineTo(point.x, point.y);
            x = point.x;
        }

        curvePath.lineTo(x, barArea.bottom);
        curvePath.moveTo(barArea.left + offset, barArea.bottom);
        curvePath.close();

        invalidate();
    }



    /**
     * Totals are indexed by days ago (0 is today), and records dated in the future or older than
     * 60 days are dropped. days is then built oldest first, so totals are read in reverse. The
     * largest total, never below 60 seconds, sets the Y scale. After today is selected, the offset
     * at that moment becomes the minimum scroll.
     */
    public void loadData() {
        // Start from empty lists so a new size doesn't add the days again
        this.labels.clear();
        this.days.clear();

        // Create an array the size of the number of days we have data for (60 for now)
        int[] flipRecordTotals = new int[60];

        // Fill it with all zeros, the default value
        Arrays.fill(flipRecordTotals, 0);

        // Get the date object for today
        LocalDate today = new LocalDate();

        // Start the maximum value at one minute, that way the Y axis is constant for very short
        // sessions. Increasing slowly over time from there.
        float maxValue = 60;

        // Loop through all of our existing flip off records
        for(int i = 0 ; i < FlipOffRecordManager.GetFlipOffRecordCount(); i++){
            // Get information from the record we're currently on
            FlipOffRecord record = FlipOffRecordManager.GetFlipOffRecord(i);

            // Normalize the start time to the current day
            LocalDate recordDate = new LocalDate(record.flipOffStartDate);

            // Figure out the distance in days from this record, to today's date
            int index = Days.daysBetween(today,recordDate).getDays() * -1;

            // Only consider days from history that are matching our current (expanding) window of days (60 days back for now)
            if(index >= 0 && index < flipRecordTotals.length){
                // Add this records' total to what ever's been seen so far and sum them together
                flipRecordTotals[index] += record.totalTimeOff;

                // If the current days total time is greater than our current record holder (and what ever was previously set)
                if(flipRecordTotals[index] > maxValue){
                    // New max value will help establish our Y axis ceiling on the graph
                    maxValue = flipRecordTotals[index];
                }
            }
        }

        // Calculate the date of the first day in our window
        LocalDate firstOfRange = new LocalDate().minusDays(flipRecordTotals.length - 1);

        // Iterate over each day in flipRecordTotals
        for (int i=0; i < flipRecordTotals.length; i++) {
            // Add the formatted date as the label for X axis
            this.labels.add(firstOfRange.plusDays(i).toString("EE, MMM d"));

            // get its total time
            int seconds = flipRecordTotals[(flipRecordTotals.length - i - 1)];

            // Adjust the max value if this one is bigger
            if(seconds > maxValue){
                maxValue = seconds;
            }

            // Format date
            DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.CANADA);
            // The formatted date is what listeners receive as the day's date string.
            String dateString = dateFormat.format(firstOfRange.plusDays(i).toDate());

            // add a data point for it (time, formatted time label, date)
            this.days.add(new DayBar(seconds, FormatUtils.formatDurationDetailed(getContext(),seconds,false,false,false), dateString));
        }

        // Normalize each fraction against the largest time found
        for(DayBar day : this.days){
            // Setting the fraction of height to this time compared to the largest time found
            day.fraction /= maxValue;
        }

        // Set the current selection to be the last index of our day labels, today
        selectDay(this.labels.size() - 1, false);

        // minimum scroll x
        minOffset = offset;

        // let it scroll until the first day sits in the center
        maxOffset = dayWidth * 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the background
        canvas.drawRect(viewBounds,backgroundPaint);

        // Draw our x-axis grid lines
        for (RectF bounds : tickBounds) {
            // Skip if out of bars range
            if (bounds.right < barArea.left || bounds.left > barArea.right) {
                // A tick is skipped only when it lies wholly outside the area, while a dot below
                // is skipped as soon as any part crosses an edge.
                continue;
            }

            // Ticks and the curve are drawn before the masks, so anything scrolled past the sides
            // is covered by the background.
            canvas.drawOval(bounds, tickPaint);
        }

        // Draw our curve graph
        canvas.drawPath(curvePath, curvePaint);

        // Left mask to hide out-of-bounds dots
        canvas.drawRect(leftMask, backgroundPaint);

        // Right mask to hide out-of-bounds dots
        canvas.drawRect(rightMask, backgroundPaint);

        // Left most edge indicator
        canvas.drawRect(leftEdge, dotPaint);

        // Baseline indicator
        canvas.drawRect(baseline, dotPaint);

        // Center line indicator
        canvas.drawRect(centerLine, centerPaint);

        // If we're not drawing a preview
        if(!this.preview){
            int xPos = (canvas.getWidth() / 2);
            int yTitle = (int) (titleBaseline - titlePaint.ascent());
            int yCaption = (int) (centerLine.bottom + captionOffset - captionPaint.ascent());
            // The value sits one caption line height plus valueOffset below the caption's top.
            int yValue = (int) (centerLine.bottom + (captionPaint.descent()-captionPaint.ascent()) + valueOffset - valuePaint.ascent());

            // Draw the date label located above the bar area
            canvas.drawText(this.labels.get(selectedIndex), xPos, yTitle, titlePaint);

            // Draw the "Time Saved" label
            canvas.drawText("Time Saved", xPos, yCaption, captionPaint);

            // Draw the time value for bottom time frame
            canvas.drawText(this.days.get(selectedIndex).label,xPos,yValue,valuePaint);
        }

        // Draw each circle on the graph
        for (RectF bounds : dotBounds) {
            // Skip if out of bars range
            if (bounds.left < barArea.left || bounds.right > barArea.right) {
                continue;
            }

            canvas.drawOval(bounds, dotPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Runs on every size change and reloads all data, and it reselects today, which notifies
        // listeners again.
        super.onSizeChanged(w, h, oldw, oldh);

        // Establish the bounds of this view
        this.viewBounds = new RectF(getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom());


        // Preview mode uses smaller margins. The right margin reuses the left margin value.
        this.barArea = new RectF(this.viewBounds.left + (this.preview ? this.previewLeftMargin : leftMargin),
                this.viewBounds.top + (this.preview ? this.previewTopMargin : topMargin),
                this.viewBounds.right - (this.preview ? this.previewLeftMargin : leftMargin),
                this.viewBounds.bottom - (this.preview ? this.previewBottomMargin : bottomMargin));

        // Set the bounds for our highlighted column relative to it's center
        this.centerLine = new RectF(this.barArea.centerX() - (this.centerLineWidth / 2),
                this.barArea.top,
                this.barArea.centerX() + (this.centerLineWidth / 2),
                this.barArea.bottom + this.labelGap);

        // Set the bounds for our highlighted left edge, the very first point on the line
        this.leftEdge = new RectF(this.barArea.left,
                this.barArea.top,
                this.barArea.left + 1,
                this.barArea.bottom);

        // Highlighted baseline bounds
        this.baseline = new RectF(this.barArea.left,
                this.barArea.bottom - 1,
                this.barArea.right,
                this.barArea.bottom);

        // Bounds for the area on the left used to mask dots before they get to their mask border
        this.leftMask = new RectF(0,
                0,
                this.barArea.left,
                this.barArea.bottom);

        // Bounds for the area on the right used to mask dots before they get to their mask border
        this.rightMask = new RectF(this.barArea.right,
                0,
                this.viewBounds.right,
                this.barArea.bottom);

        // Set the width of each day on the X axis
        dayWidth = this.barArea.width() / 8;

        //set our days and labels
        loadData();
    }

    // Flag to specify whether this view is an app preview
    boolean preview;

    // record the original down location
    // for use in turning down/move/up into a tap
    public float downX, lastX;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw screen X is used, but only differences between events matter.
        int x = (int) ev.getRawX();

        // Disable on preview
        if(this.preview){
            // Touches are still consumed in preview mode, so parents do not receive them.
            return true;
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // touch down so check if the finger is on
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                downX = x;
                break;

            case MotionEvent.ACTION_MOVE:
                // get difference
                float dx = x - lastX;

                // update last seen
                lastX = x;

                // Moves within 25 px of the down point are ignored. lastX still advances, so the
                // first move past the threshold applies only the step since the previous event.
                if (Math.abs(x - downX) < 25) {
                    // ignore small movement
                    return true;
                }

                offset += dx;
                // The clamp keeps scrolling between today centred (minOffset) and the first day
                // centred (maxOffset).
                offset = Math.max(minOffset, Math.min(offset, maxOffset));
                notifyDayChanged();
                rebuildCurve();
                break;

            case MotionEvent.ACTION_UP:
                // Lifting the finger animates to the nearest day and reports it through
                // onDaySelected.
                snapToNearest();
                rebuildCurve();
        }

        return true;
    }

    public void setOnDaySwitchListener(OnDaySwitchListener daySwitchListener) {
        this.daySwitchListener = daySwitchListener;
    }

    /**
     * The margins are chosen in onSizeChanged, so they change only when a layout pass runs it
     * again.
     */
    public void setPreview(boolean preview) {
        // Set the local preview flag
        this.preview = preview;

        //Redo the view dimensions
        requestLayout();
    }
}
