/*
 * CallAction subtype holding a phone number string, which is not validated here.
 */
package app.events

data class GoToCall(public val phoneNumber: String) : CallAction()
