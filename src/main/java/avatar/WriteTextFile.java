/*
 * Coroutine body that writes the captured text to the captured file through a PrintWriter and
 * closes the writer on every path. If the file cannot be opened, for example because its directory
 * is missing, the resulting FileNotFoundException is rethrown unchanged through sneakyThrow.
 */
package avatar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.PrintWriter;

/**
 * Replaces the file's contents with text and returns once the writer has been closed.
 */
public final class WriteTextFile
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final File file;
    public final String text;

    public WriteTextFile(File file, String string, Continuation continuation) {
        // Arity 2 matches the two arguments of invoke, a scope and a continuation.
        super(2, continuation);
        this.file = file;
        this.text = string;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new WriteTextFile(this.file, this.text, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((WriteTextFile)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            // Rethrows at once if object is a failed Result, before the file is touched.
            ResultKt.throwOnFailure(object);
            PrintWriter writer = new PrintWriter(this.file);
            try {
                writer.print(this.text);
            }
            catch (Throwable throwable) {
                try {
                    throw throwable;
                }
                catch (Throwable rethrown) {
                    // closeFinally closes the writer and, if closing also fails, adds that error
                    // as suppressed to the original one, which is then rethrown.
                    CloseableKt.closeFinally(writer, throwable);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(writer, null);
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
