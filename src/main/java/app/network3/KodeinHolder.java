package app.network3;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;

import app.di2.KodeinAwareImpl;
import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Wraps the Kodein passed in and returns it unchanged from getKodein(); as the HTTP logging
 * interceptor's logger it drops each line. The logger is created for this
 * holder.
 */
public final class KodeinHolder implements KodeinAware, HttpLoggingInterceptor.Logger {
    public final ClinicLogger injector;
    public final Kodein kodein;

    @Override
    public final void log(String warmUp) {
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
