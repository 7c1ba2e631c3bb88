/*
 * Glide request listener for one pager page that logs each load outcome to the adapter's logger
 * and then sets the page's final look through setLoading. Both callbacks return false, so Glide
 * still places the drawable or error drawable into the target itself.
 */
package app.multiplex

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.dispatch.DispatchRunnable

class ImageLoadListener(
    val adapter: ImagePagerAdapter,
    val binding: PagerImageBinding,
    val mirrored: Boolean,
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val drawable = resource
        adapter.logger += "onResourceReady: ${drawable.toString()} for $model into $target first res $isFirstResource"
        // The runnable is posted on the image view and runs 100 ms after the drawable is ready.
        binding.image.postDelayed(DispatchRunnable(17, binding), 100)
        setLoading(false)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        adapter.logger += "onLoadFailed: $model, $e"
        setLoading(true)
        return false
    }

    /**
     * Passing true gives the failure look (image hidden, fallback layout shown), and false shows
     * the image. The spinner is hidden either way, and the mirror flip is reapplied on every call.
     */
    fun setLoading(loading: Boolean) {
        with(binding) {
            progress.visibility = View.GONE
            image.visibility = if (!loading) View.VISIBLE else View.GONE
            image.rotationY = if (mirrored) 180f else 0f
            layout.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
}
