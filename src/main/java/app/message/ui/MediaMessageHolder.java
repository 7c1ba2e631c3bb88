/*
 * Binds a media message row. After the parent sets side, text and time, it hides the audio
 * controls for files that are not audio, adds a button when a previous scan exists, and gives the
 * cell its image source and click actions. For audio it also starts a coroutine in the given scope
 * and keeps its Job in pendingJob. Unbind cancels that job, so a recycled row stops the work.
 */
package app.message.ui;

import app.data.AttachmentFileType;
import app.di.Generic;
import app.di.TimelineItem;
import app.dispatch.CallbackAdapter;
import app.dispatch2.ActionHandler;
import app.domain.user.PreviousScan;
import images.ImageSource;
import app.media2.TaskHandler;
import app.util3.ColorAndMacUtils;
import app.util3.TraceUtils;

import com.h43.jalrarix.ui_kit.MessageCell;


public final class MediaMessageHolder extends MessageHolder {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MessageRowBinding holder2;
    public final CallbackAdapter mediaLoader;
    public final TaskHandler imageLoader;
    /**
     * This field is non-null only between an audio bind and the next unbind.
     */
    public kotlinx.coroutines.Job pendingJob;

    public static final int ZERO = 0;

    public MediaMessageHolder(MessageRowBinding holder, kotlinx.coroutines.CoroutineScope scope, CallbackAdapter mediaLoader, TaskHandler imageLoader, boolean outgoing) {
        super(holder, outgoing);
        holder2 = holder;
        this.scope = scope;
        this.mediaLoader = mediaLoader;
        this.imageLoader = imageLoader;
    }

    @Override
    public final void bind(TimelineItem item) {
        super.bind(item);
        Generic message = (Generic) item;
        MessageCell cell = (MessageCell) holder2.content;
        AttachmentFileType media = message.attachmentFileType;

        // 8 is View.GONE, so for any other media the audio controller takes no space in the cell.
        if (!media.isAudio) {
            cell.binding.audioController.setVisibility(8);
            cell.updateGroupVisibility();
        }

        PreviousScan prev = message.previousScan;
        if (prev != null) {
            cell.setButtonText(rootView.getContext().getString(2132018669));
            cell.setOnButtonClicked(new ActionHandler(this, 5, prev));
        }

        String fileName = null;
        String attachmentUrl = message.attachmentUrl;
        // Only audio gets a file name, guessed from the URL and the media extension; for other
        // media null is passed on to bindMessageCell.
        if (media.isAudio) {
            fileName = TraceUtils.guessFileName(attachmentUrl, media.extension);
            DurationLabelLoader2 loader = new DurationLabelLoader2(message, this, fileName, cell, media, null);
            this.pendingJob = coroutines.CoroutineLauncher.launch(scope, null, 0, loader, 3);
        }

        ColorAndMacUtils.bindMessageCell(cell, new ImageSource(attachmentUrl, message.auth), media, fileName, new AttachmentClickAction(message, this));

        // Both gestures use the same action class, and the last argument, 0 or 1, tells them
        // apart.
        cell.setOnImageClicked(new AttachmentClickAction(this, message, 0));
        cell.setOnLongClicked(new AttachmentClickAction(this, message, 1));
    }

    @Override
    public final void unbind() {
        super.unbind();
        // Cancelling and clearing the job stops a recycled row from still running the previous
        // item's audio work.
        kotlinx.coroutines.Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        this.pendingJob = null;
    }
}
