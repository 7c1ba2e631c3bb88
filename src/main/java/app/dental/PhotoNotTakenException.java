package app.dental;

import app.time.DurationUtil;

public final class PhotoNotTakenException extends RuntimeException {
    /**
     * The message ends with j formatted as a Duration.
     */
    public PhotoNotTakenException(long j) {
        super("Photo not taken in ".concat(DurationUtil.format(j)));
    }
}
