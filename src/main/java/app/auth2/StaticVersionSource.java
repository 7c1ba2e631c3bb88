package app.auth2;

import app.domain.user.RelativeDate;
import app.network2.AppVersionSource;
import kotlin.coroutines.Continuation;

/**
 * Version source with a fixed name; pending download and latest version are always null.
 */
public final class StaticVersionSource implements AppVersionSource {
    public final String version;
    public final int code;

    public StaticVersionSource(int code) {
        // Only code comes from the caller; the name never changes.
        this.version = "7.36.1.1313";
        this.code = code;
    }

    @Override
    public final Object getPendingDownload(final LoginContinuation continuation) {
        return null;
    }

    @Override
    public final Object getVersionCode(final Continuation continuation) {
        return this.code;
    }

    @Override
    public final Object getLatestVersion(final Continuation continuation) {
        return null;
    }

    @Override
    public final Object getVersionName(final Continuation continuation) {
        return RelativeDate.of(this.version);
    }
}
