/*
 * Wraps a Throwable so an error can travel as a value; equality compares the wrapped errors, and
 * hashCode and toString come from the wrapped error.
 */
package reactive.internal;

import java.io.Serializable;

public final class ErrorNotification implements Serializable {

	public final Throwable error;

	public ErrorNotification(Throwable exception) {
		this.error = exception;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof ErrorNotification) {
			Throwable other = ((ErrorNotification)obj).error;
			// The reference check counts two null errors as equal; otherwise the receiver's own
			// equals decides.
			return error == other || (error != null && error.equals(other));
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return error.hashCode();
	}

	@Override
	public final String toString() {
		return "NotificationLite.Error[" + error + "]";
	}
}
