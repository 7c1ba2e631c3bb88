/*
 * Upload state for a queued step, wrapping its ScanItem with equality, hash and text built on that
 * one field.
 */
package app.storage;

import photo.ScanItem;

public final class UploadQueued extends UploadState2 {
    public final ScanItem stepClassification;

    public UploadQueued(ScanItem stepClassification) {
        this.stepClassification = stepClassification;
    }

    @Override // app.storage.UploadState2
    public final ScanItem getStepClassification() {
        return this.stepClassification;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A state of another upload subtype never equals this one, even when it holds the same
        // item.
        if (!(other instanceof UploadQueued)) {
            return false;
        }
        UploadQueued uploadQueued = (UploadQueued) other;
        // Reference comparison: equal states must hold the very same ScanItem object.
        if (this.stepClassification != uploadQueued.stepClassification) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Delegates to the item's hash, which throws NullPointerException if the item is null.
        return this.stepClassification.hashCode();
    }

    @Override
    public final String toString() {
        return "UploadQueued(stepClassification=" + this.stepClassification + ')';
    }
}
