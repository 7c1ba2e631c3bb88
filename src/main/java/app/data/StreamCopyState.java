/*
 * Keeps the streams, resume result and label of MatrixConverters.copyStreamToFile across a
 * suspension. On resumption it stores the result, sets the label's sign bit and calls
 * copyStreamToFile again with this state, passing null and zero for the other arguments.
 */
package app.data;

import java.io.BufferedOutputStream;
import java.io.InputStream;

import support.MatrixConverters;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamCopyState extends ContinuationImpl {
    public InputStream input;
    public BufferedOutputStream output;
    public Object result;
    public int label;

    public StreamCopyState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;   // 0x80000000
        return MatrixConverters.copyStreamToFile(
                null,
                null,
                0,
                0,
                this      // continuation for resumption
        );
    }
}
