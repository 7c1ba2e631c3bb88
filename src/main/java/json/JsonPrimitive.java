/*
 * Holds a single JSON scalar, which is a Boolean, Number or String, and converts it on request.
 * Most accessors go through getAsNumber and getAsString, so a string can serve as a number and any
 * value can be read as text. Equality is numeric rather than by Java type: integral values compare
 * as long or BigInteger, two BigDecimals compare with compareTo, and other number pairs compare as
 * doubles.
 */
package json;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

import jsoninternal.NumberParsing;
import jsoninternal.StringBackedNumber;

public final class JsonPrimitive extends JsonElement {

	/**
	 * Each constructor rejects null with a NullPointerException, so the value is always a Boolean,
	 * Number or String.
	 */
	public final java.io.Serializable value;

	public JsonPrimitive(java.lang.Boolean bool) {
		Objects.requireNonNull(bool);
		value = bool;
	}

	public JsonPrimitive(java.lang.Number number) {
		Objects.requireNonNull(number);
		value = number;
	}

	public JsonPrimitive(java.lang.String string) {
		Objects.requireNonNull(string);
		value = string;
	}

	public static boolean isIntegral(JsonPrimitive element) {
		java.io.Serializable primitive = element.value;
		// Only BigInteger, Long, Integer, Short and Byte count as integral. BigDecimal, Double,
		// Float, other Number types and non-numbers all return false.
		if (primitive instanceof Number) {
			Number number = (Number) primitive;
			return number instanceof BigInteger
					|| number instanceof Long
					|| number instanceof Integer
					|| number instanceof Short
					|| number instanceof Byte;
		}
		return false;
	}

	@Override public final int getAsInt() {
		// Numbers narrow through intValue, so 3.9 gives 3. Strings go through Integer.parseInt, so
		// the text "true" of a Boolean throws NumberFormatException.
		return (value instanceof Number) ? getAsNumber().intValue() : Integer.parseInt(getAsString());
	}

	@Override
	public final boolean equals(java.lang.Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null || this.getClass() != obj.getClass())
			return false;
		JsonPrimitive other = (JsonPrimitive) obj;
		if (value == null)
			return other.value == null;
		if (isIntegral(this) && isIntegral(other)) {
			final boolean isIntegral;
			// A BigInteger on either side forces an exact BigInteger comparison. Otherwise both
			// values fit in a long, so Integer 5 equals Long 5.
			final var bigInteger = value instanceof BigInteger
					|| other.value instanceof BigInteger;
			if (bigInteger) {
				isIntegral = this.getAsBigInteger().equals(other.getAsBigInteger());
			} else {
				isIntegral = this.getAsNumber().longValue() == other.getAsNumber().longValue();
			}
			return isIntegral;
		}
		if (value instanceof Number && other.value instanceof Number) {
			if (value instanceof BigDecimal && other.value instanceof BigDecimal) {
				BigDecimal thisBigDecimal = value instanceof BigDecimal ? (BigDecimal) value
						: NumberParsing.parseBigDecimal(getAsString());
				BigDecimal otherBigDecimal = other.value instanceof BigDecimal ? (BigDecimal) other.value
						: NumberParsing.parseBigDecimal(other.getAsString());
				// compareTo ignores scale, so 1.0 equals 1.00.
				return thisBigDecimal.compareTo(otherBigDecimal) == 0;
			}
			// Mixed number types are compared as doubles, so Integer 1 equals Double 1.0. NaN is
			// treated as equal to NaN here, unlike with ==.
			double a = getAsDouble();
			double b = other.getAsDouble();
			return a == b || (Double.isNaN(a) && Double.isNaN(b));
		}
		// Strings and Booleans compare with equals, so the string "1" never equals the number 1.
		return value.equals(other.value);
	}

	@Override
	public final java.lang.String getAsString() {
		if (value instanceof java.lang.String) {
			return (java.lang.String) value;
		} else if (value instanceof java.lang.Number) {
			// A number prints with its own toString, so Long 5 becomes "5".
			return getAsNumber().toString();
		} else if (value instanceof java.lang.Boolean) {
			return ((java.lang.Boolean) value).toString();
		} else {
			throw new AssertionError("Unexpected value type: " + value.getClass());
		}
	}

	@Override
	public final int hashCode() {
		if (value == null) {
			return 31;
		}

		// Numbers hash by their long value (or the long bits of their double value),
		// so that equal values share a hash code
		long v;
		if (isIntegral(this)) {
			// Any integral value hashes through its long value, so Integer 7 and Long 7 both give
			// 7.
			v = getAsNumber().longValue();
			return (int) (v ^ v >>> 32);
		} else if (value instanceof Number) {
			v = Double.doubleToLongBits(getAsNumber().doubleValue());
			return (int) (v ^ v >>> 32);
		}

		return value.hashCode();
	}

	/**
	 * Returns this element as a BigInteger.
	 * @throws NumberFormatException if the value contained is not a valid BigInteger.
	 */
	public final BigInteger getAsBigInteger() {
		if (value instanceof BigInteger) {
			return (BigInteger) value;
		}
		if (isIntegral(this)) {
			// Smaller integral types widen through their long value.
			return BigInteger.valueOf(this.getAsNumber().longValue());
		}
		// Any other value goes through its text, so Double 2.0 becomes "2.0", which is not a valid
		// BigInteger string.
		java.lang.String string = this.getAsString();
		NumberParsing.checkNumberString(string);
		return new BigInteger(string);
	}

	public final boolean getAsBoolean() {
		// Check to see if the value as a boolean is a Boolean or a String
		if (value instanceof java.lang.Boolean) {
			return ((java.lang.Boolean) value);
		} else {
			// Boolean.parseBoolean is true only for "true" in any letter case; numbers and all
			// other text give false.
			return Boolean.parseBoolean(getAsString());
		}
	}

	public final double getAsDouble() {
		// A string is parsed with Double.parseDouble, so the text of a Boolean throws
		// NumberFormatException.
		return (value instanceof Number) ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
	}

	public final Number getAsNumber() {
		if (value instanceof Number) {
			return (Number) value;
		}
		if (!(value instanceof java.lang.String)) {
			throw new UnsupportedOperationException("Primitive is neither a number nor a string");
		}
		// A string value is wrapped in a StringBackedNumber rather than parsed in this method.
		return new StringBackedNumber((java.lang.String) value);
	}

}
