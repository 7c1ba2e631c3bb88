package drm.dummy

import app.dental.ControlMouth
import app.dental.MaxGood
import app.dental.MinGood
import app.dental.Occlusal4
import app.dental.Open4
import app.dental.Position
import app.dental.WithAligner
import app.dental.WithoutAligner
import avatar.Aligner
import avatar.Angulation
import avatar.Aperture
import avatar.Mouth
import avatar.MouthType
import avatar.Mustard
import avatar.Unknown

/** Sums up the mouths found on a photoset's photos (avatar.PhotoScanner's faceMapper, kind 17). */
class DummyDrmHelper(val kind: Int) {
    /**
     * Unknown when no photo shows a mouth; Mustard when the photos do not tell whether an aligner is
     * worn; else the mouth: the aligner most photos show, the widest opening seen, and which of the
     * two angulations (min / max) a photo reached.
     */
    fun summarize(positions: List<Position>): MouthType {
        val mouths = positions.filterIsInstance<ControlMouth>()
        if (mouths.isEmpty()) return Unknown.INSTANCE
        val with = mouths.count { it.aligner is WithAligner }
        val without = mouths.count { it.aligner is WithoutAligner }
        if (with == without) return Mustard.INSTANCE
        val aperture = when {
            mouths.any { it.aperture is Open4 } -> Aperture.Open
            mouths.any { it.aperture is Occlusal4 } -> Aperture.Occlusal
            else -> Aperture.Close
        }
        val min = mouths.any { it.angulation is MinGood }
        val max = mouths.any { it.angulation is MaxGood }
        val angulation = when {
            min && max -> Angulation.BothSides
            min -> Angulation.LowerSide
            max -> Angulation.UpperSide
            else -> Angulation.NoSide
        }
        return Mouth(if (with > without) Aligner.With else Aligner.Without, aperture, angulation)
    }
}
