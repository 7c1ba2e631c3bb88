/*
 * Small helpers. awaitAttached holds back a camera start block until the view is attached, while
 * collecting scope descriptors and mapping an index to a value stand on their own.
 */
package app.util3

import android.view.View
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope as DescriptorScope
import camera.CameraStartCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object ViewUtils {

    /**
     * The name filter accepts every name, so only kindFilter limits the result.
     */
    fun collectWithDefault(
        scope: DescriptorScope,
        kindFilter: DescriptorKindFilter = DescriptorKindFilter.ALL
    ): Collection<Any> =
        scope.getContributedDescriptors(kindFilter) { true }

    @JvmStatic
    suspend fun awaitAttached(view: View, block: CameraStartCoroutine) {
        val isAttached = view.isAttachedToWindow
        // When the view is not attached, the coroutine suspends until a runnable posted to the
        // view runs; cancelling removes that runnable from the view.
        if (!isAttached) {
            suspendCancellableCoroutine<Unit> { cont ->
                val r = Runnable { cont.resume(Unit) }
                view.post(r)
                cont.invokeOnCancellation { view.removeCallbacks(r) }
            }
        }
        // block runs on both paths, and runs at once if the view was already attached.
        block()
    }

    /**
     * Returns i + 1 for i from 0 to 5 and 1 for any other index, so 2 gives 3 and 9 gives 1.
     */
    fun indexToValue(i: Int): Int {
        for (key in intArrayOf(1, 2, 3, 4, 5, 6)) {
            if (key - 1 == i) return key
        }
        return 1
    }

}
