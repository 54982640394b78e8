/*
 * Implements Hilt's per-activity component. The retained component's activityComponentBuilder
 * creates a Builder, and the Builder's build makes one instance for a non-null activity. The
 * component implements the activity-level injector and entry-point interfaces, so the activity can
 * cast it to any of them. It passes the app singleton component and the activity's retained
 * component on to every view-model and fragment component builder it creates, so all of them reach
 * the same upper scopes. Fragment components ask this component for their view-model factory, and
 * every request builds a new factory and builder here.
 */
package com.evnelio.app;

import android.app.Activity;

import com.evnelio.app.model.pomodoro.PomodoroSetupActivity;
import com.evnelio.app.model.pomodoro.PomodoroSetupActivity_GeneratedInjector;
import com.evnelio.app.view.CalendarComponent;
import com.evnelio.app.view.ComponentMarker;
import com.evnelio.app.view.ExportComponent;
import com.evnelio.app.view.FLPTimerSummaryComponent;
import com.evnelio.app.view.FLPUserFeedComponent;
import com.evnelio.app.view.GeneratedInjectorMarker;
import com.evnelio.app.view.LeaderboardComponent;
import com.evnelio.app.view.MainComponent;
import com.evnelio.app.view.PremiumComponent;
import com.evnelio.app.view.ProjectComponent;
import com.evnelio.app.view.ReportComponent;
import com.evnelio.app.view.SettingsComponent;
import com.evnelio.app.view.TimerComponent;
import com.evnelio.app.view.ViewEntryPoint;
import com.evnelio.app.view.ui.activityfeed.ActivityThreadActivityComponent;
import com.evnelio.app.view.ui.activityfeed.FLPFeedNotificationsActivityComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One per activity instance. Its activity cast it to their injector interfaces; it hands out the
 * view-model factory and the builders of the fragments' components.
 */
final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    PomodoroSetupActivity_GeneratedInjector, ActivityThreadActivityComponent,
    FLPFeedNotificationsActivityComponent, FLPTimerSummaryComponent, FLPUserFeedComponent,
    CalendarComponent, ComponentMarker, ExportComponent, GeneratedInjectorMarker,
    LeaderboardComponent, MainComponent, PremiumComponent, ProjectComponent, ReportComponent,
    SettingsComponent, TimerComponent, ViewEntryPoint {
  /**
   * The app-wide component, passed unchanged to every builder created here.
   */
  public final AppSingletonComponent singletonComponent;

  /**
   * The activity's retained component, handed to the view-model and fragment builders so their
   * components hang off the same retained scope.
   */
  public final RetainedComponentImpl retainedComponent;

  /**
   * The activity given to Builder.activity, never null because build checks it first.
   */
  public final Activity activity;

  public ActivityComponentImpl(AppSingletonComponent singletonComponent,
      RetainedComponentImpl retainedComponent, Activity activity) {
    this.singletonComponent = singletonComponent;
    this.retainedComponent = retainedComponent;
    this.activity = activity;
  }

  @Override
  public final void injectPomodoroSetupActivity(PomodoroSetupActivity pomodoroSetupActivity) {
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Pairs the key set from getViewModelKeys with a new view-model component builder, and nothing
    // is cached between calls.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(singletonComponent, retainedComponent, null));
  }

  /**
   * Every view model ViewModelComponentImpl can build, keyed by class name.
   */
  @Override
  public final Map<Class<?>, Boolean> getViewModelKeys() {
    // Keys are class names as plain strings, and insertion order is kept. LazyClassKeyMap at the
    // end presents them as a map keyed by Class.
    Map<String, Boolean> keys = new LinkedHashMap<>();
    keys.put("com.evnelio.app.viewmodel.ActivityFeedViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.ActivityThreadViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.BaseRepositoryViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.CommunityViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPAddTimeViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPBlockedUsersViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPCreateGroupViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPDeleteSurveyViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPDurationPickerViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPEditAccountViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPEmailLoginViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPFeedNotificationsViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPFocusSetupViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPFriendsListViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPGroupViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPLeaderboardViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPLiveRoomViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPLoginViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPMainViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPManageShortcutViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPManageTagsViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPPremiumViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPProfileSetupViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPProfileViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPTagPickerDialogViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPTimerFragViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPTimerSetupViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPTimerSummaryViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPTimerViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPUserFeedViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPWellnessHubViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.FLPWhitelistDialogViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.HomeViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.LaunchViewModel", Boolean.TRUE);
    // The one entry outside the viewmodel package, listed by its full name like the rest.
    keys.put("com.evnelio.app.model.pomodoro.PomodoroSetupViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.SettingsViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.StatsViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.TagBaseViewModel", Boolean.TRUE);
    keys.put("com.evnelio.app.viewmodel.TimeTagBaseViewModel", Boolean.TRUE);
    // A new map is built on each call and returned unmodifiable, so callers cannot add or remove
    // keys.
    return LazyClassKeyMap.of(Collections.unmodifiableMap(keys));
  }

  @Override
  public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
    // A fresh builder on each call, tied to the same singleton and retained components as the
    // factory above.
    return new ViewModelComponentBuilder(singletonComponent, retainedComponent, null);
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    // Passing this lets each fragment component delegate its view-model factory to the activity
    // component.
    return new FragmentComponentImpl.Builder(singletonComponent, retainedComponent, this);
  }

  /**
   * Collects the activity that build hands to a new ActivityComponentImpl.
   */
  static final class Builder implements ActivityComponentBuilder {
    public final AppSingletonComponent singletonComponent;

    public final RetainedComponentImpl retainedComponent;

    /**
     * Null until activity(...) is called, and build throws if it is still null.
     */
    public Activity activity;

    Builder(AppSingletonComponent singletonComponent, RetainedComponentImpl retainedComponent) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activityParam) {
      // checkNotNull throws at once on null. The method returns this so calls can be chained.
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public final ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build call makes a separate component for the same activity.
      return new ActivityComponentImpl(singletonComponent, retainedComponent, activity);
    }
  }
}
