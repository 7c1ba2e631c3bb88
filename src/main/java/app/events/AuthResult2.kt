/*
 * Wraps the FlowStep that authentication produced as a single AuthState value.
 */
package app.events

import app.storage.FlowStep

data class AuthResult2(
    val result: FlowStep
): AuthState()
