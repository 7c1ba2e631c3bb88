/*
 * Marker for bite items, adding nothing to Positioned.
 */
package app.dental;

public interface BiteItem extends Positioned {
}
