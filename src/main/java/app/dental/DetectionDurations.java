/*
 * Holds how long one detection spent copying the image and running inference, as raw DurationUtil
 * longs, and keeps their sum. Equality, hashing and printing all go through DurationUtil or the
 * two raw parts.
 */
package app.dental;

import app.time.DurationUtil;

public final class DetectionDurations {
    public final long imageCopy;
    public final long inference;
    /** The whole detection time, image copy and inference (raw Duration longs add up). */
    public final long total;

    public DetectionDurations(long imageCopy, long inference) {
        this.imageCopy = imageCopy;
        this.inference = inference;
        // The sum is worked out once here, so total always agrees with the two parts given.
        this.total = imageCopy + inference;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetectionDurations)) {
            return false;
        }
        DetectionDurations detectionDurations = (DetectionDurations) obj;
        // Only the two parts are compared, since total follows from them.
        if (!DurationUtil.areEqual(this.imageCopy, detectionDurations.imageCopy)) {
            return false;
        }
        return DurationUtil.areEqual(this.inference, detectionDurations.inference);
    }

    public final int hashCode() {
        // The classic 31-based combine, for example imageCopy hash 2 and inference hash 5 give
        // 2*31+5 = 67.
        return Long.hashCode(this.inference) + (Long.hashCode(this.imageCopy) * 31);
    }

    public final String toString() {
        return "DetectionDurations(imageCopy=" + DurationUtil.format(this.imageCopy) + ", inference=" + DurationUtil.format(this.inference) + ")";
    }
}
