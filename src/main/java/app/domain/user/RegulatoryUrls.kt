package app.domain.user

/**
 * The regulatory links of the account's environment: the UDI page, the label image and the legal
 * notice.
 */
data class RegulatoryUrls(
    val udiUrl: String,
    val labelUrl: String,
    val legalNoticeUrl: String,
)
