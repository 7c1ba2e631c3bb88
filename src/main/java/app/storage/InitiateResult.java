/*
 * Four result constants for an initiate call, including already-initiated and logout cases.
 */
package app.storage;

public enum InitiateResult {
    Success,
    Failure,
    AlreadyInitiate,
    Logout
}
