/*
 * Two boolean queries, active and visible, that implementers answer.
 */
package app.dental;

public interface Flags {
    boolean isActive();

    boolean isVisible();
}
