/*
 * Upload state for a step in progress, pairing its ScanItem with a progress value. Both fields
 * take part in equality and hashing.
 */
package app.storage;

import app.dispatch2.ToStringHelper;

import photo.ScanItem;

public final class Uploading extends UploadState2 {
    public final ScanItem stepClassification;
    public final int progress;

    public Uploading(ScanItem stepClassification, int progress) {
        this.stepClassification = stepClassification;
        this.progress = progress;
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
        if (!(other instanceof Uploading)) {
            return false;
        }
        Uploading uploading = (Uploading) other;
        // The item is compared by reference and progress by value, so the same item at 40 and at
        // 41 gives unequal states.
        if (this.stepClassification != uploading.stepClassification) {
            return false;
        }
        return this.progress == uploading.progress;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Standard 31-multiplier combination: item hash 7 and progress 40 give 7*31+40 = 257,
        // since Integer.hashCode returns the value itself.
        return (this.stepClassification.hashCode() * 31) + Integer.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendWithSuffix(new StringBuilder("Uploading(stepClassification=")
                .append(this.stepClassification).append(", progress="), this.progress, ")");
    }
}
