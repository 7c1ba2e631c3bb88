/*
 * Replays a call to DentalUiComponents.ActionSheet with the arguments captured at construction.
 */
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class ContentLambda(
    private val _state: Modifier,
    private val primaryContent: Function2<Composer, Int, Unit>?,
    private val secondaryContent: Function2<Composer, Int, Unit>?,
    private val reveal: Boolean,
    private val title: Shape,
    private val grid: Long,
    private val step: Long,
    private val tag: Long,
    private val state: Long,
    private val content: Function2<Composer, Int, Unit>,
    private val flags: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composer: Any?, changed: Any?) {
        // The incoming changed argument is ignored. The captured flags are used instead, with
        // their lowest bit forced on before updateChangedFlags, so flags 6 becomes 7.
        DentalUiComponents.ActionSheet(
            _state,
            primaryContent,
            secondaryContent,
            reveal,
            title,
            grid,
            step,
            tag,
            state,
            content,
            composer as Composer,
            updateChangedFlags(flags or 1),
        )
    }
}
