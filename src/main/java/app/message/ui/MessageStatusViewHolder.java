/*
 * Adds aligner counts to a shared message row: from the aligner state and its start, end and max
 * values it picks a label and the pair of counts passed to setCounts.
 */
package app.message.ui;

import android.view.View;

import com.h43.jalrarix.ui_kit.MessageCell;

import app.dispatch.CallbackAdapter;
import app.events.Aligner;
import app.events.Marker;
import app.messaging.AlignerInfo;


public final class MessageStatusViewHolder extends BaseMessageViewHolder {

    public final MessageRowBinding binding2;

    public MessageStatusViewHolder(MessageRowBinding binding2, CallbackAdapter listener, boolean isOutgoing) {
        super(binding2, listener, isOutgoing);
        this.binding2 = binding2;
    }

    @Override
    public final void bind(Marker marker) {
        super.bind(marker);
        Aligner aligner = (Aligner) marker;
        MessageCell messageCell = (MessageCell) binding2.content;
        AlignerInfo alignerInfo = aligner.getAlignerInfo();
        int ordinal = alignerInfo.state.ordinal();
        View view = this.itemView;
        Integer num = alignerInfo.start;
        Integer num2 = alignerInfo.end;
        // Ordinal 1 shows only the end, ordinal 2 shows start and end, and any other ordinal
        // besides 0 leaves the counts unset.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    messageCell.setCounts(view.getContext().getString(2132019398), num, num2);
                }
            } else {
                messageCell.setCounts(view.getContext().getString(2132019399), (Integer) null, num2);
            }
        } else if ((num2 != null ? num2.intValue() : Integer.MIN_VALUE) > (alignerInfo.max != null ? alignerInfo.max.intValue() : Integer.MAX_VALUE)) {
            // Taken only when end and max are both set and end exceeds max, e.g. end 14 over max
            // 12; the start is then passed as the second count. Otherwise ordinal 0 uses the same
            // label and counts as ordinal 2.
            messageCell.setCounts(view.getContext().getString(2132019400), (Integer) null, num);
        } else {
            messageCell.setCounts(view.getContext().getString(2132019398), num, num2);
        }
    }
}
