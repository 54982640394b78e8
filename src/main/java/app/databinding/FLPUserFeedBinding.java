/*
 * Declares the view references of a feed screen, made up of close and send buttons, a
 * pull-to-refresh container and a list, and leaves the binding of its view model to a subclass
 * through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.viewmodel.FLPUserFeedViewModel;

public abstract class FLPUserFeedBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  
  static {
    DEFAULT_VALUE = 0;
  }
  
  public final ImageButton closeButton;
  
  public final RecyclerView feedList;
  
  public final SwipeRefreshLayout refreshLayout;
  
  public final ImageButton sendButton;
  
  /**
   * Visible to subclasses and this package; nothing in this class assigns it.
   */
  protected FLPUserFeedViewModel mViewModel;
  
  /**
   * The ConstraintLayout argument is not stored, and the four stored views stay fixed for the life
   * of the binding.
   */
  public FLPUserFeedBinding(Object paramObject, View paramView, int paramInt, ImageButton paramImageButton1, ImageButton paramImageButton2, ConstraintLayout paramConstraintLayout, SwipeRefreshLayout paramSwipeRefreshLayout, RecyclerView paramRecyclerView) {
    super(paramObject, paramView, paramInt);
    this.closeButton = paramImageButton1;
    this.sendButton = paramImageButton2;
    this.refreshLayout = paramSwipeRefreshLayout;
    this.feedList = paramRecyclerView;
  }
  
  public abstract void setViewModel(FLPUserFeedViewModel paramFLPUserFeedViewModel);
}
