/*
 * Supplies view models for one SavedStateHandle. The constructor creates one
 * ViewModelSwitchingProvider per view model class, numbered 0 to 38, and getHiltViewModelMap
 * publishes those providers under each class's fully qualified name. When a provider's get runs,
 * its id selects a constructor call. That call takes the repository from the retained component
 * and, for six classes, also this component's SavedStateHandle. No provider is wrapped in a cache,
 * so each get builds a new view model, and the component offers no assisted-injection entries.
 */
package com.evnelio.app;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.evnelio.app.model.EvnelioRepository;
import com.evnelio.app.model.pomodoro.PomodoroSetupViewModel;
import com.evnelio.app.viewmodel.ActivityFeedViewModel;
import com.evnelio.app.viewmodel.ActivityThreadViewModel;
import com.evnelio.app.viewmodel.BaseRepositoryViewModel;
import com.evnelio.app.viewmodel.CommunityViewModel;
import com.evnelio.app.viewmodel.FLPAddTimeViewModel;
import com.evnelio.app.viewmodel.FLPBlockedUsersViewModel;
import com.evnelio.app.viewmodel.FLPCreateGroupViewModel;
import com.evnelio.app.viewmodel.FLPDeleteSurveyViewModel;
import com.evnelio.app.viewmodel.FLPDurationPickerViewModel;
import com.evnelio.app.viewmodel.FLPEditAccountViewModel;
import com.evnelio.app.viewmodel.FLPEmailLoginViewModel;
import com.evnelio.app.viewmodel.FLPFeedNotificationsViewModel;
import com.evnelio.app.viewmodel.FLPFocusSetupViewModel;
import com.evnelio.app.viewmodel.FLPFriendsListViewModel;
import com.evnelio.app.viewmodel.FLPGroupViewModel;
import com.evnelio.app.viewmodel.FLPLeaderboardViewModel;
import com.evnelio.app.viewmodel.FLPLiveRoomViewModel;
import com.evnelio.app.viewmodel.FLPLoginViewModel;
import com.evnelio.app.viewmodel.FLPMainViewModel;
import com.evnelio.app.viewmodel.FLPManageShortcutViewModel;
import com.evnelio.app.viewmodel.FLPManageTagsViewModel;
import com.evnelio.app.viewmodel.FLPPremiumViewModel;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.evnelio.app.viewmodel.FLPProfileViewModel;
import com.evnelio.app.viewmodel.FLPTagPickerDialogViewModel;
import com.evnelio.app.viewmodel.FLPTimerFragViewModel;
import com.evnelio.app.viewmodel.FLPTimerSetupViewModel;
import com.evnelio.app.viewmodel.FLPTimerSummaryViewModel;
import com.evnelio.app.viewmodel.FLPTimerViewModel;
import com.evnelio.app.viewmodel.FLPUserFeedViewModel;
import com.evnelio.app.viewmodel.FLPWellnessHubViewModel;
import com.evnelio.app.viewmodel.FLPWhitelistDialogViewModel;
import com.evnelio.app.viewmodel.HomeViewModel;
import com.evnelio.app.viewmodel.LaunchViewModel;
import com.evnelio.app.viewmodel.SettingsViewModel;
import com.evnelio.app.viewmodel.StatsViewModel;
import com.evnelio.app.viewmodel.TagBaseViewModel;
import com.evnelio.app.viewmodel.TimeTagBaseViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates view models on request; each one is looked up by class name through the map from getHiltViewModelMap and
 * built by a ViewModelSwitchingProvider.
 */
