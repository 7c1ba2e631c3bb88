/*
 * Four result constants for a slot call, including two distinct success kinds.
 */
package app.storage;

public enum SlotResult {
    Success,
    SuccessNoNewSlot,
    Failure,
    FailureNoAppointment
}
