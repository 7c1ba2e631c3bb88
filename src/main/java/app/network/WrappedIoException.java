/*
 * Unchecked carrier for an IOException; lastException starts equal to the first exception and is
 * the only field that can change.
 */
package app.network;

import java.io.IOException;

public final class WrappedIoException extends RuntimeException {

    public final IOException firstException;
    public IOException lastException;

    public WrappedIoException(final IOException firstException) {
        super(firstException);
        this.firstException = firstException;
        this.lastException = firstException;
    }
}
