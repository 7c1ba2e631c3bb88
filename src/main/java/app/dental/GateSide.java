/*
 * Three gate sides: open, close, or neither of them.
 */
package app.dental;

public enum GateSide {
    Open,
    Close,
    None
}
