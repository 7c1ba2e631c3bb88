/*
 * Six result constants for an upload, including payload-too-large and bad-format cases.
 */
package app.storage;

public enum UploadStatus {
    Success,
    Failure,
    Logout,
    Maintenance,
    PayloadTooLarge,
    BadFormatFile
}
