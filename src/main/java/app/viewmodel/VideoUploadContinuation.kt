/*
 * Deletes the recorded video file if one is given, then posts Uploaded in either case.
 */
package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.RecordVideoViewModel
import app.events.Uploaded
import java.io.File

suspend fun RecordVideoViewModel.removeVideoFile(videoFile: File?) {
    if (videoFile != null) {
        videoRepository.removeFile(videoFile)
    }
    postEvent(Uploaded)
}
