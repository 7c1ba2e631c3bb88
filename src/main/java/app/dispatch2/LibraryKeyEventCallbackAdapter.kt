/*
 * A function reference whose variant picks between turning a hardware key event into text edits
 * and moving focus into or out of an embedded Android view. Variant 0 first tries to commit a
 * typed character, combined with any pending dead key. Otherwise it maps the key to an editing
 * command, runs the command on a prepared copy of the current value, and reports a changed result
 * through the value-change callback. Variants 5 and 6 try to place focus inside the embedded view
 * and return proceed or cancel to the focus system. The receiver given at construction supplies
 * the state for every variant.
 */
package app.dispatch2

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.focus.FocusDirections
import app.focus.FocusMove
import app.focus.FocusOutcome
import app.interop.FocusBridgeNode
import app.interop.FocusViews
import app.keyinput.KeyInputEvent
import app.keyinput.KeyInputEvents
import app.kinds.TypeCodes
import app.nodes.NodeOwners
import app.richtext.TextRanges
import app.textfield.CommitText
import app.textfield.FieldValue
import app.ui.common.PreparedSelection
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref


/**
 * The variants of [KeyEventCallbackAdapter] that are Compose internals merged in by R8 (hardware
 * key input to text commands, focus moving into and out of an interop view), moved out of
 * KeyEventCallbackAdapter unchanged.
 */
class LibraryKeyEventCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val variant: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val keyEvent = (p1 as KeyInputEvent).nativeKeyEvent
                val st = receiver as KeyInputProcessor
                // Only key-down events whose character is not an ISO control character can commit
                // text; key-ups and control keys go on to command mapping.
                val pressed = keyEvent.action == KeyEvent.ACTION_DOWN
                val commit =
                    if (!pressed || Character.isISOControl(keyEvent.unicodeChar)) null
                    else {
                        val ch = run {
                            val unicodeChar = keyEvent.unicodeChar
                            // The top bit of unicodeChar marks a dead key
                            // (KeyCharacterMap.COMBINING_ACCENT), and masking that bit off leaves
                            // the accent code point.
                            val combining = 0x80000000.toInt()
                            val isCombining = (unicodeChar and combining) != 0
                            if (isCombining) {
                                // A dead key only arms the combiner; the next key produces the character.
                                st.deadKeyCombiner.pendingDeadChar = unicodeChar and combining.inv()
                                null
                            } else {
                                val diacritical = st.deadKeyCombiner.pendingDeadChar
                                if (diacritical == null) unicodeChar
                                else {
                                    st.deadKeyCombiner.pendingDeadChar = null
                                    // The pending accent is cleared first. getDeadChar returns 0
                                    // when the accent and the character do not combine, and then
                                    // the plain character is used and the accent is dropped.
                                    KeyCharacterMap.getDeadChar(diacritical, unicodeChar).takeUnless { it == 0 } ?: unicodeChar
                                }
                            }
                        }
                        ch?.let { CommitText(StringBuilder().appendCodePoint(it).toString(), 1) }
                    }

                val selectionState = st.selectionState
                val emitted = st.editable
                val consumed = if (commit != null) {
                    // A typed character is consumed only in an editable field, and applying it
                    // also clears the selection state's cached x.
                    if (emitted) {
                        st.applyCommands(listOf(commit))
                        selectionState.cachedX = null
                        true
                    } else false
                } else {
                    val keyCode = KeyInputEvents.typeOf(keyEvent)
                    if (!TypeCodes.same(keyCode, 2)) false
                    else {
                        val command = st.keyMapping.commandFor(keyEvent)
                        // A command of 0 means the key has no mapping, so the event is not
                        // consumed.
                        if (command == 0) false
                        else {
                            // Commands in these ranges change the text and need an editable field.
                            val unselected = when (command) {
                                in 1..17, in 26..43 -> false
                                in 18..25, in 44..48 -> true
                                else -> throw NullPointerException()
                            }
                            // In a field that is not editable, commands 18..25 and 44..48 are left
                            // unconsumed while 1..17 and 26..43 still run; any other command
                            // number throws.
                            if (unselected && !emitted) false
                            else {
                                // The flag is handed to the command action, and its final value
                                // becomes the result.
                                val didConsume = Ref.BooleanRef().apply { element = true }

                                val action = ReloadScanStateContinuation(command, st, didConsume)
                                val advance = PreparedSelection(
                                    st.value,
                                    st.offsetMapping,
                                    st.state.layoutResult(),
                                    selectionState,
                                )
                                action.invoke(advance)
                                // The value-change callback fires only when the selection or the
                                // content actually differs, so a command that moves nothing
                                // produces no update.
                                if (!TextRanges.equal(advance.selection, st.value.selection) || advance.content != st.value.content) {
                                    val advanced = advance.selection
                                    st.onValueChange.invoke(FieldValue.copyWith(st.value, advance.content, advanced, 4))
                                }
                                // After every command that runs, the history, if present, is told
                                // to take its next snapshot.
                                st.history?.forceNextSnapshot = true
                                didConsume.element
                            }
                        }
                    }
                }
                return consumed
            }

            // For focus entering the view: if the embedded view already holds focus, the move
            // proceeds. Otherwise focus is requested inside the view in the move's direction,
            // starting from the host's focused rectangle, and the move is cancelled when nothing
            // there takes focus.
            5 -> {
                val event = (p1 as FocusMove).value
                val node = receiver as FocusBridgeNode
                val view = FocusViews.viewOf(node)
                val hasLocalFocus = view.isFocused || view.hasFocus()
                if (hasLocalFocus) {
                    return FocusOutcome.proceed
                }
                val nextFocus = NodeOwners.ownerOf(node).focusOwner
                val host = NodeOwners.ownerOf(node) as View
                val anchor = FocusViews.focusedRect(nextFocus, host, view)
                val searchDirection = FocusDirections.toAndroidDirection(event)
                val movedInside = FocusDirections.requestInto(view, searchDirection, anchor)
                return if (movedInside)
                    FocusOutcome.proceed
                else
                    FocusOutcome.cancel
            }

            6 -> {
                val event = (p1 as FocusMove).value
                val node = receiver as FocusBridgeNode
                val view = FocusViews.viewOf(node)
                // For focus leaving the view: a view without focus lets the move proceed at once.
                if (!view.hasFocus()) {
                    return FocusOutcome.proceed
                }

                val nextFocus = NodeOwners.ownerOf(node).focusOwner
                val host = NodeOwners.ownerOf(node) as View
                if (view is ViewGroup) {
                    val anchor = FocusViews.focusedRect(nextFocus, host, view)
                    // A direction with no Android equivalent searches downward.
                    val searchDirection = FocusDirections.toAndroidDirection(event) ?: View.FOCUS_DOWN
                    val nextView = FocusFinder.getInstance().run {
                        val parent = node.focusedView
                        // The search starts from the view recorded as focused inside the node when
                        // there is one, and from the anchor rectangle otherwise.
                        if (parent != null) return@run findNextFocus(host as ViewGroup, parent, searchDirection)
                        return@run findNextFocusFromRect(host as ViewGroup, anchor, searchDirection)
                    }

                    // When the next view still lies inside the embedded view, focus stays there
                    // and the Compose move is cancelled. Otherwise focus returns to the host,
                    // which must accept it or the check throws IllegalStateException.
                    if (nextView != null && FocusViews.contains(view, nextView)) {
                        nextView.requestFocus(searchDirection, anchor)
                        return FocusOutcome.cancel
                    }
                }

                check(host.requestFocus()) { "host view did not take focus" }
                return FocusOutcome.proceed
            }
            else -> throw IllegalArgumentException("variant " + variant)
        }
    }
}
