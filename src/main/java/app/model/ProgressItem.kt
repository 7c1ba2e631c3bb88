package app.model

/**
 * The progress row of the patient lists (CellAdapter view type 4, which binds nothing): shown
 * while a sync runs and while more pages remain to be loaded.
 */
object ProgressItem : ListItem() {
    override fun toString(): String = "ProgressItem"
}
