// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the real SDK talks to Intercom's
// servers and shows their messenger, which cannot run here. Users and attributes are only kept in memory;
// the messenger and composer are not shown, and there are no conversations (unread count 0).
package io.intercom.android.sdk.identity;

import io.intercom.android.sdk.UserAttributes;

public class Registration {
    private String email;
    private UserAttributes attributes;

    public static Registration create() {
        return new Registration();
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }

    public Registration withUserAttributes(UserAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
