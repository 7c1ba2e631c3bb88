/*
 * Stores the value it is resumed with and sets the top bit of label. It then re-enters
 * UiBinder.awaitStarted with itself, while ownerRef and cacheKey stay null until set from outside.
 */
package image.util

import androidx.lifecycle.A_2
import app.dispatch6.UiBinder
import coroutines.impl.ContinuationStep
import kotlin.jvm.internal.x_2
import util.persistent.ResumeHandle

internal class SuspendContinuation(value: ResumeHandle?) : ContinuationStep(value) {
    private var label: Int = 0
    private var result: Any? = null
    var ownerRef: x_2? = null
    var cacheKey: A_2? = null

    override fun invokeSuspend(o: Any?): Any? {
        result = o
        label = label or Integer.MIN_VALUE
        return UiBinder.awaitStarted(null, this)
    }
}
