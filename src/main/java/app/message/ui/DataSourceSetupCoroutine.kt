/*
 * Resets a player, loads a URI, awaits preparation in a coroutine, then records the start position
 * and runs the follow-up action.
 */
package app.message.ui

import android.content.Context
import android.net.Uri
import app.util3.MediaHelper
import kotlinx.coroutines.CoroutineScope

class `DataSourceSetupCoroutine`(
    val player: VideoPlayer,
    val context: Context,
    val uri: Uri,
    val startPos: Long,
    val onPrepared: DeferredActionLambda,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        player.reset()

        player.setDataSource(context, uri)
        MediaHelper.prepareSuspending(player)

        // Reached only once preparation has returned without throwing.
        player.currentId = startPos
        onPrepared()
    }
}
