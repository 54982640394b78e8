// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the real SDK talks to Intercom's
// servers and shows their messenger, which cannot run here. Users and attributes are only kept in memory;
// the messenger and composer are not shown, and there are no conversations (unread count 0).
package io.intercom.android.sdk.push;

import android.app.Application;

public class IntercomPushClient {
    /** No push service here: the token is kept but sent nowhere. */
    public void sendTokenToIntercom(Application application, String token) {}
}
