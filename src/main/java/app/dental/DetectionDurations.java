package app.dental;

import app.scan.ui3.IntHasher;
import app.time.DurationUtil;

/**
 * Immutable pair of long durations. Two instances are equal only when both fields match.
 */
public final class DetectionDurations {
    public final long imageCopy;
    public final long inference;

    public DetectionDurations(long imageCopy, long inference) {
        this.imageCopy = imageCopy;
        this.inference = inference;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetectionDurations)) {
            return false;
        }
        DetectionDurations detectionDurations = (DetectionDurations) obj;
        if (!DurationUtil.d(this.imageCopy, detectionDurations.imageCopy)) {
            return false;
        }
        return DurationUtil.d(this.inference, detectionDurations.inference);
    }

    public final int hashCode() {
        int i = DurationUtil.t0;
        // The hash is 31 * hash(imageCopy) + hash(inference), so swapping the two values usually
        // changes it.
        return Long.hashCode(this.inference) + (Long.hashCode(this.imageCopy) * 31);
    }

    public final String toString() {
        return IntHasher.f("DetectionDurations(imageCopy=", DurationUtil.k(this.imageCopy), ", inference=", DurationUtil.k(this.inference), ")");
    }
}
