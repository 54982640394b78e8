/*
 * Keeps typed references to a layout's back and next buttons, its ViewPager2, progress indicator,
 * included toolbar binding and root. It also holds the FLPCreateGroupViewModel that the concrete
 * binding applies to them. Construction only stores these views, and setViewModel is left to the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class CreateGroupBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  /**
   * Written by the subclass's setViewModel and read in its executeBindings.
   */
  public com.evnelio.app.viewmodel.FLPCreateGroupViewModel mViewModel;

  public final android.widget.ImageButton backButton;

  public final androidx.viewpager2.widget.ViewPager2 pager;

  public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;

  /**
   * Null when the included toolbar layout is absent, because the subclass passes null in that
   * case.
   */
  public final app.databinding.FrameBinding toolbar;

  public final com.google.android.material.button.MaterialButton nextButton;

  public final androidx.constraintlayout.widget.ConstraintLayout root;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * _localFieldCount tells the data binding library how many observables the subclass will
   * register.
   */
  public CreateGroupBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ConstraintLayout pagerLayout, ViewPager2 pager,
      LinearProgressIndicator progressBar, FrameBinding toolbar, MaterialButton nextButton,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.pager = pager;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.nextButton = nextButton;
    this.root = root;
  }

  public abstract void setViewModel(com.evnelio.app.viewmodel.FLPCreateGroupViewModel viewModel);
}
