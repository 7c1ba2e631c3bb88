/*
 * JSON input/output error built on UnreachableBranchException. Each of its three constructors
 * passes the code, message and cause straight to the superclass constructor with the same argument
 * order.
 */
package json;

import resources.cache.UnreachableBranchException;

public final class JsonIOException extends UnreachableBranchException {

	public JsonIOException(final int code, final java.lang.String message, final java.lang.Throwable cause) {
		super(code, message, cause);
	}

	public JsonIOException(final int code, final java.lang.Throwable cause) {
		super(code, cause);
	}

	public JsonIOException(final java.lang.String message, final int code) {
		super(message, code);
	}
}
