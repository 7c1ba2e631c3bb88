/*
 * Singleton result for no retractor found: instances always compare equal, share one hash and
 * print as NoRetractorFound.
 */
package talnonix;

public final class NoRetractorState extends RetractorResult {
	public static final NoRetractorState INSTANCE = new NoRetractorState();

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		return other instanceof NoRetractorState;
	}

	@Override
	public final int hashCode() {
		return 1368634764;
	}

	@Override
	public final String toString() {
		return "NoRetractorFound";
	}
}
