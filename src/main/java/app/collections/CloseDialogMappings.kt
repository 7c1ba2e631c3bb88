package app.collections

/**
 * When-mapping of the close-scan dialog option, by ordinal (CancelDialog, RetryDialog, NoDialog):
 * 1 = the three-button dialog with restart (RetryDialog), 0 = the two-button close dialog.
 */
object CloseDialogMappings {
    @JvmField
    val table = intArrayOf(0, 1, 0)
}
