/*
 * Suspend lambda that deletes the BeforeAfterRepository's directory tree and returns
 * deleteRecursively's Boolean, or Unit if an IOException is caught.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.io.IOException;

public final class SyncJobRunner extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BeforeAfterRepository repository;

    public SyncJobRunner(BeforeAfterRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance bound to the same repository; the scope argument is
        // ignored.
        return new SyncJobRunner(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncJobRunner) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;

        BeforeAfterRepository repository = this.repository;
        // A failed resume value is rethrown before the file system is touched.
        app.dispatch6.ResultUtils.throwOnFailure(obj);
        try {
            // lets the IOException catch compile; the called method declares no exceptions
            if (false) {
                throw (IOException) null;
            }
            // deleteRecursively reports failure as false instead of throwing; it gives true when
            // the whole tree is gone, and also when the directory did not exist.
            result = kotlin.io.FilesKt.deleteRecursively(BeforeAfterRepository.getBeforeAfterDir(repository));
        } catch (IOException th) {
            BeforeAfterRepository.getBeforeAfterDir(repository).toString();
            repository.logger.getClass();
            // The exception is not rethrown, so callers get either a boxed Boolean or Unit and
            // must handle both.
            result = Unit.INSTANCE;
        }
        return result;
    }
}
