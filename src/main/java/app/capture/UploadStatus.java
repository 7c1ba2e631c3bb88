/*
 * Three upload states: waiting to upload, finished, or pending.
 */
package app.capture;

public enum UploadStatus {
    TO_UPLOAD, DONE, PENDING;

    UploadStatus() {
    }
}
