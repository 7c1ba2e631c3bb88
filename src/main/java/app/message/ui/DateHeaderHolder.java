/*
 * Shows a date header row: bind formats the DateTitle's date into the row's text view.
 */
package app.message.ui;

import android.widget.TextView;

import app.events.DateTitle;
import app.di.TimelineItem;
import app.tooth.support.DateFormatHolder;
import app.tooth.support.DateUtils2;


import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class DateHeaderHolder extends BaseMessageHolder {

    public final MessageRowBinding holder;
    public final DateFormat dateFormat;

    public DateHeaderHolder(MessageRowBinding holder) {
        super((TextView) holder.root);
        this.holder = holder;
        DateFormat mediumFormat = DateFormatHolder.MEDIUM_UTC_DATE_FORMAT;
        // Style 2 is DateFormat.MEDIUM in the default locale and time zone. The format is created
        // once per holder and reused by every bind.
        this.dateFormat = DateFormat.getDateInstance(2);
    }

    @Override
    public final void bind(TimelineItem item) {
        DateTitle title = (DateTitle) item;
        TextView view = (TextView) this.holder.content;
        SimpleDateFormat isoFormat = DateUtils2.ISO_DATE_TIME;
        view.setText(this.dateFormat.format(title.getDate()));
    }

    /**
     * There is nothing to undo, because bind only sets the text and the next bind replaces it.
     */
    @Override
    public final void unbind() {
    }
}
