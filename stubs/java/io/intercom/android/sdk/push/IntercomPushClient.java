// Stand-in for the Intercom SDK (see io/intercom/android/sdk/Intercom.java): takes the device's push token (no service here to send it to).
package io.intercom.android.sdk.push;

import android.app.Application;

public final class IntercomPushClient {
    public void sendTokenToIntercom(Application application, String token) {
    }
}
