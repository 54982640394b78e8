package com.evnelio.app.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.evnelio.app.R;
import com.evnelio.app.StyleableIds;
import com.evnelio.app.backend.FormatUtils;
import com.evnelio.app.lock.BreakInterval;
import com.evnelio.app.lock.CurrentFlipOffSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring showing session progress from the top clockwise, with break periods overdrawn in a second
 * color. primaryColor and breakColor are static, so each new instance resets them for every
 * instance.
 */
public class CircleProgress extends View {
    // stroke width in pixels
    int strokeWidth;
    // dot radius
    int dotRadius;

    // Current percent filled
    float percent = 0;
    // Percent filled when paused. -1 means currently running
    public float pausedPercent = -1;

    // Primary stroke color
    public static int primaryColor;
    // Break color
    public static int breakColor;

    // Is currently on break
    boolean inBreak = false;

    // Our main drawing bounds
    RectF bounds;

    // The radius of our path
    float radius;

    // Our stroke styling
    Paint progressPaint;
    Paint remainderPaint;
    Paint markerPaint;

    // As a percentage, the start and end locations of a given break
    public class BreakArc {
        float start;
        float end;

        public BreakArc(float start, float end) {
            this.start = start;
            this.end = end;
        }
    }

    // List of break arcs
    List<BreakArc> breaks = new ArrayList<>();

    /**
     * Colors and stroke width must be set before initPaints, because the paints copy them when
     * created.
     */
    public CircleProgress(Context context, AttributeSet attributes) {
        super(context, attributes);

        // grab the styling info
        context.getTheme().obtainStyledAttributes(attributes, StyleableIds.attrsPrimary, 0, 0);

        // grab some current theme colors
        primaryColor = ContextCompat.getColor(context, R.color.colorGeneralText);
        breakColor = ContextCompat.getColor(context, R.color.colorInfoNormal);

        // convert the stroke width from dp to pixels
        strokeWidth = FormatUtils.dpToPx(context, 15);

        // set dot radius
        dotRadius = 20;

        // initialize our draw objects
        initPaints();
    }

