package app.calendar

/** Button actions of plain alerts: DEFAULT only closes the alert (the dialog closes itself). */
object AlertActions {
    @JvmField
    val DEFAULT: () -> Unit = {}
}
