/*
 * Singleton Flags value: isActive compares itself with TrueValue, so it yields false, while
 * isVisible yields true; equals accepts only FalseValue.
 */
package app.dental

object FalseValue : Flags {
	override fun isActive(): Boolean {
		return this == TrueValue
	}

	override fun isVisible(): Boolean {
		return this == FalseValue
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is FalseValue
	}

	override fun hashCode(): Int {
		return 1339963362
	}

	override fun toString(): String {
		return "False"
	}

}
