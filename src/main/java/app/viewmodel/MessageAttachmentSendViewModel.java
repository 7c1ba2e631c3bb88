package app.viewmodel;

import android.app.Application;

import com.h43.jalrarix.pres.viewmodel.impl.MessageAttachmentSendViewModelImpl$special$$inlined$instance$default$1;
import com.h43.jalrarix.pres.viewmodel.impl.MessageAttachmentSendViewModelImpl$special$$inlined$instance$default$2;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

import java.io.File;

import adapters.FunctionReferenceAdapter;
import attachments.SendResult;
import app.action2.ActionHandler;
import coroutines.Job;
import coroutines.Launcher;
import flows.BufferedSharedFlow;
import flows.EventStream;
import flows.FlowBuilders;
import flows.MutableValueFlow;
import app.util3.LiveDataAdapters;
import reporting.ExceptionLogger;
import repositories.MessageRepository;
import services.AttachmentService;
import transforms.MappedFlow;

public final class MessageAttachmentSendViewModel extends ConnectedViewModel implements ActionHandler {
    public Job sendJob;
    public final int messageId;
    public final File file;
    public final MessageRepository messageRepository;
    public final AttachmentService attachmentService;
    public final BufferedSharedFlow progressEvents;
    public final androidx.lifecycle.a0_2 progress;
    public final androidx.lifecycle.LiveData uploadState;
    public final MutableValueFlow sending;
    public final MutableValueFlow result;

    public MessageAttachmentSendViewModel(Application application, int i, int i2, File file2) {
        super(application, i);
        this.messageId = i2;
        this.file = file2;
        this.messageRepository = (MessageRepository) directDI.Instance(new MessageAttachmentSendViewModelImpl$special$$inlined$instance$default$1(), null);
        this.attachmentService = (AttachmentService) directDI.Instance(new MessageAttachmentSendViewModelImpl$special$$inlined$instance$default$2(), null);
        // Progress events go to a shared flow, kept separate from the progress LiveData below.
        this.progressEvents = FlowBuilders.sharedFlow(1, 0, 0, 6);
        // Progress reads 0 until the first update arrives.
        this.progress = new androidx.lifecycle.a0_2(Integer.valueOf(0));
        EventStream events = connectionEvents;
        // Failures while mapping connection events into the upload state are passed to
        // ExceptionLogger.logException.
        this.uploadState = LiveDataAdapters.asLiveData(new MappedFlow(events, 14),
                new FunctionReferenceAdapter(1, exceptionLogger, ExceptionLogger.class, "logException", "logException(Ljava/lang/Throwable;)V", 0, 19));
        // sending starts null, which is distinct from false. clearSending sets false, not null.
        this.sending = FlowBuilders.stateFlow(null);
        // result starts as a SendResult with both parts null, before any send has finished.
        this.result = FlowBuilders.stateFlow(new SendResult(null, null));
        // Launched last, so every flow and LiveData above exists before the send coroutine starts.
        Launcher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new AttachmentSendLambda(this, null), 3);
    }

    public final void clearSending() {
        Boolean valueOf = Boolean.FALSE;
        MutableValueFlow sending = this.sending;
        sending.getClass();
        sending.updateState(null, valueOf);
    }
}
