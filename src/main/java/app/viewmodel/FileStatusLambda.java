/*
 * Combines an optional count, an optional File and a flag into a Tap or IsDownloading value, as a
 * four-argument suspend function that finishes without suspending.
 */
package app.viewmodel;

import app.dispatch6.ResultUtils;
import app.events.IsDownloading;
import app.events.Tap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

import java.io.File;

public final class FileStatusLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public Integer count;
    public boolean enabled;
    public File file;

    public FileStatusLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    /**
     * Builds a fresh instance with arity 4 for every call, so separate calls share no fields; a
     * null enabledArg fails on unboxing, while a null count or file is allowed.
     */
    @Override
    public final Object invoke(Object countArg, Object fileArg, Object enabledArg, Object continuationArg) {
        Integer count = (Integer) countArg;
        File file = (File) fileArg;
        boolean booleanValue = (Boolean) enabledArg;
        FileStatusLambda fileStatusLambda = new FileStatusLambda(4, (Continuation) continuationArg);
        fileStatusLambda.count = count;
        fileStatusLambda.file = file;
        fileStatusLambda.enabled = booleanValue;
        return fileStatusLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        Integer count = this.count;
        File file = this.file;
        boolean enabled = this.enabled;
        // A file wins over count: file present gives Secondary if enabled, else Primary; with no
        // file, count 42 gives IsDownloading(42) and a null count gives Tertiary.
        if (file != null) {
            return enabled ? Tap.Secondary : Tap.Primary;
        } else {
            return count == null ? Tap.Tertiary : new IsDownloading(count.intValue());
        }
    }
}
