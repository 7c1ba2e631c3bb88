/*
 * Coroutine body that routes a chosen file to the next screen for a MessageDoctorViewModel. When
 * run, it checks the file's type with TraceUtils and posts either a draw-on-picture event or a
 * send-attachment event; each event carries the file and the view model's userId.
 */
package app.viewmodel;

import kotlinx.coroutines.CoroutineScope;
import app.dispatch6.ResultUtils;
import app.events.GoToDrawOnPictureFile;
import app.events.GoToSendAttachment;
import app.util3.TraceUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

public final class CheckFileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final MessageDoctorViewModel handler;

    public CheckFileLambda(MessageDoctorViewModel messageDoctorViewModel, File file2, Continuation continuation) {
        super(2, continuation);
        this.file = file2;
        this.handler = messageDoctorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        File file = this.file;
        return new CheckFileLambda(this.handler, file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for this run and drives its body once. The body never suspends,
        // so Unit is returned directly.
        CheckFileLambda lambda = (CheckFileLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failed Result, before any event is posted.
        ResultUtils.throwOnFailure(obj);
        // Files that pass the mime-type list check go to drawing; every other file goes straight
        // to sending.
        if (TraceUtils.isInMimeTypeList(this.file)) {
            this.handler.postEvent(new GoToDrawOnPictureFile(this.file, this.handler.userId));
        } else {
            this.handler.postEvent(new GoToSendAttachment(this.file, this.handler.userId));
        }
        return Unit.INSTANCE;
    }
}
