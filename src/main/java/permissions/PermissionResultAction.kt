package permissions

import app.camera3.CameraCaptureLauncher
import app.lazyref.LazyRef
import com.h43.jalrarix.pres.viewmodel.impl.base.FilePickerViewModel
import presentation.PermissionDeniedEvent

/**
 * The answer to a CameraCaptureLauncher's permission request: granted runs [onGranted]; refused
 * tells the picker's view model (PermissionDeniedEvent), unless [silentOnDenied] is set.
 */
class PermissionResultAction(
    private val launcher: CameraCaptureLauncher,
    private val onGranted: () -> Unit,
    private val silentOnDenied: Boolean,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            onGranted()
        } else if (!silentOnDenied) {
            val model = LazyRef.get(launcher.permissionHelper.viewModelLazy) as FilePickerViewModel
            model.emitAccept(PermissionDeniedEvent)
        }
    }
}
