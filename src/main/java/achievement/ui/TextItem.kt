/*
 * List row holding a single message string, printed as Text(...).
 */
package achievement.ui

data class TextItem(val text: String): ListItem {
    override fun toString(): String = "Text(text=$text)"
}
