package app.network3;

import com.github.salomonbrys.kodein.i_2;
import com.github.salomonbrys.kodein.j_2;

import app.di2.KodeinAwareImpl;
import log.ClinicLogger;
import logging.LoggerFactory;

/**
 * Wraps the i_2 passed in and returns it unchanged from x0(); the logger is created for this
 * holder.
 */
public final class KodeinHolder implements j_2 {
    public final ClinicLogger injector;
    public final i_2 kodein;

    public final void warmUp(String warmUp) {
        // Only touches the logger; the message is not written anywhere.
        injector.getClass();
    }

    @Override
    public final i_2 x0() {
        return kodein;
    }

    public KodeinHolder(KodeinAwareImpl kodein) {
        this.kodein = kodein;
        injector = LoggerFactory.create(this);
    }
}
