/*
 * Supplies app version data from remote configuration: the build number, the version string, and
 * the download and website URLs. Each getter is a suspending call that passes a key, a default
 * value and a string converter to the shared RemoteConfigReader, then returns whatever the reader
 * returns, which may be a suspension marker. The constructor takes both the reader and the crash
 * reporter from the injected Kodein container, so both bindings must exist before an instance is
 * built. The two URL keys may be null, and a getter with a null key reports the problem instead of
 * reading.
 */
package app.auth2;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypeReference;
import kotlin.coroutines.Continuation;
import app.di2.KodeinAwareImpl;
import app.domain.user.Version;
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;
import app.network2.AppVersionSource;
import app.network2.ServiceFactory;

public final class AppVersionRepository
    implements AppVersionSource, KodeinAware
{
        /**
         * Container used for every lookup here and returned by getKodein.
         */
        public final Kodein kodein;
    public final String versionKey;
    public final String buildNumberKey;
    public final String apkUrlKey;
    public final String websiteUrlKey;
    /**
     * Receives the exceptions recorded when a URL key is missing.
     */
    public final CrashlyticsWrapper errorReporter;
    /**
     * Shared reader behind all four getters.
     */
    public final RemoteConfigReader remoteConfig;

    @Override
    public final Object getBuildNumber(final Continuation $completion) {
        // Passes 0 as the default value, and PARSE_INT turns the stored string into an Integer.
        return this.remoteConfig.readRemoteValue(this.buildNumberKey,
                                                 Integer.valueOf(0),
                                                 StringConverter.PARSE_INT,
                                                 $completion);
    }

    @Override
    public final Object getVersion(final Continuation $completion) {
        // The default is the parsed version "0.0.0", and the PARSE_DATE converter is applied to
        // the stored string.
        return this.remoteConfig.readRemoteValue(this.versionKey,
                                                 Version.parse("0.0.0"),
                                                 StringConverter.PARSE_DATE,
                                                 $completion);
    }

    @Override
    public final Object getApkUrl(final Continuation completion) {
        // A null key is recorded as an IllegalArgumentException rather than thrown, so the caller
        // gets null instead of an exception.
        if (this.apkUrlKey == null) {
            this.errorReporter.recordException(new java.lang.IllegalArgumentException("No apk url remote key"));
            return null;
        }
        // Passes null as the default value, so callers must handle a null URL.
        return this.remoteConfig.readRemoteValue(this.apkUrlKey,
                                                 null,
                                                 ServiceFactory.FACTORY_16,
                                                 completion);
    }

    @Override
    public final Object getWebsiteUrl(final Continuation completion) {
        // Same guard as getApkUrl, with its own message so the two cases can be told apart in
        // reports.
        if (this.websiteUrlKey == null) {
            this.errorReporter.recordException(new java.lang.IllegalArgumentException("No apk website url remote key"));
            return null;
        }
        return this.remoteConfig.readRemoteValue(this.websiteUrlKey,
                                                 null,
                                                 ServiceFactory.FACTORY_16,
                                                 completion);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

        /**
         * Keys are stored as given; only the two URL keys are checked for null, and only when
         * their getter runs.
         */
        public AppVersionRepository(final KodeinAwareImpl k, final String versionKey, final String buildNumberKey, final String apkUrlKey, final String websiteUrlKey) {
        super();
        this.kodein = k;
        this.versionKey = versionKey;
        this.buildNumberKey = buildNumberKey;
        this.apkUrlKey = apkUrlKey;
        this.websiteUrlKey = websiteUrlKey;
        // Both dependencies are resolved once here with no tag and reused by every call.
        this.errorReporter = ((CrashlyticsWrapper)k.Instance(new TypeReference<CrashlyticsWrapper>() {},
                                                             null));
        this.remoteConfig = ((RemoteConfigReader)k.Instance(new TypeReference<RemoteConfigReader>() {},
                                                            null));
    }
}
