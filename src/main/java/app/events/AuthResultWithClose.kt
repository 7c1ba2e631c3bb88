package app.events

import app.storage.FlowStep

/**
 * It prints as AuthResult but is a DialogState, not an AuthEvent.
 */
data class AuthResultWithClose(val result: FlowStep, val closeCurrentPage: Boolean) : DialogState() {
    // Displayed under the same name as AuthResult.
    override fun toString(): String = "AuthResult(result=$result, closeCurrentPage=$closeCurrentPage)"
}
