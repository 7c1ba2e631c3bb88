/*
 * Builds the key-event modifier for a text field inside one composition group. A SelectionState
 * and a DeadKeyCombiner are each created on first composition and reused on later recompositions.
 * A fresh KeyInputProcessor is built on every call from the current field state. The remembered
 * key handler is a function reference to that processor's process method, and it is replaced only
 * when changedInstance sees a different processor. A library helper turns the handler into the
 * returned modifier.
 */
package app.dispatch2

import app.composing.SlotComposerImpl
import app.composing.SlotComposers
import app.textfield.FieldValue
import app.textfield.OffsetMap
import app.ui.common.SelectionState
import app.ui.common.TextSelectionController
import kotlin.jvm.internal.Lambda

class KeyInputComposable(
    @JvmField val state: TextInputState,
    @JvmField val selectionManager: TextSelectionController,
    @JvmField val value: FieldValue,
    @JvmField val editable: Boolean,
    @JvmField val singleLine: Boolean,
    @JvmField val offsetMapping: OffsetMap,
    @JvmField val history: EditHistory?,
    onValueChange: ValueChangeCallback,
    @JvmField val imeAction: Int,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    /**
     * Held as a plain function type and cast back to ValueChangeCallback when handed to the
     * processor.
     */
    @JvmField
    val onValueChange: (Any?) -> Any? = onValueChange

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        composer as SlotComposerImpl
        // The group must close with the endGroup below, and the remembered slots are read in
        // sequence. Reordering or skipping a rememberedValue call would hand a slot the wrong
        // object and fail the casts that follow.
        composer.startGroup(851809892)
        val empty = SlotComposers.EMPTY
        var pending = composer.rememberedValue()
        if (pending === empty) {
            pending = SelectionState()
            composer.updateRememberedValue(pending)
        }
        val imeClient = pending as SelectionState
        var pendingSurrogate = composer.rememberedValue()
        if (pendingSurrogate === empty) {
            pendingSurrogate = DeadKeyCombiner()
            composer.updateRememberedValue(pendingSurrogate)
        }
        val surrogate = pendingSurrogate as DeadKeyCombiner
        val descriptor = KeyInputProcessor(
            state,
            selectionManager,
            value,
            editable,
            singleLine,
            imeClient,
            offsetMapping,
            history,
            surrogate,
            onValueChange as ValueChangeCallback,
            imeAction,
        )
        // Checking the new processor against the stored one decides whether the remembered handler
        // can stay. The check is made on every call because the processor is always new.
        val changed = composer.changedInstance(descriptor)
        var reference = composer.rememberedValue()
        // The key handler is rebuilt only when the processor changes.
        if (changed || reference === empty) {
            reference = LibraryKeyEventCallbackAdapter(1, descriptor, KeyInputProcessor::class.java, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, 0)
            composer.updateRememberedValue(reference)
        }
        val keyModifier = androidx.compose.ui.input.key.a_2.a(reference as (Any?) -> Any?)
        composer.endGroup(false)
        return keyModifier
    }
}
