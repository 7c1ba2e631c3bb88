/*
 * Holds an error flag together with a nullable cursor string.
 */
package app.viewmodel

data class ClinicalStatus(
    val error: Boolean,
    val cursor: String?
)
