package app.video

import android.content.Context
import android.net.Uri
import app.flow2.start
import com.h43.jalrarix.ui.video.VideoActivity

/** Opens a downloaded video (a file uri) in the app's own video screen, as the patient's conversation does. */
object VideoOpener {
    @JvmStatic
    fun open(context: Context, uri: Uri) {
        VideoActivity.start(context, uri)
    }
}
