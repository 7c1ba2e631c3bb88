/*
 * BaseIntercom subtype wrapping one ChatInformation value.
 */
package app.events

import app.messaging.ChatInformation

data class LaunchChat(val chatInformation: ChatInformation) : BaseIntercom()
