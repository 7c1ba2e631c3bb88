/*
 * Holds a one-element state set, android.R.attr.state_checked, shared as a static array.
 */
package ui.widgets;

public abstract class CheckedStateAttrs {
  public static final int[] checkedStateAttrs = new int[] { android.R.attr.state_checked };
}
