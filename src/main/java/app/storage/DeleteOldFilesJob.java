/*
 * Coroutine body that walks a directory tree and deletes each path that the MaxAgeFilter built
 * from olderThan does not accept, then returns Unit. The filter is applied with filterNot, so only
 * rejected entries reach the delete loop. An IOException on one path is swallowed and the loop
 * moves on to the next.
 */
package app.storage;

import filters.MaxAgeFilter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.io.path.PathWalkOption;

import kotlin.io.path.PathsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import java.util.Iterator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class DeleteOldFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileStore manager;
    public final Path p;
    public final long olderThan;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteOldFilesJob(this.manager, this.p, this.olderThan, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteOldFilesJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        long maxAge = this.olderThan;
        Path directory = this.p;
        // With no walk options, Kotlin's Path.walk yields only files, not directories, and does
        // not follow symbolic links, so directories stay in place.
        PathWalkOption[] options = new PathWalkOption[0];
        // The sequence is lazy: the filter runs for each path as the loop pulls it, interleaved
        // with the deletes.
        Sequence<Path> expired = SequencesKt.filterNot(PathsKt.walk(directory, options), new MaxAgeFilter(maxAge, 2));
        Iterator<Path> iterator = expired.iterator();

        while(iterator.hasNext()) {
            Path it = (Path)iterator.next();

            try {
                // deleteIfExists returns false instead of throwing when a path has already gone
                // between the walk and the delete.
                Files.deleteIfExists(it);
            } catch (IOException e) {
                // files that can't be deleted are skipped
            }
        }

        return Unit.INSTANCE;
    }

    public DeleteOldFilesJob(FileStore manager, Path p, long olderThan, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.p = p;
        this.olderThan = olderThan;
    }

}
