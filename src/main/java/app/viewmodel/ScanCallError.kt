/*
 * Holds two nullable call flags and prints them under the name Error.
 */
package app.viewmodel

data class ScanCallError(
    val scanCall: Boolean?,
    val notifCall: Boolean?
) {
    override fun toString(): String = "Error(scanCall=$scanCall, notifCall=$notifCall)"
}
