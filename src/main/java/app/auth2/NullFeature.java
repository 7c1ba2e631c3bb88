/*
 * List-id source whose getIds returns null at once, never a list, without suspending; the Kodein
 * context is only held and handed back by getKodein.
 */
package app.auth2;

import app.network2.ListIdsSource;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import kotlin.coroutines.Continuation;

public final class NullFeature implements ListIdsSource, KodeinAware {
    public final Kodein context;

    public NullFeature(Kodein context) {
        this.context = context;
    }

    @Override
    public final Object getIds(final Continuation continuation) {
        return null;
    }

    @Override
    public final Kodein getKodein() {
        return this.context;
    }
}
