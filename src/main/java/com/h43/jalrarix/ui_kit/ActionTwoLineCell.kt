/*
 * Builds a two-line list cell with a label, subtitle, avatar, icon, dot, badge and progress bar,
 * looked up from an inflated layout and held in a ViewType binding. The constructor fills the
 * binding field by field and applies the label and subtitle attributes; after that, the setters
 * write straight to those views. The avatar uses the same tint hand-off as the one-line cell:
 * Glide loads park the avatar's tint in savedTintList, and a tintable resource restores it.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import java.io.File
import ui.widgets.AvatarHolder
import ui.widgets.IconDisplay
import holders.ViewType
import com.bumptech.glide.load.model.GlideUrl
import imageoptions.ImageOptions
import com.bumptech.glide.signature.ObjectKey as ImageSignature
import androidx.viewbinding.ViewBindings

class ActionTwoLineCell : ConstraintLayout, AvatarHolder,
    IconDisplay {

    /**
     * Holds the child views the setters use; the progress bar is kept only in the progress field,
     * not here.
     */
    private val binding: ViewType

    /**
     * These are public references to views in the layout; avatar is the same ImageView as
     * binding.avatarView, so changes made through either one reach a single view.
     */
    val progress: ProgressBar
    val avatar: ImageView

    private var savedTintList: ColorStateList? = null

    /**
     * Unlike the one-line cell, writing a badge also makes it visible, so badge = 0 still shows
     * "0"; nothing in this class hides it again.
     */
    var badge: Int = 0
        set(value) {
            field = value
            binding.badgeView.text = value.toString()
            binding.badgeView.visibility = VISIBLE
        }

    var label: String
        get() = binding.labelView.text.toString()
        set(value) {
            binding.labelView.text = value
        }

    /**
     * isBlank hides the subtitle for empty or whitespace-only text, so "  " leaves the second line
     * gone; any other value shows it.
     */
    var subtitle: String
        get() = binding.subtitleView.text.toString()
        set(value) {
            binding.subtitleView.text = value

            if (value.isBlank()) {
                binding.subtitleView.visibility = GONE
            } else {
                binding.subtitleView.visibility = VISIBLE
            }
        }

    var hasDot: Boolean
        get() = binding.dotView.visibility == VISIBLE
        set(value) {
            binding.dotView.visibility = if (value) VISIBLE else GONE
        }

    override var iconIsVisible: Boolean
        get() = binding.iconView.visibility == VISIBLE
        set(value) {
            binding.iconView.visibility = if (value) VISIBLE else GONE
        }

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(2131624062, this)
        // A missing view throws through missingView; the two lookups whose result is discarded
        // only verify that those views exist.
        ViewBindings.findChildViewById<ImageView>(this, 2131427772) ?: missingView(2131427772)
        val dotView = ViewBindings.findChildViewById<TextView>(this, 2131427781) ?: missingView(2131427781)
        ViewBindings.findChildViewById<View>(this, 2131427790) ?: missingView(2131427790)
        val iconView = ViewBindings.findChildViewById<ImageView>(this, 2131427791) ?: missingView(2131427791)
        val avatarView = ViewBindings.findChildViewById<ImageView>(this, 2131427792) ?: missingView(2131427792)
        val badgeView = ViewBindings.findChildViewById<TextView>(this, 2131427793) ?: missingView(2131427793)
        val labelView = ViewBindings.findChildViewById<TextView>(this, 2131427794) ?: missingView(2131427794)
        val container = ViewBindings.findChildViewById<ConstraintLayout>(this, 2131427795) ?: missingView(2131427795)
        val progressView = ViewBindings.findChildViewById<ProgressBar>(this, 2131427796) ?: missingView(2131427796)
        val subtitleView = ViewBindings.findChildViewById<TextView>(this, 2131427797) ?: missingView(2131427797)
        // ViewType is filled by assignment, with the inner container as its rootView, the view
        // that takes click listeners.
        val views = ViewType()
        views.dotView = dotView
        views.iconView = iconView
        views.avatarView = avatarView
        views.badgeView = badgeView
        views.labelView = labelView
        views.rootView = container
        views.subtitleView = subtitleView
        binding = views
        avatar = avatarView
        progress = progressView

        container.clipToOutline = true

        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ActionTwoLineCell, 0, 0)
        // Absent attributes become empty strings, and because the subtitle setter hides blank
        // text, a cell with no subtitle attribute starts with only the label line shown.
        label = if (array.hasValue(0)) array.getString(0) ?: "" else ""
        subtitle = if (array.hasValue(1)) array.getString(1) ?: "" else ""
        array.recycle()
        // mutate keeps later changes to this avatar's drawable from affecting other views that
        // share the resource.
        avatar.drawable.mutate()
    }

    /**
     * The URL's cache key is the Glide signature, and the tint is suspended first so the photo is
     * not coloured.
     */
    override fun setAvatar(glideUrl: GlideUrl) {
        suspendTint()
        Glide.with(context)
            .asDrawable()
            .load(glideUrl)
            .apply(ImageOptions.defaults())
            .signature(ImageSignature(glideUrl.cacheKey))
            .circleCrop()
            .into(binding.avatarView)
    }

    override fun setAvatar(bitmap: Bitmap) {
        suspendTint()
        Glide.with(context)
            .asDrawable()
            .load(bitmap)
            .apply(ImageOptions.defaults())
            .circleCrop()
            .into(binding.avatarView)
    }

    /**
     * The file's last-modified time is the Glide signature, so a file rewritten at the same path
     * is reloaded rather than served from cache.
     */
    override fun setAvatar(avatarPath: String?) {
        suspendTint()
        Glide.with(context)
            .asDrawable()
            .load(avatarPath)
            .signature(ImageSignature(File(avatarPath).lastModified()))
            .placeholder(R.drawable.default_avatar)
            .circleCrop()
            .into(binding.avatarView)
    }

    /**
     * Tintable resources skip Glide: any pending request is cleared so it cannot overwrite the
     * image, and a parked tint is restored. Other resources are circle-cropped through Glide with
     * the tint suspended.
     */
    override fun setAvatarResource(@DrawableRes resId: Int, tintable: Boolean) {
        if (tintable) {
            savedTintList?.let {
                binding.avatarView.imageTintList = it
                savedTintList = null
            }
            Glide.with(context).clear(binding.avatarView)
            binding.avatarView.setImageResource(resId)
            return
        }
        suspendTint()
        Glide.with(context)
            .asDrawable()
            .load(resId)
            .circleCrop()
            .placeholder(R.drawable.default_avatar)
            .into(binding.avatarView)
    }

    /**
     * Saves the current tint into savedTintList and removes it from the avatar view.
     */
    private fun suspendTint() {
        savedTintList = binding.avatarView.imageTintList
        binding.avatarView.imageTintList = null
    }

    /**
     * Registers on the inner container, not on this view.
     */
    fun setOnClickListener(block: () -> Unit) {
        binding.rootView.setOnClickListener { block() }
    }

    override fun setIcon(drawableResId: Int) {
        binding.iconView.setImageResource(drawableResId)
    }

    /**
     * Throws with the missing view's resource name.
     */
    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
