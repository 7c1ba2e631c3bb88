/*
 * Coroutine body that opens a reader on the captured file and hands it to the parser held in the
 * dispatcher's secondary object. It passes the reader together with an object made from
 * ScanMetadata.class, then returns the parsed value as a ScanMetadata. Any failure leaves through
 * sneakyThrow as the throwable it was.
 */
package avatar;

import kotlinx.coroutines.CoroutineScope;

import app.util.Dispatcher;

import app.dispatch6.ResultUtils;

import java.io.File;

public final class ReadSavedState
extends se.i_2
implements Ae.n_2 {
    public final Dispatcher dispatcher;
    public final File file;

    public ReadSavedState(Dispatcher dispatcher, File file, qe.e_2 continuation) {
        super(2, continuation);
        this.dispatcher = dispatcher;
        this.file = file;
    }

    @Override
    public final qe.e_2 create(Object object, qe.e_2 continuation) {
        return new ReadSavedState(this.dispatcher, this.file, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ReadSavedState)this.create((CoroutineScope)object, (qe.e_2)object2)).invokeSuspend(le.z.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            ResultUtils.throwOnFailure(object);
            // Throws ClassCastException if secondary is not a p_2; the cast of its Y field below
            // can fail in the same way.
            com.google.firebase.messaging.p_2 holder = (com.google.firebase.messaging.p_2) this.dispatcher.secondary;
            io.sentry.instrumentation.file.f_2 reader = new io.sentry.instrumentation.file.f_2(this.file);
            s9.n_2 gson = (s9.n_2) holder.Y;
            gson.getClass();
            Object parsed = gson.c(reader, z9.a_2.get(ScanMetadata.class));
            // The parsed object is cast twice: first through the Class returned by u9.d_2.n, then
            // to ScanMetadata itself.
            return (ScanMetadata) u9.d_2.n(ScanMetadata.class).cast(parsed);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
