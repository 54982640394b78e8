/*
 * Abstract base for the timer screen binding. It stores the title text, list, included toolbar
 * binding and refresh layout as final fields and holds the FLPTimerFragViewModel; the content
 * pane, animation view and timer card are accepted by the constructor but not kept. setViewModel()
 * is left to the subclass, which stores the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelio.app.viewmodel.FLPTimerFragViewModel;
import com.google.android.material.card.MaterialCardView;

public abstract class TimerFragBinding extends androidx.databinding.ViewDataBinding {

    public static final int emptyId = 0;
    public FLPTimerFragViewModel mviewModel;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final FrameBinding toolbar;
    public final SwipeRefreshLayout swipeRefresh;

    public TimerFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , RecyclerView recyclerView
        , LinearLayout contentPane
        , FrameBinding toolbar
        , LottieAnimationView timerAnimation
        , MaterialCardView timerRoot
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(FLPTimerFragViewModel Variable);
}
