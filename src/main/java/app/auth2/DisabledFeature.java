package app.auth2;

import app.network2.ChatSource;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import kotlin.coroutines.Continuation;

/**
 * Chat source that always reports disabled; context is only held and returned from getKodein.
 */
public final class DisabledFeature implements ChatSource, KodeinAware {
    public final Kodein context;

    public DisabledFeature(Kodein context) {
        this.context = context;
    }

    @Override
    public final Object isChatEnabled(final Continuation continuation) {
        return false;
    }

    @Override
    public final Kodein getKodein() {
        return this.context;
    }
}
