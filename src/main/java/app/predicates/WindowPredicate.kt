package app.predicates

import app.dental.ApertureMovement
import app.dental.DetectionData
import app.dental.OutsideMouth
import app.dental.TubeNotCentered
import dental.NoMouth

/**
 * A frame check over a window of the newest frames of the label model's history (the analyzer's
 * results: NoMouth, OutsideMouth, TubeNotCentered or DetectionData). As in StateCheck, an even
 * kind tests that the check is met on every frame and the odd kind after it that it failed on
 * every frame; a window with both kinds of frames meets neither.
 * - 6/7 framing: the tube is centred and the frame was analysed / the tube is off centre.
 * - 8/9 alignment: a mouth is found in the tube / no mouth is found, or the frame is outside it.
 * - 10/11 aperture: the jaw shows no lateral shift (or it is not checked) / it is shifted.
 * - 12/13 position: the front teeth are visible / they are not.
 */
class WindowPredicate(private val frames: List<Any?>, private val kind: Int) : () -> Boolean {

    override fun invoke(): Boolean {
        return when (kind) {
            6 -> frames.all { it is DetectionData }
            7 -> frames.all { it is TubeNotCentered }
            8 -> frames.all { it is DetectionData || it is TubeNotCentered }
            9 -> frames.all { it === NoMouth || it === OutsideMouth }
            10 -> frames.all { it is DetectionData && (it.apertureMovement == null || it.apertureMovement == ApertureMovement.Centered) }
            11 -> frames.all { it is DetectionData && it.apertureMovement != null && it.apertureMovement != ApertureMovement.Centered }
            12 -> frames.all { it is DetectionData && it.hasVisibleIncisor }
            else -> frames.all { it is DetectionData && !it.hasVisibleIncisor }
        }
    }
}
