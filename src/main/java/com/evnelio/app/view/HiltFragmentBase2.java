/*
 * Hilt fragment base that builds a FragmentComponentManager on demand and gives the fragment a
 * FragmentContextWrapper as its context. Whichever onAttach overload runs first creates the
 * wrapper and performs the one-time injection, and the injected flag makes the other skip it.
 * getContext returns the cached wrapper, while onGetLayoutInflater wraps the inflater's own
 * context. ViewModels come from Hilt's fragment factory.
 */
package com.evnelio.app.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Hilt injection base of TimerGridFragment.
public abstract class HiltFragmentBase2 extends Fragment implements GeneratedComponentManager {
  /**
   * Created once by initializeContext and then returned by every later getContext call.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * True when Hilt's getContext fix is disabled; getContext then keeps returning the wrapper after
   * super.getContext() becomes null.
   */
  public boolean contextInjected;
  /**
   * Volatile so that the unlocked check in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager cachedComponentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltFragmentBase2() {
    super();
  }

  public HiltFragmentBase2(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return cachedComponentManager.generatedComponent();
  }


  /**
   * @see Fragment#onGetLayoutInflater(Bundle)
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the wrapped context, so views inflated for this fragment see it
    // instead of the bare context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * @see Fragment#onAttach(Context)
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // One attach can call both overloads, so the flag limits injection to the first of them.
    if (!injected) {
      injected = true;
      // The casts throw ClassCastException if the component or fragment has another type, and
      // getClass throws NullPointerException on a null component.
      InjectorMarker component = (InjectorMarker) generatedComponent();
      TimerGridFragment fragment = (TimerGridFragment) this;
      component.getClass();
    }
  }

  /**
   * @see Fragment#onAttach(Activity)
   */
  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached again to a different activity.
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      InjectorMarker component = (InjectorMarker) generatedComponent();
      TimerGridFragment fragment = (TimerGridFragment) this;
      component.getClass();
    }
  }

  @Override
  public final Context getContext() {
    // Example: before attach, super.getContext() is null and contextInjected is false, so this
    // returns null instead of building a wrapper with no base.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  public final void initializeContext() {
    if (contextWrapper == null) {
      // This uses super.getContext() because this class's getContext returns the wrapper itself.
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
