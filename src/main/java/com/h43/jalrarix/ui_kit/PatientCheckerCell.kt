package com.h43.jalrarix.ui_kit

import app.scheduling.BadgeDetailBinding
import com.bumptech.glide.load.model.GlideUrl as ImageSource
import imageoptions.ImageOptions
import com.bumptech.glide.signature.ObjectKey as ImageSignature
import androidx.viewbinding.ViewBindings
import ui.widgets.AvatarHolder
import ui.widgets.CellClickListener
import ui.widgets.IconDisplay
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import java.io.File

/**
 * Displays the information of a patient.
 * [setAvatar] can display an avatar from a local file path, a [Bitmap] or fetch from a cloud by a [ImageSource].
 * 2 subtitles are available and their values can be set with [subtitle1] and [subtitle2].
 * You can display a name with the [name].
 */
class PatientCheckerCell(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_FLAG), AvatarHolder, IconDisplay {

    private val binding: BadgeDetailBinding

    var name: String
        get() = binding.name.text.toString()
        set(value) { binding.name.text = value }

    /**
     * The text from the button. If blank, the button will be hidden.
     */
    var buttonText: String
        get() = binding.buttonText.text.toString()
        set(value) {
            binding.buttonText.text = value
            // While the text is blank the button is hidden, so the listener from
            // setOnClickListener cannot fire.
            binding.buttonText.isVisible = value.isBlank().not()
        }

    /**
     * The first subtitle. If blank, will be hidden.
     */
    var subtitle1: String
        get() = binding.subtitle1.text.toString()
        set(value) {
            binding.subtitle1.isVisible = value.isBlank().not()
            binding.subtitle1.text = value
        }

    /**
     * The subtitle2 is used in combination with the subtitle1.
     * If blank, will be hidden.
     */
    var subtitle2: String
        get() = binding.subtitle2.text.toString()
        set(value) {
            binding.subtitle2.isVisible = value.isBlank().not()
            binding.subtitle2.text = value
        }

