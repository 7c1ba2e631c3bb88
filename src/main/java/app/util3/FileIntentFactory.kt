package app.util3

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.h43.jalrarix.ui.savefile.SaveFileActivity

/**
 * Intents for a file the app shares through a content uri: opening it in another app (an
 * attachment's PreviewUri event) and saving it through the app's own save-file screen (offered
 * beside the share targets of a video chooser).
 */
object FileIntentFactory {

    /** Opens the file in an app that views its type; the receiver is allowed to read the uri. */
    @JvmStatic
    fun createIntent(context: Context, uri: Uri): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, context.contentResolver.getType(uri))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /** The save-file screen for the file at [uri], which it reads as the intent's data. */
    @JvmStatic
    fun saveFileIntent(context: Context, uri: Uri): Intent {
        val intent = Intent(context, SaveFileActivity::class.java)
        intent.data = uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /** The same save-file intent, under the name the share action calls it by. */
    @JvmStatic
    fun createSaveIntent(context: Context, uri: Uri): Intent = saveFileIntent(context, uri)
}
