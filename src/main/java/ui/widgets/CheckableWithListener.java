package ui.widgets;

import android.widget.Checkable;

import functions.OneArgFunction;

/**
 * A Checkable that also reports changes and sets whether a click may uncheck it.
 */
public interface CheckableWithListener extends Checkable {
  void setOnCheckedChangeListener(OneArgFunction block);

  void setUncheckableFromClick(boolean uncheckableFromClick);
}
