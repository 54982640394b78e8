/*
 * Abstract base for the timer fragment's data binding. It holds typed references to the layout's
 * views and a slot for an FLPTimerFragViewModel, and it leaves setViewModel() to a concrete
 * subclass. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and stores the views it keeps. It reads no model data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelio.app.view.CycleProgressView;
import com.evnelio.app.viewmodel.FLPTimerFragViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class TimerFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    /**
     * Public and not final, so setViewModel() in a subclass can store the model here. The
     * constructor leaves it null.
     */
    public FLPTimerFragViewModel fragmentViewModel;
    public final ImageView breakIcon;
    public final TextView timerText;
    public final TextView subtitleText;
    public final ImageButton settingsButton;
    public final ImageButton muteButton;
    public final CycleProgressView cycleProgress;
    public final CircularProgressIndicator progressIndicator;
    public final TextView stateText;
    public final TextView cycleText;
    public final MaterialButton summaryButton;
    public final ConstraintLayout infoLayout;
    public final LinearLayout focusLayout;
    public final MaterialCardView durationCard;
    public final MaterialCardView modeCard;
    public final MaterialCardView tagCard;
    public final MaterialCardView taskCard;
    public final TextView titleText;
    public final ConstraintLayout tagLayout;
    public final MaterialButton tagButton;
    public final TextView taskText;
    public final ConstraintLayout parent;
    public final ConstraintLayout modeLayout;
    public final MaterialButton endButton;
    public final TextView modeText;
    public final ImageView modeIcon;
    public final TextView timeText;
    public final ConstraintLayout durationLayout;
    public final MaterialButton breakButton;
    public final ImageButton resetFlagButton;
    public final MaterialButton pauseButton;
    public final ImageView lockIcon;
    public final MaterialButton focusButton;
    public final LinearLayout controlsLayout;

    static {
        // Always 0. Because it is assigned in a static block rather than inline, it is not a
        // compile-time constant and is not copied into other classes.
        DEFAULT_FLAGS = 0;
    }

    /**
     * Forty views arrive by position. Runs such as titleText, tagLayout and tagButton, or the four
     * MaterialCardViews, share types, so a reordering still compiles and binds the wrong view. The
     * 33 views assigned below are stored. hintText, animationView, the four label views
     * and footerText are not kept.
     */
    public TimerFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView breakIcon,
            TextView timerText, TextView subtitleText, ImageButton settingsButton, ImageButton muteButton,
            CycleProgressView cycleProgress, CircularProgressIndicator progressIndicator, TextView stateText,
            TextView cycleText, MaterialButton summaryButton, TextView hintText, ConstraintLayout infoLayout,
            LinearLayout focusLayout, MaterialCardView durationCard, LottieAnimationView animationView,
            MaterialCardView modeCard, MaterialCardView tagCard, MaterialCardView taskCard, TextView titleText,
            ConstraintLayout tagLayout, MaterialButton tagButton, TextView tagLabel, TextView taskText,
            TextView taskLabel, ConstraintLayout parent, ConstraintLayout modeLayout, MaterialButton endButton,
            TextView modeText, TextView modeLabel, ImageView modeIcon, TextView timeText,
            ConstraintLayout durationLayout, MaterialButton breakButton, TextView durationLabel,
            ImageButton resetFlagButton, MaterialButton pauseButton, ImageView lockIcon, LinearLayout controlsLayout,
            MaterialButton focusButton, TextView footerText) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its per-field observer
        // slots from it. A subclass must pass the number of observables it registers.
        super(bindingComponent, root, localFieldCount);
        this.breakIcon = breakIcon;
        this.timerText = timerText;
        this.subtitleText = subtitleText;
        this.settingsButton = settingsButton;
        this.muteButton = muteButton;
        this.cycleProgress = cycleProgress;
        this.progressIndicator = progressIndicator;
        this.stateText = stateText;
        this.cycleText = cycleText;
        this.summaryButton = summaryButton;
        this.infoLayout = infoLayout;
        this.focusLayout = focusLayout;
        this.durationCard = durationCard;
        this.modeCard = modeCard;
        this.tagCard = tagCard;
        this.taskCard = taskCard;
        this.titleText = titleText;
        this.tagLayout = tagLayout;
        this.tagButton = tagButton;
        this.taskText = taskText;
        this.parent = parent;
        this.modeLayout = modeLayout;
        this.endButton = endButton;
        this.modeText = modeText;
        this.modeIcon = modeIcon;
        this.timeText = timeText;
        this.durationLayout = durationLayout;
        this.breakButton = breakButton;
        this.resetFlagButton = resetFlagButton;
        this.pauseButton = pauseButton;
        this.lockIcon = lockIcon;
        this.focusButton = focusButton;
        // In the parameter list controlsLayout comes before focusButton, though the fields are
        // declared the other way round. Assignment goes by name, so the field order does not
        // matter.
        this.controlsLayout = controlsLayout;
    }

    /**
     * Abstract: each concrete binding decides how a new model is stored and applied.
     */
    public abstract void setViewModel(FLPTimerFragViewModel fLPTimerFragViewModel);
}
