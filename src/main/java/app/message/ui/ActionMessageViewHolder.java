/*
 * Binds an aligner timeline item to a message cell: an optional button for a previous scan, a
 * status chosen from the aligner state and its start, end and max values, and a long-click action.
 * The button and the long click both hand this holder and an item to ActionHandler, with action
 * codes 3 and 4.
 */
package app.message.ui;

import com.h43.jalrarix.ui_kit.MessageCell;

import app.di.AlignerItem;
import app.di.TimelineItem;
import app.dispatch.CallbackAdapter;
import app.dispatch2.ActionHandler;
import app.domain.user.PreviousScan;
import app.messaging.AlignerInfo;


public final class ActionMessageViewHolder extends MessageHolder {

    public final MessageRowBinding binding;
    public final CallbackAdapter listener;

    public ActionMessageViewHolder(MessageRowBinding binding, CallbackAdapter listener, boolean isOutgoing) {
        super(binding, isOutgoing);
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public final void bind(TimelineItem item) {
        super.bind(item);
        AlignerItem aligner = (AlignerItem) item;
        MessageCell messageCell = (MessageCell) this.binding.content;
        PreviousScan previousScan = aligner.previousScan;
        // No button text or click handler is set when the item has no previous scan.
        if (previousScan != null) {
            messageCell.setButtonText(this.rootView.getContext().getString(2132018669));
            messageCell.setOnButtonClicked(new ActionHandler(this, 3, previousScan));
        }
        AlignerInfo alignerInfo = aligner.alignerInfo;
        int ordinal = alignerInfo.state.ordinal();
        Integer num = alignerInfo.start;
        Integer num2 = alignerInfo.end;
        // State ordinal 0 compares end against max, ordinal 1 shows only the end, ordinal 2 shows
        // start and end, and any other ordinal sets no status.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    messageCell.setStatus(4, this.rootView.getContext().getString(2132018642), num, num2);
                }
            } else {
                messageCell.setStatus(3, this.rootView.getContext().getString(2132018643), (Integer) null, num2);
            }
        } else if ((num2 != null ? num2.intValue() : Integer.MIN_VALUE) > (alignerInfo.max != null ? alignerInfo.max.intValue() : Integer.MAX_VALUE)) {
            // A missing end counts as Integer.MIN_VALUE and a missing max as Integer.MAX_VALUE, so
            // this branch is taken only when both are set and end exceeds max, e.g. end 12 with
            // max 10; end 10 with max 10 falls through to status 2.
            messageCell.setStatus(1, this.rootView.getContext().getString(2132018641), (Integer) null, (Integer) null);
        } else {
            messageCell.setStatus(2, this.rootView.getContext().getString(2132018640), num, num2);
        }
        messageCell.setOnLongClicked(new ActionHandler(this, 4, aligner));
    }
}
