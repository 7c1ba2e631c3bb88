package app.sync;

import app.di2.KodeinAwareImpl;
import app.network2.JournalRemoteDataSource;
import com.github.salomonbrys.kodein.i_2;
import com.github.salomonbrys.kodein.j_2;
import com.h43.jalrarix.business.impl.DeviceUpdateStoreImpl$special$$inlined$instance$default$1;

/**
 * Looks up the JournalRemoteDataSource once at construction and reuses it. x0 exposes the same
 * container it was built from.
 */
public final class DeviceUpdateStoreProvider implements j_2 {
    public final i_2 kodein;
    public final JournalRemoteDataSource store;

    public DeviceUpdateStoreProvider(KodeinAwareImpl kodeinAwareImpl) {
        this.kodein = kodeinAwareImpl;
        // The lookup happens here, so a missing binding surfaces when the provider is created.
        this.store = (JournalRemoteDataSource) kodeinAwareImpl.instance(new DeviceUpdateStoreImpl$special$$inlined$instance$default$1(), null);
    }

    @Override
    public final i_2 x0() {
        return this.kodein;
    }
}
