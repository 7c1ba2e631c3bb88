/*
 * Two sides, Left and Right, as a plain enum with no fields.
 */
package ui.widgets;

public enum Side {
  Left,
  Right,
}
