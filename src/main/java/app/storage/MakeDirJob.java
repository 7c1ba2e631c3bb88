/*
 * Coroutine body that creates a directory and any missing parents, returning the Boolean from
 * mkdirs.
 */
package app.storage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class MakeDirJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File dir;

    public MakeDirJob(File file, Continuation continuation) {
        super(2, continuation);
        this.dir = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MakeDirJob(this.dir, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MakeDirJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Unlike the Ensure jobs there is no exists check: a directory that is already present
        // yields false, so a second run on the same path returns false.
        return this.dir.mkdirs();
    }
}
