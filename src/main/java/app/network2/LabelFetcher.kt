package app.network2

/**
 * The names shown for the scan equipment: scanbox, braces and aligners.
 */
interface LabelFetcher {
    suspend fun scanboxLabel(): String

    suspend fun braceLabel(): String

    suspend fun alignerLabel(): String
}
