package app.dental;

import Rf.Duration;

public final class PhotoNotTakenException extends RuntimeException {
    /**
     * The message ends with Duration.k applied to j.
     */
    public PhotoNotTakenException(long j) {
        super("Photo not taken in ".concat(Duration.k(j)));
    }
}
