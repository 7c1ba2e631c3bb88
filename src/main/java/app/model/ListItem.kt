package app.model

/**
 * An entry of the mixed patient list (CellAdapter picks the view type from the subclass).
 */
abstract class ListItem
