// Stand-in for the Intercom SDK (see Intercom.java): holds the messenger's settings.
package io.intercom.android.sdk;

import io.intercom.android.sdk.identity.AppConfig;
import java.util.function.Supplier;

public final class Injector {
    private static final Injector INSTANCE = new Injector();
    private final AppConfig appConfig = new AppConfig();

    public static Injector get() {
        return INSTANCE;
    }

    public Supplier<AppConfig> getAppConfigProvider() {
        return () -> appConfig;
    }
}
