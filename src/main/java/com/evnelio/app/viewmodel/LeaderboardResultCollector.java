/*
 * Turns a leaderboard NetworkResult into rows for FLPLeaderboardViewModel. Every result is first
 * posted to navigateEvent. A Success with data builds one LeaderboardEntryViewModel per item and
 * stores the rows in the cache for $group. Those rows reach combinedItems, behind the state
 * header, only when $group matches the selected range. Any other result, including a Success whose
 * data is null, puts an Error into weekLiveData.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.LeaderboardItem;
import com.evnelio.app.model.LeaderboardResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

final class LeaderboardResultCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPLeaderboardViewModel viewModel;
    /**
     * This is the period the request was made for. It picks which cached list receives the rows
     * and whether combinedItems is replaced.
     */
    public final GroupGoalPeriod $group;

    public LeaderboardResultCollector(FLPLeaderboardViewModel fLPLeaderboardViewModel, GroupGoalPeriod groupGoalPeriod) {
        this.$group = groupGoalPeriod;
        this.viewModel = fLPLeaderboardViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) o;
        FLPLeaderboardViewModel fLPLeaderboardViewModel = this.viewModel;
        fLPLeaderboardViewModel.navigateEvent.setValue(networkResult);
        if (networkResult instanceof NetworkResult.Success) {
            NetworkResult.Success success = (NetworkResult.Success) networkResult;
            if (success.getData() != null) {
                // This is set on every successful load, whatever $group is.
                this.viewModel.sortedByWeek = true;
                LiveDataDefaults.setSuccess(this.viewModel.weekLiveData);
                LeaderboardResult leaderboardResult = (LeaderboardResult) success.getData();
                // The member count is stored as text, so 12 becomes "12".
                this.viewModel.emptyState.setValue(String.valueOf(leaderboardResult.getMemberCount()));
                ArrayList arrayList = new ArrayList();
                // The state object goes first, so combinedItems holds this header followed by the
                // rows.
                arrayList.add(this.viewModel.state);
                ArrayList arrayList2 = new ArrayList();
                int i = 0;
                for (Object obj : leaderboardResult.getLeaderboard()) {
                    // i is the zero-based position and i2 is the one-based rank shown, so the
                    // fourth item (i = 3) shows "4".
                    int i2 = i + 1;
                    LeaderboardItem leaderboardItem = (LeaderboardItem) obj;
                    Integer num;
                    int rankColor;
                    // Positions 0, 1 and 2 each get their own icon and rank colour. Later
                    // positions get no icon, and a separate rank colour when i equals
                    // getYourPosition(). If that returns 5, the row ranked "6" gets it.
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                rankColor = i == leaderboardResult.getYourPosition() ? 2131034188 : 2131035121;
                                num = null;
                            } else {
                                num = 2131165421;
                                rankColor = 2131034380;
                            }
                        } else {
                            num = 2131165534;
                            rankColor = 2131034379;
                        }
                    } else {
                        num = 2131165474;
                        rankColor = 2131034378;
                    }
                    int backgroundColor;
                    int textColor;
                    // The highlight depends only on the user's position. A user in the top three
                    // therefore keeps the icon but also gets the highlight colours.
                    if (i == leaderboardResult.getYourPosition()) {
                        backgroundColor = 2131034186;
                        textColor = 2131035180;
                    } else {
                        backgroundColor = 2131034144;
                        textColor = 2131035162;
                    }
                    arrayList2.add(new LeaderboardEntryViewModel(leaderboardItem.getName(), AppUtils.formatDurationShort(leaderboardItem.getTime()), String.valueOf(i2), rankColor, backgroundColor, textColor, num));
                    i = i2;
                }
                // Rows are stored for their period even when another period is showing.
                if (this.$group == GroupGoalPeriod.ThisWeek) {
                    this.viewModel.weekItems = arrayList2;
                } else if (this.$group == GroupGoalPeriod.ThisMonth) {
                    this.viewModel.monthItems = arrayList2;
                } else if (this.$group == GroupGoalPeriod.AllTime) {
                    this.viewModel.allTimeItems = arrayList2;
                }
                arrayList.addAll(arrayList2);
                // A reply for a period other than the selected range fills its cache list without
                // changing combinedItems.
                if (this.$group == this.viewModel.range) {
                    this.viewModel.combinedItems.setValue(arrayList);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        // This is reached for any non-Success result and for a Success without data. The code is
        // always 500, and a null message gets the default text.
        String message = networkResult.getMessage();
        this.viewModel.weekLiveData.setValue(new NetworkResult.Error<>(500, message != null ? message : "Leaderboard not available", null));
        return kotlin.Unit.INSTANCE;
    }
}
