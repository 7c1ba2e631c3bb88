package app.scan

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.tutorial2.EndScanState
import app.tutorial2.OcclusalMouthDownState
import app.tutorial2.OcclusalMouthUpState
import app.tutorial2.PutAligner
import app.tutorial2.RemoveAligner
import app.tutorial2.TutorialStepBase

/**
 * Builds the video screen of one cue for ScanFragment.navigateTo: a VideoCueFragment with the cue
 * in EXTRA_VIDEO_CUE. The option and close buttons are shown; the action button only where
 * VideoCueFragment shows it itself (the aligner cues).
 */
class VideoCueBundler(private val cue: TutorialStepBase) : () -> Fragment {
    override fun invoke(): Fragment {
        val fragment = VideoCueFragment()
        val arguments = Bundle()
        arguments.putParcelable("com.h43.scanlib.ui.fragment.box3d.EXTRA_VIDEO_CUE", cue)
        arguments.putBoolean("com.h43.scanlib.ui.fragment.box3d.EXTRA_ACTION_BUTTON", false)
        arguments.putBoolean("com.h43.scanlib.ui.fragment.box3d.EXTRA_OPTION_BUTTON", true)
        arguments.putBoolean("com.h43.scanlib.ui.fragment.box3d.EXTRA_CLOSE_BUTTON", true)
        fragment.arguments = arguments
        return fragment
    }

    companion object {
        /** The closing video of the scan (EndVideoStep). */
        @JvmField
        val CUE_0 = VideoCueBundler(EndScanState.INSTANCE)

        /** The occlusal step's video: movement 5 is the upper arch, any other the lower one. */
        @JvmStatic
        fun occlusal(movement: Int) =
            VideoCueBundler(if (movement == 5) OcclusalMouthUpState.INSTANCE else OcclusalMouthDownState.INSTANCE)

        /** The aligner video: put the aligner in for a scan with it, take it out for one without. */
        @JvmStatic
        fun aligner(mode: ScanMode) =
            VideoCueBundler(if (mode == ScanMode.With) PutAligner.INSTANCE else RemoveAligner.INSTANCE)
    }
}
