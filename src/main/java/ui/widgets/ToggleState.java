/*
 * Two toggle states; ON is declared first, so its ordinal is 0 and OFF's is 1.
 */
package ui.widgets;

public enum ToggleState {
  ON,
  OFF,
}