    private void initPaints() {
        // for the main progress bar
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(primaryColor);
        progressPaint.setStrokeWidth(strokeWidth);

        // for the "remainder" or "greyed-out" area
        remainderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remainderPaint.setStyle(Paint.Style.STROKE);
        remainderPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGrey));
        remainderPaint.setStrokeWidth(strokeWidth);

        // for the breaks marker
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStrokeWidth(5);
    }

    /**
     * Reset the display the defaults
     */
    public void reset(){
        breaks.clear();
        inBreak = false;
        setPercent(0);
    }

    public void loadBreaks(CurrentFlipOffSession recordInfo){
        breaks.clear();

        for(BreakInterval breakPeriod : recordInfo.record.breaks){

            // Break times are epoch milliseconds. They are turned into seconds and divided by
            // totalTimeChosen to give a fraction of the ring. Example: a break 600,000 ms after
            // flipOffStartDate with totalTimeChosen 1800 starts at 600 / 1800 = 0.333.
            float start = ((breakPeriod.start - recordInfo.record.flipOffStartDate) / 1000f) / recordInfo.record.totalTimeChosen;
            float seconds = (breakPeriod.end - recordInfo.record.flipOffStartDate) / 1000f;
            float end = (seconds) / recordInfo.record.totalTimeChosen;

            this.breaks.add(new BreakArc(start,end));
        }
    }

    ValueAnimator valueAnimator;

    public void resumeTimer(int millisLeft){
        // Cancelling first keeps two animators from writing percent at once. A finished animator
        // is simply replaced.
        if(valueAnimator != null && valueAnimator.isRunning()){
            valueAnimator.cancel();
            valueAnimator = null;
        }

        Log.d("Circle Progress","Resuming main timer at: " + pausedPercent + " and duration: " + millisLeft);

        valueAnimator = ValueAnimator.ofFloat(pausedPercent, 1.0f);
        valueAnimator.setDuration(millisLeft);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                // Get the value of the property being animated
                float animatedValue = (float) updatedAnimation.getAnimatedValue();
                // Setting percent goes larger and results in redraw
                setPercent(animatedValue);
            }
        });

        valueAnimator.start();

        // -1 marks the timer as running again, so a later startFreedom records a fresh
        // pausedPercent.
        pausedPercent = -1;
    }


    public void startFreedom(){
        // The current fill is saved before the ring is taken over by the fixed one-minute sweep
        // below, so resumeTimer can continue from it.
        pausedPercent = percent;

        if(valueAnimator != null && valueAnimator.isRunning()){
            valueAnimator.cancel();
            valueAnimator = null;
        }

        Log.d("Circle Progress","Starting freedom at: " + pausedPercent + " and duration: " + 60*1000);

        valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(60*1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                // Get the value of the property being animated
                float animatedValue = (float) updatedAnimation.getAnimatedValue();
                // Setting percent goes larger and results in redraw
                setPercent(animatedValue);
            }
        });

        valueAnimator.start();
    }


    public void updateBreak(float percent, CurrentFlipOffSession recordInfo){
        // inBreak means the last arc in breaks is still open. Later calls only move that arc's end
        // to the given percent. The first call adds an arc from the break start to the current
        // fill.
        if(recordInfo.isInBreak){
            float start = ((recordInfo.breakStart - recordInfo.record.flipOffStartDate) / 1000f) / recordInfo.record.totalTimeChosen;

            if(inBreak){
                breaks.get(breaks.size() - 1).end = percent;
            }
            else{
                breaks.add(new BreakArc(start, this.percent));
                inBreak = true;
            }
        }
        else{
            // A closed break keeps its arc in the list with its last end value.
            inBreak = false;
        }
    }


    public void animateFrom(int millisLeft, float percentAlreadyComplete){

        Log.d("Circle Progress","Starting with " + percentAlreadyComplete);

        if(valueAnimator != null && valueAnimator.isRunning()){
            valueAnimator.cancel();
            valueAnimator = null;
        }

        // With no time left, any earlier animation has already been cancelled and the fill stays
        // where it was.
        if(millisLeft > 0){
            valueAnimator = ValueAnimator.ofFloat(percentAlreadyComplete, 1.0f);
            valueAnimator.setDuration(millisLeft);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                    // Get the value of the property being animated
                    float animatedValue = (float) updatedAnimation.getAnimatedValue();
                    // Setting percent goes larger and results in redraw
                    setPercent(animatedValue);
                }
            });

            valueAnimator.start();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw the main progress bar
        progressPaint.setColor(primaryColor);
        // Angles follow Canvas.drawArc, where 0 is three o'clock and sweeps run clockwise, so 270
        // is twelve o'clock. Example: percent 0.25 fills 270 to 360, and the grey remainder then
        // runs from 360 through the other 270 degrees.
        canvas.drawArc(bounds, 270, percent * 360, false, progressPaint);

        // for each break
        progressPaint.setColor(breakColor);
        // Breaks reuse progressPaint, which is why its color is set back to primaryColor at the
        // start of each draw.
        for (BreakArc breakArc : breaks) {
            // simply draw progress from break start to break end in contrasting color
            canvas.drawArc(bounds, 270 + breakArc.start * 360, (breakArc.end - breakArc.start) * 360, false, progressPaint);
        }

        // draw the remaining "greyed out" time
        canvas.drawArc(bounds, 270 + percent * 360, 360 - percent * 360, false, remainderPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        // With an UNSPECIFIED width the view measures 0 wide. An AT_MOST height is capped at the
        // width so the ring area stays square when it can.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(width, heightSize);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float xPad = (float) (getPaddingLeft() + getPaddingRight());
        float yPad = (float) (getPaddingTop() + getPaddingBottom());
        int top = (int) (strokeWidth * 0.5) + getPaddingTop();
        int left = (int) (strokeWidth * 0.5) + getPaddingLeft();
        // The ring path is inset by half the stroke so the centred stroke is not clipped. Example:
        // w 300, h 400, no padding, stroke 45 px gives size 255 and bounds from 22 to 277.
        int size = (int) Math.min((w - xPad - strokeWidth), (h - yPad - strokeWidth));

        bounds = new RectF(left, top, left + size, top + size);
        radius = bounds.width() / 2;

        // Recalculate the dotBounds to be a circle we can fill, instead of just the dot location
        float dotX = bounds.centerX() + (float) Math.sin(percent * 2.0f * Math.PI) * radius;
        float dotY = bounds.centerY() - (float) Math.cos(percent * 2.0f * Math.PI) * radius;
        RectF dotBounds = new RectF(dotX - dotRadius, dotY - dotRadius, dotX + dotRadius, dotY + dotRadius);
    }

    public void setPercent(float percent) {
        this.percent = percent;

        // Recalculate the dotBounds to be a circle we can fill, instead of just the dot location
        if (bounds != null) {
            float dotX = bounds.centerX() + (float) Math.sin(this.percent * 2.0f * Math.PI) * radius;
            float dotY = bounds.centerX() - (float) Math.cos(this.percent * 2.0f * Math.PI) * radius;
            RectF dotBounds = new RectF(dotX - dotRadius, dotY - dotRadius, dotX + dotRadius, dotY + dotRadius);
        }

        invalidate();
    }
}
