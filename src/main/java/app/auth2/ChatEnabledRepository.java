/*
 * Reports whether chat is enabled by reading a fixed remote config key through a
 * RemoteConfigReader taken from the injected Kodein container. The result may be a suspension
 * marker rather than a value, so callers must be suspending code. Only the reader is kept; the
 * container is held for getKodein.
 */
package app.auth2;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypeReference;
import kotlin.coroutines.Continuation;
import app.di2.KodeinAwareImpl;
import app.network2.ChatSource;

public final class ChatEnabledRepository
    implements ChatSource, KodeinAware
{
        public final Kodein kodein;
    public final RemoteConfigReader remoteConfig;

    @Override
    public final Object isChatEnabled(final Continuation $completion) {
        // Passes false as the default value, and IS_ONE converts the stored string to a Boolean.
        return this.remoteConfig.readRemoteValue("enable_zendesk_chat",
                                                 Boolean.FALSE,
                                                 StringConverter.IS_ONE,
                                                 $completion);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

        public ChatEnabledRepository(final KodeinAwareImpl k) {
        super();
        this.kodein = k;
        // Resolved once, with no tag, and shared by every isChatEnabled call.
        this.remoteConfig = ((RemoteConfigReader)k.Instance(new TypeReference<RemoteConfigReader>() {},
                                                            null));
    }
}
