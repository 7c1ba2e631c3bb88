package app.scan

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.tutorial2.EndScanState
import app.tutorial2.OcclusalMouthDownState
import app.tutorial2.OcclusalMouthUpState
import app.tutorial2.PutAligner
import app.tutorial2.RemoveAligner
import app.tutorial2.TutorialStepBase

/** Builds the video cue screens the scan presenter shows between its camera steps (VideoCueFragment). */
object VideoCueBundler {
    /** The cue that closes the scan. */
    @JvmField
    val CUE_0: () -> Fragment = { create(EndScanState.INSTANCE) }

    /** A VideoCueFragment playing [cue], with its buttons hidden. */
    fun create(cue: TutorialStepBase): Fragment = VideoCueFragment().apply {
        arguments = Bundle().apply { putParcelable("com.h43.scanlib.ui.fragment.box3d.EXTRA_VIDEO_CUE", cue) }
    }
}

/** The cue of an occlusal step: [movement] 5 = occlusal up, 4 = occlusal down ([kind] 4 of the scan's screens). */
class OcclusalCue(val movement: Int, val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment =
        VideoCueBundler.create(if (movement == 5) OcclusalMouthUpState.INSTANCE else OcclusalMouthDownState.INSTANCE)
}

/** The cue that asks to put the aligner in ([mode] With) or to take it out ([kind] 6 of the scan's screens). */
class AlignerCue(val kind: Int, val mode: ScanMode) : () -> Fragment {
    override fun invoke(): Fragment =
        VideoCueBundler.create(if (mode == ScanMode.With) PutAligner.INSTANCE else RemoveAligner.INSTANCE)
}
