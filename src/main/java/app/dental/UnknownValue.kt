/*
 * Singleton Flags value equal to neither TrueValue nor FalseValue, so isActive and isVisible both
 * return false.
 */
package app.dental

object UnknownValue : Flags {
	override fun isActive(): Boolean {
		return this == TrueValue
	}

	override fun isVisible(): Boolean {
		return this == FalseValue
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is UnknownValue
	}

	override fun hashCode(): Int {
		return 13375305
	}

	override fun toString(): String {
		return "Unknown"
	}

}
