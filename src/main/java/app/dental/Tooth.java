/*
 * Adds nothing to Alignable; Up and Down implement it.
 */
package app.dental;

public interface Tooth extends Alignable {
}
