/*
 * Shared binding for message rows: from a record it sets the cell's side, message text, click
 * handlers, loading or review-button state, and a time label that may carry a subtype and a
 * suffix. Subclasses call bind first and then add their own content, and recycle resets the cell
 * before the holder is reused.
 */
package app.message.ui;

import com.h43.jalrarix.ui_kit.MessageCell;

import app.dispatch.CallbackAdapter;
import app.events.Marker;
import app.events.Record;
import app.format.StatementBindingHelper;
import app.scan.ui3.IntHasher;
import app.tooth.support.DateFormatHolder;
import app.tooth.support.DateUtils2;
import ui.widgets.Side;


import resources.cache.UnreachableBranchException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseMessageViewHolder extends BaseViewHolder {

    public final boolean isOutgoing;
    public final MessageRowBinding binding;
    public final CallbackAdapter listener;
    /**
     * Short-style time formatter (DateFormat.SHORT) for the default locale, created once per
     * holder and used for the time label.
     */
    public final DateFormat timeFormat;

    public BaseMessageViewHolder(MessageRowBinding binding, CallbackAdapter listener, boolean isOutgoing) {
        super((MessageCell) binding.root);
        this.isOutgoing = isOutgoing;
        this.binding = binding;
        this.listener = listener;
        DateFormat mediumUtcDateFormat = DateFormatHolder.MEDIUM_UTC_DATE_FORMAT;
        this.timeFormat = DateFormat.getTimeInstance(3);
    }

    @Override
    public void bind(Marker marker) {
        Side type;
        String str;
        Record record = (Record) marker;
        MessageCell messageCell = (MessageCell) this.binding.content;
        boolean z = false;
        // The record goes on the left when its active flag matches isOutgoing, e.g. an outgoing
        // holder with an active record or an incoming one with an inactive record; otherwise it
        // goes on the right.
        if (this.isOutgoing ? record.isActive() : !record.isActive()) {
            z = true;
        }
        if (z) {
            type = Side.Left;
        } else {
            type = Side.Right;
        }
        messageCell.setType(type);
        String title = record.title();
        // A null title is shown as an empty message.
        if (title == null) {
            str = "";
        } else {
            str = title;
        }
        messageCell.setMessage(str);

        // PreviewClickAction gets code 0 for the check click and 1 for the long click.
        messageCell.setOnCheckClicked(new PreviewClickAction(this, record, 0));
        messageCell.setOnLongClicked(new PreviewClickAction(this, record, 1));
        int status = record.status();
        // 0 means no status; otherwise its ordinal selects how the cell is shown
        int statusType;
        if (status != 0) {
            // IntHasher.ordinal maps the raw status to a position: position 0 shows the review
            // button, 1 shows loading, and 2 or higher hides the review button.
            switch (IntHasher.ordinal(status)) {
                case 0:
                    statusType = 2;
                    break;
                case 1:
                    statusType = 1;
                    break;
                case 2:
                    statusType = 3;
                    break;
                default:
                    statusType = 4;
                    break;
            }
        } else {
            statusType = -1;
        }
        // Only the loading branch leaves the review button untouched; every other branch,
        // including no status, sets it explicitly.
        switch (statusType) {
            case 1:
                messageCell.setLoading(true);
                break;
            case 2:
                messageCell.setShowReviewButton(true);
                break;
            case 3:
                messageCell.setShowReviewButton(false);
                break;
            case 4:
                messageCell.setShowReviewButton(false);
                break;
            default:
                messageCell.setShowReviewButton(false);
        }
        String messageSubtype = null;
        String string11 = null;
        // Only the listed detail ordinals get a subtype label; any other ordinal leaves the label
        // as the time alone.
        switch (record.details().ordinal()) {
            case 17:
                messageSubtype = this.itemView.getContext().getString(2132018660);
                break;
            case 11:
                messageSubtype = this.itemView.getContext().getString(2132018662);
                break;
            case 12:
                messageSubtype = this.itemView.getContext().getString(2132018664);
                break;
            case 13:
                messageSubtype = this.itemView.getContext().getString(2132018663);
                break;
            case 8:
            case 19:
                messageSubtype = this.itemView.getContext().getString(2132018661);
                break;
            case 20:
                messageSubtype = this.itemView.getContext().getString(2132018660);
                break;
            case 25:
                messageSubtype = this.itemView.getContext().getString(2132018665);
                break;
        }
        Date createdAt = record.createdAt();
        SimpleDateFormat isoDateTime = DateUtils2.ISO_DATE_TIME;
        // The formatted time is upper-cased in the default locale before any other parts are
        // added.
        String format = timeFormat.format(createdAt).toUpperCase(Locale.getDefault());
        if (messageSubtype != null) {
            // For cell type ordinal 0 the label reads time then subtype, plus a suffix for status
            // 3 or 4; for ordinal 1 it reads subtype then time with no suffix, e.g. time "10:30
            // AM" and subtype S give "10:30 AM - S" or "S - 10:30 AM". Any other ordinal throws.
            int ordinal = messageCell.getType().ordinal();
            if (ordinal == 0) {
                StringBuffer buffer = new StringBuffer(format);
                buffer.append(" - ");
                buffer.append(messageSubtype);
                if (record.status() == 3 || record.status() == 4) {
                    buffer.append(" - ");
                    buffer.append(this.itemView.getContext().getString(2132018812));
                }
                string11 = buffer.toString();
            } else if (ordinal == 1) {
                string11 = StatementBindingHelper.concat(messageSubtype, " - ", format);
            } else {
                throw new UnreachableBranchException(false);
            }
        }
        // Without a subtype, the suffix for status 3 or 4 is still appended to the time, but only
        // on a left-side cell.
        if (string11 != null) {
            format = string11;
        } else if (messageCell.getType() == Side.Left && (record.status() == 3 || record.status() == 4)) {
            format = StatementBindingHelper.concat(format, " - ", this.itemView.getContext().getString(2132018812));
        }
        messageCell.setHour(format);
    }

    /**
     * Resets the message cell when the holder is recycled, before it is bound to another record.
     */
    @Override
    public void recycle() {
        ((MessageCell) this.binding.content).reset();
    }
}
