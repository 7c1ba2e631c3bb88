/*
 * Works as a function that stamps an index and patient id onto its argument. Kinds 0 and 1 build a
 * new PlaybackStatus carrying a VideoProgress of both values, and any other kind writes them into
 * a Bundle.
 */
package app.flow2

import android.os.Bundle
import app.events.PlaybackStatus
import app.events.VideoProgress
import app.dispatch6.BundleExtrasWriter

class PatientIdArgumentMapper(
    private val index: Int,
    private val patientId: Int,
    private val kind: Int // 用于 when 区分
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val status = arg as PlaybackStatus?
                val progress = VideoProgress(index, patientId)
                // A null status becomes a not-playing one, and a non-null status keeps its playing
                // flag.
                if (status != null) PlaybackStatus(status.isPlaying, progress) else PlaybackStatus(false, progress)
            }
            1 -> {
                val status = arg as PlaybackStatus?
                val progress = VideoProgress(index, patientId)
                if (status != null) PlaybackStatus(status.isPlaying, progress) else PlaybackStatus(false, progress)
            }
            else -> {
                val bundle = arg as Bundle
                BundleExtrasWriter.write(index, bundle)
                bundle.putInt("com.h43.jalrarix.ui.home.PATIENT_ID", patientId)
                // The Bundle is changed in place, so this kind returns Unit.
                Unit
            }
        }
    }
}
