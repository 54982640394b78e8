/*
 * Turns each profile-search NetworkResult into ActivityFeedViewModel state. Every result is first
 * passed to navigationEvent. A Success with non-null data marks feedLoadState successful and
 * replaces searchResults with one ActivityFeedState row per usable result. Any other result allows
 * empty searches again and posts an error with code 500. Both branches end with updateEmptyStates,
 * so it runs after the new values are set.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.ProfileSearchResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.util.Avatar;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Publishes profile search results to ActivityFeedViewModel, or an error when the search failed. */
final class ActivityFeedSearchCollector<T> implements FlowCollector {

    public final ActivityFeedViewModel viewModel;

    public ActivityFeedSearchCollector(ActivityFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        viewModel.navigationEvent.setValue(result);

        // A Success whose data is null falls into the else branch and is reported as an error.
        if (result instanceof NetworkResult.Success && result.getData() != null) {
            LiveDataDefaults.setSuccess(viewModel.feedLoadState);
            ArrayList<ProfileSearchResult> responses = (ArrayList<ProfileSearchResult>) result.getData();
            ArrayList<ListItem> uiItems = new ArrayList<>();
            for (ProfileSearchResult r : responses) {
                // Results without a profile username are dropped, so uiItems can be shorter than
                // responses. An empty response list gives an empty list, not an error.
                if (r.getProfileUsername() != null) {
                    Avatar output;
                    String avatar = r.getAvatar();
                    output = Avatar.Companion.findCurrentUserAvatar(avatar);
                    String username = r.getUsername();
                    String relationshipId = r.getRelationshipId();
                    // A missing relationship id is replaced by a fixed placeholder, so every row
                    // has one.
                    if (relationshipId == null) {
                        relationshipId = "00000000";
                    }
                    String reverseRelationshipId = r.getReverseRelationshipId();
                    String profileUsername = r.getProfileUsername();
                    String avatarColor = r.getAvatarColor();
                    // The avatar color sent with the result wins. The color of the looked-up
                    // avatar is used only when that color is null.
                    if (avatarColor == null) {
                        avatarColor = output.getColor();
                    }
                    // The tenth argument is true exactly when the result has a reverse
                    // relationship id.
                    ActivityFeedState item = new ActivityFeedState(username, relationshipId, reverseRelationshipId, false,
                            profileUsername, output.getAvatarRes(), output.getRingRes(), avatarColor, "following",
                            r.getReverseRelationshipId() != null, false);
                    item.setOnClick(new ActivityFeedStateHandler(viewModel));
                    uiItems.add(item);
                }
            }
            viewModel.searchResults.setValue(uiItems);
        } else {
            viewModel.emptySearchAllowed = true;
            String message = result.getMessage();
            if (message == null) message = "Unable to search";
            viewModel.feedLoadState.setValue(new NetworkResult.Error<>(500, message, null));
        }

        viewModel.updateEmptyStates();
        return Unit.INSTANCE;
    }
}
