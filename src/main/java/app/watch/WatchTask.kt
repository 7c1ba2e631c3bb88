/*
 * Provides a callable whose mode picks its action: stop the file observer in a holder, or return
 * the capture launcher in it. The holder is read on each call, not when the task is built.
 */
package app.watch

import android.os.FileObserver
import app.camera3.CameraCaptureLauncher
import kotlin.jvm.internal.Ref

class WatchTask(
    val holder: Ref.ObjectRef<*>, val mode: Int
) : () -> Any {

    /**
     * Mode 0 allows an empty holder. Every other mode throws UninitializedPropertyAccessException
     * when the holder is null, and a ClassCastException if it holds another type.
     */
    override operator fun invoke(): Any {
        return when (mode) {
            0 -> {
                (holder.element as FileObserver?)?.stopWatching()
                Unit
            }
            // Modes 1 and 3 name externalFileProvider as missing; mode 2 and any other value name
            // externalAvatarProvider.
            1 -> holder.element as CameraCaptureLauncher? ?: throw UninitializedPropertyAccessException("lateinit property externalFileProvider has not been initialized")
            2 -> holder.element as CameraCaptureLauncher? ?: throw UninitializedPropertyAccessException("lateinit property externalAvatarProvider has not been initialized")
            3 -> holder.element as CameraCaptureLauncher? ?: throw UninitializedPropertyAccessException("lateinit property externalFileProvider has not been initialized")
            else -> holder.element as CameraCaptureLauncher? ?: throw UninitializedPropertyAccessException("lateinit property externalAvatarProvider has not been initialized")
        }
    }
}
