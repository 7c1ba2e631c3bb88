/*
 * Adds attachment content to the shared message binding: it hides the audio controls for non-audio
 * files, builds an image source from the attachment URL and auth, and for audio starts a coroutine
 * that fills in a duration label. The launched job is kept so recycle can cancel it before the
 * holder is reused for another item.
 */
package app.message.ui;

import com.h43.jalrarix.ui_kit.MessageCell;

import app.data.AttachmentFileType;
import app.dispatch.CallbackAdapter;
import app.dispatch2.LambdaDispatcher;
import app.events.Generic;
import app.events.Marker;
import images.ImageSource;
import app.media2.TaskHandler;
import app.util3.ColorAndMacUtils;
import app.util3.TraceUtils;


public final class MessageDetailViewHolder extends BaseMessageViewHolder {

    public static final int DEFAULT_TYPE = 0;

    public final TaskHandler imageLoader;
    /**
     * Job launched by the most recent audio bind; recycle cancels it.
     */
    public kotlinx.coroutines.Job job;
    public final MessageRowBinding binding3;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final CallbackAdapter listener3;

    public MessageDetailViewHolder(MessageRowBinding binding3, kotlinx.coroutines.CoroutineScope scope, CallbackAdapter listener, TaskHandler imageLoader, boolean isOutgoing) {
        super(binding3, listener, isOutgoing);
        this.binding3 = binding3;
        this.scope = scope;
        this.listener3 = listener;
        this.imageLoader = imageLoader;
    }

    @Override
    public final void bind(Marker marker) {
        super.bind(marker);
        Generic generic = (Generic) marker;
        MessageCell messageCell = (MessageCell) binding3.content;

        AttachmentFileType fileType = generic.getAttachmentFileType();
        // Visibility 8 is View.GONE; the cell's group layout is refreshed after the audio
        // controller is hidden.
        if (!fileType.isAudio) {
            messageCell.binding.audioController.setVisibility(8);
            messageCell.updateGroupVisibility();
        }

        String attachmentUrl = generic.getAttachmentUrl();
        ImageSource imageSource = new ImageSource(attachmentUrl, generic.getAuth());

        String str2 = null;
        boolean isAudio = fileType.isAudio;
        if (isAudio) {
            // The file name is derived from the URL and the type's extension, then passed to both
            // the duration loader and bindMessageCell; for other types it stays null.
            str2 = TraceUtils.guessFileName(attachmentUrl, fileType.extension);
            DurationLabelLoader durationLabelLoader = new DurationLabelLoader(generic, this, str2, messageCell, imageSource, null);
            job = coroutines.CoroutineLauncher.launch(scope, null, 0, durationLabelLoader, 3);
        }
        String str3 = str2;
        ColorAndMacUtils.bindMessageCell(messageCell, imageSource, generic.getAttachmentFileType(), str3, new LambdaDispatcher(6, this));
        // MessageActionRunner gets code 0 for an image click and 1 for a long click; this
        // long-click handler is set after the one from the base bind.
        messageCell.setOnImageClicked(new MessageActionRunner(this, generic, 0));
        messageCell.setOnLongClicked(new MessageActionRunner(this, generic, 1));
    }

    @Override
    public final void recycle() {
        super.recycle();
        // Cancelling stops a duration load still running for the previous item.
        kotlinx.coroutines.Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
    }
}
