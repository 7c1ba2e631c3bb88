/*
 * Resumption state for PhotoScanner.runPipeline, with two PhotoScanner fields. On resume it stores
 * the result, sets the sign bit of label, and calls runPipeline again with itself as the only
 * argument.
 */
package avatar;

public final class SuspendStateThree
extends se.c_2 {
    public PhotoScanner scanner;
    public PhotoScanner receiver;
    public Object result;
    public int label;
    public final PhotoScanner owner;

    public SuspendStateThree(PhotoScanner photoScanner, qe.e_2 continuation) {
        super(continuation);
        this.owner = photoScanner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runPipeline(this);
    }
}
