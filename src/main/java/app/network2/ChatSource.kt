package app.network2

/**
 * Tells whether chat with the practice is switched on.
 */
interface ChatSource {
    suspend fun isChatEnabled(): Boolean
}
