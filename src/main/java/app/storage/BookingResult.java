package app.storage;

/**
 * Four result constants for a booking call, including an already-booked case.
 */
public enum BookingResult {
    Success,
    Failure,
    AlreadyBooked,
    CantBookNoMoney
}
