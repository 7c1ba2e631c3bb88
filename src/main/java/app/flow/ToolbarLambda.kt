/*
 * Renders one of two parts for a message holder. Kind 0 shows the entry's detail text as a label.
 * Any other kind shows a text button whose click action is built from the holder. Both kinds skip
 * when the changed bits are 2 and the composer allows skipping.
 */
package app.flow

import androidx.compose.runtime.Composer

class ToolbarLambda(
    private val holder: MessageData,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composer: Any?, changed: Any?) {
        composer as Composer
        // Kind 0 requires holder to be a MessageEntry, and the cast throws otherwise.
        if (kind == 0) {
            val `$changed` = (changed as Number).toInt()
            if ((`$changed` and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextComponents.Label(
                    (holder as MessageEntry).details.text,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
            }
        } else {
            val `$changed` = (changed as Number).toInt()
            if ((`$changed` and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The ToolbarAction is rebuilt only when the holder differs from the last
                // composition or nothing is remembered yet, so the button keeps the same click
                // lambda across recompositions.
                val invalid = composer.changed(holder)
                var rememberedValue = composer.rememberedValue()
                if (invalid || rememberedValue === Composer.Empty) {
                    rememberedValue = ToolbarAction(holder, 2)
                    composer.updateRememberedValue(rememberedValue)
                }
                // The button label comes from the shared ActionSheetSingletons.buttonLabel, not
                // from the holder.
                ButtonComponents.TextAction(
                    rememberedValue as Function0<Unit>,
                    null,
                    false,
                    null,
                    null,
                    ActionSheetSingletons.buttonLabel,
                    composer,
                    196608,
                    30,
                )
            }
        }
    }
}
