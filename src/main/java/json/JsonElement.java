/*
 * Base type for JSON values. Its typed accessors throw UnsupportedOperationException with the
 * subclass name unless a subclass overrides them, the array and object casts check the runtime
 * type first, and toString writes the element as JSON text through JsonTextWriter and
 * Flaggable.write.
 */
package json;

import java.io.IOException;
import java.io.StringWriter;

import jsonbind.Flaggable;
import jsonstream.JsonTextWriter;

public abstract class JsonElement {

	public int getAsInt() {
		throw new UnsupportedOperationException(getClass().getSimpleName());
	}

	public final JsonArray getAsJsonArray() {
		if (this instanceof JsonArray)
			return (JsonArray) this;
		// The message includes this element's JSON text, produced by toString.
		throw new IllegalStateException("Not a JSON Array: " + this);
	}

	public final JsonObject getAsJsonObject() {
		if (this instanceof JsonObject)
			return (JsonObject) this;
		throw new IllegalStateException("Not a JSON Object: " + this);
	}

	public String getAsString() {
		throw new UnsupportedOperationException(getClass().getSimpleName());
	}

	@Override public final String toString() {
		try {
			StringWriter stringWriter = new StringWriter();
			JsonTextWriter jsonWriter = new JsonTextWriter(stringWriter);
			jsonWriter.mode = 1;
			Flaggable.write(jsonWriter, this);
			return stringWriter.toString();
		} catch (IOException e) {
			// Writing into an in-memory StringWriter is not expected to throw IOException, so one
			// that does occur is reported as an impossible state.
			throw new AssertionError(e);
		}
	}
}
