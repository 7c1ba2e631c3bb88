/*
 * Copies an input stream into an output stream as a two-argument suspend lambda and returns the
 * byte count as a Long. The coroutine runtime calls invoke, which uses create to build a fresh
 * copier bound to the receiving CoroutineScope and runs invokeSuspend on that copy. The loop never
 * suspends; between chunks it only checks that the scope's job is still active.
 */
package app.data;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;

import app.dispatch6.ResultUtils;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StreamCopier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Stays null unless create sets it from the receiver; invokeSuspend needs it as a
     * CoroutineScope once the first read returns data.
     */
    public Object scope;
    public final int bufferSize;
    public final InputStream input;
    public final OutputStream output;

    public StreamCopier(int bufferSize,
                                           InputStream input,
                                           BufferedOutputStream output,
                                           Continuation continuation) {
        super(2, continuation);
        this.bufferSize = bufferSize;
        this.input = input;
        this.output = output;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // creates a new instance using the final field values
        StreamCopier copier = new StreamCopier(
                this.bufferSize, this.input, (BufferedOutputStream) this.output, continuation
        );
        copier.scope = value;
        return copier;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((StreamCopier) this.create((CoroutineScope) receiver, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed result handed in on resumption is rethrown before any byte is read.
            ResultUtils.throwOnFailure(result);
            CoroutineScope scope;
            byte[] buffer;
            int read;

            scope = (CoroutineScope) this.scope;
            buffer = new byte[this.bufferSize];
            InputStream input = this.input;          // read the final field
            OutputStream output = this.output;       // read the final field
            read = input.read(buffer);

            long totalWritten = 0;

            // Stops only at -1, the end of the stream; with bufferSize 8192, a 20000-byte stream
            // reads 8192, 8192, 3616, then -1, returning 20000.
            while (read >= 0) {
                // Throws CancellationException once the job is cancelled, which ends the copy
                // after the last written chunk.
                JobKt.ensureActive(scope.getCoroutineContext());
                output.write(buffer, 0, read);
                totalWritten += read;
                read = input.read(buffer);
            }

            return totalWritten;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
