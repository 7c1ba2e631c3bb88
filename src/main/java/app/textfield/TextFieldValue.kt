/*
 * Holds editable text with a packed Long selection and an optional composition range. Both are
 * passed through RangeUtils.coerceTextRange with the text length when the value is built. Both
 * copy overloads build through the primary constructor, so a kept selection is coerced again
 * against the new text.
 */
package app.textfield

import richtext.StyledText
import richtext.TextRange
import saveable.SaverHolder
import textutil.RangeUtils

class TextFieldValue(
    val text: StyledText,
    rawSelection: Long,
    rawComposition: TextRange?
) {
    /**
     * Wraps a plain String in StyledText, with a TextRange.Zero selection and no composition by
     * default, so TextFieldValue() is an empty field.
     */
    constructor(
        text: String = "",
        selection: Long = TextRange.Zero.packed,
        composition: TextRange? = null
    ) : this(StyledText(text = text), selection, composition)

    val selection = RangeUtils.coerceTextRange(rawSelection, text.text.length)

    /**
     * A null composition stays null; otherwise its packed range is coerced the same way and
     * wrapped in a new TextRange.
     */
    val composition = rawComposition?.let { range ->
        TextRange(RangeUtils.coerceTextRange(range.packed, text.text.length))
    }

    fun copy(
        text: StyledText = this.text,
        selection: Long = this.selection,
        composition: TextRange? = this.composition
    ): TextFieldValue = TextFieldValue(text, selection, composition)

    fun copy(
        text: String,
        selection: Long = this.selection,
        composition: TextRange? = this.composition
    ): TextFieldValue = TextFieldValue(StyledText(text = text), selection, composition)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false
        // The selection is compared through TextRange.isSame on the packed Long, while the
        // composition and text use their own equals.
        return TextRange.isSame(selection, other.selection) &&
            composition == other.composition &&
            text == other.text
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + selection.hashCode()
        // A null composition adds 0 to the hash, so two values with no composition hash alike.
        result = 31 * result + (composition?.packed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextFieldValue(text='$text', selection=${TextRange.formatRange(selection)}, " +
            "composition=$composition)"
    }

    companion object {
        init {
            // Makes sure SaverHolder is initialized together with this class
            @Suppress("UNUSED_VARIABLE")
            val saver = SaverHolder.saver
        }
    }
}
