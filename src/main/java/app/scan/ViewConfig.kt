/*
 * Holds one dialog's title, message, button texts, message gravity and both button actions.
 */
package app.scan

data class ViewConfig(
    val actionTitle: String,
    val actionMessage: String,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val gravity: Int,
    val primaryAction: () -> Unit,
    val secondaryAction: () -> Unit
)
