/*
 * Three opacity choices, in ordinal order 0 to 2: keep the existing opacity, force translucency,
 * or force opaqueness.
 */
package transform;

public enum OpacityMode {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE
}
