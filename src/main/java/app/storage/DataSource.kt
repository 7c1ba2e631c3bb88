/*
 * Data source with two calls, a one-shot fetch and an observable Flow.
 */
package app.storage

import kotlinx.coroutines.flow.Flow

interface DataSource {

    suspend fun fetch(): Any

    fun observe(): Flow<Any?>

}
