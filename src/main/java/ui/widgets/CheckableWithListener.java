/*
 * Checkable plus a Kotlin checked-change callback and a flag for whether a click may uncheck it.
 */
package ui.widgets;

import android.widget.Checkable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CheckableWithListener extends Checkable {
  void setOnCheckedChangeListener(Function1<? super Boolean, Unit> block);

  void setUncheckableFromClick(boolean uncheckableFromClick);
}
