package app.domain.user

import java.util.Date

/**
 * A regulatory document of an account; signDate is null when it was never signed.
 */
data class RegulatoryDocument(val documentId: Int, val title: String, val url: String, val signDate: Date?)
