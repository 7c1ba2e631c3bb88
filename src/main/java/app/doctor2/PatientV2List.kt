package app.doctor2

/**
 * Pairs a list of PatientV2 items with a nullable next string.
 */
data class PatientV2List(
    val items: List<PatientV2>,
    val next: String?,
)
