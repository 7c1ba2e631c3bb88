/*
 * Immutable event carrying a quick-reply template string; toString prints the name AddQuickReply.
 */
package app.events

data class AddQuickReply3(val template: String) : ApiResolver() {
    override fun toString(): String = "AddQuickReply(template=$template)"
}
