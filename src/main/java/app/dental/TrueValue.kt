/*
 * Singleton Flags value: isActive is true because it equals TrueValue, and isVisible is false;
 * equals accepts only TrueValue.
 */
package app.dental

object TrueValue : Flags {
	override fun isActive(): Boolean {
		return this == TrueValue
	}

	override fun isVisible(): Boolean {
		return this == FalseValue
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is TrueValue
	}

	override fun hashCode(): Int {
		return 1844773615
	}

	override fun toString(): String {
		return "True"
	}

}
