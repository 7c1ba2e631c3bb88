/*
 * Continuation state for LinkPreviewHandler.fetchPreviews: resuming stores the result, sets the
 * high bit of label, and calls fetchPreviews again with this object and a null second argument.
 */
package app.message.ui;

import java.util.Iterator;

public final class CoroutineStateMachine extends se.c_2 {

    public Iterator iterator;
    public LinkPreviewHandler owner;
    public final LinkPreviewHandler owner2;
    public int label;
    public Object result;

    public CoroutineStateMachine(LinkPreviewHandler linkPreviewHandler, qe.e_2 continuation) {
        super(continuation);
        this.owner2 = linkPreviewHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the suspended call as being resumed
        this.label |= Integer.MIN_VALUE;
        return LinkPreviewHandler.fetchPreviews(this.owner2, null, this);
    }
}
