/*
 * Coroutine body that passes a File to the manager's resolveFile and returns whatever that yields,
 * so the call runs on whichever dispatcher launches this body.
 */
package app.storage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class ResolveFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileStore manager;
    public final File entry;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a new instance carrying the same manager and file, bound to the new
        // continuation.
        return new ResolveFileJob(this.manager, this.entry, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResolveFileJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return this.manager.resolveFile(this.entry);
    }

    public ResolveFileJob(FileStore manager, File entry, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.entry = entry;
    }

}