final class ViewModelComponentImpl extends ViewModelComponentBase {
  /**
   * Shared by every view model from this component that takes a SavedStateHandle: ids 1, 10, 17,
   * 21, 22 and 23. The other 33 ids never read it.
   */
  public final SavedStateHandle savedStateHandle;
  /**
   * Each provider field holds a plain ViewModelSwitchingProvider with no DoubleCheck wrapper, so
   * unlike the singleton component's providers every get builds a new view model. The fields use
   * the raw Provider type, so the generic argument in the constructor is lost to erasure and
   * getHiltViewModelMap must cast each one.
   */
  public final Provider activityFeedViewModelProvider;
  public final Provider activityThreadViewModelProvider;
  public final Provider baseRepositoryViewModelProvider;
  public final Provider communityViewModelProvider;
  public final Provider fLPAddTimeViewModelProvider;
  public final Provider fLPBlockedUsersViewModelProvider;
  public final Provider fLPCreateGroupViewModelProvider;
  public final Provider fLPDeleteSurveyViewModelProvider;
  public final Provider fLPDurationPickerViewModelProvider;
  public final Provider fLPEditAccountViewModelProvider;
  public final Provider fLPEmailLoginViewModelProvider;
  public final Provider fLPFeedNotificationsViewModelProvider;
  public final Provider fLPFocusSetupViewModelProvider;
  public final Provider fLPFriendsListViewModelProvider;
  public final Provider fLPGroupViewModelProvider;
  public final Provider fLPLeaderboardViewModelProvider;
  public final Provider fLPLiveRoomViewModelProvider;
  public final Provider fLPLoginViewModelProvider;
  public final Provider fLPMainViewModelProvider;
  public final Provider fLPManageShortcutViewModelProvider;
  public final Provider fLPManageTagsViewModelProvider;
  public final Provider fLPPremiumViewModelProvider;
  public final Provider fLPProfileSetupViewModelProvider;
  public final Provider fLPProfileViewModelProvider;
  public final Provider fLPTagPickerDialogViewModelProvider;
  public final Provider fLPTimerFragViewModelProvider;
  public final Provider fLPTimerSetupViewModelProvider;
  public final Provider fLPTimerSummaryViewModelProvider;
  public final Provider fLPTimerViewModelProvider;
  public final Provider fLPUserFeedViewModelProvider;
  public final Provider fLPWellnessHubViewModelProvider;
  public final Provider fLPWhitelistDialogViewModelProvider;
  public final Provider homeViewModelProvider;
  public final Provider launchViewModelProvider;
  public final Provider pomodoroSetupViewModelProvider;
  public final Provider settingsViewModelProvider;
  public final Provider statsViewModelProvider;
  public final Provider tagBaseViewModelProvider;
  public final Provider timeTagBaseViewModelProvider;

  /**
   * Ignores the marker and passes the rest to the private constructor;
   * ViewModelComponentBuilder.build calls this overload with null for the marker.
   */
  public ViewModelComponentImpl(AppSingletonComponent singletonComponent,
      RetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam,
      ViewModelLifecycle lifecycleOwnerParam, DefaultConstructorMarker marker) {
    this(singletonComponent, activityRetainedComponentImpl, savedStateHandleParam, lifecycleOwnerParam);
  }

