/*
 * Holds what the regulatory document coroutine blocks use: the Room database, the document DAO and
 * an IO dispatcher. The database and DAO are resolved from Kodein at construction.
 */
package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import app.di2.KodeinAwareImpl;
import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;
import app.persistence.dao.RegulatoryDocumentDao;

import com.github.salomonbrys.kodein.Kodein;
import com.h43.jalrarix.persistence.impl.db.AppDatabase;

public final class RegulatoryDocumentLocalRepository implements com.github.salomonbrys.kodein.KodeinAware {
    public final AppDatabase database;
    /**
     * Despite its name, this field holds a ClinicLogger made for this instance by
     * ClinicLoggerFactory.
     */
    public final ClinicLogger documentCache;
    public final RegulatoryDocumentDao documentStore;
    public final Kodein kodein;
    /**
     * Dispatchers.IO, typed as a dispatcher rather than a context.
     */
    public final kotlinx.coroutines.CoroutineDispatcher coroutineContext;

    public RegulatoryDocumentLocalRepository(KodeinAwareImpl kodeinAwareImpl) {
        kodein = kodeinAwareImpl;
        coroutineContext = kotlinx.coroutines.Dispatchers.getIO();
        database = (AppDatabase) kodeinAwareImpl.Instance(new TypeReference<AppDatabase>() {}, null);
        documentStore = (RegulatoryDocumentDao) kodeinAwareImpl.Instance(new TypeReference<RegulatoryDocumentDao>() {}, null);
        documentCache = ClinicLoggerFactory.create(this);
    }

    @Override
    public final Kodein getKodein() {
        return kodein;
    }
}
