/*
 * Derives a separate coroutine scope from a lifecycle scope's context, adding its own supervisor
 * job and an exception handler. DefaultConfig is kept as its logger.
 */
package app.scan5;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.dispatch2.MultiLambda;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import app.logging.ClinicLogger;
import app.logging.DefaultConfig;

public final class ViewModelFlowHolder {
    public final ClinicLogger dispatcher;
    public final CoroutineScope sharedFlow;

    public ViewModelFlowHolder(LifecycleCoroutineScope owner) {
        DefaultConfig defaultConfig = DefaultConfig.INSTANCE;
        this.dispatcher = defaultConfig;
        MultiLambda multiLambda = new MultiLambda(18, this);
        CoroutineContext context = owner.getCoroutineContext();
        // The SupervisorJob is a child of the lifecycle's Job, so ending the lifecycle cancels it,
        // yet one failing coroutine does not cancel its siblings. Uncaught failures go to the
        // MultiLambda handler. With no Job in the context, the supervisor has no parent.
        CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob((Job) context.get(Job.Key));
        this.sharedFlow = CoroutineScopeKt.CoroutineScope(context.plus(job).plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((kotlin.jvm.functions.Function2) multiLambda)));
    }
}
