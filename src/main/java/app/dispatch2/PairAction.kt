/*
 * Re-invokes one of two text field composables with the arguments captured at construction, so a
 * composer can restart it. The constructor used fixes kind: the one taking ImeOptions sets 1 and
 * calls coreTextField; the one taking KeyboardOptions sets 0 and calls basicTextField. Each
 * constructor's parameter order mirrors its target function. invoke takes the composer as its
 * first argument and ignores the second.
 */
package app.dispatch2

import app.graphics.Brush
import app.interaction.InteractionSource
import app.modifier.Modifier
import androidx.compose.runtime.Composer
import app.runtime.ComposerFlags
import app.text.TextStyle
import app.textfield.ImeOptions
import app.textfield.TextFieldValue
import app.textfield.VisualTransformation
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for the two text field composables; [kind] selects which one is called again.
 */
class PairAction : Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors, and it decides which composable invoke calls and how options
     * is cast.
     */
    @JvmField val kind: Int
    /**
     * This and the following fields are passed through unchanged on every restart.
     */
    @JvmField val value: TextFieldValue
    @JvmField val onValueChange: (Any?) -> Any?
    @JvmField val modifier: Modifier
    @JvmField val textStyle: TextStyle
    @JvmField val visualTransformation: VisualTransformation
    @JvmField val onTextLayout: (Any?) -> Any?
    @JvmField val interactionSource: InteractionSource
    @JvmField val cursorBrush: Brush
    /**
     * This flag and middleFlag and trailingFlag fill different parameter positions depending on
     * kind; invoke keeps each constructor's order.
     */
    @JvmField val leadingFlag: Boolean
    @JvmField val maxLines: Int
    @JvmField val minLines: Int

    // KeyboardOptions for kind 0, ImeOptions for kind 1
    @JvmField val options: Any?
    @JvmField val keyboardActions: KeyboardActions
    @JvmField val middleFlag: Boolean
    @JvmField val trailingFlag: Boolean
    @JvmField val decorationBox: (Any?, Any?, Any?) -> Any?
    @JvmField val changed: Int
    /**
     * The second changed word is passed through updateChangedFlags unchanged, without the extra
     * bit added to the first.
     */
    @JvmField val changed1: Int

    /**
     * Sets kind 1 and stores ImeOptions in options, so invoke calls coreTextField.
     */
    constructor(
        value: TextFieldValue,
        onValueChange: (Any?) -> Any?,
        modifier: Modifier,
        textStyle: TextStyle,
        visualTransformation: VisualTransformation,
        onTextLayout: (Any?) -> Any?,
        interactionSource: InteractionSource,
        cursorBrush: Brush,
        leadingFlag: Boolean,
        maxLines: Int,
        minLines: Int,
        imeOptions: ImeOptions,
        keyboardActions: KeyboardActions,
        middleFlag: Boolean,
        trailingFlag: Boolean,
        decorationBox: (Any?, Any?, Any?) -> Any?,
        changed: Int,
        changed1: Int,
    ) : super(2) {
        this.kind = 1
        this.value = value
        this.onValueChange = onValueChange
        this.modifier = modifier
        this.textStyle = textStyle
        this.visualTransformation = visualTransformation
        this.onTextLayout = onTextLayout
        this.interactionSource = interactionSource
        this.cursorBrush = cursorBrush
        this.leadingFlag = leadingFlag
        this.maxLines = maxLines
        this.minLines = minLines
        // options holds ImeOptions for this kind; invoke's cast expects exactly that.
        this.options = imeOptions
        this.keyboardActions = keyboardActions
        this.middleFlag = middleFlag
        this.trailingFlag = trailingFlag
        this.decorationBox = decorationBox
        this.changed = changed
        this.changed1 = changed1
    }

    /**
     * Sets kind 0 and stores KeyboardOptions in options, so invoke calls basicTextField.
     */
    constructor(
        value: TextFieldValue,
        onValueChange: (Any?) -> Any?,
        modifier: Modifier,
        leadingFlag: Boolean,
        middleFlag: Boolean,
        textStyle: TextStyle,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions,
        trailingFlag: Boolean,
        maxLines: Int,
        minLines: Int,
        visualTransformation: VisualTransformation,
        onTextLayout: (Any?) -> Any?,
        interactionSource: InteractionSource,
        cursorBrush: Brush,
        decorationBox: (Any?, Any?, Any?) -> Any?,
        changed: Int,
        changed1: Int,
    ) : super(2) {
        this.kind = 0
        this.value = value
        this.onValueChange = onValueChange
        this.modifier = modifier
        this.leadingFlag = leadingFlag
        this.middleFlag = middleFlag
        this.textStyle = textStyle
        // options holds KeyboardOptions for this kind, which invoke casts back before calling
        // basicTextField.
        this.options = keyboardOptions
        this.keyboardActions = keyboardActions
        this.trailingFlag = trailingFlag
        this.maxLines = maxLines
        this.minLines = minLines
        this.visualTransformation = visualTransformation
        this.onTextLayout = onTextLayout
        this.interactionSource = interactionSource
        this.cursorBrush = cursorBrush
        this.decorationBox = decorationBox
        this.changed = changed
        this.changed1 = changed1
    }

    /**
     * The first argument must be a Composer; the second is ignored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (kind) {
            0 -> {
                // The lowest bit is set on the first changed word before updateChangedFlags; the
                // second word is converted as is.
                val changedFlags = ComposerFlags.updateChangedFlags(changed or 1)
                val changedFlags1 = ComposerFlags.updateChangedFlags(changed1)
                BasicTextFields.basicTextField(
                    value,
                    onValueChange,
                    modifier,
                    leadingFlag,
                    middleFlag,
                    textStyle,
                    options as KeyboardOptions,
                    keyboardActions,
                    trailingFlag,
                    maxLines,
                    minLines,
                    visualTransformation,
                    onTextLayout,
                    interactionSource,
                    cursorBrush,
                    decorationBox,
                    composer,
                    changedFlags,
                    changedFlags1,
                )
            }
            else -> {
                // Same flag handling as kind 0, but the arguments follow coreTextField's order,
                // with ImeOptions taken from options.
                val changedFlags = ComposerFlags.updateChangedFlags(changed or 1)
                val changedFlags1 = ComposerFlags.updateChangedFlags(changed1)
                CoreTextFields.coreTextField(
                    value,
                    onValueChange,
                    modifier,
                    textStyle,
                    visualTransformation,
                    onTextLayout,
                    interactionSource,
                    cursorBrush,
                    leadingFlag,
                    maxLines,
                    minLines,
                    options as ImeOptions,
                    keyboardActions,
                    middleFlag,
                    trailingFlag,
                    decorationBox,
                    composer,
                    changedFlags,
                    changedFlags1,
                )
            }
        }
        // Both branches return Unit; the composable call's result is not used.
        return Unit
    }
}
