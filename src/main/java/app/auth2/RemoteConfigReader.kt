/*
 * Looks up one remote configuration value and converts it with a transform that the caller
 * supplies. Each call fetches the full entry map again on a dispatcher.
 */
package app.auth2

import app.di2.KodeinAwareImpl
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.CancellationException

internal class RemoteConfigReader(kodein: KodeinAwareImpl) : BaseRepository(kodein) {
    val repository: ApiClientFactory = instance()
    
    suspend fun <T> readRemoteValue(key: String, default: T, transform: (String) -> T): T {
        return try {
            val response = withDispatcher { RemoteConfigEntriesFetcher(this@RemoteConfigReader)() }
            val value = (response.getOrThrow() as Map<String, String>)[key]
    
            checkNotNull(value) { "No $key value in the remote configuration" }
    
            transform(value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            crashlytics.recordException(e)
            
            default
        }
    }
}
