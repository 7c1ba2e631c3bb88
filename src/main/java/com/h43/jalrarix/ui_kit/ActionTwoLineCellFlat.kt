/*
 * A two-line list cell that inflates its layout, collects its child views into a holder object,
 * and exposes label, subtitle, dot, badge and avatar as properties that write straight into those
 * views. Avatar images are loaded through Glide as circle crops from a URL, a file path, a bitmap
 * or a drawable resource. Each Glide path first stores and removes the image tint, and the
 * direct-resource branch of setIcon puts the stored tint back. Construction needs a non-null
 * AttributeSet, and its label and subtitle attributes are applied only after the holder exists.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import app.scan.ui3.ScanPermissionsController
import java.io.File
import imageoptions.ImageOptions
import com.bumptech.glide.signature.ObjectKey as ImageSignature
import com.bumptech.glide.load.model.GlideUrl as ImageSource
import androidx.viewbinding.ViewBindings
import ui.widgets.AvatarHolder

class ActionTwoLineCellFlat(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0), AvatarHolder {
    /**
     * Every property and avatar method reads its views through this holder, so it must be assigned
     * in init before the styled attributes are applied.
     */
    private val viewBinding: ScanPermissionsController
    /**
     * Tint taken off the avatar by clearAvatarTint and kept so a later direct resource icon can
     * get it back; it is null when nothing is stored.
     */
    private var savedTintList: ColorStateList? = null

    val avatar: ImageView

    var label: String
        get() = (viewBinding.fourth as TextView).text.toString()
        set(value) {
            (viewBinding.fourth as TextView).text = value
        }

    var subtitle: String
        get() = (viewBinding.sixth as TextView).text.toString()
        set(value) {
            // A blank value returns without touching the view, so the subtitle keeps its layout
            // visibility and any text set earlier.
            if (value.isNotBlank()) {
                (viewBinding.sixth as TextView).isVisible = true
                (viewBinding.sixth as TextView).text = value
            }
        }

    var hasDot: Boolean
        get() = (viewBinding.first as TextView).isVisible
        set(value) {
            (viewBinding.first as TextView).isVisible = value
        }

    /**
     * The initial value does not run the setter, so the badge view keeps its layout state until
     * the first assignment.
     */
    var badge: Int = DEFAULT_BADGE
        set(value) {
            // The badge is shown only for positive counts: badge = 3 displays "3", while 0 or a
            // negative number hides it.
            field = value
            (viewBinding.third as TextView).text = value.toString()
            (viewBinding.third as TextView).isVisible = value > 0
        }

    init {
        // Inflates into this view itself, so the children looked up below are descendants of this
        // layout.
        LayoutInflater.from(context).inflate(2131624064, this)

        // Stops construction with the resource name of the first absent child, so no null reaches
        // the casts below.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val dotView = ViewBindings.findChildViewById(this, 2131427782) as TextView? ?: missingView(2131427782)
        val avatarView = ViewBindings.findChildViewById(this, 2131427783) as ImageView? ?: missingView(2131427783)
        // This child is only checked for presence and is not kept.
        ViewBindings.findChildViewById<View>(this, 2131427784) ?: missingView(2131427784)
        val badgeView = ViewBindings.findChildViewById(this, 2131427785) as TextView? ?: missingView(2131427785)
        val labelView = ViewBindings.findChildViewById(this, 2131427786) as TextView? ?: missingView(2131427786)
        val container =
            ViewBindings.findChildViewById(this, 2131427787) as ConstraintLayout? ?: missingView(2131427787)
        ViewBindings.findChildViewById<View>(this, 2131427788) ?: missingView(2131427788)
        val subtitleView = ViewBindings.findChildViewById(this, 2131427789) as TextView? ?: missingView(2131427789)

        viewBinding = ScanPermissionsController(dotView, avatarView, badgeView, labelView, container, subtitleView)
        avatar = avatarView
        container.clipToOutline = true

        // Index 0 feeds label and index 1 feeds subtitle, and a missing string becomes empty.
        // recycle() returns the TypedArray and must come after the last read.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ActionTwoLineCell, 0, 0).apply {
            label = getString(0).orEmpty()
            subtitle = getString(1).orEmpty()

            recycle()
        }
        avatar.drawable.mutate() // makes sure we don't influence other ImageViews
    }

    /**
     * The URL's cache key is used as the Glide signature, so a cached image is reused only for the
     * same key.
     */
    override fun setAvatar(glideUrl: ImageSource) {
        clearAvatarTint()
        Glide.with(context)
            .asDrawable()
            .load(glideUrl)
            .apply(ImageOptions.centerCrop())
            .signature(ImageSignature(glideUrl.cacheKey))
            .circleCrop()
            .into(viewBinding.second as ImageView)
    }

    /**
     * The file's last-modified time is the signature, so Glide loads the image again after the
     * file changes instead of serving the old cached copy.
     */
    override fun setAvatar(avatarPath: String?) {
        clearAvatarTint()
        Glide.with(context)
            .asDrawable()
            .load(avatarPath)
            .signature(ImageSignature(File(avatarPath).lastModified()))
            .placeholder(R.drawable.app_scan_camera_photo_male)
            .circleCrop()
            .into(viewBinding.second as ImageView)
    }

    override fun setAvatar(bitmap: Bitmap) {
        clearAvatarTint()
        Glide.with(context)
            .asDrawable()
            .load(bitmap)
            .apply(ImageOptions.centerCrop())
            .circleCrop()
            .into(viewBinding.second as ImageView)
    }

    /**
     * Hands tintable to setIcon as its direct flag. True shows the resource as is and restores the
     * stored tint; false loads it through Glide as a circle crop with the tint removed.
     */
    override fun setAvatarResource(resId: Int, tintable: Boolean) = setIcon(resId, tintable)

    fun setIcon(resId: Int, direct: Boolean) {
        (viewBinding.second as ImageView).apply {
            if (direct) {
                savedTintList?.let {
                    imageTintList = it
                    savedTintList = null
                }
                // Cancels any Glide request still pending on this view, so it cannot replace the
                // resource set on the next line.
                Glide.with(this@ActionTwoLineCellFlat.context).clear(this)
                setImageResource(resId)
            } else {
                clearAvatarTint()
                Glide.with(this@ActionTwoLineCellFlat.context)
                    .asDrawable()
                    .load(resId)
                    .circleCrop()
                    .placeholder(R.drawable.app_scan_camera_photo_male)
                    .into(this)
            }
        }
    }

    fun clearAvatarTint() {
        // Runs before each Glide load so the loaded picture is not colored by the tint. It
        // overwrites any tint stored earlier.
        savedTintList = (viewBinding.second as ImageView).imageTintList
        (viewBinding.second as ImageView).imageTintList = null
    }

    /**
     * Listens on the holder's fifth view rather than on this layout. As an overload, it leaves
     * View.setOnClickListener untouched.
     */
    fun setOnClickListener(block: () -> Unit) {
        (viewBinding.fifth as ConstraintLayout).setOnClickListener { block() }
    }

    companion object {
        const val DEFAULT_BADGE = 0
    }
}
