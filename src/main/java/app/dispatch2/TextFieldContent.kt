/*
 * Replays a ScanGalleryArgs.render call with the arguments captured when the object was created,
 * shaped as a lambda that takes a composer and a flag value. Invoke casts the first argument to
 * Composition and requires the second to be a Number; a wrong type throws before render runs. The
 * first changed mask gets its lowest bit set, and both changed masks pass through
 * ComposeFlags.update, while the defaults mask is passed as captured. The captured values keep
 * their constructor order, with the composer and the masks added at the end.
 */
package app.dispatch2

import app.collect.ComposeFlags
import app.collect.Composition
import androidx.compose.ui.graphics.Brush as PaintStyle
import app.interaction.InteractionState
import app.style.TextStyleState
import app.text.VisualTransformation
import app.textfield.InteractionSource

class TextFieldContent(
    val text: String?,
    val onValueChange: ((Any?) -> Any?)?,
    val textStyle: TextStyleState?,
    val enabled: Boolean,
    val readOnly: Boolean,
    val visualTransformation: VisualTransformation?,
    val keyboardOptions: KeyboardOptions?,
    val keyboardActions: KeyboardActionsState?,
    val singleLine: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val interactionSource: InteractionSource?,
    val cursorBrush: ((Any?) -> Any?)?,
    val decorationBox: InteractionState?,
    val paintStyle: PaintStyle?,
    val modifier: (Any?, Any?, Any?) -> Any?,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composition
        (p2 as Number).toInt()
        val changed = ComposeFlags.update(changedFlags or 1)
        val changed2 = ComposeFlags.update(changedFlags2)
        ScanGalleryArgs.render(text, onValueChange, textStyle, enabled, readOnly, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, cursorBrush, decorationBox, paintStyle, modifier, composer, changed, changed2, defaultFlags)
        return Unit
    }
}
