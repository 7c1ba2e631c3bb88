package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.h43.scanlib.ui.activity.PermissionType

/**
 * Asks for the manifest permissions of [permission] for a screen helper (CameraCaptureLauncher)
 * that reaches its host only through providers: [contextProvider] gives the context,
 * [activityProvider] the activity. Built while the host is created, since the result launcher
 * must be registered on [caller] before it starts.
 */
class ScanPermissionsController(
    private val contextProvider: () -> Any?,
    private val activityProvider: () -> Any?,
    caller: ActivityResultCaller,
    val permission: PermissionType,
) {
    private var callback: ((Boolean) -> Unit)? = null

    private val launcher = caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        callback?.invoke(results.values.all { it })
        callback = null
    }

    /** Calls [onResult] with true when every permission is granted, asking for the missing ones first. */
    fun request(onResult: (Boolean) -> Unit) {
        val context = contextProvider() as Context
        val missing = permission.manifest.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onResult(true)
        } else {
            callback = onResult
            launcher.launch(missing.toTypedArray())
        }
    }
}