  /**
   * Stores the handle and then creates 39 providers, building no view model, since each provider
   * only keeps its references and id until get. The ids follow the alphabetical order of the
   * simple class names, with PomodoroSetupViewModel at 34 between LaunchViewModel and
   * SettingsViewModel. Each id must label the matching case in ViewModelSwitchingProvider.get; the
   * map in getHiltViewModelMap refers to these fields, not to ids.
   */
  private ViewModelComponentImpl(AppSingletonComponent singletonComponent,
      RetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam,
      ViewModelLifecycle lifecycleOwnerParam) {

    // Not null-checked here; on the path through ViewModelComponentBuilder.build the handle has
    // already been checked non-null.
    this.savedStateHandle = savedStateHandleParam;
    // Worked example: this provider carries id 0, so its get runs case 0 and returns a new
    // ActivityFeedViewModel built with the repository from activityRetainedComponentImpl.
    this.activityFeedViewModelProvider = new ViewModelSwitchingProvider<ActivityFeedViewModel>(singletonComponent, activityRetainedComponentImpl, this, 0);
    // Id 1 maps to a case that also passes savedStateHandle, so this view model sees the same
    // handle this component was built with.
    this.activityThreadViewModelProvider = new ViewModelSwitchingProvider<ActivityThreadViewModel>(singletonComponent, activityRetainedComponentImpl, this, 1);
    this.baseRepositoryViewModelProvider = new ViewModelSwitchingProvider<BaseRepositoryViewModel>(singletonComponent, activityRetainedComponentImpl, this, 2);
    this.communityViewModelProvider = new ViewModelSwitchingProvider<CommunityViewModel>(singletonComponent, activityRetainedComponentImpl, this, 3);
    this.fLPAddTimeViewModelProvider = new ViewModelSwitchingProvider<FLPAddTimeViewModel>(singletonComponent, activityRetainedComponentImpl, this, 4);
    this.fLPBlockedUsersViewModelProvider = new ViewModelSwitchingProvider<FLPBlockedUsersViewModel>(singletonComponent, activityRetainedComponentImpl, this, 5);
    this.fLPCreateGroupViewModelProvider = new ViewModelSwitchingProvider<FLPCreateGroupViewModel>(singletonComponent, activityRetainedComponentImpl, this, 6);
    this.fLPDeleteSurveyViewModelProvider = new ViewModelSwitchingProvider<FLPDeleteSurveyViewModel>(singletonComponent, activityRetainedComponentImpl, this, 7);
    // Id 8 selects a case with no arguments, so this provider never touches the repository.
    this.fLPDurationPickerViewModelProvider = new ViewModelSwitchingProvider<FLPDurationPickerViewModel>(singletonComponent, activityRetainedComponentImpl, this, 8);
    this.fLPEditAccountViewModelProvider = new ViewModelSwitchingProvider<FLPEditAccountViewModel>(singletonComponent, activityRetainedComponentImpl, this, 9);
    this.fLPEmailLoginViewModelProvider = new ViewModelSwitchingProvider<FLPEmailLoginViewModel>(singletonComponent, activityRetainedComponentImpl, this, 10);
    this.fLPFeedNotificationsViewModelProvider = new ViewModelSwitchingProvider<FLPFeedNotificationsViewModel>(singletonComponent, activityRetainedComponentImpl, this, 11);
    this.fLPFocusSetupViewModelProvider = new ViewModelSwitchingProvider<FLPFocusSetupViewModel>(singletonComponent, activityRetainedComponentImpl, this, 12);
    this.fLPFriendsListViewModelProvider = new ViewModelSwitchingProvider<FLPFriendsListViewModel>(singletonComponent, activityRetainedComponentImpl, this, 13);
    this.fLPGroupViewModelProvider = new ViewModelSwitchingProvider<FLPGroupViewModel>(singletonComponent, activityRetainedComponentImpl, this, 14);
    this.fLPLeaderboardViewModelProvider = new ViewModelSwitchingProvider<FLPLeaderboardViewModel>(singletonComponent, activityRetainedComponentImpl, this, 15);
    this.fLPLiveRoomViewModelProvider = new ViewModelSwitchingProvider<FLPLiveRoomViewModel>(singletonComponent, activityRetainedComponentImpl, this, 16);
    this.fLPLoginViewModelProvider = new ViewModelSwitchingProvider<FLPLoginViewModel>(singletonComponent, activityRetainedComponentImpl, this, 17);
    this.fLPMainViewModelProvider = new ViewModelSwitchingProvider<FLPMainViewModel>(singletonComponent, activityRetainedComponentImpl, this, 18);
    this.fLPManageShortcutViewModelProvider = new ViewModelSwitchingProvider<FLPManageShortcutViewModel>(singletonComponent, activityRetainedComponentImpl, this, 19);
    this.fLPManageTagsViewModelProvider = new ViewModelSwitchingProvider<FLPManageTagsViewModel>(singletonComponent, activityRetainedComponentImpl, this, 20);
    this.fLPPremiumViewModelProvider = new ViewModelSwitchingProvider<FLPPremiumViewModel>(singletonComponent, activityRetainedComponentImpl, this, 21);
    this.fLPProfileSetupViewModelProvider = new ViewModelSwitchingProvider<FLPProfileSetupViewModel>(singletonComponent, activityRetainedComponentImpl, this, 22);
    this.fLPProfileViewModelProvider = new ViewModelSwitchingProvider<FLPProfileViewModel>(singletonComponent, activityRetainedComponentImpl, this, 23);
    this.fLPTagPickerDialogViewModelProvider = new ViewModelSwitchingProvider<FLPTagPickerDialogViewModel>(singletonComponent, activityRetainedComponentImpl, this, 24);
    this.fLPTimerFragViewModelProvider = new ViewModelSwitchingProvider<FLPTimerFragViewModel>(singletonComponent, activityRetainedComponentImpl, this, 25);
    this.fLPTimerSetupViewModelProvider = new ViewModelSwitchingProvider<FLPTimerSetupViewModel>(singletonComponent, activityRetainedComponentImpl, this, 26);
    this.fLPTimerSummaryViewModelProvider = new ViewModelSwitchingProvider<FLPTimerSummaryViewModel>(singletonComponent, activityRetainedComponentImpl, this, 27);
    this.fLPTimerViewModelProvider = new ViewModelSwitchingProvider<FLPTimerViewModel>(singletonComponent, activityRetainedComponentImpl, this, 28);
    this.fLPUserFeedViewModelProvider = new ViewModelSwitchingProvider<FLPUserFeedViewModel>(singletonComponent, activityRetainedComponentImpl, this, 29);
    this.fLPWellnessHubViewModelProvider = new ViewModelSwitchingProvider<FLPWellnessHubViewModel>(singletonComponent, activityRetainedComponentImpl, this, 30);
    // Id 31 is the other argument-free case, alongside id 8.
    this.fLPWhitelistDialogViewModelProvider = new ViewModelSwitchingProvider<FLPWhitelistDialogViewModel>(singletonComponent, activityRetainedComponentImpl, this, 31);
    this.homeViewModelProvider = new ViewModelSwitchingProvider<HomeViewModel>(singletonComponent, activityRetainedComponentImpl, this, 32);
    this.launchViewModelProvider = new ViewModelSwitchingProvider<LaunchViewModel>(singletonComponent, activityRetainedComponentImpl, this, 33);
    this.pomodoroSetupViewModelProvider = new ViewModelSwitchingProvider<PomodoroSetupViewModel>(singletonComponent, activityRetainedComponentImpl, this, 34);
    this.settingsViewModelProvider = new ViewModelSwitchingProvider<SettingsViewModel>(singletonComponent, activityRetainedComponentImpl, this, 35);
    this.statsViewModelProvider = new ViewModelSwitchingProvider<StatsViewModel>(singletonComponent, activityRetainedComponentImpl, this, 36);
    this.tagBaseViewModelProvider = new ViewModelSwitchingProvider<TagBaseViewModel>(singletonComponent, activityRetainedComponentImpl, this, 37);
    // The next unused id is 39. Adding a view model takes a field, a provider with that id, a
    // matching case in get, and a map entry under the class's full name; the map's capacity hint
    // of 39 would also need raising to stay exact.
    this.timeTagBaseViewModelProvider = new ViewModelSwitchingProvider<TimeTagBaseViewModel>(singletonComponent, activityRetainedComponentImpl, this, 38);

  }

