/*
 * Read-only appointment entry for the timeline, exposing title, confirmation flag, date, numeric
 * id and a PreviousScan status.
 */
package app.di;

import java.util.Date;

import app.domain.user.PreviousScan;

public interface Appointment extends TimelineItem {
    String getTitle();

    boolean isConfirmed();

    Date getDate();

    long getId();

    PreviousScan getStatus();
}
