/*
 * Abstract base for the timer summary screen's data binding. It keeps typed references to thirteen
 * of the layout's views, a nested HeaderBinding for an included layout, and a slot for an
 * FLPTimerSummaryViewModel. How a model is applied is left to setViewModel() in a subclass.
 */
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

public abstract class TimerSummaryBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public FLPTimerSummaryViewModel summaryViewModel;
    public final ImageButton backButton;
    public final ScrollView scrollContainer;
    public final TextView progressLayout;
    public final MaterialButton saveButton;
    public final ImageView editingIcon;
    public final TextView subtitleText;
    public final MaterialButton goToStatsButton;
    public final ConstraintLayout headerTitle;
    public final LottieAnimationView animationView;
    public final ConstraintLayout loadingOverlay;
    public final MaterialButton deleteActivityButton;
    public final TextView messageText;
    public final MaterialButton restartButton;
    /**
     * The included layout is held as its own binding object rather than as a view.
     */
    public final HeaderBinding includedLayout;

    static {
        // Assigned in a static block, so it is not a compile-time constant.
        DEFAULT_FLAGS = 0;
    }

    /**
     * Takes 23 views by position after localFieldCount and keeps 14 of them. The three dividers,
     * headerText, headerLayout, bodyLayout, statsRow, durationText and buttonRow are discarded.
     * Neighbours share types, such as the ConstraintLayouts and MaterialButtons, so a reordering
     * still compiles but binds the wrong view.
     */
    public TimerSummaryBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton,
            ScrollView scrollContainer, TextView progressLayout, MaterialButton saveButton, View topDivider,
            View middleDivider, View bottomDivider, ImageView editingIcon, TextView headerText,
            TextView subtitleText, MaterialButton goToStatsButton, ConstraintLayout headerLayout,
            ConstraintLayout bodyLayout, ConstraintLayout headerTitle, LottieAnimationView animationView,
            ConstraintLayout loadingOverlay, MaterialButton deleteActivityButton, LinearLayout statsRow,
            TextView durationText, TextView messageText, MaterialButton restartButton, LinearLayout buttonRow,
            HeaderBinding includedLayout) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.scrollContainer = scrollContainer;
        this.progressLayout = progressLayout;
        this.saveButton = saveButton;
        this.editingIcon = editingIcon;
        this.subtitleText = subtitleText;
        this.goToStatsButton = goToStatsButton;
        this.headerTitle = headerTitle;
        this.animationView = animationView;
        this.loadingOverlay = loadingOverlay;
        this.deleteActivityButton = deleteActivityButton;
        this.messageText = messageText;
        this.restartButton = restartButton;
        this.includedLayout = includedLayout;
    }

    public abstract void setViewModel(FLPTimerSummaryViewModel fLPTimerSummaryViewModel);
}
