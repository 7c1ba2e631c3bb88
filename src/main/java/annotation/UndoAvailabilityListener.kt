package annotation

/** Told by the drawing view whether there is anything left to undo. */
fun interface UndoAvailabilityListener {
    fun onUndoAvailabilityChanged(isUndoAvailable: Boolean)
}
