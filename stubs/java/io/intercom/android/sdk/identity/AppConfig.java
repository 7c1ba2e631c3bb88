// Stand-in for the Intercom SDK (see io/intercom/android/sdk/Intercom.java): the messenger's settings, none served here.
package io.intercom.android.sdk.identity;

public final class AppConfig {
}
