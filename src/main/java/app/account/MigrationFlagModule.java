package app.account;

import app.di2.KodeinAwareImpl;
import app.persistence.dao.RepositoryHolder;

import com.github.salomonbrys.kodein.i_2;
import com.github.salomonbrys.kodein.j_2;

import com.h43.jalrarix.persistence.impl.repository.MigrationFlagRepositoryImpl$special$$inlined$instance$default$1;

/**
 * Holds the container it was built with and the repository resolved from it.
 */
public final class MigrationFlagModule implements j_2 {

    public final i_2 kodein;
    public final RepositoryHolder flagRepository;

    public MigrationFlagModule(KodeinAwareImpl kodein) {
        this.kodein = kodein;
        // Resolved once at construction and kept in a final field, so every later use sees the
        // same repository object.
        this.flagRepository = (RepositoryHolder) kodein.instance(
                new MigrationFlagRepositoryImpl$special$$inlined$instance$default$1(),
                null);
    }

    @Override
    public final i_2 x0() {
        return this.kodein;
    }
}
