/*
 * Common base for upload states, each exposing the ScanItem it concerns.
 */
package app.storage;

import photo.ScanItem;

public abstract class UploadState2 {
    public abstract ScanItem getStepClassification();
}
