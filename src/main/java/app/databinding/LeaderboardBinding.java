/*
 * Abstract binding for a leaderboard layout. It keeps final references to the layout's header,
 * list, refresh and text views, plus a nullable FLPLeaderboardViewModel. A subclass locates the
 * views, hands them to the constructor in parameter order, and implements setViewModel to store
 * the model and request a rebind. The included header binding is null when the layout does not
 * contain that include.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LeaderboardBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }
  
  @NonNull
  public final android.widget.ImageButton backButton;
  
  @NonNull
  public final android.widget.TextView rankLabel;
  
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView leaderboardList;
  
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
  
  @Nullable
  public final FrameBinding includedHeader;
  
  @NonNull
  public final android.widget.TextView statusText;
  
  @NonNull
  public final android.widget.ImageButton refreshButton;
  
  @NonNull
  public final android.widget.TextView scoreText;
  
  @NonNull
  public final android.widget.TextView nameText;
  
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  
  @NonNull
  public final android.widget.TextView subtitleText;
  
  /**
   * Null until setViewModel is called; while it is null, the subclass binds null text and a null
   * item list to every bound view.
   */
  @Nullable
  public com.evnelio.app.viewmodel.FLPLeaderboardViewModel mViewModel;
  /**
   * Views arrive positionally from the subclass's bindings array, so reordering these parameters
   * needs the same change to its casts.
   */
  public LeaderboardBinding(@Nullable final java.lang.Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final android.widget.ImageButton backButton,
      @NonNull final android.widget.TextView rankLabel,
      @NonNull final androidx.recyclerview.widget.RecyclerView leaderboardList,
      @NonNull final androidx.constraintlayout.widget.ConstraintLayout headerLayout,
      @NonNull final androidx.constraintlayout.widget.ConstraintLayout mainLayout,
      @Nullable final FrameBinding includedHeader,
      @NonNull final android.widget.ProgressBar progressBar,
      @NonNull final android.widget.TextView statusText,
      @NonNull final android.widget.ImageButton refreshButton,
      @NonNull final android.widget.TextView scoreText, @NonNull final android.widget.TextView nameText,
      @NonNull final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      @NonNull final android.widget.TextView subtitleText) {
    // The subclass passes 6 here, one observable slot for each LiveData it registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.rankLabel = rankLabel;
    this.leaderboardList = leaderboardList;
    this.headerLayout = headerLayout;
    this.mainLayout = mainLayout;
    this.includedHeader = includedHeader;
    this.statusText = statusText;
    this.refreshButton = refreshButton;
    this.scoreText = scoreText;
    this.nameText = nameText;
    this.swipeRefresh = swipeRefresh;
    this.subtitleText = subtitleText;
  }
  
  /**
   * Implementations store the model and schedule a rebind of every bound view.
   */
  public abstract void setViewModel(@Nullable com.evnelio.app.viewmodel.FLPLeaderboardViewModel viewModel);
}
