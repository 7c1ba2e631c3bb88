/*
 * Records one registration with a SuspendCoroutine, holding its value, callbacks and token. The
 * method release undoes whatever state currently holds: a CancelSlot entry is freed at index using
 * the context's holder, and a DisposableHandle is disposed.
 */
package coroutine;

import app.disposable.DisposableHandle;
import app.function.ComposableFunction3;
import app.slot.CancelSlot;
import coroutine.internal.SuspendLambda;

public final class ContinuationHandle {
    /**
     * Starts at -1 in the constructor and is passed to releaseSlot when state is a CancelSlot.
     */
    public int index;
    public Object state;
    public final ComposableFunction3 cancel;
    public final SuspendCoroutine context;
    public final ComposableFunction3 onCancellation;
    public final Object onResume;
    public final ComposableFunction3 onSuspend;
    public final Object token;
    public final Object value;

    public final void release() {
        Object state = this.state;
        // A state that is null or of any other type makes release do nothing.
        if (state instanceof CancelSlot) {
            ((CancelSlot)state).releaseSlot(this.index, this.context.holder);
        } else {
            DisposableHandle handle;
            if (state instanceof DisposableHandle) {
                handle = (DisposableHandle)state;
            } else {
                handle = null;
            }

            if (handle != null) {
                handle.dispose();
            }
        }

    }

    public ContinuationHandle(SuspendCoroutine context, Object value, ComposableFunction3 cancel, ComposableFunction3 onSuspend, Object token, SuspendLambda onResume, ComposableFunction3 onCancellation) {
        this.context = context;
        this.value = value;
        this.cancel = cancel;
        this.onSuspend = onSuspend;
        this.token = token;
        this.onResume = onResume;
        this.onCancellation = onCancellation;
        this.index = -1;
    }
}
