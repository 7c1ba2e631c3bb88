/*
 * A suspend mapping function that pairs a fixed MessageV2 with each DownloadState it receives.
 * create stores the incoming value in a new instance, and the body turns it into a
 * MessageAttachmentDownload of the message and that state, without suspending.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function2;
import app.dispatch6.ResultUtils;
import app.messaging.MessageV2;
import app.events.DownloadState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProcessStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final MessageV2 source;

    public ProcessStateLambda(MessageV2 source, Continuation continuation) {
        super(2, continuation);
        this.source = source;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ProcessStateLambda lambda = new ProcessStateLambda(this.source, continuation);
        lambda.value = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object attachment, Object continuation) {
        // The cast requires a DownloadState argument; any other type throws ClassCastException
        // here, before the body runs.
        return ((ProcessStateLambda) create((DownloadState) attachment, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        DownloadState storedAttachment = (DownloadState) this.value;
        return new MessageAttachmentDownload(this.source, storedAttachment);
    }
}
