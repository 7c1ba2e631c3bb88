/*
 * Bundles two one-argument lambdas, chosen by which constructor ran. Variant 0 inserts a RichText
 * into a text field only when it is enabled and not read-only, and returns whether it acted. With
 * an input session, it runs finish-composing and commit commands through the edit processor. With
 * no session, it replaces the selected range and places the cursor after the inserted text.
 * Variant 1 wraps a SheetPosition into a new SheetModel with the stored flags, density and
 * callback.
 */
package app.dispatch2

import app.inputs.InputOptions
import app.metrics.ScreenDensity
import app.ranges.RangePacker
import app.richtext.RichText
import app.sheet.SheetModel
import app.sheet.SheetPosition
import app.textfield.CommitText
import app.textfield.FieldValue
import app.textfield.FinishComposing
import kotlin.jvm.internal.Lambda

class TextInputFilter : Lambda<Any?>, (Any?) -> Any? {
    @JvmField
    val variant: Int

    @JvmField
    val firstFlag: Boolean

    @JvmField
    val firstValue: Any?

    @JvmField
    val secondValue: Any?

    @JvmField
    val secondFlag: Boolean

    constructor(skipPartial: Boolean, density: ScreenDensity, onConfirm: (Any?) -> Any?, skipHidden: Boolean) : super(1) {
        variant = 1
        firstFlag = skipPartial
        firstValue = density
        secondValue = onConfirm
        secondFlag = skipHidden
    }

    constructor(readOnly: Boolean, enabled: Boolean, state: TextInputState, options: InputOptions, value: FieldValue) : super(1) {
        variant = 0
        firstFlag = readOnly
        secondFlag = enabled
        firstValue = state
        secondValue = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val secondValue = this.secondValue
        val firstValue = this.firstValue
        when (variant) {
            0 -> {
                val text = p1 as RichText
                val handled: Boolean
                if (!firstFlag && secondFlag) {
                    val state = firstValue as TextInputState
                    val session = state.inputSession
                    val onValueChange = state.onValueChange
                    if (session != null) {
                        // Composing is finished before the commit, so any open composing region is
                        // closed before the text goes in.
                        val commands = listOf(FinishComposing(), CommitText(text, 1))
                        val newValue = state.editProcessor.process(commands)
                        // The session receives the new value before onValueChange reports it.
                        session.updateState(null, newValue)
                        onValueChange.invoke(newValue)
                    } else {
                        // Without an input session the text replaces the current selection directly.
                        val value = secondValue as FieldValue
                        val current = value.content.text
                        val selection = value.selection
                        // For example, "abcd" with selection 1..3 and inserted "XY" gives "aXYd"
                        // with a collapsed cursor at 2 + 1 = 3.
                        val start = (selection shr 32).toInt()
                        val replaced = current.replaceRange(start, (selection and 0xffffffffL).toInt(), text).toString()
                        val cursor = text.text.length + start
                        val range = RangePacker.pack(cursor, cursor)
                        onValueChange.invoke(FieldValue(4, range, replaced))
                    }
                    handled = true
                } else {
                    handled = false
                }
                return handled
            }

            else -> {
                val position = p1 as SheetPosition
                return SheetModel(firstFlag, firstValue as ScreenDensity, position, secondValue as (Any?) -> Any?, secondFlag)
            }
        }
    }
}
