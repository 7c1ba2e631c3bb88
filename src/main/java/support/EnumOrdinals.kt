package support

/**
 * Ordinal of a value stored as its 1-based option number (ScanConfiguration.dialogOption:
 * 1 CancelDialog, 2 RetryDialog, 3 NoDialog), as the when-mapping tables index it.
 */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(option: Int): Int = option - 1
}
