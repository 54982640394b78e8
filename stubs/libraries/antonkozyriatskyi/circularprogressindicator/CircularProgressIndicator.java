// Stand-in for CircularProgressIndicator (com.github.antonKozyriatskyi:CircularProgressIndicator, served only from
// JitPack, which cannot be reached here): the same setters, kept as state and drawn as a plain arc with its text.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircularProgressIndicator extends View {

    public static final int DIRECTION_CLOCKWISE = 0;
    public static final int DIRECTION_COUNTERCLOCKWISE = 1;

    public interface ProgressTextAdapter {
        String formatText(double currentProgress);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(double progress, double maxProgress);
    }

    private double progress = 0;
    private double maxProgress = 100;
    private int startAngle = 270;
    private int direction = DIRECTION_CLOCKWISE;
    private boolean animationEnabled = true;
    private boolean shouldDrawDot = true;
    private boolean fillBackgroundEnabled = false;
    private ProgressTextAdapter textAdapter = value -> String.valueOf((int) value);
    private OnProgressChangeListener listener;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Neither attrs nor defStyleAttr is read in this stub, so colors, widths and text set in
     * layout XML have no effect; the library reads its styled attributes here.
     */
    public CircularProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.BLUE);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.LTGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setProgressStrokeWidthDp(8);
        setTextSizePx((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
    }

    public void setCurrentProgress(double currentProgress) {
        setProgress(currentProgress, maxProgress);
    }

    public void setProgress(double current, double max) {
        progress = current;
        maxProgress = max;
        if (listener != null) listener.onProgressChanged(progress, maxProgress);
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public void setMaxProgress(double maxProgress) {
        setProgress(progress, maxProgress);
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    public String getProgressText() {
        return textAdapter.formatText(progress);
    }

    public void setProgressTextAdapter(ProgressTextAdapter adapter) {
        textAdapter = adapter;
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public int getStartAngle() {
        return startAngle;
    }

    /**
     * The flag is stored but never read in this stub, so every progress change is drawn at once;
     * the library animates the change when it is true.
     */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    /**
     * Stored but unused by onDraw in this stub; the library draws a dot at the end of the progress
     * arc when it is set.
     */
    public void setShouldDrawDot(boolean shouldDrawDot) {
        this.shouldDrawDot = shouldDrawDot;
        invalidate();
    }

    public void setFillBackgroundEnabled(boolean enabled) {
        fillBackgroundEnabled = enabled;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressStrokeCap(int cap) {
        progressPaint.setStrokeCap(cap == 1 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public void setProgressStrokeWidthDp(int widthDp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics());
        progressPaint.setStrokeWidth(px);
        backgroundPaint.setStrokeWidth(px);
        invalidate();
    }

    public void setTextSizePx(int sizePx) {
        textPaint.setTextSize(sizePx);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
        float sweep = (float) (360 * progress / (maxProgress == 0 ? 1 : maxProgress));
        canvas.drawArc(bounds, startAngle, direction == DIRECTION_CLOCKWISE ? sweep : -sweep, false, progressPaint);
        if (textPaint.getTextSize() > 0) {
            canvas.drawText(getProgressText(), getWidth() / 2f, getHeight() / 2f, textPaint);
        }
    }
}
