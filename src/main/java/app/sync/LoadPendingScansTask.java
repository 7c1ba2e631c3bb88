/*
 * Suspend lambda, run in a CoroutineScope, that asks the ScanStore's DAO for the scan matching one
 * PatientIdentity and returns what findScan gives.
 */
package app.sync;

import app.model.PatientIdentity;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class LoadPendingScansTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ScanStore store;
    public final PatientIdentity identity;

    public LoadPendingScansTask(ScanStore scanStore, PatientIdentity identity, Continuation continuation) {
        super(2, continuation);
        this.store = scanStore;
        this.identity = identity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; each run gets a new instance holding the same store and
        // identity.
        return new LoadPendingScansTask(this.store, this.identity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates the bound copy and runs it immediately with Unit as the resume value.
        return ((LoadPendingScansTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.dispatch6.ResultUtils.throwOnFailure(obj);
        // A failed resume value is rethrown before the query; findScan's result, null included, is
        // returned unchanged.
        return this.store.getScanDao().findScan(this.identity);
    }
}
