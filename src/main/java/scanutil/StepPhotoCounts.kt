package scanutil

import app.dental.Appliance3
import app.dental.Closed3
import app.dental.Occlusal3
import app.dental.Open3
import app.dental.ReviewItem

/**
 * How many camera positions a photo step is taken from, as StepBuilder guides them: the appliance
 * and the open mouth one each, the closed bite two (front, then tilted left and right), the
 * occlusal views two (up, then down). Any other step takes none.
 */
object StepPhotoCounts {
    @JvmStatic
    fun countOf(step: ReviewItem): Int = when (step.unwrap()) {
        is Appliance3, is Open3 -> 1
        is Closed3, is Occlusal3 -> 2
        else -> 0
    }
}
