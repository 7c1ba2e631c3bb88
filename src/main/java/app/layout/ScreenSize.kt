package app.layout

import android.content.Context

class ScreenSize(
    private val context: Context,
) : SizeProvider {

    override suspend fun resolve(): Size {
        val metrics = context.resources.displayMetrics
        // Uses the longer side for both dimensions, e.g. 1080x2400 gives 2400x2400.
        val sizePx = PixelDimension(maxOf(metrics.widthPixels, metrics.heightPixels))
        return Size(sizePx, sizePx)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSize && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
