/*
 * Holds the state of FileSessionManager.resolveTargetFile while it is suspended. On resume it
 * stores the result, sets label's sign bit to mark a resumed call, and re-enters resolveTargetFile
 * with itself.
 */
package app.monitor.tracking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NameStepContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public final FileSessionManager host;
    public Object value;
    public int label;

    public NameStepContinuation(FileSessionManager fileSessionManager, Continuation person) {
        super(person);
        this.host = fileSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.resolveTargetFile(null, this);
    }
}
