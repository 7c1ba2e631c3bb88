package results

import android.app.Activity
import android.os.Environment
import androidx.activity.result.ActivityResultCallback
import java.io.File

/**
 * Result callbacks of the screens' activity-result launchers, by [kind]. Kind 20 is the save-file
 * screen's permission answer: once writing is granted, the file the screen was opened for (the
 * intent's data) is copied under its name into the device's Downloads directory, and the screen
 * closes with RESULT_OK. A refused permission closes it with RESULT_CANCELED, nothing written.
 */
class ActivityResultLambda(private val kind: Int, private val activity: Activity) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        when (kind) {
            20 -> {
                val source = activity.intent.data
                val name = source?.lastPathSegment
                if (result && source != null && name != null) {
                    val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    directory.mkdirs()
                    activity.contentResolver.openInputStream(source)?.use { input ->
                        File(directory, File(name).name).outputStream().use { output -> input.copyTo(output) }
                    }
                    activity.setResult(Activity.RESULT_OK)
                } else {
                    activity.setResult(Activity.RESULT_CANCELED)
                }
                activity.finish()
            }
        }
    }
}
