/*
 * JSON object whose members are kept in a MemberMap, with equality and hashing delegated to that
 * map.
 */
package json;

import jsoninternal.MemberMap;

public final class JsonObject extends JsonElement {

	public final MemberMap members = new MemberMap(false);


	@Override public final boolean equals(java.lang.Object obj) {
		return (obj == this) || ((obj instanceof JsonObject) && (((JsonObject) obj).members.equals(members)));
	}

	@Override public final int hashCode() {
		return members.hashCode();
	}

	public final void add(java.lang.String property, JsonElement value) {

		// A null value is stored as JsonNull.INSTANCE, so this method never puts a Java null into
		// the map.
		JsonElement element = (value == null) ? JsonNull.INSTANCE : value;

		members.put(property, element);
	}

	public final JsonElement get(java.lang.String property) {
		java.lang.Object e = members.get(property);
		// The cast back to JsonElement holds because add only stores JsonElement values.
		return (JsonElement) e;
	}
}