  /**
   * Builds a fresh map on every call: 39 name-to-provider entries, made unmodifiable and then
   * wrapped by LazyClassKeyMap so callers can index it by Class. Because the providers are fields,
   * maps from separate calls hand out the same provider objects, though each get still creates a
   * new view model.
   */
  @Override
  public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // Capacity 39 matches the entry count. LinkedHashMap rounds it up to a 64-slot table with a
    // resize threshold of 64 × 0.75 = 48, so all 39 puts fit without rehashing.
    Map<String, javax.inject.Provider<ViewModel>> viewModels = new LinkedHashMap<>(39);
    // Each key must equal the exact fully qualified class name, or a lookup by that Class finds
    // nothing, so moving or renaming a view model means editing its string here. The cast is
    // unchecked and only reinterprets the raw provider.
    viewModels.put("com.evnelio.app.viewmodel.ActivityFeedViewModel", (javax.inject.Provider<ViewModel>) activityFeedViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.ActivityThreadViewModel", (javax.inject.Provider<ViewModel>) activityThreadViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.BaseRepositoryViewModel", (javax.inject.Provider<ViewModel>) baseRepositoryViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.CommunityViewModel", (javax.inject.Provider<ViewModel>) communityViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPAddTimeViewModel", (javax.inject.Provider<ViewModel>) fLPAddTimeViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPBlockedUsersViewModel", (javax.inject.Provider<ViewModel>) fLPBlockedUsersViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPCreateGroupViewModel", (javax.inject.Provider<ViewModel>) fLPCreateGroupViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPDeleteSurveyViewModel", (javax.inject.Provider<ViewModel>) fLPDeleteSurveyViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPDurationPickerViewModel", (javax.inject.Provider<ViewModel>) fLPDurationPickerViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPEditAccountViewModel", (javax.inject.Provider<ViewModel>) fLPEditAccountViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPEmailLoginViewModel", (javax.inject.Provider<ViewModel>) fLPEmailLoginViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPFeedNotificationsViewModel", (javax.inject.Provider<ViewModel>) fLPFeedNotificationsViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPFocusSetupViewModel", (javax.inject.Provider<ViewModel>) fLPFocusSetupViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPFriendsListViewModel", (javax.inject.Provider<ViewModel>) fLPFriendsListViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPGroupViewModel", (javax.inject.Provider<ViewModel>) fLPGroupViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPLeaderboardViewModel", (javax.inject.Provider<ViewModel>) fLPLeaderboardViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPLiveRoomViewModel", (javax.inject.Provider<ViewModel>) fLPLiveRoomViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPLoginViewModel", (javax.inject.Provider<ViewModel>) fLPLoginViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPMainViewModel", (javax.inject.Provider<ViewModel>) fLPMainViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPManageShortcutViewModel", (javax.inject.Provider<ViewModel>) fLPManageShortcutViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPManageTagsViewModel", (javax.inject.Provider<ViewModel>) fLPManageTagsViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPPremiumViewModel", (javax.inject.Provider<ViewModel>) fLPPremiumViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPProfileSetupViewModel", (javax.inject.Provider<ViewModel>) fLPProfileSetupViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPProfileViewModel", (javax.inject.Provider<ViewModel>) fLPProfileViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPTagPickerDialogViewModel", (javax.inject.Provider<ViewModel>) fLPTagPickerDialogViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPTimerFragViewModel", (javax.inject.Provider<ViewModel>) fLPTimerFragViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPTimerSetupViewModel", (javax.inject.Provider<ViewModel>) fLPTimerSetupViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPTimerSummaryViewModel", (javax.inject.Provider<ViewModel>) fLPTimerSummaryViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPTimerViewModel", (javax.inject.Provider<ViewModel>) fLPTimerViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPUserFeedViewModel", (javax.inject.Provider<ViewModel>) fLPUserFeedViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPWellnessHubViewModel", (javax.inject.Provider<ViewModel>) fLPWellnessHubViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.FLPWhitelistDialogViewModel", (javax.inject.Provider<ViewModel>) fLPWhitelistDialogViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.HomeViewModel", (javax.inject.Provider<ViewModel>) homeViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.LaunchViewModel", (javax.inject.Provider<ViewModel>) launchViewModelProvider);
    // This key uses the model.pomodoro package, matching the import, not com.evnelio.app.viewmodel.
    viewModels.put("com.evnelio.app.model.pomodoro.PomodoroSetupViewModel", (javax.inject.Provider<ViewModel>) pomodoroSetupViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.SettingsViewModel", (javax.inject.Provider<ViewModel>) settingsViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.StatsViewModel", (javax.inject.Provider<ViewModel>) statsViewModelProvider);
    viewModels.put("com.evnelio.app.viewmodel.TagBaseViewModel", (javax.inject.Provider<ViewModel>) tagBaseViewModelProvider);
    // Last of the 39 entries; LinkedHashMap keeps the put order, but nothing in this method
    // depends on it.
    viewModels.put("com.evnelio.app.viewmodel.TimeTagBaseViewModel", (javax.inject.Provider<ViewModel>) timeTagBaseViewModelProvider);
    // The map holds 39 entries by this point, so the unmodifiableMap branch is the one taken, and
    // callers cannot add, remove or replace providers through the result.
    return LazyClassKeyMap.of(viewModels.isEmpty() ? Collections.<String, javax.inject.Provider<ViewModel>>emptyMap() : Collections.unmodifiableMap(viewModels));
  }

