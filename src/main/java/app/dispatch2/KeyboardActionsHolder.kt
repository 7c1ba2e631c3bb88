/*
 * Holds keyboard actions, which must be set before first read, and an optional focus manager.
 */
package app.dispatch2

import app.focus.FocusManagerState
import app.platform.PlatformTextInput

class KeyboardActionsHolder(val platformTextInput: PlatformTextInput?) : ScanStateBase2 {
    lateinit var keyboardActions: KeyboardActionsState
    var focusManager: FocusManagerState? = null
}
