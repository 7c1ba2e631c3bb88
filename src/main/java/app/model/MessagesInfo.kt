/*
 * Holds a message list with its last update time and unread count.
 */
package app.model

import java.util.Date

data class MessagesInfo(val lastUpdate: Date, val messages: List<*>?, val unread: Int)
