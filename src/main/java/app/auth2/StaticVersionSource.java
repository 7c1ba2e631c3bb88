/*
 * Supplies app version data without suspending: each getVersion call parses the same fixed string
 * again through Version.parse, and getBuildNumber hands back whatever code the constructor
 * received.
 */
package app.auth2;

import app.domain.user.Version;
import app.network2.AppVersionSource;
import kotlin.coroutines.Continuation;

/**
 * Version source with a fixed name; the apk and website urls are always null.
 */
public final class StaticVersionSource implements AppVersionSource {
    public final String version;
    public final int code;

    public StaticVersionSource(int code) {
        this.version = "7.36.1.1313";
        this.code = code;
    }

    @Override
    public final Object getWebsiteUrl(final Continuation continuation) {
        return null;
    }

    @Override
    public final Object getBuildNumber(final Continuation continuation) {
        // The int is boxed to an Integer because these methods return Object.
        return this.code;
    }

    @Override
    public final Object getApkUrl(final Continuation continuation) {
        return null;
    }

    @Override
    public final Object getVersion(final Continuation continuation) {
        return Version.parse(this.version);
    }
}
