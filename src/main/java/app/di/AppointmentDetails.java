package app.di;

import app.data.AttachmentFileType;

/**
 * Appointment extended with a description and its booking details.
 */
public interface AppointmentDetails extends Appointment {
    String getDescription();

    AttachmentFileType getBooking();

    /** The attachment's file: the URL the download store fetches and keys it by (MessageAttachmentOpener). */
    String getFilename();
}
