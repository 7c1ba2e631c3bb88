/*
 * Paused state of MessageProcessor.syncPatientMessages, keeping the owner alongside the resumed
 * value and label.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DrainQueueStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final MessageProcessor processor;

    public MessageProcessor owner;

    public DrainQueueStep(MessageProcessor messageProcessor, Continuation continuation) {
        super(continuation);
        this.processor = messageProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // With the top bit set on label, syncPatientMessages is re-entered with this frame as its
        // only argument.
        this.label |= Integer.MIN_VALUE;
        return this.processor.syncPatientMessages(this);
    }

}
