package results

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * Result callbacks of the screens' activity-result launchers, by [kind]. Kind 20 is the save-file
 * screen's: the document the user created receives a copy of the file the screen was opened for
 * (the intent's data); the screen then closes, with RESULT_OK once the copy is written. No document
 * (the picker was cancelled) closes it with RESULT_CANCELED.
 */
class ActivityResultLambda(private val kind: Int, private val activity: Activity) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        when (kind) {
            20 -> {
                val source = activity.intent.data
                if (result != null && source != null) {
                    val resolver = activity.contentResolver
                    resolver.openInputStream(source)?.use { input ->
                        resolver.openOutputStream(result)?.use { output -> input.copyTo(output) }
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
