/*
 * Two power states, ON and OFF.
 */
package talnonix;

public enum PowerState {
	ON,
	OFF,
}
