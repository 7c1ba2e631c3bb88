package app.account;

import app.di2.KodeinAwareImpl;
import app.log.ClinicLogger;
import app.logging.Loggers;
import app.persistence.dao.RegulatoryDocumentDao;

import com.github.salomonbrys.kodein.Kodein;
import com.h43.jalrarix.persistence.impl.db.AppDatabase;
import com.h43.jalrarix.persistence.impl.repository.RegulatoryDocumentLocalRepositoryImpl$special$$inlined$instance$default$1;
import com.h43.jalrarix.persistence.impl.repository.RegulatoryDocumentLocalRepositoryImpl$special$$inlined$instance$default$2;

/**
 * Holds the database, the document DAO and the logger used by the regulatory document suspend
 * blocks. All of them are resolved or created in the constructor.
 */
public final class RegulatoryDocumentLocalRepository implements com.github.salomonbrys.kodein.j_2 {
    public final AppDatabase database;
    /**
     * Despite its name, this holds the ClinicLogger created by Loggers.create for this repository.
     */
    public final ClinicLogger documentCache;
    public final RegulatoryDocumentDao documentStore;
    public final Kodein kodein;
    public final Sf.z coroutineContext;

    public RegulatoryDocumentLocalRepository(KodeinAwareImpl kodeinAwareImpl) {
        kodein = kodeinAwareImpl;
        coroutineContext = Sf.Dispatchers.b;
        database = (AppDatabase) kodeinAwareImpl.Instance(new RegulatoryDocumentLocalRepositoryImpl$special$$inlined$instance$default$1(), null);
        documentStore = (RegulatoryDocumentDao) kodeinAwareImpl.Instance(new RegulatoryDocumentLocalRepositoryImpl$special$$inlined$instance$default$2(), null);
        documentCache = Loggers.create(this);
    }

    @Override
    public final Kodein getKodein() {
        return kodein;
    }
}
