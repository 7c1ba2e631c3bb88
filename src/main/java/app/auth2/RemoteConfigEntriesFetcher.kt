/*
 * Fetches the whole remote configuration as a key-to-value map through the reader's default API.
 */
package app.auth2

internal class RemoteConfigEntriesFetcher(private val reader: RemoteConfigReader) {
    suspend operator fun invoke(): Map<String, String> {
        val api = reader.repository.getDefaultApi()
        val response = api.remoteConfig.fetchRemoteConfig()

        return response.entries
    }
}
