/*
 * Title whose title() returns the angle string and which carries no URL.
 */
package app.events

data class Placeholder(public val angle: String) : Title() {
    override fun title(): String = angle
}
