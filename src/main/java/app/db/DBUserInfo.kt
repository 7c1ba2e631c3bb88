/*
 * User profile for one account id: fullname, type and id are required, while the other fields may
 * be null.
 */
package app.db

data class DBUserInfo(
    val accountPersistenceId: Int,
    val fullname: String,
    val type: String,
    val firstname: String?,
    val lastname: String?,
    val email: String?,
    val id: Int,
    val profileId: String?,
    val avatarUrl: String?,
    val role: String?
)
