/*
 * Pairs a review status code with a nullable cancel reason, as a plain value type.
 */
package app.events

 data class InfoEvent(
    val reviewStatus: Int,
    val cancelReason: String?
)
