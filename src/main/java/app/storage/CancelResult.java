/*
 * Five result constants for a cancel call, including logout and maintenance.
 */
package app.storage;

public enum CancelResult {
    Success,
    Failure,
    Logout,
    Maintenance,
    AlreadyCanceled
}
