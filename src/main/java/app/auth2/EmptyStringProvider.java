package app.auth2;

import app.network2.LabelFetcher;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import kotlin.coroutines.Continuation;

/**
 * String source whose three values are always the empty string, never null; context is only
 * returned from getKodein.
 */
public final class EmptyStringProvider implements LabelFetcher, KodeinAware {
    public final Kodein context;

    public EmptyStringProvider(Kodein context) {
        this.context = context;
    }

    @Override
    public final Object scanboxLabel(final Continuation continuation) {
        return "";
    }

    @Override
    public final Object braceLabel(final Continuation continuation) {
        return "";
    }

    @Override
    public final Object alignerLabel(final Continuation continuation) {
        return "";
    }

    @Override
    public final Kodein getKodein() {
        return this.context;
    }
}