    init {
        LayoutInflater.from(context).inflate(2131624084, this)
        // Looks up every required child view; missingId holds the id being looked up.
        var missingId = 0
        // Lookup stops at the first missing view, and missingId keeps that id for the exception
        // message.
        val views: BadgeDetailBinding? = run {
            missingId = 2131427845
            val firstButton = ViewBindings.findChildViewById(this, missingId) as Button? ?: return@run null
            missingId = 2131427898
            val secondButton = ViewBindings.findChildViewById(this, missingId) as Button? ?: return@run null
            missingId = 2131427899
            val thirdButton = ViewBindings.findChildViewById(this, missingId) as Button? ?: return@run null
            missingId = 2131427900
            val firstImage = ViewBindings.findChildViewById(this, missingId) as ImageView? ?: return@run null
            missingId = 2131427901
            val secondImage = ViewBindings.findChildViewById(this, missingId) as ImageView? ?: return@run null
            missingId = 2131427902
            val layout = ViewBindings.findChildViewById(this, missingId) as ConstraintLayout? ?: return@run null
            missingId = 2131427903
            val firstText = ViewBindings.findChildViewById(this, missingId) as TextView? ?: return@run null
            missingId = 2131427904
            val secondText = ViewBindings.findChildViewById(this, missingId) as TextView? ?: return@run null
            missingId = 2131427905
            val thirdText = ViewBindings.findChildViewById(this, missingId) as TextView? ?: return@run null
            // clipToOutline is set only once every view has been found, so a missing view never
            // leaves a partly set-up layout.
            BadgeDetailBinding(
                firstButton, secondButton, thirdButton, firstImage, secondImage, layout,
                firstText, secondText, thirdText
            ).also { layout.clipToOutline = true }
        }
        binding = views ?: throw NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(missingId))
        )

        // Each of the four text attributes becomes "" when it is absent or null.
        val themedAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.PatientCheckerCellAttrs, DEFAULT_FLAG, 0)
        val name: String? = if (themedAttrs.hasValue(R.styleable.PatientCheckerCellAttrs_name)) {
            themedAttrs.getString(R.styleable.PatientCheckerCellAttrs_name).orEmpty()
        } else {
            ""
        }

        val buttonText: String? = if (themedAttrs.hasValue(R.styleable.PatientCheckerCellAttrs_buttonTxt)) {
            themedAttrs.getString(R.styleable.PatientCheckerCellAttrs_buttonTxt).orEmpty()
        } else {
            ""
        }

        val subtitle1: String? = if (themedAttrs.hasValue(R.styleable.PatientCheckerCellAttrs_subtitle1)) {
            themedAttrs.getString(R.styleable.PatientCheckerCellAttrs_subtitle1).orEmpty()
        } else {
            ""
        }

        val subtitle2: String? = if (themedAttrs.hasValue(R.styleable.PatientCheckerCellAttrs_subtitle2)) {
            themedAttrs.getString(R.styleable.PatientCheckerCellAttrs_subtitle2).orEmpty()
        } else {
            ""
        }

        // Assigning through the setters applies their visibility rules, so a button text or
        // subtitle missing from XML starts hidden.
        this.name = name.orEmpty()
        this.buttonText = buttonText.orEmpty()
        this.subtitle1 = subtitle1.orEmpty()
        this.subtitle2 = subtitle2.orEmpty()
        // TypedArray must not be used after recycle, so this comes after all four reads.
        themedAttrs.recycle()
    }

    /**
     * Add an [avatar] to the avatar view.
     * Will directly load and display. This [avatar] might be cached by Glide library.
     */
    override fun setAvatar(avatar: ImageSource) {
        // The signature ties the cached image to the source's getCacheKey, so a source with a new
        // key is loaded again instead of reused.
        Glide.with(context)
                .asDrawable()
                .load(avatar)
                .apply(ImageOptions.circleImageOptions())
                .signature(ImageSignature(avatar.getCacheKey()))
                .circleCrop()
                .into(binding.avatar)
    }

    /**
     * Add an [avatar] to the avatar view.
     * Will directly load and display.
     */
    override fun setAvatar(avatar: Bitmap) {
        // This bitmap load has no signature, unlike the path and ImageSource overloads.
        Glide.with(context)
                .asDrawable()
                .load(avatar)
                .placeholder(R.drawable.profile_placeholder)
                .circleCrop()
                .into(binding.avatar)
    }

    /**
     * Add an [avatar] to the avatar view.
     * Will directly load and display.
     *
     * @param avatar Path of a local image file.
     */
    override fun setAvatar(avatar: String?) {
        // The signature uses the file's last-modified time, so an overwritten file at the same
        // path is not served from the cache; a missing file gives 0.
        Glide.with(context)
                .asDrawable()
                .load(avatar)
                .signature(ImageSignature(File(avatar).lastModified()))
                .placeholder(R.drawable.profile_placeholder)
                .circleCrop()
                .into(binding.avatar)
    }

    /**
     * Add an [avatarImage] to the avatar view.
     *
     * @param smoothTransition If true, the resource is set directly; otherwise it is loaded through Glide.
     */
    override fun setAvatarResource(@DrawableRes avatarImage: Int, smoothTransition: Boolean) {
        // Clearing first cancels any Glide request still pending on the avatar, so a late load
        // cannot overwrite the resource set directly.
        if (smoothTransition) {
            Glide.with(context).clear(binding.avatar)
            binding.avatar.setImageResource(avatarImage)
        } else {
            // Goes through Glide, so the placeholder applies and this request replaces any earlier
            // one on the view.
            Glide.with(context)
                    .asDrawable()
                    .load(avatarImage)
                    .circleCrop()
                    .placeholder(R.drawable.profile_placeholder)
                    .into(binding.avatar)
        }
    }

    /**
     * Check if the icon is visible.
     */
    override var iconIsVisible: Boolean
        get() = binding.icon.isVisible
        set(value) { binding.icon.isVisible = value }

    /**
     * If false, it will make the name hidden.
     */
    fun setNameVisible(isVisible: Boolean) {
        binding.name.isVisible = isVisible
    }

    /**
     * Sets the displayed icon.
     */
    override fun setIcon(@DrawableRes iconId: Int) { binding.icon.setImageResource(iconId) }

    /**
     * Set the [listener] to the button.
     */
    fun setOnClickListener(listener: () -> Unit) {
        // The listener goes on the button text view, not on the whole cell.
        binding.buttonText.setOnClickListener(CellClickListener(4, listener))
    }

    /**
     * Make the edit button clickable and visible. Set the [listener] to the button.
     */
    fun setOnEditListener(listener: () -> Unit) {
        // The edit button becomes visible once a listener is set; nothing in this class hides it
        // again.
        binding.editButton.isVisible = true
        binding.editButton.setOnClickListener(CellClickListener(6, listener))
    }

    /**
     * Make the back button clickable and visible. Set the [listener] to the button.
     */
    fun setOnBackClick(listener: () -> Unit) {
        // The back button becomes visible once a listener is set; nothing in this class hides it
        // again.
        binding.backButton.isVisible = true
        binding.backButton.setOnClickListener(CellClickListener(5, listener))
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
