// Stand-in for the Intercom SDK (support chat service): the project's Intercom keys and service can't be had,
// and the real SDK refuses the first commit's placeholder keys. Keeps the signed-in user and its attributes;
// the messenger screens it would show are logged.
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public final class Intercom {
    private static Intercom instance;

    Registration user;
    final UserAttributes attributes = new UserAttributes.Builder().build();

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (instance == null) instance = new Intercom();
    }

    public static synchronized Intercom client() {
        if (instance == null) throw new IllegalStateException("Intercom.initialize() was not called");
        return instance;
    }

    public synchronized void loginIdentifiedUser(Registration registration, IntercomStatusCallback callback) {
        if (user != null) {
            callback.onFailure(new IntercomError(409, "A user is already signed in"));
            return;
        }
        user = registration;
        if (registration.attributes != null) attributes.values.putAll(registration.attributes.values);
        callback.onSuccess();
    }

    public void updateUser(UserAttributes userAttributes) {
        updateUser(userAttributes, null);
    }

    public synchronized void updateUser(UserAttributes userAttributes, IntercomStatusCallback callback) {
        if (user == null) {
            if (callback != null) callback.onFailure(new IntercomError(401, "No user is signed in"));
            return;
        }
        attributes.values.putAll(userAttributes.values);
        if (callback != null) callback.onSuccess();
    }

    public synchronized void logout() {
        user = null;
        attributes.values.clear();
    }

    public void present() {
        Log.i("Intercom", "messenger for " + attributes.values);
    }

    public void presentContent(IntercomContent content) {
        Log.i("Intercom", "content " + content);
    }
}
