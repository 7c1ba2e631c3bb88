package app.db

 /**
  * Both fields may be null, so absent data stays null rather than zero.
  */
 data class DBMessagesInfo(
    val lastUpdate:Long?,
    val unread: Int?
)
