package app.sync;

import com.github.salomonbrys.kodein.TypeReference;

import app.di2.KodeinAwareImpl;
import app.network2.JournalRemoteDataSource;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;

/**
 * Looks up the JournalRemoteDataSource once at construction and reuses it. getKodein exposes the same
 * container it was built from.
 */
public final class DeviceUpdateStoreProvider implements KodeinAware {
    public final Kodein kodein;
    public final JournalRemoteDataSource store;

    public DeviceUpdateStoreProvider(KodeinAwareImpl kodeinAwareImpl) {
        this.kodein = kodeinAwareImpl;
        // The lookup happens here, so a missing binding surfaces when the provider is created.
        this.store = (JournalRemoteDataSource) kodeinAwareImpl.Instance(new TypeReference<JournalRemoteDataSource>() {}, null);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }
}
