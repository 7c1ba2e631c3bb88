package app.pelnelix

import app.action2.ImportExternalAvatar
import app.action2.ImportExternalPicture
import app.camera3.CameraCaptureLauncher
import permissions.ScanPermissionsController

/** The request code of a picture request is its source (1 camera, 2 gallery). */
val ImportExternalPicture.requestCode: Int get() = source

/** The request code of an avatar request is its source (1 camera, 2 gallery). */
val ImportExternalAvatar.requestCode: Int get() = source

/** Starts the capture or pick that [requestCode] names (CameraCaptureLauncher.launchImageCapture). */
fun CameraCaptureLauncher.start(requestCode: Int) = launchImageCapture(requestCode)

/** The camera permission requester of the launcher. */
val CameraCaptureLauncher.permissionRequester: ScanPermissionsController get() = permissions

/** The result launcher whose results go to the launcher's picked-file handling. */
val CameraCaptureLauncher.contentLauncher get() = cameraLauncher
