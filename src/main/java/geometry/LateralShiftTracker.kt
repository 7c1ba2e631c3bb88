package geometry

/**
 * Keeps, frame to frame, the squared distances between the keypoint pairs of [labelPairs] and the
 * last mean change, from which the analyser tells a sideways shift of the lower jaw.
 */
class LateralShiftTracker {
    var history: ArrayList<Int> = ArrayList()
    var lastShift: Float = 0f

    companion object {
        /**
         * Upper and lower canines and first premolars of each side, paired across the arches; the
         * distance of each pair grows on one side and shrinks on the other when the jaw shifts.
         */
        @JvmField
        val labelPairs: List<Pair<Int, Int>> = listOf(13 to 33, 14 to 34, 23 to 43, 24 to 44)

        /**
         * Change of each distance from the previous frame to this one (second minus first of each
         * pair). A pair where either frame had no distance (0) gives no change.
         */
        @JvmStatic
        fun deltas(pairs: List<Pair<Int, Int>>): List<Float> =
            pairs.filter { it.first != 0 && it.second != 0 }.map { (it.second - it.first).toFloat() }
    }
}
