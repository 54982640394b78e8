/*
 * Abstract data binding base for the main screen layout. It exposes the root constraint layout, an
 * extended floating action button, an included frame binding, the navigation host container, the
 * bottom navigation bar and an action button, and leaves view model binding to a subclass.
 */
package app.databinding;

import android.view.View;

public abstract class MainBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;
    /**
     * Starts as null; the constructor does not assign it.
     */
    public com.evnelio.app.viewmodel.FLPMainViewModel viewModel;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fab;
    public final FrameBinding includedBinding;
    public final androidx.fragment.app.FragmentContainerView navHostFragment;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    public final com.google.android.material.button.MaterialButton actionButton;

    static {
        DEFAULT_ID = 0;
    }

    public MainBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout layout, com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fab, FrameBinding includedBinding, androidx.fragment.app.FragmentContainerView navHostFragment, com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation, com.google.android.material.button.MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.fab = fab;
        this.includedBinding = includedBinding;
        this.navHostFragment = navHostFragment;
        this.bottomNavigation = bottomNavigation;
        this.actionButton = actionButton;
    }

    /**
     * Each concrete subclass supplies how a new view model is stored and applied to the views.
     */
    public abstract void setViewModel(com.evnelio.app.viewmodel.FLPMainViewModel viewModel);

}
