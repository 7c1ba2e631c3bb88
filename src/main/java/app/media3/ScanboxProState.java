/*
 * Fifteen prescan step constants that declare no fields of their own.
 */
package app.media3;

public final class ScanboxProState extends PrescanStepType {
	/**
	 * Each constant is a separate instance created once when the class loads, so comparing with ==
	 * against a constant identifies the step.
	 */
	public static final ScanboxProState
			STATE_1 = new ScanboxProState(),
			STATE_2 = new ScanboxProState(),
			STATE_3 = new ScanboxProState(),
			STATE_4 = new ScanboxProState(),
			STATE_5 = new ScanboxProState(),
			STATE_6 = new ScanboxProState(),
			STATE_7 = new ScanboxProState(),
			STATE_8 = new ScanboxProState(),
			STATE_9 = new ScanboxProState(),
			STATE_10 = new ScanboxProState(),
			STATE_11 = new ScanboxProState(),
			STATE_12 = new ScanboxProState(),
			STATE_13 = new ScanboxProState(),
			STATE_14 = new ScanboxProState(),
			STATE_15 = new ScanboxProState();
}
