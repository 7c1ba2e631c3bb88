/*
 * Resumes AttachmentBinder.findFirstAttachment for its owner: on resumption it stores the incoming
 * result, sets the top bit of label, and calls that function again with itself.
 */
package app.message.ui;

import java.util.Iterator;

public final class SuspendContinuation extends se.c_2 {

    public AttachmentBinder holder;
    public Iterator iterator;
    public Object result;
    public int label;

    public final AttachmentBinder owner;

    public SuspendContinuation(AttachmentBinder owner, qe.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;

        return AttachmentBinder.findFirstAttachment(owner, null, this);
    }
}
