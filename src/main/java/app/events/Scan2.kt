/*
 * Title holding a url and an angle; title() returns the angle, and toString prints the name Scan.
 */
package app.events

data class Scan2(public val url: String, public val angle: String) : Title() {
    override fun title(): String = angle

    override fun toString(): String = "Scan(url=$url, angle=$angle)"
}
