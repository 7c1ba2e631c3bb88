package app.camera3

import android.net.Uri
import app.picker.FilePickerError
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.pres.viewmodel.impl.base.FilePickerViewModel
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import presentation.PickerErrorEvent

/** The dispatcher a launcher reads the cache directory on. */
val CameraCaptureLauncher.dispatcher get() = ioDispatcher

/**
 * The newest picture the camera wrote into the launcher's cache directory, as a content Uri, or
 * null (LatestCaptureUriLoader).
 */
@Suppress("UNCHECKED_CAST")
fun ExternalPictureUriLoader(
    launcher: CameraCaptureLauncher,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Uri? =
    LatestCaptureUriLoader(launcher, continuation) as suspend CoroutineScope.() -> Uri?

/** Where a picker's failures are recorded (the app's crash reporter). */
val FilePickerViewModel.cacheRepository: CrashlyticsWrapper get() = kodein.instance()

/** A pick gave no file: the screen says so (PickerErrorEvent). */
@Suppress("UNUSED_PARAMETER")
fun FilePickerViewModel.onPickFailed(requestKey: Boolean) {
    emitReject(PickerErrorEvent)
}
