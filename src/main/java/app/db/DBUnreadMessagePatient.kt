/*
 * Ties an account and a user to optional message info; persistenceId may be null.
 */
package app.db

data class DBUnreadMessagePatient(
    val persistenceId: Int?,
    val userId: Int,
    val id: Int,
    val messageInfo: DBMessagesInfo?,
    val accountPersistenceId: Int
)
