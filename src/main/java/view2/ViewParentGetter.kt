/*
 * Maps a ViewParent to its own parent, which may be null.
 */
package view2

import android.view.ViewParent

internal object ViewParentGetter : (ViewParent) -> ViewParent? {

  override fun invoke(p1: ViewParent): ViewParent? {
    return p1.parent
  }
}
