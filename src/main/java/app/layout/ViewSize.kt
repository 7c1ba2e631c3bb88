package app.layout

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Use view's actual layout size.
 * @param includePadding if set to `true` [View.getPaddingLeft], [View.getPaddingRight],
 * [View.getPaddingTop] and [View.getPaddingBottom] will be subtracted from the measured size.
 */
class ViewSize(
    private val view: View,
    private val includePadding: Boolean,
) : SizeProvider {

    fun measure(): Size? {
        // Missing layout params count as MATCH_PARENT, so the laid-out size decides.
        val widthSpec = resolveSpec(
            spec = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            size = view.width,
            padding = if (includePadding) view.paddingLeft + view.paddingRight else 0,
        ) ?: return null
        val heightSpec = resolveSpec(
            spec = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
            size = view.height,
            padding = if (includePadding) view.paddingTop + view.paddingBottom else 0,
        ) ?: return null
        return Size(widthSpec, heightSpec)
    }

    override suspend fun resolve(): Size {
        // If the view already has usable dimensions, no listener is registered.
        measure()?.let { return it }
        return suspendCancellableCoroutine { cont ->
            val observer = view.viewTreeObserver
            // Resumes on the first pre-draw where both dimensions resolve; isActive guards against
            // resuming twice.
            val preDrawListener = ViewTreeObserver.OnPreDrawListener {
                measure()?.let { size ->
                    if (cont.isActive) {
                        cont.resume(size)
                    }
                }
                // Returning true lets the draw pass continue.
                true
            }
            observer.addOnPreDrawListener(preDrawListener)
            cont.invokeOnCancellation {
                // A dead observer cannot remove listeners, so the view's current observer is used
                // instead.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    /**
     * WRAP_CONTENT maps to OriginalDimension; otherwise the fixed spec, then the laid-out size,
     * minus padding. E.g. MATCH_PARENT (-1), width 500, padding 40 gives 460. Null if neither is
     * positive.
     */
    private fun resolveSpec(spec: Int, size: Int, padding: Int): Dimension? {
        if (spec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return OriginalDimension
        }
        val specPixelsWithoutPadding = spec - padding
        if (specPixelsWithoutPadding > 0) {
            return PixelDimension(specPixelsWithoutPadding)
        }
        val sizePixelsWithoutPadding = size - padding
        if (sizePixelsWithoutPadding > 0) {
            return PixelDimension(sizePixelsWithoutPadding)
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewSize) return false

        if (view != other.view) return false
        if (includePadding != other.includePadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + includePadding.hashCode()
        return result
    }
}
