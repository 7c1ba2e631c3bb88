/*
 * Yields the view, then only its direct children if it is a ViewGroup.
 */
package view2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<View>.ViewHierarchyIterator(view: View) {
  yield(view)
  if (view is ViewGroup) yieldAll(view.children)
}
