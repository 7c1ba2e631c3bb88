package app.di;

import app.data.AttachmentFileType;

/**
 * Appointment extended with a description and its booking details.
 */
public interface AppointmentDetails extends Appointment {
    String getDescription();

    AttachmentFileType getBooking();

    /** The attachment's file name, under which it is downloaded (MessageAttachmentOpener). */
    String getFilename();
}
