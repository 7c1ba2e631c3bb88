/*
 * Coroutine body that recursively deletes the file or directory the manager's getMorphingFile
 * gives for a Patient, returning the Boolean from deleteRecursively.
 */
package app.storage;

import app.model.Patient;

import kotlin.io.FilesKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResolveLocationPathJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileStore manager;
    public final Patient location;

    public ResolveLocationPathJob(FileStore manager, Patient location, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.location = location;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResolveLocationPathJob(this.manager, this.location, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResolveLocationPathJob)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // deleteRecursively removes children before parents and continues past individual
        // failures; the result is true only if nothing remains, including when the path never
        // existed.
        return FilesKt.deleteRecursively(this.manager.getMorphingFile(this.location));
    }

}
