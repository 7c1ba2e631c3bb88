/*
 * Holds the arguments of one LazyGridNavigation.LazyLayoutContent call so that the call can be
 * replayed with a Composer. Invoking it passes the stored values on unchanged. The first flag word
 * gets bit 0 set through flags or 1 before updateChangedFlags, and the second goes through
 * updateChangedFlags as it is.
 */
package ui.layout

import app.util3.LazyGridNavigation
import foundation.PaddingValues
import gestures.FlingBehavior
import kotlin.jvm.internal.Lambda
import runtime.CollectionSystemIcon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class LazyGridContent(
    val state: Viewport,
    val itemProvider: SlotCache,
    val modifier: Modifier,
    val scope: PaddingValues,
    val enabled: Boolean,
    val contentPadding: FlingBehavior,
    val reverse: Boolean,
    val spacing: Float,
    val verticalSpacing: Float,
    val alignment: (Any?) -> Any?,
    val flags: Int,
    val flags2: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        LazyGridNavigation.LazyLayoutContent(
            state,
            itemProvider,
            modifier,
            scope,
            enabled,
            contentPadding,
            reverse,
            spacing,
            verticalSpacing,
            alignment,
            p1,
            CollectionSystemIcon.updateChangedFlags(flags or 1),
            CollectionSystemIcon.updateChangedFlags(flags2)
        )
    }
}
