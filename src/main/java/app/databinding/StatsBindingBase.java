/*
 * Abstract data-binding base for a statistics screen that gives subclasses and callers final
 * references to its buttons, progress bars, calendar, text views, history list and refresh layout,
 * plus a public StatsViewModel field. The binding logic belongs to a subclass through
 * setViewModel. This class only forwards the binding component, root and local field count to
 * ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.viewmodel.StatsViewModel;
import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendarview.CalendarView;

public abstract class StatsBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final MaterialButton exportButton;

  public final ImageButton shareButton;

  public final ProgressBar loadingIndicator;

  public final CalendarView calendarView;

  public final ProgressBar progressBar;

  public final ImageButton filterButton;

  public final TextView summaryText;

  public final TextView streakText;

  public final TextView totalText;

  public final TextView averageText;

  public final RecyclerView historyList;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView dayLabel;

  public final TextView weekLabel;

  public final TextView monthLabel;

  /**
   * Starts null and is not written by this class.
   */
  public StatsViewModel viewModel;

  /**
   * The local field count sets how many LiveData or observable slots a subclass can register; the
   * views are assigned after super() because final fields must be set in the constructor.
   */
  public StatsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton exportButton, ImageButton shareButton, ProgressBar loadingIndicator,
      CalendarView calendarView, ProgressBar progressBar, TextView headerText, View pauseBox,
      View startBox, ImageButton filterButton, TextView dateText, TextView summaryText,
      TextView focusHint, TextView streakText, TextView hoursText, TextView totalText,
      TextView averageText, TextView minutesText, RecyclerView historyList,
      SwipeRefreshLayout refreshLayout, TextView loadingText, TextView dayLabel,
      TextView secondsText, TextView weekLabel, TextView monthLabel, LinearLayout summaryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exportButton = exportButton;
    this.shareButton = shareButton;
    this.loadingIndicator = loadingIndicator;
    this.calendarView = calendarView;
    this.progressBar = progressBar;
    this.filterButton = filterButton;
    this.summaryText = summaryText;
    this.streakText = streakText;
    this.totalText = totalText;
    this.averageText = averageText;
    this.historyList = historyList;
    this.refreshLayout = refreshLayout;
    this.dayLabel = dayLabel;
    this.weekLabel = weekLabel;
    this.monthLabel = monthLabel;
  }

  /**
   * FlpTimerBindingImpl and TimerSetupBindingImpl show the pattern: store the field, set a dirty
   * bit, notify and request a rebind.
   */
  public abstract void setViewModel(StatsViewModel viewModel);
}
