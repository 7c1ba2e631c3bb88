/*
 * Exposes a patient's previous scans as a Room-backed Flow. The flow re-runs its query when the
 * previous_scan table changes, passes each result through MappedFlow, and runs upstream on the IO
 * dispatcher. The dao and logger are also read by the scan tasks in this package.
 */
package app.account;

import com.github.salomonbrys.kodein.TypeReference;


import app.data.flow.MappedFlow;

import app.logging.ClinicLogger;

import app.logging.ClinicLoggerFactory;

import app.persistence.dao.PreviousScanDao;
import app.persistence.dao.ScanQueryCallable;

/**
 * Reads previous scans on Dispatchers.IO. The dao comes from kodein in the constructor, so it must
 * already be bound there.
 */
public final class PreviousScanLocalRepositoryImpl implements com.github.salomonbrys.kodein.KodeinAware {
    public final PreviousScanDao dao;
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;
    public final ClinicLogger logger;
    public final com.github.salomonbrys.kodein.Kodein kodein;

    public PreviousScanLocalRepositoryImpl(app.di2.KodeinAwareImpl kodein) {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
        this.kodein = kodein;
        this.dispatcher = dispatcher;
        this.dao = (PreviousScanDao) kodein.Instance(new TypeReference<PreviousScanDao>() {}, null);
        // The logger is created with this repository as its owner.
        this.logger = ClinicLoggerFactory.create(this);
    }

    @Override
    public final com.github.salomonbrys.kodein.Kodein getKodein() {
        return this.kodein;
    }

    public final kotlinx.coroutines.flow.Flow observePreviousScans(int patientId) {
        PreviousScanDao previousScanDao = this.dao;
        previousScanDao.getClass();
        // The query has one argument slot, and acquire takes that count of 1 to size its bindings.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM previous_scan WHERE patient_persistence_id = ?", 1);
        query.bindLong(1, patientId);
        // Only writes to previous_scan cause the flow to query again and emit.
        String[] tables = {"previous_scan"};
        ScanQueryCallable callable = new ScanQueryCallable(previousScanDao, query, 0);
        // false means each query run is not wrapped in a transaction.
        kotlinx.coroutines.flow.Flow flow = androidx.room.CoroutinesRoom.createFlow(previousScanDao.database, false, tables, callable);
        MappedFlow mapping = new MappedFlow(flow, 15);
        kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = this.dispatcher;
        // flowOn moves the query and the mapping onto IO, while collectors keep their own context.
        return kotlinx.coroutines.flow.FlowKt.flowOn(mapping, coroutineDispatcher);
    }
}
