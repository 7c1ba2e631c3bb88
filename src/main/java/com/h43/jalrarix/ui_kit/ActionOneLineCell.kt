/*
 * Builds a one-line list cell from an inflated layout whose avatar slot shows a tinted resource
 * icon, a circular Glide-loaded image, or, in place of the avatar, a text label for an
 * AlignerValue. The constructor looks up each child view, wraps them in a binding, then applies
 * styled attributes; after that, property setters write straight to those views. The avatar loads
 * share one piece of state, savedTintList. Network, bitmap, file and untinted-resource loads park
 * the current tint there and clear it, and a later tintable resource puts it back. The arrow stays
 * disabled until an arrow listener is set or setEnabled(true) is called.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import java.io.File
import app.analyzer.ActivityMessageDoctorBinding
import ui.widgets.AlignerValue
import ui.widgets.SecondaryAlignerValue as AlignerValueIcon
import ui.widgets.PrimaryAlignerValue as AlignerValueText
import ui.widgets.AvatarHolder
import cells.CellType
import ui.widgets.IconDisplay
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.load.model.GlideUrl
import imageoptions.ImageOptions
import com.bumptech.glide.signature.ObjectKey as ImageSignature
import androidx.viewbinding.ViewBindings

class ActionOneLineCell : ConstraintLayout,
    AvatarHolder, IconDisplay {

    private val binding: ActivityMessageDoctorBinding

    /**
     * The initializer value does not run the setter, so the constructor assigns type explicitly to
     * put the matching image into the avatar.
     */
    var type: CellType = CellType.Avatar
        set(value) {
            field = value
            // Branches follow the declaration order of CellType.
            when (value.ordinal) {
                0 -> setAvatarResource(R.drawable.round_event_24, true)
                1 -> setAvatarResource(R.drawable.round_health_and_safety_24, true)
                // This is the only case passed as not tintable, so this image goes through Glide
                // with circle crop and the tint suspended; the other three are set directly with
                // the tint kept.
                2 -> setAvatarResource(R.drawable.default_avatar, false)
                3 -> setAvatarResource(2131231147, true)
            }
        }

    /**
     * A non-null value shows its text in the aligner label and hides the avatar; null hides the
     * label and shows the avatar again, still holding whatever image it had.
     */
    var alignerValue: AlignerValue? = null
        set(value) {
            field = value
            value?.let {
                // The when has no else, so as an expression it compiles only because these two
                // subtypes cover every AlignerValue; each one picks its own background drawable.
                val tvBg = when (it) {
                    is AlignerValueText -> {
                        R.drawable.cell_aligner_value_text
                    }
                    is AlignerValueIcon -> {
                        R.drawable.cell_aligner_value_icon
                    }
                }
                binding.alignerValueLabel.background = ContextCompat.getDrawable(binding.root.context, tvBg)
                binding.alignerValueLabel.text = it.text()
                binding.alignerValueLabel.visibility = VISIBLE
                binding.avatar.visibility = GONE
            } ?: run {
                binding.alignerValueLabel.visibility = GONE
                binding.avatar.visibility = VISIBLE
            }
        }

    /**
     * Reading returns the button's current text; any write, even an empty string, makes the button
     * visible, and nothing in this class hides it again.
     */
    var buttonText: String
        get() = binding.actionButton.text.toString()
        set(value) {
            binding.actionButton.visibility = VISIBLE
            binding.actionButton.text = value
        }

    /**
     * The false initializer does not touch the view, so until this is assigned the arrow keeps the
     * visibility the layout gives it.
     */
    var hideArrow: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.arrowButton.visibility = GONE
            } else {
                binding.arrowButton.visibility = VISIBLE
            }
        }

    /**
     * Tint held aside while a Glide image occupies the avatar; null when nothing is parked.
     */
    private var savedTintList: ColorStateList? = null

    /**
     * Set once from attribute 3 in the constructor; when true the arrow is rotated 90 degrees, and
     * the value is exposed as showsArrow.
     */
    private val arrowRotated: Boolean

    /**
     * Only the text changes here, and visibility is handled separately through setBadgeVisible or
     * isBadgeVisible; for example, badge = 3 writes "3" into a label that may still be gone.
     */
    var badge: Int = 0
        set(value) {
            field = value
            binding.badgeLabel.text = value.toString()
        }

    var label: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }

    override var iconIsVisible: Boolean
        get() = binding.icon.visibility == VISIBLE
        set(value) {
            binding.icon.visibility = if (value) VISIBLE else GONE
        }

    /**
     * The AttributeSet parameter is non-null, so the cell is built from XML or with an explicit
     * attribute set.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs, 0) {
        // Inflating with this as the root attaches the layout's children directly to the cell, so
        // the lookups below search this view's own subtree.
        LayoutInflater.from(context).inflate(2131624060, this)
        // Each required child is looked up and a missing one throws through missingView; lookups
        // whose result is discarded only verify that the view exists.
        val arrowButton = ViewBindings.findChildViewById<ImageButton>(this, 2131427754) ?: missingView(2131427754)
        ViewBindings.findChildViewById<Barrier>(this, 2131427755) ?: missingView(2131427755)
        val actionButton = ViewBindings.findChildViewById<Button>(this, 2131427756) ?: missingView(2131427756)
        val icon = ViewBindings.findChildViewById<ImageView>(this, 2131427757) ?: missingView(2131427757)
        ViewBindings.findChildViewById<View>(this, 2131427758) ?: missingView(2131427758)
        val avatar = ViewBindings.findChildViewById<ImageView>(this, 2131427759) ?: missingView(2131427759)
        ViewBindings.findChildViewById<Barrier>(this, 2131427760) ?: missingView(2131427760)
        ViewBindings.findChildViewById<Barrier>(this, 2131427761) ?: missingView(2131427761)
        ViewBindings.findChildViewById<Barrier>(this, 2131427762) ?: missingView(2131427762)
        ViewBindings.findChildViewById<Barrier>(this, 2131427763) ?: missingView(2131427763)
        val badgeLabel = ViewBindings.findChildViewById<TextView>(this, 2131427764) ?: missingView(2131427764)
        val labelView = ViewBindings.findChildViewById<TextView>(this, 2131427769) ?: missingView(2131427769)
        val container = ViewBindings.findChildViewById<ConstraintLayout>(this, 2131427770) ?: missingView(2131427770)
        val alignerValueLabel = ViewBindings.findChildViewById<TextView>(this, 2131427771) ?: missingView(2131427771)
        binding = ActivityMessageDoctorBinding(
            this, arrowButton, actionButton, icon, avatar,
            badgeLabel, labelView, container, alignerValueLabel
        )
        binding.container.clipToOutline = true
        // Attribute indices as used below: 0 clickable, 1 label, 2 type, 3 arrow rotation, 4 large
        // avatar; the array is recycled only after the last read.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ActionOneLineCell, 0, 0)
        if (array.hasValue(2)) {
            // Values 1 to 3 map to named types, and any other value, including 0, falls back to
            // Avatar; assigning type here runs its setter, so the avatar image is set during
            // construction.
            type = when (array.getInt(2, 0)) {
                1 -> CellType.SetUpScan
                2 -> CellType.Discomfort
                3 -> CellType.ComfortScan
                else -> CellType.Avatar
            }
        } else {
            type = CellType.Avatar
        }
        // An absent or null string becomes empty, so label never receives null.
        label = if (array.hasValue(1)) array.getString(1) ?: "" else ""

        // Clickable defaults to true, and the same flag is copied to the inner container, which is
        // the view that receives the click listener.
        isClickable = if (array.hasValue(0)) {
            array.getBoolean(0, true)
        } else {
            true
        }
        binding.container.isClickable = isClickable

        arrowRotated = if (array.hasValue(3)) {
            array.getBoolean(3, false)
        } else {
            false
        }

        if (arrowRotated) {
            binding.arrowButton.rotation = 90f
        }

        // When attribute 4 is true, width and height are both set to large_avatar_size, a float
        // pixel dimension truncated by toInt, on the existing layout params object.
        if (array.getBoolean(4, false)) {
            binding.avatar.layoutParams.also {
                it.height = resources.getDimension(R.dimen.large_avatar_size).toInt()
                it.width = resources.getDimension(R.dimen.large_avatar_size).toInt()
            }
        }
        array.recycle()
        // mutate gives this avatar's drawable its own state, so changes made through the cell do
        // not spread to other views drawing the same resource.
        binding.avatar.drawable.mutate()
        // The arrow starts disabled and becomes interactive only through setOnArrowClickListener
        // or setEnabled(true).
        binding.arrowButton.isEnabled = false
    }

    /**
     * The URL's cache key serves as the Glide signature, so cached results are reused per key; the
     * tint is suspended first so the photo is not coloured.
     */
    override fun setAvatar(glideUrl: GlideUrl) {
        suspendTint()
        Glide.with(context)
            .asDrawable()
            .load(glideUrl)
            .apply(ImageOptions.defaults())
            .signature(ImageSignature(glideUrl.cacheKey))
            .circleCrop()
            .into(binding.avatar)
    }

    override fun setAvatar(bitmap: Bitmap) {
        suspendTint()
        Glide.with(context)
            .asDrawable()
            .load(bitmap)
            .apply(ImageOptions.defaults())
            .circleCrop()
            .into(binding.avatar)
    }

    /**
     * The file's last-modified time serves as the signature, so a file replaced at the same path
     * is loaded again instead of served from cache; the default avatar shows while loading.
     */
    override fun setAvatar(avatarPath: String?) {
        suspendTint()
        Glide.with(context)
            .asDrawable()
            .load(avatarPath)
            .signature(ImageSignature(File(avatarPath).lastModified()))
            .placeholder(R.drawable.default_avatar)
            .circleCrop()
            .into(binding.avatar)
    }

    /**
     * Tintable resources are set directly and get back any tint parked by an earlier Glide load;
     * other resources go through Glide with the tint suspended. For example, after setAvatar(url)
     * saved tint T, setAvatarResource(icon, true) restores T and clears savedTintList.
     */
    override fun setAvatarResource(@DrawableRes resId: Int, tintable: Boolean) {
        if (tintable) {
            savedTintList?.let {
                binding.avatar.imageTintList = it
                savedTintList = null
            }
            // Clearing Glide's request for the avatar first keeps a load still in flight from
            // later replacing the resource image.
            Glide.with(context).clear(binding.avatar)
            binding.avatar.setImageResource(resId)
            return
        }
        suspendTint()
        Glide.with(context)
            .asDrawable()
            .load(resId)
            .circleCrop()
            .placeholder(R.drawable.default_avatar)
            .into(binding.avatar)
    }

    /**
     * Copies the avatar's current tint into savedTintList, then removes it from the view.
     */
    private fun suspendTint() {
        savedTintList = binding.avatar.imageTintList
        binding.avatar.imageTintList = null
    }

    /**
     * Registers on the inner container rather than on this view, wrapping the no-argument block.
     */
    fun setOnClickListener(block: () -> Unit) {
        binding.container.setOnClickListener { block() }
    }

    fun setOnArrowClickListener(block: () -> Unit) {
        // Enabling here is what makes the arrow respond, since the constructor leaves it disabled.
        binding.arrowButton.isEnabled = true
        binding.arrowButton.setOnClickListener { block() }
    }

    fun setOnButtonClicked(block: () -> Unit) {
        binding.actionButton.setOnClickListener { block() }
    }

    /**
     * Propagates to the container, action button and arrow; enabling turns the arrow on even when
     * no arrow listener has been set.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.container.isEnabled = enabled
        binding.actionButton.isEnabled = enabled
        binding.arrowButton.isEnabled = enabled
    }

    override fun setIcon(drawableResId: Int) {
        binding.icon.setImageResource(drawableResId)
    }

    fun setBadgeVisible(value: Boolean) {
        binding.badgeLabel.visibility = if (value) VISIBLE else GONE
    }

    /**
     * Both fonts are resolved from theme attributes without following references, and value.data
     * is taken as the font resource id; Typeface.BOLD is requested in both branches, so the
     * visible difference comes from the font chosen.
     */
    fun setBold(bold: Boolean) {
        val fontRes = if (bold) {
            val value = TypedValue()
            context.theme.resolveAttribute(R.attr.ibmPlexSansBold, value, false)
            value.data
        } else {
            val value = TypedValue()
            context.theme.resolveAttribute(R.attr.ibmPlexSansMedium, value, false)
            value.data
        }
        binding.label.setTypeface(ResourcesCompat.getFont(context, fontRes), Typeface.BOLD)
    }

    /** Whether the label is set bold (the expanded state of a scan row). */
    @set:JvmName("updateBold")
    var isBold: Boolean = false
        set(value) {
            // Besides storing the flag, the setter applies the matching font; the JVM setter is
            // renamed because the default name setBold would clash with the function
            // setBold(Boolean).
            field = value
            setBold(value)
        }

    /**
     * The JvmName avoids a JVM clash with the function setBadgeVisible(Boolean); the getter reads
     * the label's visibility directly, so it reflects changes made through either entry point.
     */
    @set:JvmName("updateBadgeVisible")
    var isBadgeVisible: Boolean
        get() = binding.badgeLabel.visibility == VISIBLE
        set(value) = setBadgeVisible(value)

    /** Whether the layout asked for the turning arrow (rotated when its row is expanded). */
    val showsArrow: Boolean
        get() = arrowRotated

    /** The cell's own views, for rows that turn the arrow themselves. */
    val cellBinding: ActivityMessageDoctorBinding
        get() = binding

    /**
     * Throws with the resource name of the missing id so the absent view can be identified.
     */
    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
