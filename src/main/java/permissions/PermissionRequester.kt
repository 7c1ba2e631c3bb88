package permissions

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.h43.scanlib.ui.activity.PermissionType

/**
 * Asks for the manifest permissions of [permission] on behalf of [activity]. Built while the
 * activity is created (the result launcher must be registered before it starts).
 */
class PermissionRequester(val activity: ComponentActivity, val permission: PermissionType) {
    private var callback: ((Boolean) -> Unit)? = null

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        callback?.invoke(results.values.all { it })
        callback = null
    }

    /** Calls [onResult] with true when every permission is granted, asking for the missing ones first. */
    fun requestPermission(onResult: (Boolean) -> Unit) {
        val missing = permission.manifest.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onResult(true)
        } else {
            callback = onResult
            launcher.launch(missing.toTypedArray())
        }
    }
}
