package app.util3

import android.content.Context
import android.media.MediaPlayer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * MediaPlayer steps shared by the app's sounds and videos.
 */
object MediaHelper {

    /** Sets a raw resource as [player]'s source and starts preparing it; OnPrepared follows. */
    @JvmStatic
    fun setRawDataSource(player: MediaPlayer, context: Context, rawId: Int) {
        context.resources.openRawResourceFd(rawId).use { file ->
            player.setDataSource(file.fileDescriptor, file.startOffset, file.length)
        }
        player.prepareAsync()
    }

    /** Prepares [player] (its data source is set) and returns once it is ready to start. */
    @JvmStatic
    suspend fun prepareSuspending(player: MediaPlayer) {
        suspendCancellableCoroutine { continuation ->
            player.setOnPreparedListener {
                player.setOnPreparedListener(null)
                continuation.resume(Unit)
            }
            player.prepareAsync()
        }
    }

    /** Starts [player]; [onComplete] runs when the sound or video has played to its end. */
    @JvmStatic
    fun play(player: MediaPlayer, onComplete: (() -> Unit)?) {
        player.setOnCompletionListener { onComplete?.invoke() }
        player.start()
    }
}
