/*
 * LinkAction carrying a mail string; toString prints the name GoToMail.
 */
package app.events

data class GoToMail2(public val mail: String) : LinkAction() {
    override fun toString(): String = "GoToMail(mail=$mail)"
}
