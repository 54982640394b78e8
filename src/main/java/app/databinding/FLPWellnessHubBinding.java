/*
 * Holds the views of a hub screen along with its view model: an avatar, back and menu buttons,
 * artist and empty-message texts, a loading bar, a refreshable post list and tabs. A subclass
 * implements setViewModel and decides how values reach these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.viewmodel.FLPWellnessHubViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FLPWellnessHubBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  
  static {
    DEFAULT_VALUE = 0;
  }
  
  public final ImageView avatarView;
  
  public final ImageButton backButton;
  
  public final TextView artistView;
  
  public final TextView emptyMessageView;
  
  public final ImageButton menuButton;
  
  public final ProgressBar loadingBar;
  
  public final RecyclerView postList;
  
  public final SwipeRefreshLayout refreshLayout;
  
  public final TabLayout tabs;
  
  /**
   * Public and set by the subclass's setViewModel; it is null until then.
   */
  public FLPWellnessHubViewModel viewModel;
  
  /**
   * Stores nine of the views; the second ImageView and the two LinearLayout arguments are not
   * kept.
   */
  public FLPWellnessHubBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, ProgressBar paramProgressBar, ImageView paramImageView2, LinearLayout paramLinearLayout, ImageButton paramImageButton1, ImageButton paramImageButton2, LinearLayout paramLinearLayout1, TextView paramTextView1, TextView paramTextView2, SwipeRefreshLayout paramSwipeRefreshLayout, RecyclerView paramRecyclerView, TabLayout paramTabLayout) {
    super(paramObject, paramView, paramInt);
    this.avatarView = paramImageView1;
    this.loadingBar = paramProgressBar;
    this.backButton = paramImageButton1;
    this.menuButton = paramImageButton2;
    this.artistView = paramTextView1;
    this.emptyMessageView = paramTextView2;
    this.refreshLayout = paramSwipeRefreshLayout;
    this.postList = paramRecyclerView;
    this.tabs = paramTabLayout;
  }
  
  public abstract void setViewModel(FLPWellnessHubViewModel paramFLPWellnessHubViewModel);
}
