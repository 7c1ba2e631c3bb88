/*
 * Serves as a three-argument lambda with two behaviours chosen by variant. Variant 0 handles a
 * request to change the selection. It maps the offsets to the original text unless they already
 * are. When flag is set and the range differs from the current selection, it pushes a new
 * FieldValue with that selection. If the range falls outside the text, it hides the toolbar and
 * handles and returns false. Any other variant is a composable item body: it checks that the label
 * produced by source is not blank, then emits a labeled item.
 */
package app.dispatch2

import app.composing.SlotComposer
import app.composing.SlotComposerImpl
import app.items.ItemScope
import app.items.LabeledItems
import app.modifiers.ViewModifier
import app.ranges.RangePacker
import app.textfield.FieldValue
import app.textfield.OffsetMap
import app.ui.common.TextSelectionController
import kotlin.jvm.internal.Lambda

class RangeChangeLambda(
    @JvmField val variant: Int,
    @JvmField val source: Any?,
    @JvmField val firstValue: Any?,
    @JvmField val secondValue: Any?,
    @JvmField val thirdValue: Any?,
    @JvmField val flag: Boolean,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val thirdValue = this.thirdValue
        val secondValue = this.secondValue
        val firstValue = this.firstValue
        var accepted = true
        val source = this.source
        when (variant) {
            0 -> {
                var selectedStart = (p1 as Number).toInt()
                var selectedEnd = (p2 as Number).toInt()
                val relativeToOriginal = p3 as Boolean
                val mapping = source as OffsetMap
                // Offsets count in transformed coordinates unless relativeToOriginal is true, so
                // both ends go through the mapping first.
                if (!relativeToOriginal) selectedStart = mapping.toOriginal(selectedStart)
                if (!relativeToOriginal) selectedEnd = mapping.toOriginal(selectedEnd)
                if (flag) {
                    val value = firstValue as FieldValue
                    val selectionRange = value.selection
                    // The current selection is a Long with start in the high 32 bits and end in
                    // the low 32, so 2..5 is (2 shl 32) or 5. A request equal to it returns false
                    // and changes nothing.
                    if (selectedStart != (selectionRange shr 32).toInt() || selectedEnd != (selectionRange and 0xffffffffL).toInt()) {
                        val min = Math.min(selectedStart, selectedEnd)
                        val none = SelectionHandleMode.None
                        val manager = secondValue as TextSelectionController
                        // A request is accepted only when both ends lie within 0..text length.
                        // Reversed ends such as 5,2 pass because min and max are tested.
                        if (min >= 0) {
                            val max = Math.max(selectedStart, selectedEnd)
                            val content = value.content
                            if (max <= content.text.length) {
                                // A non-collapsed range given in transformed coordinates enters
                                // selection mode. A cursor, or any range given in original
                                // coordinates, hides the toolbar and handles instead. Either way
                                // the new selection is sent on.
                                if (!relativeToOriginal && selectedStart != selectedEnd) {
                                    manager.enterSelectionMode(true)
                                } else {
                                    manager.setToolbarVisible(false)
                                    manager.setHandleMode(none)
                                }
                                (thirdValue as TextInputState).onValueChange.invoke(
                                    FieldValue(content, RangePacker.pack(selectedStart, selectedEnd), null),
                                )
                            } else {
                                manager.setToolbarVisible(false)
                                manager.setHandleMode(none)
                                accepted = false
                            }
                        } else {
                            manager.setToolbarVisible(false)
                            manager.setHandleMode(none)
                            accepted = false
                        }
                    } else {
                        accepted = false
                    }
                } else {
                    accepted = false
                }
                return accepted
            }

            else -> {
                val scope = p1 as ItemScope
                val composer = p2 as SlotComposer
                var flags = (p3 as Number).toInt()
                // When neither change bit for scope (2 or 4) is set, the composer is asked and 4
                // (changed) or 2 (unchanged) is added.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as SlotComposerImpl).changed(scope)) 4 else 2
                }
                // The body is skipped only with bits 2 and 16 set and bit 1 clear, and only while
                // the composer allows skipping.
                if ((flags and 0x13) == 18 && (composer as SlotComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The label comes from calling source as a composable with this composer and
                    // flags 0.
                    val label = (source as (Any?, Any?) -> Any?).invoke(composer, 0) as String
                    check(!label.isBlank()) { "Label must not be blank" }
                    // Shifting by six moves scope's change bits into the 0x380 field, matching its
                    // place as third argument of labeledItem.
                    LabeledItems.labeledItem(
                        label,
                        flag,
                        scope,
                        firstValue as ViewModifier,
                        secondValue as (Any?, Any?, Any?) -> Any?,
                        thirdValue as () -> Any?,
                        composer,
                        (flags shl 6) and 0x380,
                    )
                }
                return Unit
            }
        }
    }
}
