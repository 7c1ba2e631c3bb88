/*
 * Replays one CameraUtils.ViewfinderLayout call with the arguments captured at construction and
 * the Composer that invoke receives. The single stored flag word gets bit 0 set through flags or 1
 * and then goes through updateChangedFlags; the Int that invoke receives is not passed on.
 */
package ui.layout

import app.util3.CameraUtils
import foundation.Arrangement
import foundation.PaddingValues
import gestures.FlingBehavior
import kotlin.jvm.internal.Lambda
import runtime.CollectionSystemIcon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ListItemContent(
    val modifier: GridCells,
    val viewModelOwner: Modifier,
    val state: Viewport,
    val scope: PaddingValues,
    val enabled: Boolean,
    val spacing: Float,
    val contentPadding: Arrangement,
    val selected: FlingBehavior,
    val shape: Boolean,
    val onClick: (Any?) -> Any?,
    val flags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        CameraUtils.ViewfinderLayout(
            modifier, viewModelOwner, state, scope, enabled,
            spacing, contentPadding, selected, shape, onClick, p1, CollectionSystemIcon.updateChangedFlags(flags or 1)
        )
    }
}
