/*
 * Shows an image preview with a progress bar. Init binds the image and the bar. Each setImage
 * overload loads one kind of source into the image view through Glide with a center crop. Every
 * load passes a callback built from this view, and file and remote loads add a cache signature so
 * that changed content is fetched again.
 */
package com.h43.jalrarix.ui_kit

import functions.Action
import images.ImageSource
import layouts.ComposeTextBinding
import com.bumptech.glide.signature.ObjectKey as ImageSignature
import androidx.viewbinding.ViewBindings
import ui.widgets.CellClickListener
import ui.widgets.ImageLoadCallback
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import java.io.File

class PreviewImageView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Exposed to Java as a plain field, without a getter.
     */
    @JvmField
    val binding: ComposeTextBinding

    init {
        LayoutInflater.from(context).inflate(2131624085, this)
        // Looks up every required child view; missingId holds the id being looked up.
        var missingId = 0
        val views: ComposeTextBinding? = run {
            missingId = 2131427906
            val image = ViewBindings.findChildViewById(this, missingId) as ImageView? ?: return@run null
            missingId = 2131427907
            val progressBar = ViewBindings.findChildViewById(this, missingId) as ProgressBar? ?: return@run null
            ComposeTextBinding(this, image, progressBar, 20)
        }
        binding = views ?: throw NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(missingId))
        )
    }

    /**
     * The file's modification time is the cache key, so rewriting the same path loads the new
     * image. A missing file gives 0 as its time.
     */
    fun setImage(filePath: String) {
        Glide.with(context)
            .asDrawable()
            .load(filePath)
            .centerCrop()
            .listener(ImageLoadCallback(2, this))
            .signature(ImageSignature(File(filePath).lastModified()))
            .into(binding.second as ImageView)
    }

    /**
     * Bitmaps are loaded without a signature.
     */
    fun setImage(bitmap: Bitmap) {
        Glide.with(context)
            .asDrawable()
            .load(bitmap)
            .centerCrop()
            .listener(ImageLoadCallback(0, this))
            .into(binding.second as ImageView)
    }

    /**
     * Keyed by the source's own cache key, so two sources with equal keys share a cached result.
     */
    fun setImage(imageSource: ImageSource) {
        Glide.with(context)
            .asDrawable()
            .load(imageSource)
            .centerCrop()
            .listener(ImageLoadCallback(1, this))
            .signature(ImageSignature(imageSource.getCacheKey()))
            .into(binding.second as ImageView)
    }

    /**
     * Add a listener to handle user click.
     */
    fun setOnClick(listener: Action) {
        // Clicks are taken by the binding's first view, which is the root passed in at
        // construction.
        binding.first.setOnClickListener(CellClickListener(7, listener))
    }
}
