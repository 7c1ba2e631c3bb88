/*
 * Replays a BasicTextFieldImpl call with the arguments captured when the object was created,
 * shaped as a lambda that takes a composer and a flag value. The first argument must be a
 * Composition and the second must be a Number, or the casts throw before anything renders. The
 * saved changed mask gets its lowest bit set and passes through ComposeFlags.update, while the
 * defaults mask is passed as captured.
 */
package app.dispatch2

import app.collect.ComposeFlags
import app.collect.Composition
import app.graphics.Modifier
import app.style.TextStyleState
import app.text.VisualTransformation

class SimpleTextFieldContent(
    val text: String?,
    val textStyleState: TextStyleState?,
    val visualTransformation: VisualTransformation?,
    val onValueChange: ((Any?) -> Any?)?,
    val minLines: Int,
    val singleLine: Boolean,
    val maxLines: Int,
    val keyboardOptions: Int,
    val interactionSource: Modifier?,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composition
        (p2 as Number).toInt()
        val changed = ComposeFlags.update(changedFlags or 1)
        BasicTextFieldImpl(text, textStyleState, visualTransformation, onValueChange, minLines, singleLine, maxLines, keyboardOptions, interactionSource, composer, changed, defaultFlags)
        return Unit
    }
}
