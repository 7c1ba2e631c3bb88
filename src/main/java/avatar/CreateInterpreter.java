/*
 * Coroutine body that builds an InterpreterHolder from the captured Context and the scanner's
 * scope, and returns it as the result. Checked exceptions from the holder's constructor, such as
 * IOException, are rethrown unchanged through sneakyThrow.
 */
package avatar;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import app.dispatch6.ResultUtils;

public final class CreateInterpreter
extends se.i_2
implements Ae.n_2 {

    public final Context context;
    public final PhotoScanner scanner;

    public CreateInterpreter(Context context, PhotoScanner photoScanner, qe.e_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.scanner = photoScanner;
    }

    /**
     * Makes a fresh copy that carries the same context and scanner and is bound to the new
     * continuation; the first argument is ignored.
     */
    @Override
    public final qe.e_2 create(Object object, qe.e_2 continuation) {
        return new CreateInterpreter(this.context, this.scanner, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((CreateInterpreter)this.create((CoroutineScope)object, (qe.e_2)object2)).invokeSuspend(le.z.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            ResultUtils.throwOnFailure(object);
            InterpreterHolder interpreterHolder = new InterpreterHolder(this.context, this.scanner.scope);
            // Throws NullPointerException here if the scanner's tracer is null, so the holder is
            // not returned in that case.
            this.scanner.tracer.getClass();
            return interpreterHolder;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
