/*
 * Runs one boolean change against a target object, where kind picks how target is cast and what
 * the flag switches: a camera request session, the soft keyboard of a view, an audio source's
 * silence, a stream's mute, a player's enabled state, an installation entry refresh, or a pending
 * camera open. The runnable keeps nothing besides its three constructor values, so it can be
 * posted to any executor. Each branch reads and writes fields of its target. Most branches act
 * only when the flag differs from the stored state, so posting the same state twice changes
 * nothing. Kind 1 and any kind above 6 go to the else branch.
 */
package app.dispatch

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import audio.AudioStream
import audiocallbacks.AudioCallback
import camera.callbacks.CallbackDispatcher
import cameracore.AttachmentDetailFragment
import cameracore.CameraCall
import capture.CameraOperationException
import concurrent.ResultFuture
import contexts.ContextHelper
import futures.FutureChain
import app.dispatch6.RequestRunner
import installations.InstallationService
import installations.InstallationsException
import app.format.TimeAndLogUtils
import app.collect.MediaHolder
import model.SharedHandle
import player.FlagEvent
import player.PlayerWrapper
import app.dispatch5.AudioSource
import support.CastHelper
import androidx.core.view.ViewCompat
import java.io.IOException
import java.util.concurrent.Executor

/**
 * The kinds of [ActionRunnable] that are library internals merged in by R8 (CameraX camera control
 * and session, Firebase Installations refresh, media3 player, audio recorder, soft input), moved out
 * of ActionRunnable unchanged. Nothing in the app creates them.
 */
class LibraryActionRunnable(@JvmField val target: Any, @JvmField val flag: Boolean, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                val session = this.target as RequestSession
                val active = session.active
                val flag = this.flag
                // Only a real transition does anything: when the flag equals session.active,
                // neither the request rerun nor the completer failure happens.
                if (active != flag) {
                    session.active = flag
                    if (flag) {
                        // A reactivated session reruns its request only if it was marked closed.
                        // The listener runs on session.listener cast to an Executor, and closed is
                        // cleared so a later activation skips the rerun.
                        if (session.closed) {
                            val call = session.call as CameraCall
                            FutureChain.from(RequestRunner.executeRequest(CallbackDispatcher(21, call)))
                                .addListener(LibraryDispatchRunnable(0, session), session.listener as Executor)
                            session.closed = false
                        }
                    } else {
                        // Deactivation fails any waiting completer with this exception and drops
                        // the reference, so this path cannot fail the same completer twice.
                        val exception = CameraOperationException("The camera control has became inactive.")
                        val completer = session.completer as ResultFuture?
                        if (completer != null) {
                            completer.fail(exception)
                            session.completer = null
                        }
                    }
                }
                return
            }
            2 -> {
                val flag = this.flag
                val view = this.target as View
                // With flag true the view's insets controller hides the input. With flag false, or
                // when the view has no controller, the input method manager is asked to show the
                // soft input instead.
                if (flag) {
                    val controller = ViewCompat.getInsetsController(view)
                    if (controller != null) {
                        controller.impl.hide(8)
                        return
                    }
                }
                ContextHelper.getSystemService(view.context, InputMethodManager::class.java).showSoftInput(view, 1)
                return
            }
            3 -> {
                val source = (this.target as SharedHandle).owner as AudioSource
                val silenced = source.silenced
                val flag = this.flag
                // An unchanged silenced state is not applied again and is logged as a warning, so
                // onSilenceChanged fires only on a real change.
                if (silenced != flag) {
                    source.silenced = flag
                    source.onSilenceChanged()
                } else {
                    TimeAndLogUtils.logWarning("Recorder", "Audio source silenced transitions to the same state $flag")
                }
                return
            }
            4 -> {
                val stream = (this.target as AudioCallback).stream as AudioStream
                // The muted value is stored in every state of the stream, but it is pushed through
                // applyMute at once only while state is 2.
                stream.muted = this.flag
                if (stream.state == 2) {
                    stream.applyMute()
                }
                return
            }
            5 -> {
                val holder = this.target as MediaHolder
                val player = (holder.wrapper as PlayerWrapper).player
                val enabled = player.enabled
                val flag = this.flag
                // Event 23 carries a FlagEvent and is sent only when enabled really changes, so
                // listeners see one event per transition.
                if (enabled != flag) {
                    player.enabled = flag
                    val event = FlagEvent(flag, 1)
                    player.listeners.sendEvent(23, event)
                }
                return
            }
            6 -> {
                val service = this.target as InstallationService
                val forceRefresh = this.flag
                val lock = InstallationService.LOCK
                // The stored entry is read under the class-wide LOCK while a SharedHandle from the
                // application context is held. The handle may be null, and it is released in
                // finally even if read throws.
                val entry = synchronized(lock) {
                    val app = service.app
                    app.ensureActive()
                    val handle = SharedHandle.acquire(app.applicationContext)
                    try {
                        service.store.read()
                    } finally {
                        if (handle != null) {
                            handle.release()
                        }
                    }
                }
                val updated = try {
                    val status = entry.status
                    // Statuses 5 and 3 lead to a new registration. Any other status refreshes the
                    // token, but only when forceRefresh is set or the validator asks for it;
                    // otherwise the run ends without writing or notifying.
                    if (status != 5 && status != 3) {
                        if (!forceRefresh && !service.validator.needsRefresh(entry)) {
                            return
                        }
                        service.refreshToken(entry)
                    } else {
                        service.registerInstallation(entry)
                    }
                } catch (e: InstallationsException) {
                    service.notifyError(e)
                    return
                }
                // The result is persisted under the same LOCK and handle scheme as the read, so
                // store access here does not overlap other code holding LOCK.
                synchronized(lock) {
                    val app = service.app
                    app.ensureActive()
                    val handle = SharedHandle.acquire(app.applicationContext)
                    try {
                        service.store.write(updated)
                    } finally {
                        if (handle != null) {
                            handle.release()
                        }
                    }
                }
                synchronized(service) {
                    if (service.listeners.size != 0 && !TextUtils.equals(entry.fid, updated.fid)) {
                        val iterator = service.listeners.iterator()
                        if (iterator.hasNext()) {
                            CastHelper.cast(iterator.next())
                            throw NullPointerException()
                        }
                    }
                }
                // Status 4 caches the new fid on the service, under the service's own monitor.
                if (updated.status == 4) {
                    val fid = updated.fid
                    synchronized(service) {
                        service.cachedFid = fid
                    }
                }
                // The notice follows the written status: 5 reports an InstallationsException, 1
                // and 2 report an IOException asking for a retry, and every other status delivers
                // the updated entry as the result.
                val status = updated.status
                if (status == 5) {
                    service.notifyError(InstallationsException())
                } else if (status != 2 && status != 1) {
                    service.notifyResult(updated)
                } else {
                    service.notifyError(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                }
                return
            }
            else -> {
                // Every remaining kind, including 1, records pendingOpen on the camera. With flag
                // true it calls tryOpen(false) right away only when the camera's state is 4;
                // otherwise only the stored flag changes.
                val camera = this.target as AttachmentDetailFragment
                camera.pendingOpen = this.flag
                if (this.flag && camera.state == 4) {
                    camera.tryOpen(false)
                }
                return
            }
        }
    }
}
