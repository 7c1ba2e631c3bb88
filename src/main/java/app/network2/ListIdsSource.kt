package app.network2

/**
 * A list of ids kept outside the app; null when there is none.
 */
interface ListIdsSource {
    suspend fun getIds(): List<String>?
}
