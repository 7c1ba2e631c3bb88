package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import core.DeleteScanContinuation;
import core.InsertScanContinuation;
import core.UpdateScanContinuation;

import app.persistence.dao.PersistenceDaos;

/**
 * Dashboard writes run on Dispatchers.IO. The dao and database are fetched from kodein in the
 * constructor, so both must already be bound there.
 */
public final class DashboardInfoLocalRepositoryImpl implements com.github.salomonbrys.kodein.KodeinAware {
    public final PersistenceDaos dao;
    public final AppDatabase database;
    public final kotlin.coroutines.CoroutineContext dispatcher;
    public final com.github.salomonbrys.kodein.Kodein kodein;

    public DashboardInfoLocalRepositoryImpl(app.di2.KodeinAwareImpl kodein) {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
        this.kodein = kodein;
        this.dispatcher = dispatcher;
        this.dao = (PersistenceDaos) kodein.Instance(new TypeReference<PersistenceDaos>() {}, null);
        this.database = (AppDatabase) kodein.Instance(new TypeReference<AppDatabase>() {}, null);
    }

    @Override
    public final com.github.salomonbrys.kodein.Kodein getKodein() {
        return this.kodein;
    }

    /**
     * Insert, update and delete differ only in the DashboardInfoAction mode: 0, 1 or 2.
     */
    public final Object insertScan(int id, String value, InsertScanContinuation continuation) {
        Object object = runInTransaction(id, new DashboardInfoAction(this, value, 0), continuation);
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : kotlin.Unit.INSTANCE;
    }

    /**
     * Runs a DashboardInfoWriteBlock for id on dispatcher. It passes COROUTINE_SUSPENDED through
     * while pending; otherwise it returns Unit and discards the block's own result.
     */
    public final Object runInTransaction(int id, Ae.k block, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        kotlin.coroutines.CoroutineContext coroutineContext = this.dispatcher;
        DashboardInfoWriteBlock writeBlock = new DashboardInfoWriteBlock(this, id, block, null);
        Object result = kotlinx.coroutines.BuildersKt.withContext(coroutineContext, writeBlock, continuation);
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    public final Object updateScan(int id, String value, UpdateScanContinuation continuation) {
        Object object = runInTransaction(id, new DashboardInfoAction(this, value, 1), continuation);
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : kotlin.Unit.INSTANCE;
    }

    public final Object deleteScan(int id, String value, DeleteScanContinuation continuation) {
        Object object = runInTransaction(id, new DashboardInfoAction(this, value, 2), continuation);
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : kotlin.Unit.INSTANCE;
    }
}
