/*
 * Shows a list of items in a ViewPager, one inflated image page per item. instantiateItem inflates
 * a page, checks that its views are present, wires its button and calls loadImage. loadImage
 * builds a Glide request from the item's type and attaches an ImageLoadListener, which later
 * switches the page between the image and the fallback layout. destroyItem clears the view's Glide
 * request before removing the page, so a pending load is cancelled rather than landing in a
 * removed view. The page view itself is the pager's key object, so isViewFromObject compares by
 * equality.
 */
package app.multiplex

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import images.ImageSource
import app.logging.ClinicLogger
import app.model.Auth
import app.view.inflate
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

class ImagePagerAdapter(
    val items: List<Any>,
    val glide: RequestManager,
    val auth: Auth?,
    val logger: ClinicLogger,
) : PagerAdapter() {


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val itemView = obj as View
        val imageView = itemView.findViewById<ImageView>(R.id.sgLargeView)!!
        Glide.with(imageView).clear(imageView)
        container.removeView(itemView)
        logger += "destroyItem $position: $obj"
    }

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val holder = container.inflate(R.layout.image_viewpager_item, container, false)

        // Every view of the page is required; the first one missing is reported by its resource name.
        var missingId = 2131427996
        run views@{
            ViewBindings.findChildViewById<TextView>(holder, missingId) ?: return@views
            missingId = R.id.sgLargeView
            val image = ViewBindings.findChildViewById<ImageView>(holder, missingId) ?: return@views
            missingId = 2131428535
            val progress = ViewBindings.findChildViewById<ProgressBar>(holder, missingId) ?: return@views
            missingId = 2131428560
            val button = ViewBindings.findChildViewById<Button>(holder, missingId) ?: return@views
            missingId = 2131428563
            val layout = ViewBindings.findChildViewById<LinearLayout>(holder, missingId) ?: return@views

            val root = holder as FrameLayout
            val binding = PagerImageBinding()
            binding.image = image
            binding.progress = progress
            binding.layout = layout

            // loadImage below sets the image VISIBLE again as soon as the request starts.
            image.visibility = View.INVISIBLE
            container.addView(root)

            button.setOnClickListener(ClickListener(this, item, binding, 0))

            loadImage(item, binding)

            logger += "instantiateItem $position: $item"
            // Stores the item on the page root under a fixed tag key so it can be read back from
            // the view.
            root.setTag(-96182918, item)
            return root
        }
        throw NullPointerException(
            "Missing required view with ID: " + holder.resources.getResourceName(missingId)
        )
    }

    fun loadImage(item: Any, binding: PagerImageBinding) {
        var mirrored = false
        // The item's type selects the request: a String goes through ImageSource with the
        // adapter's auth, and an ImageResource loads its resource id as a Drawable and carries its
        // mirrored flag. Any other type throws IllegalStateException from error.
        val imageResourceRequest: RequestBuilder<Drawable> = when (item) {
            is String -> {
                glide.load(ImageSource(item, auth))
            }
            is ImageResource -> {
                mirrored = item.mirrored
                glide.`as`(Drawable::class.java).load(item.resId)
            }
            else -> error("no format known for imageViewPageAdapter: $item")
        }
        // Before the load, the spinner and image are shown and the fallback layout is hidden; the
        // listener's setLoading sets the final state.
        binding.progress.visibility = View.VISIBLE
        val image = binding.image
        image.visibility = View.VISIBLE
        binding.layout.visibility = View.GONE

        val listenedRequest = imageResourceRequest.listener(ImageLoadListener(this, binding, mirrored))
        // Glide's shared fit-center options, created once and reused for every page.
        listenedRequest.apply(RequestOptions.fitCenterTransform())
            .into(image)
    }

    override fun isViewFromObject(view: View, o: Any) = view == o
}
