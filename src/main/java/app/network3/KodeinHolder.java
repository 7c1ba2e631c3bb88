package app.network3;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;

import app.di2.KodeinAwareImpl;
import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;

/**
 * Wraps the Kodein passed in and returns it unchanged from getKodein(); the logger is created for this
 * holder.
 */
public final class KodeinHolder implements KodeinAware {
    public final ClinicLogger injector;
    public final Kodein kodein;

    public final void warmUp(String warmUp) {
        // Only touches the logger; the message is not written anywhere.
        injector.getClass();
    }

    @Override
    public final Kodein getKodein() {
        return kodein;
    }

    public KodeinHolder(KodeinAwareImpl kodein) {
        this.kodein = kodein;
        injector = ClinicLoggerFactory.create(this);
    }
}
