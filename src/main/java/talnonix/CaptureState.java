/*
 * Six named capture states, declared from READY to FINISHED.
 */
package talnonix;

public enum CaptureState {
	READY,
	STARTING,
	STOPPING,
	IN_PROGRESS,
	FINISHING,
	FINISHED,
}