  /**
   * Returns the shared immutable empty map, so this component registers no view model for assisted
   * creation and each one is reached through getHiltViewModelMap.
   */
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }

  /**
   * Instances are immutable after construction and record nothing about what they built, so one
   * provider can be called any number of times, each call giving a separate view model.
   */
  public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
    /**
     * Back-reference to the owning component, read only to reach its savedStateHandle.
     */
    public final ViewModelComponentImpl viewModelComponentImpl;

    /**
     * Supplies the EvnelioRepository to view models; it is read on each get, not at construction.
     */
    public final RetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Valid values are 0 through 38, the range covered by the cases in get.
     */
    public final int id;

    /**
     * Stores both components by reference and dereferences neither until get. Passing this from
     * inside ViewModelComponentImpl's constructor, before its later fields are set, causes no harm
     * as long as get is not called during construction.
     */
    public ViewModelSwitchingProvider(AppSingletonComponent singletonComponent,
        RetainedComponentImpl activityRetainedComponentImpl,
        ViewModelComponentImpl viewModelComponentImpl, int id) {
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.viewModelComponentImpl = viewModelComponentImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Every case builds a new instance; the outer cast to T is unchecked, so a mismatch between
      // id and class would surface as ClassCastException only where the caller uses the result.
      switch (id) {
        // Most cases, like this one, take only the repository, cast from the retained component's
        // provider to EvnelioRepository.
        case 0: // com.evnelio.app.viewmodel.ActivityFeedViewModel 
        return (T) new ActivityFeedViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        // Passes the component's savedStateHandle before the repository, matching this
        // constructor's parameter order; every case that takes a handle uses this two-argument
        // form.
        case 1: // com.evnelio.app.viewmodel.ActivityThreadViewModel 
        return (T) new ActivityThreadViewModel(viewModelComponentImpl.savedStateHandle, (EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 2: // com.evnelio.app.viewmodel.BaseRepositoryViewModel 
        return (T) new BaseRepositoryViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 3: // com.evnelio.app.viewmodel.CommunityViewModel 
        return (T) new CommunityViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        // Cases 4 through 30, apart from 8, 10, 17, 21, 22 and 23, follow this repository-only
        // pattern.
        case 4: // com.evnelio.app.viewmodel.FLPAddTimeViewModel 
        return (T) new FLPAddTimeViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 5: // com.evnelio.app.viewmodel.FLPBlockedUsersViewModel 
        return (T) new FLPBlockedUsersViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 6: // com.evnelio.app.viewmodel.FLPCreateGroupViewModel 
        return (T) new FLPCreateGroupViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 7: // com.evnelio.app.viewmodel.FLPDeleteSurveyViewModel 
        return (T) new FLPDeleteSurveyViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        // This constructor takes no arguments, so building this view model never calls
        // repositoryProvider.get.
        case 8: // com.evnelio.app.viewmodel.FLPDurationPickerViewModel 
        return (T) new FLPDurationPickerViewModel();

        case 9: // com.evnelio.app.viewmodel.FLPEditAccountViewModel 
        return (T) new FLPEditAccountViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        // Same two-argument form as case 1: handle first, repository second.
        case 10: // com.evnelio.app.viewmodel.FLPEmailLoginViewModel 
        return (T) new FLPEmailLoginViewModel(viewModelComponentImpl.savedStateHandle, (EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 11: // com.evnelio.app.viewmodel.FLPFeedNotificationsViewModel 
        return (T) new FLPFeedNotificationsViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 12: // com.evnelio.app.viewmodel.FLPFocusSetupViewModel 
        return (T) new FLPFocusSetupViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 13: // com.evnelio.app.viewmodel.FLPFriendsListViewModel 
        return (T) new FLPFriendsListViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 14: // com.evnelio.app.viewmodel.FLPGroupViewModel 
        return (T) new FLPGroupViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 15: // com.evnelio.app.viewmodel.FLPLeaderboardViewModel 
        return (T) new FLPLeaderboardViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 16: // com.evnelio.app.viewmodel.FLPLiveRoomViewModel 
        return (T) new FLPLiveRoomViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        // Gets the very same handle object as every other handle-taking view model built by this
        // component, since all of them read one field.
        case 17: // com.evnelio.app.viewmodel.FLPLoginViewModel 
        return (T) new FLPLoginViewModel(viewModelComponentImpl.savedStateHandle, (EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 18: // com.evnelio.app.viewmodel.FLPMainViewModel 
        return (T) new FLPMainViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 19: // com.evnelio.app.viewmodel.FLPManageShortcutViewModel 
        return (T) new FLPManageShortcutViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 20: // com.evnelio.app.viewmodel.FLPManageTagsViewModel 
        return (T) new FLPManageTagsViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        // Cases 21, 22 and 23 run one after another, and each takes the handle plus the
        // repository.
        case 21: // com.evnelio.app.viewmodel.FLPPremiumViewModel 
        return (T) new FLPPremiumViewModel(viewModelComponentImpl.savedStateHandle, (EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 22: // com.evnelio.app.viewmodel.FLPProfileSetupViewModel 
        return (T) new FLPProfileSetupViewModel(viewModelComponentImpl.savedStateHandle, (EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 23: // com.evnelio.app.viewmodel.FLPProfileViewModel 
        return (T) new FLPProfileViewModel(viewModelComponentImpl.savedStateHandle, (EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 24: // com.evnelio.app.viewmodel.FLPTagPickerDialogViewModel 
        return (T) new FLPTagPickerDialogViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 25: // com.evnelio.app.viewmodel.FLPTimerFragViewModel 
        return (T) new FLPTimerFragViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 26: // com.evnelio.app.viewmodel.FLPTimerSetupViewModel 
        return (T) new FLPTimerSetupViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 27: // com.evnelio.app.viewmodel.FLPTimerSummaryViewModel 
        return (T) new FLPTimerSummaryViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 28: // com.evnelio.app.viewmodel.FLPTimerViewModel 
        return (T) new FLPTimerViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 29: // com.evnelio.app.viewmodel.FLPUserFeedViewModel 
        return (T) new FLPUserFeedViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 30: // com.evnelio.app.viewmodel.FLPWellnessHubViewModel 
        return (T) new FLPWellnessHubViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        // The second argument-free case, besides case 8.
        case 31: // com.evnelio.app.viewmodel.FLPWhitelistDialogViewModel 
        return (T) new FLPWhitelistDialogViewModel();

        // Cases 32 to 38 fall outside the FLP group of names, but each still needs only the
        // repository.
        case 32: // com.evnelio.app.viewmodel.HomeViewModel 
        return (T) new HomeViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 33: // com.evnelio.app.viewmodel.LaunchViewModel 
        return (T) new LaunchViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        // Its package differs from the other cases, but dispatch depends only on id 34, not on the
        // package.
        case 34: // com.evnelio.app.model.pomodoro.PomodoroSetupViewModel 
        return (T) new PomodoroSetupViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 35: // com.evnelio.app.viewmodel.SettingsViewModel 
        return (T) new SettingsViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 36: // com.evnelio.app.viewmodel.StatsViewModel 
        return (T) new StatsViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 37: // com.evnelio.app.viewmodel.TagBaseViewModel 
        return (T) new TagBaseViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        case 38: // com.evnelio.app.viewmodel.TimeTagBaseViewModel 
        return (T) new TimeTagBaseViewModel((EvnelioRepository) activityRetainedComponentImpl.repositoryProvider.get());

        // Reached only if a provider was given an id outside 0 to 38; the AssertionError carries
        // that id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Holds a single compile-time constant; the private constructor below prevents instances, so KEY
   * is reached only statically.
   */
  public static final class KeyHolder {
    public static final int KEY = 0;

    private KeyHolder() {}
  }
}
