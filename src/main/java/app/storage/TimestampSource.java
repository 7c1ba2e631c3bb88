package app.storage;

import java.util.Date;

/**
 * Subclasses supply the Date through getTimestamp.
 */
public abstract class TimestampSource {
    public abstract Date getTimestamp();
}
