// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the real SDK talks to Intercom's
// servers and shows their messenger, which cannot run here. Users and attributes are only kept in memory;
// the messenger and composer are not shown, and there are no conversations (unread count 0).
package io.intercom.android.sdk;

import android.app.Application;
import io.intercom.android.sdk.identity.Registration;
import java.util.ArrayList;
import java.util.List;

public class Intercom {
    public enum Visibility { VISIBLE, GONE }

    private static Intercom client;

    private Registration user;
    private final List<UserAttributes> updates = new ArrayList<>();
    private final List<UnreadConversationCountListener> unreadListeners = new ArrayList<>();
    private Visibility inAppMessageVisibility = Visibility.VISIBLE;

    private Intercom() {}

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) {
            client = new Intercom();
        }
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    public void loginIdentifiedUser(Registration registration) {
        user = registration;
    }

    public void registerIdentifiedUser(Registration registration) {
        user = registration;
    }

    public void updateUser(UserAttributes userAttributes) {
        updates.add(userAttributes);
    }

    /**
     * Calls onSuccess at once and never onFailure; the real SDK answers after its server does and
     * can fail.
     */
    public void updateUser(UserAttributes userAttributes, IntercomStatusCallback callback) {
        updates.add(userAttributes);
        callback.onSuccess();
    }

    public void logout() {
        user = null;
        updates.clear();
    }

    public void displayMessenger() {}

    public void displayMessageComposer() {}

    public void displayMessageComposer(String initialMessage) {}

    public int getUnreadConversationCount() {
        return 0;
    }

    /**
     * Kept only: nothing here calls onCountUpdate, unlike the real SDK when the unread count
     * changes.
     */
    public void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
        unreadListeners.add(listener);
    }

    public void removeUnreadConversationCountListener(UnreadConversationCountListener listener) {
        unreadListeners.remove(listener);
    }

    public void setInAppMessageVisibility(Visibility visibility) {
        inAppMessageVisibility = visibility;
    }
}
