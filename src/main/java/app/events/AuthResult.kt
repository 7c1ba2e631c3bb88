/*
 * An AuthEvent wrapping one FlowStep, so two instances are equal whenever their steps are equal.
 */
package app.events

import app.storage.FlowStep

data class AuthResult(val result: FlowStep) : AuthEvent()
