/*
 * Resumption state for PhotoScanner.awaitJobs that can hold an Iterator. On resume it stores the
 * result, sets the sign bit of label, and calls awaitJobs again with itself.
 */
package avatar;

import java.util.Iterator;

public final class SuspendStateTwo
extends se.c_2 {
    public Iterator iterator;
    public Object result;
    public int label;
    public final PhotoScanner owner;

    public SuspendStateTwo(PhotoScanner photoScanner, qe.e_2 continuation) {
        super(continuation);
        this.owner = photoScanner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitJobs(this);
    }
}
