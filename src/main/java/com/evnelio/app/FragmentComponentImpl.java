/*
 * Implements Hilt's per-fragment component. ActivityComponentImpl.fragmentComponentBuilder creates
 * the Builder, which takes one non-null fragment. Its build returns a component that holds that
 * fragment and the activity component it came from. The component implements the fragment-level
 * injector and entry-point interfaces for the fragment to cast to. View-model factory requests are
 * forwarded to the activity component.
 */
package com.evnelio.app;

import androidx.fragment.app.Fragment;

import com.evnelio.app.view.EntryPointMarker;
import com.evnelio.app.view.InjectorMarker;
import com.evnelio.app.view.ui.activityfeed.ActivityFeedFragmentComponent;
import com.evnelio.app.view.ui.community.CommunityFragmentComponent;
import com.evnelio.app.view.ui.community.TimeTagFragmentComponent;
import com.evnelio.app.view.ui.dialogs.BottomSheetComponent;
import com.evnelio.app.view.ui.dialogs.BottomSheetEntryPoint;
import com.evnelio.app.view.ui.stats.StatsFragmentComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

/**
 * One per fragment instance. Its fragments cast it to their injector interfaces; view models get
 * the same factory as the host activity.
 */
final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, ActivityFeedFragmentComponent,
    BottomSheetComponent, BottomSheetEntryPoint, CommunityFragmentComponent,
    com.evnelio.app.view.ui.dialogs.FragmentComponent,
    com.evnelio.app.view.ui.dialogs.FragmentEntryPoint, EntryPointMarker, InjectorMarker,
    StatsFragmentComponent, TimeTagFragmentComponent {
  /**
   * The only route from a fragment component up to the activity, retained and app scopes.
   */
  public final ActivityComponentImpl activityComponent;

  public final Fragment fragment;

  public FragmentComponentImpl(ActivityComponentImpl activityComponent, Fragment fragment) {
    this.activityComponent = activityComponent;
    this.fragment = fragment;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call goes to the activity component, which builds a new factory and view-model
    // component builder every time.
    return activityComponent.getHiltInternalFactoryFactory();
  }

  /**
   * Collects the fragment that build hands to a new FragmentComponentImpl.
   */
  static final class Builder implements FragmentComponentBuilder {
    public final ActivityComponentImpl activityComponent;

    /**
     * Null until fragment(...) sets it, and build throws if it is still unset.
     */
    public Fragment fragment;

    Builder(AppSingletonComponent singletonComponent, RetainedComponentImpl retainedComponent,
        ActivityComponentImpl activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragmentParam) {
      // A null fragment is rejected here, before build.
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public final FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Every build yields a new component, even for the same fragment.
      return new FragmentComponentImpl(activityComponent, fragment);
    }
  }
}
