package app.model

/**
 * The button row of the patient lists (CellAdapter view type 7): the retry offered under the
 * error label when the guardian's patients could not be synced.
 */
object ActionItem : ListItem() {
    override fun toString(): String = "ActionItem"
}
