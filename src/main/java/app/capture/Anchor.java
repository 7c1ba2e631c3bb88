/*
 * Two constants, First and Last, with no fields or behaviour.
 */
package app.capture;

public enum Anchor {
    First,
    Last;

    Anchor() {
    }
}
