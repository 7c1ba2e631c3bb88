package app.db

/**
 * Hold basic Office information
 */
data class DBOffice(
    val address: String,
    val phoneNumber: String
)
