// Stand-in for the Intercom SDK (see Intercom.java): the user's name, e-mail and phone.
package io.intercom.android.sdk;

import java.util.HashMap;
import java.util.Map;

public final class UserAttributes {
    final Map<String, String> values = new HashMap<>();

    public static final class Builder {
        private final UserAttributes attributes = new UserAttributes();

        public Builder withName(String name) {
            attributes.values.put("name", name);
            return this;
        }

        public Builder withEmail(String email) {
            attributes.values.put("email", email);
            return this;
        }

        public Builder withPhone(String phone) {
            attributes.values.put("phone", phone);
            return this;
        }

        public UserAttributes build() {
            return attributes;
        }
    }
}
