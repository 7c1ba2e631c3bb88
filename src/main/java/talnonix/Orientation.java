/*
 * Two orientations, HORIZONTAL and VERTICAL.
 */
package talnonix;

public enum Orientation {
	HORIZONTAL,
	VERTICAL,
}
