package app.video

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a downloaded video in the device's video player. */
object VideoOpener {
    @JvmStatic
    fun open(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "video/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
