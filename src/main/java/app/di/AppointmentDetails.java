package app.di;

import booking.BookingDetails;

/**
 * Appointment extended with a description and its booking details.
 */
public interface AppointmentDetails extends Appointment {
    String getDescription();

    BookingDetails getBooking();
}
