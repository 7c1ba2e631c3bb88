/*
 * A contract for objects that can give a text label through label().
 */
package app.dental;

public interface Labeled {
    String label();
}
