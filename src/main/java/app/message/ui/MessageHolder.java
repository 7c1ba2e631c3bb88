/*
 * Base binding for message-cell rows: it sets the cell's side, message text and hour label from a
 * TimelineItem. It handles only DateTitle, Appointment, Photoset and UnreadIndicator items; any
 * other type throws UnreachableBranchException. MediaMessageHolder calls this bind before adding
 * its own content and calls this unbind from its own.
 */
package app.message.ui;

import com.h43.jalrarix.ui_kit.MessageCell;

import app.di.Appointment;
import app.events.DateTitle;
import app.di.Photoset;
import app.di.TimelineItem;
import app.di.UnreadIndicator;
import app.tooth.support.DateFormatHolder;
import app.tooth.support.DateUtils2;


import resources.cache.UnreachableBranchException;

import ui.widgets.Side;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class MessageHolder extends BaseMessageHolder {
    public final MessageRowBinding holder;
    public final boolean outgoing;
    public final DateFormat timeFormat;

    public MessageHolder(MessageRowBinding holder, boolean outgoing) {
        super((MessageCell) holder.root);
        this.holder = holder;
        this.outgoing = outgoing;
        DateFormat mediumFormat = DateFormatHolder.MEDIUM_UTC_DATE_FORMAT;
        // Style 3 is DateFormat.SHORT, a time-only format in the default locale and time zone.
        this.timeFormat = DateFormat.getTimeInstance(3);
    }

    @Override
    public void bind(TimelineItem item) {
        MessageCell cell = (MessageCell) holder.content;
        boolean isDateTitle = item instanceof DateTitle;
        String message = null;
        Boolean confirmed;
        // Only appointments carry a confirmation flag. Photosets, unread indicators and date
        // titles leave confirmed null, so the side is not set for them.
        if (!isDateTitle) {
            if (item instanceof Appointment) {
                confirmed = ((Appointment) item).isConfirmed();
            } else {
                if (!(item instanceof Photoset) && !(item instanceof UnreadIndicator)) {
                    throw new UnreachableBranchException(false);
                }
                confirmed = null;
            }
        } else {
            confirmed = null;
        }

        if (confirmed != null) {
            boolean notConfirmed = !confirmed;
            Side left = Side.Left;
            Side right = Side.Right;
            // Outgoing rows put unconfirmed items on the right and confirmed ones on the left, and
            // incoming rows do the reverse. Example: outgoing with confirmed true gives
            // notConfirmed false, so Side.Left.
            cell.setType((outgoing ? notConfirmed : !notConfirmed) ? right : left);
        }

        if (!isDateTitle) {
            if (item instanceof Appointment) {
                message = ((Appointment) item).getTitle();
            } else if (!(item instanceof Photoset) && !(item instanceof UnreadIndicator)) {
                throw new UnreachableBranchException(false);
            }
        }

        // Only appointments supply text. Every other handled type gets an empty string, which
        // replaces text left by a previous bind.
        cell.setMessage(message == null ? "" : message);

        Date date;
        if (isDateTitle) {
            date = ((DateTitle) item).getDate();
        } else if (item instanceof Appointment) {
            date = ((Appointment) item).getDate();
        } else if (item instanceof Photoset) {
            date = ((Photoset) item).date;
        } else {
            if (!(item instanceof UnreadIndicator)) {
                throw new UnreachableBranchException(false);
            }
            date = ((UnreadIndicator) item).date;
        }

        SimpleDateFormat isoFormat = DateUtils2.ISO_DATE_TIME;
        // The short time is upper-cased in the default locale; for example, a lowercase "pm"
        // marker becomes "PM".
        cell.setHour(timeFormat.format(date).toUpperCase(Locale.getDefault()));
    }

    /**
     * The cell's own reset undoes the binding before the holder is reused.
     */
    @Override
    public void unbind() {
        ((MessageCell) holder.content).reset();
    }

}
