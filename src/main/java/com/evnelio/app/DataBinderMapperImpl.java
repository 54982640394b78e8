/*
 * Turns data-binding requests for this app module into binding objects. getDataBinder maps a
 * layout resource id to a 1-based index through layoutIdToIndex, checks that the root view's tag
 * names that same layout, and builds the matching binding class; it throws when the tag is absent
 * or different. getLayoutId runs the reverse path, from a root tag string back to a layout id
 * through InnerLayoutIdLookup, and convertBrIdToString turns a BR field id into its name through
 * InnerBrLookup. Unknown ids and tags give null or 0, and collectDependencies hands the androidx
 * base-adapters mapper to the data binding library as a further mapper. The index table, the
 * switch cases and the tag map describe one set of layouts and must stay in step.
 */
package com.evnelio.app;

import app.databinding.ActionButtonBinding;
import app.databinding.ActionButtonBindingImpl;
import app.databinding.ActivityFeedBinding2;
import app.databinding.ActivityThreadBindingImpl;
import app.databinding.AddTimeFormBinding;
import app.databinding.AnimatedItemBinding;
import app.databinding.BlockedUsersBinding2;
import app.databinding.ButtonBinding;
import app.databinding.ButtonBinding3;
import app.databinding.ButtonPairBindingImpl;
import app.databinding.CalendarPanelBindingImpl;
import app.databinding.CardButtonBinding;
import app.databinding.CardItemBinding;
import app.databinding.CardItemBinding2;
import app.databinding.GridItemLiveRoomBinding;
import app.databinding.ListItemUserActivityBinding;
import app.databinding.CardItemBindingImpl;
import app.databinding.CardRowsBinding;
import app.databinding.ChoiceButtonsBinding;
import app.databinding.ClickableCardBinding;
import app.databinding.ClickableCardBinding2;
import app.databinding.ClickableItemBinding;
import app.databinding.ClickableItemBinding2;
import app.databinding.CommunityBindingImpl;
import app.databinding.ControlPanelBinding;
import app.databinding.ControlsBindingImpl;
import app.databinding.CreateGroupBinding;
import app.databinding.CreateGroupBinding2;
import app.databinding.DurationPickerBindingImpl;
import app.databinding.DurationSummaryBinding;
import app.databinding.EditAccountBindingImpl;
import app.databinding.EditorFormBinding;
import app.databinding.EmailLoginBindingImpl;
import app.databinding.EmptyStateBinding;
import app.databinding.FeedNotificationsBinding2;
import app.databinding.FocusSetupBinding;
import app.databinding.FragmentPomodoroSetupBindingImpl;
import app.databinding.FragmentProfileBinding;
import app.databinding.FragmentProfileSetupBindingImpl;
import app.databinding.FragmentTimerBinding;
import app.databinding.FriendsListBindingImpl;
import app.databinding.GoalListBinding;
import app.databinding.GroupItemBinding;
import app.databinding.HeaderItemBinding;
import app.databinding.HomeBindingImpl;
import app.databinding.IconBindingImpl;
import app.databinding.ItemCardBindingImpl;
import app.databinding.ListItemShortcutBinding;
import app.databinding.ItemHeaderBinding;
import app.databinding.ItemIconBindingImpl;
import app.databinding.ItemLabelBinding;
import app.databinding.ItemRowBindingImpl;
import app.databinding.ItemToggleBinding;
import app.databinding.LeaderboardBindingImpl;
import app.databinding.ListBindingImpl;
import app.databinding.FragmentFlpTimerBinding;
import app.databinding.MainScreenBinding;
import app.databinding.ManageShortcutBinding2;
import app.databinding.MiniCardBindingImpl;
import app.databinding.NameInputBinding;
import app.databinding.OnboardingPagerBinding;
import app.databinding.PeriodSelectorBinding;
import app.databinding.PlaceholderBinding;
import app.databinding.PremiumBinding;
import app.databinding.ProfileCardBinding;
import app.databinding.ProfileHeaderBinding;
import app.databinding.ProfileSetupFooterBinding;
import app.databinding.ProfileSetupItemBinding;
import app.databinding.ProfileSetupStepBinding;
import app.databinding.SelectAppItemBinding;
import app.databinding.ScrollBinding;
import app.databinding.SessionCardBinding;
import app.databinding.SetupButtonsBinding;
import app.databinding.SetupScrollBinding;
import app.databinding.SettingsListBindingImpl;
import app.databinding.SingleTextItemBinding;
import app.databinding.StatsBinding;
import app.databinding.StatsCardBinding;
import app.databinding.SurveyDeleteBinding;
import app.databinding.SurveyItemBinding;
import app.databinding.ListItemToggleSettingBinding;
import app.databinding.TagsManageBindingImpl;
import app.databinding.FlpTimerBindingImpl;
import app.databinding.TimerSetupBindingImpl;
import app.databinding.TimerSummaryBinding2;
import app.databinding.TitleSubtitleBinding;
import app.databinding.ToggleItemBinding;
import app.databinding.UserFeedBinding;
import app.databinding.ViewModelItemBinding;
import app.databinding.ViewSummaryItemBinding;
import app.databinding.FLPWellnessHubBindingImpl;
import app.databinding.WhitelistDialogBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of androidx.databinding.DataBinderMapper that the data binding library calls with
 * layout ids, views and BR ids. All lookup state is static and is built once per class load.
 * Instances hold no fields of their own, so any number of them answer every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps each data-bound layout resource id to its 1-based index in the switch below
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(91);

    static {
        // Entries run alphabetically by layout name from index 1 to 92, with item_group_array
        // appended at 93. The indices therefore form the gap-free range 1 to 93, and each one has
        // a case label in the single-view getDataBinder. The 91 passed to the constructor is only
        // an initial capacity, and SparseIntArray grows its arrays as the 93 keys are put. No
        // layout gets index 0, because get returns 0 for an absent key and getDataBinder reads 0
        // as a layout this mapper does not handle.
        layoutIdToIndex.put(R.layout.activity_add_time, 1);
        layoutIdToIndex.put(R.layout.activity_blocked_users, 2);
        layoutIdToIndex.put(R.layout.activity_create_group, 3);
        layoutIdToIndex.put(R.layout.activity_delete_survey, 4);
        layoutIdToIndex.put(R.layout.activity_edit_account, 5);
        layoutIdToIndex.put(R.layout.activity_edit_profile, 6);
        layoutIdToIndex.put(R.layout.activity_email_login, 7);
        layoutIdToIndex.put(R.layout.activity_feed_notifications, 8);
        layoutIdToIndex.put(R.layout.activity_focus_setup, 9);
        layoutIdToIndex.put(R.layout.activity_friends_list, 10);
        layoutIdToIndex.put(R.layout.activity_group, 11);
        layoutIdToIndex.put(R.layout.activity_leaderboard, 12);
        layoutIdToIndex.put(R.layout.activity_login, 13);
        layoutIdToIndex.put(R.layout.activity_main, 14);
        layoutIdToIndex.put(R.layout.activity_manage_shortcut, 15);
        layoutIdToIndex.put(R.layout.activity_manage_tags, 16);
        layoutIdToIndex.put(R.layout.activity_pomodoro_timer, 17);
        layoutIdToIndex.put(R.layout.activity_premium, 18);
        layoutIdToIndex.put(R.layout.activity_profile, 19);
        layoutIdToIndex.put(R.layout.activity_profile_setup, 20);
        // activity_start takes index 21 only because of where its name sorts among the activity_
        // layouts. The number has no meaning beyond selecting case 21.
        layoutIdToIndex.put(R.layout.activity_start, 21);
        layoutIdToIndex.put(R.layout.activity_timer, 22);
        layoutIdToIndex.put(R.layout.activity_timer_setup, 23);
        layoutIdToIndex.put(R.layout.activity_timer_summary, 24);
        layoutIdToIndex.put(R.layout.activity_user_activity_thread, 25);
        layoutIdToIndex.put(R.layout.activity_user_feed, 26);
        layoutIdToIndex.put(R.layout.dialog_add_edit_tag, 27);
        layoutIdToIndex.put(R.layout.dialog_confirmation, 28);
        layoutIdToIndex.put(R.layout.dialog_duration_picker, 29);
        layoutIdToIndex.put(R.layout.dialog_info_dismissable, 30);
        layoutIdToIndex.put(R.layout.dialog_premium_info, 31);
        layoutIdToIndex.put(R.layout.dialog_tag_selection, 32);
        layoutIdToIndex.put(R.layout.dialog_whitelist_edit, 33);
        layoutIdToIndex.put(R.layout.fragment_activity_feed, 34);
        layoutIdToIndex.put(R.layout.fragment_avatar_color, 35);
        layoutIdToIndex.put(R.layout.fragment_community, 36);
        layoutIdToIndex.put(R.layout.fragment_group_details_setup, 37);
        layoutIdToIndex.put(R.layout.fragment_group_timer_setup, 38);
        layoutIdToIndex.put(R.layout.fragment_home, 39);
        layoutIdToIndex.put(R.layout.fragment_intro, 40);
        layoutIdToIndex.put(R.layout.fragment_live_room, 41);
        layoutIdToIndex.put(R.layout.fragment_profile_academic, 42);
        layoutIdToIndex.put(R.layout.fragment_profile_location, 43);
        layoutIdToIndex.put(R.layout.fragment_profile_studies, 44);
        layoutIdToIndex.put(R.layout.fragment_profile_username, 45);
        layoutIdToIndex.put(R.layout.fragment_select_avatar, 46);
        layoutIdToIndex.put(R.layout.fragment_settings, 47);
        layoutIdToIndex.put(R.layout.fragment_stats, 48);
        layoutIdToIndex.put(R.layout.fragment_timer, 49);
        layoutIdToIndex.put(R.layout.fragment_wellness_hub, 50);
        layoutIdToIndex.put(R.layout.grid_item_avatar_color, 51);
        layoutIdToIndex.put(R.layout.grid_item_avatar_select, 52);
        layoutIdToIndex.put(R.layout.grid_item_group, 53);
        layoutIdToIndex.put(R.layout.grid_item_live_room, 54);
        // home_header sorts after the grid_item_ names and before the list_item_ names, so it sits
        // between those two runs at index 55.
        layoutIdToIndex.put(R.layout.home_header, 55);
        layoutIdToIndex.put(R.layout.list_item_activity_comment, 56);
        layoutIdToIndex.put(R.layout.list_item_activity_notification, 57);
        layoutIdToIndex.put(R.layout.list_item_activity_tag, 58);
        layoutIdToIndex.put(R.layout.list_item_add_session, 59);
        layoutIdToIndex.put(R.layout.list_item_add_tag, 60);
        layoutIdToIndex.put(R.layout.list_item_base_setting, 61);
        layoutIdToIndex.put(R.layout.list_item_blocked_user, 62);
        layoutIdToIndex.put(R.layout.list_item_community_search, 63);
        layoutIdToIndex.put(R.layout.list_item_custom_timer, 64);
        layoutIdToIndex.put(R.layout.list_item_day_activity, 65);
        layoutIdToIndex.put(R.layout.list_item_empty_groups, 66);
        layoutIdToIndex.put(R.layout.list_item_focus_lock_shortcut, 67);
        layoutIdToIndex.put(R.layout.list_item_follow_user, 68);
        layoutIdToIndex.put(R.layout.list_item_group_section_header, 69);
        layoutIdToIndex.put(R.layout.list_item_leaderboard, 70);
        layoutIdToIndex.put(R.layout.list_item_leaderboard_header, 71);
        layoutIdToIndex.put(R.layout.list_item_library_shortcut, 72);
        layoutIdToIndex.put(R.layout.list_item_pomodoro_timer, 73);
        layoutIdToIndex.put(R.layout.list_item_profile_country, 74);
        layoutIdToIndex.put(R.layout.list_item_quote_otd, 75);
        layoutIdToIndex.put(R.layout.list_item_recent_sessions_empty, 76);
        layoutIdToIndex.put(R.layout.list_item_recent_sessions_header, 77);
        layoutIdToIndex.put(R.layout.list_item_setting_section_header, 78);
        layoutIdToIndex.put(R.layout.list_item_shortcut, 79);
        layoutIdToIndex.put(R.layout.list_item_shortcut_actions, 80);
        layoutIdToIndex.put(R.layout.list_item_single_action, 81);
        layoutIdToIndex.put(R.layout.list_item_stats_shortcut, 82);
        layoutIdToIndex.put(R.layout.list_item_toggle_setting, 83);
        layoutIdToIndex.put(R.layout.list_item_user_activity, 84);
        layoutIdToIndex.put(R.layout.list_item_wellness_header, 85);
        layoutIdToIndex.put(R.layout.list_item_wellness_item, 86);
        layoutIdToIndex.put(R.layout.list_item_wellness_sound, 87);
        layoutIdToIndex.put(R.layout.list_item_wellness_sound_section, 88);
        layoutIdToIndex.put(R.layout.list_item_whitelist_edit, 89);
        // settings_header, stats_header and view_summary_item close the alphabetical run at 90, 91
        // and 92.
        layoutIdToIndex.put(R.layout.settings_header, 90);
        layoutIdToIndex.put(R.layout.stats_header, 91);
        layoutIdToIndex.put(R.layout.view_summary_item, 92);
        // A new layout should take the next free index, 94, and also needs a case label and an
        // InnerLayoutIdLookup entry. If two layout ids were put with the same index, both would
        // reach one case, and its exact tag test would accept only one of them; the other would
        // always throw IllegalArgumentException.
        layoutIdToIndex.put(R.layout.item_group_array, 93);
    }

    /**
     * Tells the data binding library which other mappers to merge with this one, so that layouts
     * and BR ids this class lacks can be resolved elsewhere. The list is built fresh on every
     * call, and its capacity of 1 fits its single entry: the base-adapters mapper from
     * androidx.databinding.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout whose root is one view. An unknown layout id returns null
     * without reading the tag. A known id with a null tag throws RuntimeException, and a known id
     * whose tag is any other value throws IllegalArgumentException. A matching tag returns a newly
     * constructed binding; nothing is cached, so each call builds another object for the same
     * view.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // SparseIntArray.get returns 0 for a key that was never put. For example,
        // R.layout.fragment_home yields 39, while a layout id from another module yields 0.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        // A result of 0 skips the whole block and falls through to return null, and that is why
        // the index table starts at 1.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout id is known to be listed here. Views of
            // unlisted layouts are therefore never required to carry a tag.
            final Object tag = view.getTag();
            // A listed layout whose root view has no tag cannot be checked against its case, so
            // the method throws rather than returning null. Callers see an error, not a null
            // binding, for an untagged view of a listed layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case pairs one index with one exact tag string and one binding class. Binding
            // class names do not follow layout names: activity_login builds ControlsBindingImpl,
            // and fragment_live_room builds FragmentFlpTimerBinding. Read the class for a layout
            // from its case instead of inferring it from the name.
            switch(localizedLayoutId) {
                case 1: {
                    // equals is called on the string literal, so the tag may be any Object. A tag
                    // that is not a String, such as an Integer, compares unequal and reaches the
                    // throw below instead of causing a ClassCastException.
                    if ("layout/activity_add_time_0".equals(tag)) {
                        return new AddTimeFormBinding(component, view);
                    }
                    // Throwing inside every case keeps a known index from leaving the switch, so a
                    // listed layout never reaches the final return null. The message is the result
                    // of StringConcat.concatenate over the received tag and text naming
                    // activity_add_time.
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_add_time is invalid. Received: "));
                }
                // Worked trace: a view inflated from activity_blocked_users is passed with
                // R.layout.activity_blocked_users, which maps to 2. Its tag
                // "layout/activity_blocked_users_0" matches, so BlockedUsersBinding2 is built. The
                // same view passed with R.layout.activity_add_time selects case 1 instead, fails
                // that tag test and throws.
                case 2: {
                    if ("layout/activity_blocked_users_0".equals(tag)) {
                        return new BlockedUsersBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_blocked_users is invalid. Received: "));
                }
                case 3: {
                    if ("layout/activity_create_group_0".equals(tag)) {
                        return new CreateGroupBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_create_group is invalid. Received: "));
                }
                case 4: {
                    if ("layout/activity_delete_survey_0".equals(tag)) {
                        return new SurveyDeleteBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_delete_survey is invalid. Received: "));
                }
                case 5: {
                    if ("layout/activity_edit_account_0".equals(tag)) {
                        return new EditAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_edit_account is invalid. Received: "));
                }
                // activity_edit_profile is bound to PlaceholderBinding. The binding class here is
                // chosen per layout, not derived from the layout name.
                case 6: {
                    if ("layout/activity_edit_profile_0".equals(tag)) {
                        return new PlaceholderBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_edit_profile is invalid. Received: "));
                }
                case 7: {
                    if ("layout/activity_email_login_0".equals(tag)) {
                        return new EmailLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_email_login is invalid. Received: "));
                }
                case 8: {
                    if ("layout/activity_feed_notifications_0".equals(tag)) {
                        return new FeedNotificationsBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_feed_notifications is invalid. Received: "));
                }
                case 9: {
                    if ("layout/activity_focus_setup_0".equals(tag)) {
                        return new FocusSetupBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_focus_setup is invalid. Received: "));
                }
                case 10: {
                    if ("layout/activity_friends_list_0".equals(tag)) {
                        return new FriendsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_friends_list is invalid. Received: "));
                }
                // activity_group at 11 and grid_item_group at 53 are separate indices with
                // different binding classes, GroupItemBinding and SurveyItemBinding. Their tags
                // differ only in the name part, and each case accepts only its own name.
                case 11: {
                    if ("layout/activity_group_0".equals(tag)) {
                        return new GroupItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_group is invalid. Received: "));
                }
                case 12: {
                    if ("layout/activity_leaderboard_0".equals(tag)) {
                        return new LeaderboardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_leaderboard is invalid. Received: "));
                }
                // The test is whole-string equality, with no prefix or suffix matching. A view
                // tagged "layout/activity_email_login_0" passed with the activity_login id
                // therefore throws here; it does not reach case 7.
                case 13: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ControlsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_login is invalid. Received: "));
                }
                case 14: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_main is invalid. Received: "));
                }
                case 15: {
                    if ("layout/activity_manage_shortcut_0".equals(tag)) {
                        return new ManageShortcutBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_manage_shortcut is invalid. Received: "));
                }
                case 16: {
                    if ("layout/activity_manage_tags_0".equals(tag)) {
                        return new TagsManageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_manage_tags is invalid. Received: "));
                }
                // activity_pomodoro_timer at 17 builds FragmentPomodoroSetupBindingImpl, while
                // list_item_pomodoro_timer at 73 builds ControlPanelBinding. Layouts with similar
                // names do not share a binding class here.
                case 17: {
                    if ("layout/activity_pomodoro_timer_0".equals(tag)) {
                        return new FragmentPomodoroSetupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_pomodoro_timer is invalid. Received: "));
                }
                case 18: {
                    if ("layout/activity_premium_0".equals(tag)) {
                        return new PremiumBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_premium is invalid. Received: "));
                }
                case 19: {
                    if ("layout/activity_profile_0".equals(tag)) {
                        return new FragmentProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_profile is invalid. Received: "));
                }
                case 20: {
                    if ("layout/activity_profile_setup_0".equals(tag)) {
                        return new ProfileSetupFooterBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_profile_setup is invalid. Received: "));
                }
                case 21: {
                    if ("layout/activity_start_0".equals(tag)) {
                        return new OnboardingPagerBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_start is invalid. Received: "));
                }
                // activity_timer (22), activity_timer_setup (23), activity_timer_summary (24) and
                // fragment_timer (49) each have their own index and binding class. Passing one of
                // these views with another's id ends in IllegalArgumentException.
                case 22: {
                    if ("layout/activity_timer_0".equals(tag)) {
                        return new FlpTimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_timer is invalid. Received: "));
                }
                case 23: {
                    if ("layout/activity_timer_setup_0".equals(tag)) {
                        return new TimerSetupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_timer_setup is invalid. Received: "));
                }
                case 24: {
                    if ("layout/activity_timer_summary_0".equals(tag)) {
                        return new TimerSummaryBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_timer_summary is invalid. Received: "));
                }
                case 25: {
                    if ("layout/activity_user_activity_thread_0".equals(tag)) {
                        return new ActivityThreadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_user_activity_thread is invalid. Received: "));
                }
                case 26: {
                    if ("layout/activity_user_feed_0".equals(tag)) {
                        return new UserFeedBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for activity_user_feed is invalid. Received: "));
                }
                case 27: {
                    if ("layout/dialog_add_edit_tag_0".equals(tag)) {
                        return new EditorFormBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for dialog_add_edit_tag is invalid. Received: "));
                }
                // dialog_confirmation builds DurationSummaryBinding, which is a different class
                // from the DurationPickerBindingImpl that dialog_duration_picker builds at 29.
                case 28: {
                    if ("layout/dialog_confirmation_0".equals(tag)) {
                        return new DurationSummaryBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for dialog_confirmation is invalid. Received: "));
                }
                case 29: {
                    if ("layout/dialog_duration_picker_0".equals(tag)) {
                        return new DurationPickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for dialog_duration_picker is invalid. Received: "));
                }
                case 30: {
                    if ("layout/dialog_info_dismissable_0".equals(tag)) {
                        return new TitleSubtitleBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for dialog_info_dismissable is invalid. Received: "));
                }
                case 31: {
                    if ("layout/dialog_premium_info_0".equals(tag)) {
                        return new IconBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for dialog_premium_info is invalid. Received: "));
                }
                case 32: {
                    if ("layout/dialog_tag_selection_0".equals(tag)) {
                        return new SetupScrollBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for dialog_tag_selection is invalid. Received: "));
                }
                case 33: {
                    if ("layout/dialog_whitelist_edit_0".equals(tag)) {
                        return new WhitelistDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for dialog_whitelist_edit is invalid. Received: "));
                }
                // The fragment_ layouts occupy indices 34 to 50 in alphabetical order, starting
                // with fragment_activity_feed here.
                case 34: {
                    if ("layout/fragment_activity_feed_0".equals(tag)) {
                        return new ActivityFeedBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_activity_feed is invalid. Received: "));
                }
                case 35: {
                    if ("layout/fragment_avatar_color_0".equals(tag)) {
                        return new ProfileSetupItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_avatar_color is invalid. Received: "));
                }
                case 36: {
                    if ("layout/fragment_community_0".equals(tag)) {
                        return new CommunityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_community is invalid. Received: "));
                }
                // fragment_group_details_setup (37) and fragment_group_timer_setup (38) sit next
                // to each other but build CreateGroupBinding and ScrollBinding. The
                // activity_create_group layout at 3 builds CreateGroupBinding2, not
                // CreateGroupBinding.
                case 37: {
                    if ("layout/fragment_group_details_setup_0".equals(tag)) {
                        return new CreateGroupBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_group_details_setup is invalid. Received: "));
                }
                case 38: {
                    if ("layout/fragment_group_timer_setup_0".equals(tag)) {
                        return new ScrollBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_group_timer_setup is invalid. Received: "));
                }
                // fragment_home at 39 builds HomeBindingImpl, while home_header at 55 builds
                // SessionCardBinding. Both names contain "home", but their tags differ and so do
                // their classes.
                case 39: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_home is invalid. Received: "));
                }
                case 40: {
                    if ("layout/fragment_intro_0".equals(tag)) {
                        return new ItemIconBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_intro is invalid. Received: "));
                }
                case 41: {
                    if ("layout/fragment_live_room_0".equals(tag)) {
                        return new FragmentFlpTimerBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_live_room is invalid. Received: "));
                }
                case 42: {
                    if ("layout/fragment_profile_academic_0".equals(tag)) {
                        return new FragmentProfileSetupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_profile_academic is invalid. Received: "));
                }
                case 43: {
                    if ("layout/fragment_profile_location_0".equals(tag)) {
                        return new ProfileSetupStepBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_profile_location is invalid. Received: "));
                }
                case 44: {
                    if ("layout/fragment_profile_studies_0".equals(tag)) {
                        return new SetupButtonsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_profile_studies is invalid. Received: "));
                }
                case 45: {
                    if ("layout/fragment_profile_username_0".equals(tag)) {
                        return new NameInputBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_profile_username is invalid. Received: "));
                }
                // fragment_select_avatar builds GoalListBinding. The related
                // grid_item_avatar_select at 52 builds ItemToggleBinding, and
                // grid_item_avatar_color at 51 builds ClickableCardBinding.
                case 46: {
                    if ("layout/fragment_select_avatar_0".equals(tag)) {
                        return new GoalListBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_select_avatar is invalid. Received: "));
                }
                case 47: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_settings is invalid. Received: "));
                }
                case 48: {
                    if ("layout/fragment_stats_0".equals(tag)) {
                        return new StatsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_stats is invalid. Received: "));
                }
                case 49: {
                    if ("layout/fragment_timer_0".equals(tag)) {
                        return new FragmentTimerBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_timer is invalid. Received: "));
                }
                case 50: {
                    if ("layout/fragment_wellness_hub_0".equals(tag)) {
                        return new FLPWellnessHubBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for fragment_wellness_hub is invalid. Received: "));
                }
                // The grid_item_ layouts take indices 51 to 54, between the fragment_ run and
                // home_header.
                case 51: {
                    if ("layout/grid_item_avatar_color_0".equals(tag)) {
                        return new ClickableCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for grid_item_avatar_color is invalid. Received: "));
                }
                case 52: {
                    if ("layout/grid_item_avatar_select_0".equals(tag)) {
                        return new ItemToggleBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for grid_item_avatar_select is invalid. Received: "));
                }
                case 53: {
                    if ("layout/grid_item_group_0".equals(tag)) {
                        return new SurveyItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for grid_item_group is invalid. Received: "));
                }
                case 54: {
                    if ("layout/grid_item_live_room_0".equals(tag)) {
                        return new GridItemLiveRoomBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for grid_item_live_room is invalid. Received: "));
                }
                case 55: {
                    if ("layout/home_header_0".equals(tag)) {
                        return new SessionCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for home_header is invalid. Received: "));
                }
                // The list_item_ layouts take indices 56 to 89, again in alphabetical order,
                // starting with list_item_activity_comment here.
                case 56: {
                    if ("layout/list_item_activity_comment_0".equals(tag)) {
                        return new CardItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_activity_comment is invalid. Received: "));
                }
                case 57: {
                    if ("layout/list_item_activity_notification_0".equals(tag)) {
                        return new ItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_activity_notification is invalid. Received: "));
                }
                case 58: {
                    if ("layout/list_item_activity_tag_0".equals(tag)) {
                        return new ClickableCardBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_activity_tag is invalid. Received: "));
                }
                case 59: {
                    if ("layout/list_item_add_session_0".equals(tag)) {
                        return new ButtonBinding3(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_add_session is invalid. Received: "));
                }
                case 60: {
                    if ("layout/list_item_add_tag_0".equals(tag)) {
                        return new ClickableItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_add_tag is invalid. Received: "));
                }
                case 61: {
                    if ("layout/list_item_base_setting_0".equals(tag)) {
                        return new HeaderItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_base_setting is invalid. Received: "));
                }
                case 62: {
                    if ("layout/list_item_blocked_user_0".equals(tag)) {
                        return new MiniCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_blocked_user is invalid. Received: "));
                }
                case 63: {
                    if ("layout/list_item_community_search_0".equals(tag)) {
                        return new ClickableItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_community_search is invalid. Received: "));
                }
                case 64: {
                    if ("layout/list_item_custom_timer_0".equals(tag)) {
                        return new CardRowsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_custom_timer is invalid. Received: "));
                }
                // list_item_day_activity builds CardItemBinding, list_item_follow_user at 68
                // builds CardItemBinding2, and list_item_activity_comment at 56 builds
                // CardItemBindingImpl. These are three distinct classes for three layouts.
                case 65: {
                    if ("layout/list_item_day_activity_0".equals(tag)) {
                        return new CardItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_day_activity is invalid. Received: "));
                }
                case 66: {
                    if ("layout/list_item_empty_groups_0".equals(tag)) {
                        return new ButtonPairBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_empty_groups is invalid. Received: "));
                }
                case 67: {
                    if ("layout/list_item_focus_lock_shortcut_0".equals(tag)) {
                        return new CardButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_focus_lock_shortcut is invalid. Received: "));
                }
                case 68: {
                    if ("layout/list_item_follow_user_0".equals(tag)) {
                        return new CardItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_follow_user is invalid. Received: "));
                }
                case 69: {
                    if ("layout/list_item_group_section_header_0".equals(tag)) {
                        return new ProfileHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_group_section_header is invalid. Received: "));
                }
                // list_item_leaderboard (70) and list_item_leaderboard_header (71) build
                // StatsCardBinding and PeriodSelectorBinding, and activity_leaderboard at 12
                // builds LeaderboardBindingImpl.
                case 70: {
                    if ("layout/list_item_leaderboard_0".equals(tag)) {
                        return new StatsCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_leaderboard is invalid. Received: "));
                }
                case 71: {
                    if ("layout/list_item_leaderboard_header_0".equals(tag)) {
                        return new PeriodSelectorBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_leaderboard_header is invalid. Received: "));
                }
                case 72: {
                    if ("layout/list_item_library_shortcut_0".equals(tag)) {
                        return new EmptyStateBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_library_shortcut is invalid. Received: "));
                }
                case 73: {
                    if ("layout/list_item_pomodoro_timer_0".equals(tag)) {
                        return new ControlPanelBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_pomodoro_timer is invalid. Received: "));
                }
                case 74: {
                    if ("layout/list_item_profile_country_0".equals(tag)) {
                        return new ToggleItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_profile_country is invalid. Received: "));
                }
                case 75: {
                    if ("layout/list_item_quote_otd_0".equals(tag)) {
                        return new ItemHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_quote_otd is invalid. Received: "));
                }
                case 76: {
                    if ("layout/list_item_recent_sessions_empty_0".equals(tag)) {
                        return new SingleTextItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_recent_sessions_empty is invalid. Received: "));
                }
                case 77: {
                    if ("layout/list_item_recent_sessions_header_0".equals(tag)) {
                        return new ButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_recent_sessions_header is invalid. Received: "));
                }
                case 78: {
                    if ("layout/list_item_setting_section_header_0".equals(tag)) {
                        return new ItemLabelBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_setting_section_header is invalid. Received: "));
                }
                case 79: {
                    if ("layout/list_item_shortcut_0".equals(tag)) {
                        return new ListItemShortcutBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_shortcut is invalid. Received: "));
                }
                case 80: {
                    if ("layout/list_item_shortcut_actions_0".equals(tag)) {
                        return new ChoiceButtonsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_shortcut_actions is invalid. Received: "));
                }
                // list_item_single_action at 81 builds ActionButtonBinding, and
                // list_item_stats_shortcut at 82 builds ActionButtonBindingImpl. These are two
                // separate classes despite the shared prefix.
                case 81: {
                    if ("layout/list_item_single_action_0".equals(tag)) {
                        return new ActionButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_single_action is invalid. Received: "));
                }
                case 82: {
                    if ("layout/list_item_stats_shortcut_0".equals(tag)) {
                        return new ActionButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_stats_shortcut is invalid. Received: "));
                }
                case 83: {
                    if ("layout/list_item_toggle_setting_0".equals(tag)) {
                        return new ListItemToggleSettingBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_toggle_setting is invalid. Received: "));
                }
                case 84: {
                    if ("layout/list_item_user_activity_0".equals(tag)) {
                        return new ListItemUserActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_user_activity is invalid. Received: "));
                }
                case 85: {
                    if ("layout/list_item_wellness_header_0".equals(tag)) {
                        return new ViewModelItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_wellness_header is invalid. Received: "));
                }
                case 86: {
                    if ("layout/list_item_wellness_item_0".equals(tag)) {
                        return new ProfileCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_wellness_item is invalid. Received: "));
                }
                case 87: {
                    if ("layout/list_item_wellness_sound_0".equals(tag)) {
                        return new AnimatedItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_wellness_sound is invalid. Received: "));
                }
                // ListBindingImpl is built both here for list_item_wellness_sound_section and in
                // case 93 for item_group_array. A change to that class's constructor or fields
                // affects both layouts.
                case 88: {
                    if ("layout/list_item_wellness_sound_section_0".equals(tag)) {
                        return new ListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_wellness_sound_section is invalid. Received: "));
                }
                case 89: {
                    if ("layout/list_item_whitelist_edit_0".equals(tag)) {
                        return new SelectAppItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for list_item_whitelist_edit is invalid. Received: "));
                }
                // settings_header and stats_header follow the list_item_ run at 90 and 91,
                // matching the alphabetical order of the index table.
                case 90: {
                    if ("layout/settings_header_0".equals(tag)) {
                        return new ItemCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for settings_header is invalid. Received: "));
                }
                case 91: {
                    if ("layout/stats_header_0".equals(tag)) {
                        return new CalendarPanelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for stats_header is invalid. Received: "));
                }
                case 92: {
                    if ("layout/view_summary_item_0".equals(tag)) {
                        return new ViewSummaryItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for view_summary_item is invalid. Received: "));
                }
                // item_group_array is the only entry out of alphabetical order, appended at 93
                // after view_summary_item. A case for a new layout would follow here with label
                // 94.
                case 93: {
                    if ("layout/item_group_array_0".equals(tag)) {
                        return new ListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringConcat.concatenate(tag, "The tag for item_group_array is invalid. Received: "));
                }
            }
        }
        // Reached only when the index is 0, meaning the layout id is not in layoutIdToIndex, or if
        // an index were ever put without a case label. Returning null tells the library this
        // mapper has no binding for the id, leaving it to the mapper supplied by
        // collectDependencies.
        return null;
    }

    /**
     * Variant for layouts whose root is split across several views. It performs the same index
     * lookup and tag check as the single-view method, but reads only the first view.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // An empty array returns null before any lookup, so views[0] below is never read from an
        // empty array.
        if(views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view method: 0 means the layout id is not listed in this
        // module.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first element's tag is checked. A null tag on a listed layout throws
            // RuntimeException, the same as in the single-view path.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Turns a root view's tag ("layout/<name>_0") back into the layout id, or 0 for a tag of
     * another module.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once, the same answer as an unmatched tag, so callers need to
        // test only for 0.
        if (tag == null) {
            return 0;
        }
        // The key is the whole tag string. "layout/fragment_home_0" gives R.layout.fragment_home,
        // while "layout/fragment_home" without the suffix is not a key. The first call here
        // initializes InnerLayoutIdLookup and builds its map.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Testing for null first keeps a missing key from being auto-unboxed, which would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a BR field id back to its field name. An id not put in InnerBrLookup returns null,
     * since SparseArray.get returns null for an absent key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class: Java initializes a nested class only when it is first used. The BR name table
     * is therefore built on the first convertBrIdToString call, not when DataBinderMapperImpl
     * loads.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 6 matches the six names put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            // Each key is a BR constant, and each value is that constant's own field name.
            // convertBrIdToString(BR.item) returns "item", and a BR id outside these six returns
            // null.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.appViewModel, "appViewModel");
            sKeys.put(BR.client, "client");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.model, "model");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Holder for the tag-to-layout-id map read by getLayoutId. It is built lazily on first use, in
     * the same way as InnerBrLookup.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Given 91, HashMap sizes its table to 128 buckets with a resize threshold of 96 (128 ×
         * 0.75), so the 93 entries below fit without a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(91);

        static {
            // Keys are exactly the tag strings tested in getDataBinder's cases, and values are the
            // R.layout ids keyed in layoutIdToIndex. getLayoutId(tag) followed by getDataBinder
            // with the returned id therefore reaches the case that accepts that tag. Example:
            // "layout/activity_add_time_0" gives R.layout.activity_add_time, which maps to index
            // 1, and case 1 accepts that tag.
            sKeys.put("layout/activity_add_time_0", R.layout.activity_add_time);
            sKeys.put("layout/activity_blocked_users_0", R.layout.activity_blocked_users);
            sKeys.put("layout/activity_create_group_0", R.layout.activity_create_group);
            sKeys.put("layout/activity_delete_survey_0", R.layout.activity_delete_survey);
            sKeys.put("layout/activity_edit_account_0", R.layout.activity_edit_account);
            sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
            sKeys.put("layout/activity_email_login_0", R.layout.activity_email_login);
            sKeys.put("layout/activity_feed_notifications_0", R.layout.activity_feed_notifications);
            sKeys.put("layout/activity_focus_setup_0", R.layout.activity_focus_setup);
            sKeys.put("layout/activity_friends_list_0", R.layout.activity_friends_list);
            sKeys.put("layout/activity_group_0", R.layout.activity_group);
            sKeys.put("layout/activity_leaderboard_0", R.layout.activity_leaderboard);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_manage_shortcut_0", R.layout.activity_manage_shortcut);
            sKeys.put("layout/activity_manage_tags_0", R.layout.activity_manage_tags);
            sKeys.put("layout/activity_pomodoro_timer_0", R.layout.activity_pomodoro_timer);
            sKeys.put("layout/activity_premium_0", R.layout.activity_premium);
            sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
            sKeys.put("layout/activity_profile_setup_0", R.layout.activity_profile_setup);
            sKeys.put("layout/activity_start_0", R.layout.activity_start);
            sKeys.put("layout/activity_timer_0", R.layout.activity_timer);
            sKeys.put("layout/activity_timer_setup_0", R.layout.activity_timer_setup);
            sKeys.put("layout/activity_timer_summary_0", R.layout.activity_timer_summary);
            sKeys.put("layout/activity_user_activity_thread_0", R.layout.activity_user_activity_thread);
            sKeys.put("layout/activity_user_feed_0", R.layout.activity_user_feed);
            sKeys.put("layout/dialog_add_edit_tag_0", R.layout.dialog_add_edit_tag);
            sKeys.put("layout/dialog_confirmation_0", R.layout.dialog_confirmation);
            sKeys.put("layout/dialog_duration_picker_0", R.layout.dialog_duration_picker);
            sKeys.put("layout/dialog_info_dismissable_0", R.layout.dialog_info_dismissable);
            sKeys.put("layout/dialog_premium_info_0", R.layout.dialog_premium_info);
            sKeys.put("layout/dialog_tag_selection_0", R.layout.dialog_tag_selection);
            sKeys.put("layout/dialog_whitelist_edit_0", R.layout.dialog_whitelist_edit);
            sKeys.put("layout/fragment_activity_feed_0", R.layout.fragment_activity_feed);
            sKeys.put("layout/fragment_avatar_color_0", R.layout.fragment_avatar_color);
            sKeys.put("layout/fragment_community_0", R.layout.fragment_community);
            sKeys.put("layout/fragment_group_details_setup_0", R.layout.fragment_group_details_setup);
            sKeys.put("layout/fragment_group_timer_setup_0", R.layout.fragment_group_timer_setup);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_intro_0", R.layout.fragment_intro);
            sKeys.put("layout/fragment_live_room_0", R.layout.fragment_live_room);
            sKeys.put("layout/fragment_profile_academic_0", R.layout.fragment_profile_academic);
            sKeys.put("layout/fragment_profile_location_0", R.layout.fragment_profile_location);
            sKeys.put("layout/fragment_profile_studies_0", R.layout.fragment_profile_studies);
            sKeys.put("layout/fragment_profile_username_0", R.layout.fragment_profile_username);
            sKeys.put("layout/fragment_select_avatar_0", R.layout.fragment_select_avatar);
            sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
            sKeys.put("layout/fragment_stats_0", R.layout.fragment_stats);
            sKeys.put("layout/fragment_timer_0", R.layout.fragment_timer);
            sKeys.put("layout/fragment_wellness_hub_0", R.layout.fragment_wellness_hub);
            sKeys.put("layout/grid_item_avatar_color_0", R.layout.grid_item_avatar_color);
            sKeys.put("layout/grid_item_avatar_select_0", R.layout.grid_item_avatar_select);
            sKeys.put("layout/grid_item_group_0", R.layout.grid_item_group);
            sKeys.put("layout/grid_item_live_room_0", R.layout.grid_item_live_room);
            sKeys.put("layout/home_header_0", R.layout.home_header);
            sKeys.put("layout/list_item_activity_comment_0", R.layout.list_item_activity_comment);
            sKeys.put("layout/list_item_activity_notification_0", R.layout.list_item_activity_notification);
            sKeys.put("layout/list_item_activity_tag_0", R.layout.list_item_activity_tag);
            sKeys.put("layout/list_item_add_session_0", R.layout.list_item_add_session);
            sKeys.put("layout/list_item_add_tag_0", R.layout.list_item_add_tag);
            sKeys.put("layout/list_item_base_setting_0", R.layout.list_item_base_setting);
            sKeys.put("layout/list_item_blocked_user_0", R.layout.list_item_blocked_user);
            sKeys.put("layout/list_item_community_search_0", R.layout.list_item_community_search);
            sKeys.put("layout/list_item_custom_timer_0", R.layout.list_item_custom_timer);
            sKeys.put("layout/list_item_day_activity_0", R.layout.list_item_day_activity);
            sKeys.put("layout/list_item_empty_groups_0", R.layout.list_item_empty_groups);
            sKeys.put("layout/list_item_focus_lock_shortcut_0", R.layout.list_item_focus_lock_shortcut);
            sKeys.put("layout/list_item_follow_user_0", R.layout.list_item_follow_user);
            sKeys.put("layout/list_item_group_section_header_0", R.layout.list_item_group_section_header);
            sKeys.put("layout/list_item_leaderboard_0", R.layout.list_item_leaderboard);
            sKeys.put("layout/list_item_leaderboard_header_0", R.layout.list_item_leaderboard_header);
            sKeys.put("layout/list_item_library_shortcut_0", R.layout.list_item_library_shortcut);
            sKeys.put("layout/list_item_pomodoro_timer_0", R.layout.list_item_pomodoro_timer);
            sKeys.put("layout/list_item_profile_country_0", R.layout.list_item_profile_country);
            sKeys.put("layout/list_item_quote_otd_0", R.layout.list_item_quote_otd);
            sKeys.put("layout/list_item_recent_sessions_empty_0", R.layout.list_item_recent_sessions_empty);
            sKeys.put("layout/list_item_recent_sessions_header_0", R.layout.list_item_recent_sessions_header);
            sKeys.put("layout/list_item_setting_section_header_0", R.layout.list_item_setting_section_header);
            sKeys.put("layout/list_item_shortcut_0", R.layout.list_item_shortcut);
            sKeys.put("layout/list_item_shortcut_actions_0", R.layout.list_item_shortcut_actions);
            sKeys.put("layout/list_item_single_action_0", R.layout.list_item_single_action);
            sKeys.put("layout/list_item_stats_shortcut_0", R.layout.list_item_stats_shortcut);
            sKeys.put("layout/list_item_toggle_setting_0", R.layout.list_item_toggle_setting);
            sKeys.put("layout/list_item_user_activity_0", R.layout.list_item_user_activity);
            sKeys.put("layout/list_item_wellness_header_0", R.layout.list_item_wellness_header);
            sKeys.put("layout/list_item_wellness_item_0", R.layout.list_item_wellness_item);
            sKeys.put("layout/list_item_wellness_sound_0", R.layout.list_item_wellness_sound);
            sKeys.put("layout/list_item_wellness_sound_section_0", R.layout.list_item_wellness_sound_section);
            sKeys.put("layout/list_item_whitelist_edit_0", R.layout.list_item_whitelist_edit);
            sKeys.put("layout/settings_header_0", R.layout.settings_header);
            sKeys.put("layout/stats_header_0", R.layout.stats_header);
            sKeys.put("layout/view_summary_item_0", R.layout.view_summary_item);
            // item_group_array comes last here as it does in layoutIdToIndex. A new layout needs
            // its tag added here as well; otherwise getLayoutId returns 0 for a view that
            // getDataBinder would accept.
            sKeys.put("layout/item_group_array_0", R.layout.item_group_array);
        }
    }
}
