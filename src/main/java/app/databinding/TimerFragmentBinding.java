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

/**
 * Base binding for the timer screen. It stores the views used by name and the current
 * FLPTimerFragViewModel; setViewModel is left to the subclass.
 */
public abstract class TimerFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    /**
     * Not final, so it can be replaced after construction. It is null until assigned.
     */
    public FLPTimerFragViewModel fragmentViewModel;
    public final ImageView backgroundImage;
    public final TextView timerText;
    public final TextView subtitleText;
    public final ImageButton settingsButton;
    public final ImageButton musicButton;
    public final CycleProgressView cycleProgress;
    public final CircularProgressIndicator progressIndicator;
    public final TextView statusText;
    public final TextView cycleText;
    public final MaterialButton startButton;
    public final ConstraintLayout timerLayout;
    public final LinearLayout optionsLayout;
    public final MaterialCardView durationCard;
    public final MaterialCardView modeCard;
    public final MaterialCardView tagCard;
    public final MaterialCardView taskCard;
    public final TextView tagText;
    public final ConstraintLayout tagLayout;
    public final MaterialButton tagButton;
    public final TextView taskText;
    public final ConstraintLayout taskLayout;
    public final ConstraintLayout modeLayout;
    public final MaterialButton modeButton;
    public final TextView modeText;
    public final ImageView modeIcon;
    public final TextView durationText;
    public final ConstraintLayout durationLayout;
    public final MaterialButton durationButton;
    public final ImageButton closeButton;
    public final MaterialButton pauseButton;
    public final ImageView lockIcon;
    public final MaterialButton stopButton;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Forty views arrive by position. Runs such as tagText, tagLayout and tagButton, or the four
     * MaterialCardViews, share types, so a reordering still compiles and binds the wrong view. The
     * 32 views assigned below are stored. hintText, animationView, the four label views,
     * controlsLayout and footerText are not kept.
     */
    public TimerFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView backgroundImage,
            TextView timerText, TextView subtitleText, ImageButton settingsButton, ImageButton musicButton,
            CycleProgressView cycleProgress, CircularProgressIndicator progressIndicator, TextView statusText,
            TextView cycleText, MaterialButton startButton, TextView hintText, ConstraintLayout timerLayout,
            LinearLayout optionsLayout, MaterialCardView durationCard, LottieAnimationView animationView,
            MaterialCardView modeCard, MaterialCardView tagCard, MaterialCardView taskCard, TextView tagText,
            ConstraintLayout tagLayout, MaterialButton tagButton, TextView tagLabel, TextView taskText,
            TextView taskLabel, ConstraintLayout taskLayout, ConstraintLayout modeLayout, MaterialButton modeButton,
            TextView modeText, TextView modeLabel, ImageView modeIcon, TextView durationText,
            ConstraintLayout durationLayout, MaterialButton durationButton, TextView durationLabel,
            ImageButton closeButton, MaterialButton pauseButton, ImageView lockIcon, LinearLayout controlsLayout,
            MaterialButton stopButton, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.timerText = timerText;
        this.subtitleText = subtitleText;
        this.settingsButton = settingsButton;
        this.musicButton = musicButton;
        this.cycleProgress = cycleProgress;
        this.progressIndicator = progressIndicator;
        this.statusText = statusText;
        this.cycleText = cycleText;
        this.startButton = startButton;
        this.timerLayout = timerLayout;
        this.optionsLayout = optionsLayout;
        this.durationCard = durationCard;
        this.modeCard = modeCard;
        this.tagCard = tagCard;
        this.taskCard = taskCard;
        this.tagText = tagText;
        this.tagLayout = tagLayout;
        this.tagButton = tagButton;
        this.taskText = taskText;
        this.taskLayout = taskLayout;
        this.modeLayout = modeLayout;
        this.modeButton = modeButton;
        this.modeText = modeText;
        this.modeIcon = modeIcon;
        this.durationText = durationText;
        this.durationLayout = durationLayout;
        this.durationButton = durationButton;
        this.closeButton = closeButton;
        this.pauseButton = pauseButton;
        this.lockIcon = lockIcon;
        this.stopButton = stopButton;
    }

    public abstract void setViewModel(FLPTimerFragViewModel fLPTimerFragViewModel);
}
