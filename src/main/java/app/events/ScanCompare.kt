/*
 * Pairs a required ScanDisplayed2 with an optional second one, which is null when absent.
 */
package app.events

data class ScanCompare(
    public val first: ScanDisplayed2,
    public val second: ScanDisplayed2?
)
