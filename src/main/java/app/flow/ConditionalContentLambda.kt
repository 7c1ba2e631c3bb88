/*
 * Chooses between a stacked and an inline action layout. The stacked one is used only when
 * highlightIf is true and content is non-null. Otherwise the inline one gets the same arguments,
 * with content possibly null.
 */
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

class ConditionalContentLambda(
    private val highlightIf: Boolean,
    private val content: Function2<Composer, Int, Unit>?,
    private val body: Function2<Composer, Int, Unit>,
    private val title: Function2<Composer, Int, Unit>,
    private val textStyle: TextStyle,
    private val textColor: Long,
    private val backgroundColor: Long,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composer: Any?, changed: Any?) {
        composer as Composer
        // changed arrives boxed, so it is unwrapped to an Int before the skip check.
        val `$changed` = (changed as Number).toInt()
        if ((`$changed` and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (highlightIf && content != null) {
            // Each branch opens its own replaceable group with a distinct key, so switching
            // branches replaces the previous layout instead of reusing its slots.
            composer.startReplaceableGroup(-810715387)
            DentalUiComponents.StackedActionContent(
                body, content, title, textStyle,
                textColor, backgroundColor,
                composer,
                0,
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-810701708)
            DentalUiComponents.InlineActionContent(
                body, content, title, textStyle,
                textColor, backgroundColor,
                composer,
                0,
            )
            composer.endReplaceableGroup()
        }
    }
}
