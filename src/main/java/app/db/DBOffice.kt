package app.db

/**
 * Hold basic Office information
 */
data class DBOffice(
    @JvmField val address: String,
    @JvmField val phoneNumber: String
)
