/*
 * Video link with a type code; hashCode combines the url hash with EnumHashes.hashOf(type), and
 * toString names types 1 to 3, printing "null" for any other code.
 */
package app.media3

import util.EnumHashes

data class YoutubeUrl(
    val url: String,
    val type: Int
) : PrescanStepType() {

    override fun hashCode(): Int = url.hashCode() * 31 + EnumHashes.hashOf(type)

    override fun toString(): String {
        val s = StringBuilder("Youtube(url=")
        s.append(url)
        s.append(", type=")
        s.append(when (type) {
                    1 -> "Scanbox"
                    2 -> "Braces"
                    3 -> "Aligners"
                    else -> "null"
                })
        s.append(")")
        return s.toString()
    }
}
