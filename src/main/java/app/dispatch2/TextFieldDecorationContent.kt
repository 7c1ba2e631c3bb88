/*
 * Replays a TextFieldDecoration call with the arguments captured when the object was created,
 * shaped as a lambda that takes a composer and a flag value. The first argument must be a
 * Composition. This content has a single changed mask, which gets its lowest bit set before
 * passing through ComposeFlags.update, and no defaults mask is passed.
 */
package app.dispatch2

import app.collect.ComposeFlags
import app.collect.Composition
import app.graphics.Modifier
import app.style.TextStyleState
import app.text.StyledText
import app.text.VisualTransformation

class TextFieldDecorationContent(
    val value: StyledText?,
    val onValueChange: TextStyleState?,
    val textStyle: VisualTransformation?,
    val onTextChanged: ((Any?) -> Any?)?,
    val maxLines: Int,
    val enabled: Boolean,
    val minLines: Int,
    val visualTransformation: Int,
    val labels: Map<*, *>?,
    val modifier: Modifier?,
    val changedFlags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composition
        (p2 as Number).toInt()
        val changed = ComposeFlags.update(changedFlags or 1)
        TextFieldDecoration(value, onValueChange, textStyle, onTextChanged, maxLines, enabled, minLines, visualTransformation, labels, modifier, composer, changed)
        return Unit
    }
}
