/*
 * Two upload phases: not yet started, or uploading steps.
 */
package app.capture;

public enum UploadStep {

    NOT_STARTED, UPLOADING_STEPS;

    UploadStep() {
    }
}
