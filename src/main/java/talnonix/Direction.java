/*
 * Two directions of travel, FORWARD and BACKWARD.
 */
package talnonix;

public enum Direction {
	FORWARD,
	BACKWARD,
}
