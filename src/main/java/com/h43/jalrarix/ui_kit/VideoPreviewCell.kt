/*
 * A preview card that shows a Glide-loaded image with a text label beneath or over it. The image
 * comes either from a local drawable resource or from a remote GlideUrl. Both overloads
 * centre-crop into the same ImageView, and each call starts a new Glide request on that view.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BannerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.ObjectKey as ImageSignature
import androidx.viewbinding.ViewBindings

class VideoPreviewCell(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {
    // Inflates the layout and looks up its required child views
    private val binding: BannerBinding = run {
        LayoutInflater.from(context).inflate(2131624094, this)
        val imageView = ViewBindings.findChildViewById(this, 2131427932) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427932))
        val contentLayout = ViewBindings.findChildViewById(this, 2131427933) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427933))
        ViewBindings.findChildViewById(this, 2131427934) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427934))
        val labelView = ViewBindings.findChildViewById(this, 2131427935) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427935))
        BannerBinding(imageView, contentLayout, labelView)
    }
    var label: String
        get() = binding.textView.text.toString()
        set(value) {
            binding.textView.text = value
        }

    init {
        // Clips the children to the root's outline, so the cropped image follows the card's shape.
        binding.root.clipToOutline = true
    }

    fun setImage(drawableRes: Int) {
        // Calling `as`(Drawable::class.java) is the generic form of asDrawable() and yields the
        // same Drawable request.
        Glide.with(context)
            .`as`(Drawable::class.java)
            .load(drawableRes)
            .centerCrop()
            .into(binding.imageView)
    }

    fun setImage(glideUrl: GlideUrl) {
        Glide.with(context)
            .asDrawable()
            .load(glideUrl)
            .centerCrop()
            .signature(ImageSignature(glideUrl.cacheKey))
            .into(binding.imageView)
    }

    fun setOnClick(block: () -> Unit) {
        // Clicks on the root child view run block; the View passed to the listener is ignored.
        binding.root.setOnClickListener { block() }
    }
}
