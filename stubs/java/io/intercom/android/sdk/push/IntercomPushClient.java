// Stand-in for the Intercom SDK (see io/intercom/android/sdk/Intercom.java): keeps the device's push token.
package io.intercom.android.sdk.push;

import android.app.Application;

public final class IntercomPushClient {
    public static String token;

    public void sendTokenToIntercom(Application application, String token) {
        IntercomPushClient.token = token;
    }
}
