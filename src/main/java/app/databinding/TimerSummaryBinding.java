package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelio.app.viewmodel.FLPTimerSummaryViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Base binding for the timer summary layout. It holds the views reached by name and the
 * summaryViewModel; setViewModel is left to the subclass.
 */
public abstract class TimerSummaryBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public FLPTimerSummaryViewModel summaryViewModel;
    public final ImageButton closeButton;
    public final ScrollView scrollView;
    public final TextView titleText;
    public final MaterialButton primaryButton;
    public final ImageView summaryImage;
    public final TextView subtitleText;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView animationView;
    public final ConstraintLayout footerLayout;
    public final MaterialButton actionButton;
    public final TextView messageText;
    public final MaterialButton doneButton;
    public final HeaderBinding includedLayout;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Arguments are positional and several share a type (TextView, MaterialButton,
     * ConstraintLayout), so swapping two still compiles but wires the wrong view. Only the views
     * assigned below are stored; the dividers, headerText, headerLayout, bodyLayout, statsRow,
     * durationText and buttonRow are accepted but not kept.
     */
    public TimerSummaryBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton,
            ScrollView scrollView, TextView titleText, MaterialButton primaryButton, View topDivider,
            View middleDivider, View bottomDivider, ImageView summaryImage, TextView headerText,
            TextView subtitleText, MaterialButton secondaryButton, ConstraintLayout headerLayout,
            ConstraintLayout bodyLayout, ConstraintLayout contentLayout, LottieAnimationView animationView,
            ConstraintLayout footerLayout, MaterialButton actionButton, LinearLayout statsRow,
            TextView durationText, TextView messageText, MaterialButton doneButton, LinearLayout buttonRow,
            HeaderBinding includedLayout) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.summaryImage = summaryImage;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.doneButton = doneButton;
        this.includedLayout = includedLayout;
    }

    public abstract void setViewModel(FLPTimerSummaryViewModel fLPTimerSummaryViewModel);
}
