package app.multiplex

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.binding.ItemScanRowBinding
import app.dispatch.DispatchRunnable

/**
 * Listener for one pager page's image load; mirrored flips the shown image.
 */
class ImageLoadListener(
    val adapter: ImagePagerAdapter,
    val binding: ItemScanRowBinding,
    val mirrored: Boolean,
) : W5.e_2 {

    override fun a(
        resource: Any?,
        model: Any?,
        target: X5.f_2?,
        isFirstResource: Boolean
    ) {
        // Throws ClassCastException if the resource is not a Drawable.
        val drawable = resource as Drawable
        adapter.logger += "onResourceReady: ${drawable.toString()} for $model into $target first res $isFirstResource"
        (binding.image as ImageView).postDelayed(DispatchRunnable(17, binding), 100)
        setLoading(false)
    }

    override fun b(
        e: G5.w_2?,
        model: Any?
    ): Boolean {
        adapter.logger += "onLoadFailed: $model, $e"
        setLoading(true)
        return false
    }

    /**
     * In both states the progress bar ends GONE; the image and layout show in turn. A rotationY of
     * 180 mirrors the image about its vertical axis.
     */
    fun setLoading(loading: Boolean) {
        with(binding) {
            (progress as ProgressBar).visibility = View.GONE
            (image as ImageView).visibility = if (!loading) View.VISIBLE else View.GONE
            (image as ImageView).rotationY = if (mirrored) 180f else 0f
            (layout as LinearLayout).visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
}
