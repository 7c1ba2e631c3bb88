/*
 * Two serve outcomes, SERVED and NOT_SERVED.
 */
package talnonix;

public enum ServeStatus {
	SERVED,
	NOT_SERVED,
}
