/*
 * Carries the text of one quick reply as a BaseSelection subtype.
 */
package app.events

data class AddQuickReply2(val message:String):BaseSelection()
