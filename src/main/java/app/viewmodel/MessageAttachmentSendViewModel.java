/*
 * Drives sending a file as an attachment for a message id. The constructor resolves the message
 * repository and attachment service from Kodein and sets up the progress, sending and result
 * state. It also maps the base class's session events into the uploadState LiveData and finally
 * launches AttachmentSendLambda in the view model scope. clearSending and onMoreActionClicked are
 * the screen's entry points afterwards.
 */
package app.viewmodel;

import com.github.salomonbrys.kodein.TypeReference;
import android.app.Application;

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

import java.io.File;

import app.dispatch2.KeyEventCallbackAdapter;
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;
import app.data.AudioProgressDuration;
import app.action2.ActionHandler;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.SharedFlow;
import app.util3.LiveDataAdapters;
import repositories.MessageRepository;
import services.AttachmentService;
import app.data.flow.MappedFlow;

public final class MessageAttachmentSendViewModel extends ConnectedViewModel implements ActionHandler {
    /**
     * Not assigned in this class, so it stays null until other code stores a job in it.
     */
    public Job sendJob;
    public final int messageId;
    public final File file;
    public final MessageRepository messageRepository;
    public final AttachmentService attachmentService;
    public final kotlinx.coroutines.flow.MutableSharedFlow progressEvents;
    public final androidx.lifecycle.MutableLiveData progress;
    public final androidx.lifecycle.LiveData uploadState;
    public final kotlinx.coroutines.flow.MutableStateFlow sending;
    public final kotlinx.coroutines.flow.MutableStateFlow result;
    /** True while the attachment and its text are being sent: the send screen's composer and button wait for it. */
    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> sendInProgress = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The text the send screen's composer is to show; null until a send empties it. */
    public final kotlinx.coroutines.flow.MutableStateFlow<String> composerText = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public MessageAttachmentSendViewModel(Application application, int i, int i2, File file2) {
        super(application, i);
        this.messageId = i2;
        this.file = file2;
        this.messageRepository = (MessageRepository) getKodein().Instance(new TypeReference<MessageRepository>() {}, null);
        this.attachmentService = (AttachmentService) getKodein().Instance(new TypeReference<AttachmentService>() {}, null);
        // Replays one value with no extra buffer and suspends emitters when full. A new collector
        // first receives the latest event, and an emitter waits while a slow collector has not yet
        // taken the buffered one.
        this.progressEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // progress starts at 0, so observers get a value before any upload event arrives.
        this.progress = new androidx.lifecycle.MutableLiveData(Integer.valueOf(0));
        // sessionState comes from the base class; uploadState follows it through MappedFlow and
        // changes whenever it emits.
        SharedFlow events = sessionState;
        // Failures while mapping connection events into the upload state are passed to
        // CrashlyticsWrapper.recordException.
        this.uploadState = LiveDataAdapters.asLiveData(new MappedFlow(events, 14),
                new KeyEventCallbackAdapter(1, getCacheRepository(), CrashlyticsWrapper.class, "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 19));
        // sending starts null rather than false, so observers can tell a send that never started
        // from one cleared through clearSending.
        this.sending = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        // result starts as an AudioProgressDuration with both parts null.
        this.result = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new AudioProgressDuration(null, null));
        // Launched last, after every field it may read is assigned, including the field
        // initializers, which run before this constructor body.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AttachmentSendLambda(this, null));
    }

    /**
     * The composer's more-action button: the screen opens the quick replies of this conversation
     * (the same event ActionLambda kind 0 posts).
     */
    public final void onMoreActionClicked() {
        postEvent(new app.events.GoToQuickReplies(messageId));
    }

    /**
     * Sets sending to FALSE; if it already holds FALSE, the StateFlow emits nothing new.
     */
    public final void clearSending() {
        Boolean valueOf = Boolean.FALSE;
        kotlinx.coroutines.flow.MutableStateFlow sending = this.sending;
        // getClass throws NullPointerException at once if sending is null, before setValue is
        // reached.
        sending.getClass();
        sending.setValue(valueOf);
    }
}
