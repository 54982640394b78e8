/*
 * Holds direct references to the views of a thread screen: a search field with clear and search
 * buttons, a logo image, a pull-to-refresh list and an included toolbar binding, plus the view
 * model that feeds them. Subclasses supply setViewModel and the logic that copies values into
 * these views, and inflate builds an instance from the layout through the data-binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.R;
import com.evnelio.app.viewmodel.ActivityThreadViewModel;

public abstract class ActivityThreadBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  
  static {
    DEFAULT_VALUE = 0;
  }
  
  public final ImageButton clearButton;
  
  public final RecyclerView listView;
  
  public final ImageView logoView;
  
  public final EditText searchField;
  
  public final ImageButton searchButton;
  
  public final SwipeRefreshLayout refreshLayout;
  
  /**
   * Binding of the included toolbar layout; the subclass passes null when that slot is empty in
   * the inflated tree, so callers must check it before use.
   */
  public final FrameBinding toolbarInclude;
  
  /**
   * Set through setViewModel and null until then; while it is null, the subclass binds null or
   * false to every view.
   */
  public ActivityThreadViewModel viewModel;
  
  public ActivityThreadBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, ImageButton paramImageButton, EditText paramEditText, ConstraintLayout paramConstraintLayout, FrameBinding paramFrameBinding, ImageButton paramImageButton1, SwipeRefreshLayout paramSwipeRefreshLayout, RecyclerView paramRecyclerView) {
    super(paramObject, paramView, paramInt);
    this.logoView = paramImageView;
    this.searchButton = paramImageButton;
    this.searchField = paramEditText;
    this.toolbarInclude = paramFrameBinding;
    this.clearButton = paramImageButton1;
    this.refreshLayout = paramSwipeRefreshLayout;
    this.listView = paramRecyclerView;
  }
  
  public abstract void setViewModel(ActivityThreadViewModel paramActivityThreadViewModel);

  /**
   * Inflates the layout and returns its binding; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  public static ActivityThreadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_activity_thread, root, attachToRoot, null);
  }
}
