package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import core.DeleteScanContinuation;
import core.InsertScanContinuation;
import core.UpdateScanContinuation;

import app.persistence.dao.PersistenceDaos;

/**
 * Dashboard writes run on Sf.O_2.b. The dao and database are fetched from kodein in the
 * constructor, so both must already be bound there.
 */
public final class DashboardInfoLocalRepositoryImpl implements com.github.salomonbrys.kodein.KodeinAware {
    public final PersistenceDaos dao;
    public final AppDatabase database;
    public final qe.j_2 dispatcher;
    public final com.github.salomonbrys.kodein.Kodein kodein;

    public DashboardInfoLocalRepositoryImpl(j6.d_2 kodein) {
        bg.c_2 dispatcher = Sf.O_2.b;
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
        qe.j_2 coroutineContext = this.dispatcher;
        DashboardInfoWriteBlock writeBlock = new DashboardInfoWriteBlock(this, id, block, null);
        Object result = Sf.E_2.N(coroutineContext, writeBlock, continuation);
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
