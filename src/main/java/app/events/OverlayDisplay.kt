/*
 * Holds a nullable message, file name and file size, and can only be constructed in-module.
 */
package app.events

data class OverlayDisplay internal constructor(
    val messageToDisplay: String?,
    val fileName: String?,
    val fileSize: String?,
)
