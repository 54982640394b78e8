// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the real SDK talks to Intercom's
// servers and shows their messenger, which cannot run here. Users and attributes are only kept in memory;
// the messenger and composer are not shown, and there are no conversations (unread count 0).
package io.intercom.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class UserAttributes {
    private final Map<String, Object> attributes;

    private UserAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public static final class Builder {
        private final Map<String, Object> attributes = new HashMap<>();
        private final Map<String, Object> customAttributes = new HashMap<>();

        public Builder withName(String name) {
            attributes.put("name", name);
            return this;
        }

        public Builder withCustomAttribute(String key, Object attribute) {
            customAttributes.put(key, attribute);
            return this;
        }

        public UserAttributes build() {
            Map<String, Object> all = new HashMap<>(attributes);
            all.put("custom_attributes", new HashMap<>(customAttributes));
            return new UserAttributes(all);
        }
    }
}
