/*
 * Reads a list of ids from remote config. getIds passes the stored key, a null default and the
 * SPLIT_COMMA converter to a RemoteConfigReader resolved from the Kodein container. It returns the
 * reader's result, which may be a suspension marker.
 */
package app.auth2;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypeReference;
import kotlin.coroutines.Continuation;
import app.di2.KodeinAwareImpl;
import app.network2.ListIdsSource;

public final class ListIdsRepository
    implements ListIdsSource, KodeinAware
{
        public final Kodein kodein;
    public final String idsKey;
    public final RemoteConfigReader remoteConfig;

    @Override
    public final Object getIds(final Continuation $completion) {
        // The null default means callers must be ready for a null result.
        return this.remoteConfig.readRemoteValue(this.idsKey,
                                                 null,
                                                 StringConverter.SPLIT_COMMA,
                                                 $completion);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

        public ListIdsRepository(final KodeinAwareImpl k) {
        super();
        this.kodein = k;
        this.idsKey = "";
        // Resolved once and shared by every getIds call.
        this.remoteConfig = ((RemoteConfigReader)k.Instance(new TypeReference<RemoteConfigReader>() {},
                                                            null));
    }
}
