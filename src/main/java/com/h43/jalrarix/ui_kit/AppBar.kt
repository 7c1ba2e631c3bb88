/*
 * A top bar view that puts one of several header layouts inside itself and sends text, visibility,
 * click and image calls to whichever header is present. Assigning the type property drives
 * everything. It clears the children, inflates the matching layout and stores that layout's
 * binding in one of five nullable fields. Every other member reaches its views through safe calls
 * on those fields, so a call aimed at a header that is not shown does nothing. The init block
 * reads the XML attributes and sets type first, so the text and button settings that follow can
 * find their views. Avatars load through Glide, circle-cropped, into the image button of the
 * avatar or back header.
 */
package com.h43.jalrarix.ui_kit

import header.ControlViews
import com.bumptech.glide.load.model.GlideUrl as ImageSource
import subheader.ComposeTextBinding
import imageoptions.ImageOptions
import com.bumptech.glide.signature.ObjectKey as ImageSignature
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.res.ColorStateList
import app.util.DrawOnPictureBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import ui.widgets.AvatarHolder
import widgets.StageContinuationA
import java.io.File

/**
 * Holds one header layout at a time as its only child. DEFAULT_FLAGS is passed as the default
 * style attribute, so only the XML attributes and the theme supply values.
 */
class AppBar @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs, DEFAULT_FLAGS), AvatarHolder {

    /**
     * Set by the Avatar and Logout types. Both inflate the same avatar header.
     */
    private var primaryBinding: ControlViews? = null
    /**
     * Set by the Back and Message types. Both inflate the same back header.
     */
    private var secondaryBinding: ControlViews? = null
    /**
     * Set by BackAlternative and bound by hand, with back button, label and subtitle.
     */
    private var subtitleBinding: ComposeTextBinding? = null
    /**
     * Set by BackAlpha. It is the only binding with the bell, message, compare, colour, undo and
     * tab controls, so every drawing-related member acts only through it.
     */
    private var fullBinding: DrawOnPictureBinding? = null
    /**
     * Set by Attachment, which holds the progress indicator and the attachment button.
     */
    private var progressBinding: ControlViews? = null

    /** The drawing header's controls; null unless the bar shows that header. */
    val binding: DrawingToolButtons? get() = fullBinding?.let { DrawingToolButtons(it) }

    /**
     * Reads and writes the second view of the avatar header only. With any other header, writes
     * are dropped.
     */
    var name: String
        get() = (primaryBinding?.secondView as TextView?)?.text.toString()
        set(value) {
            (primaryBinding?.secondView as TextView?)?.text = value
        }

    /**
     * The getter returns the first non-null text it finds, checking the back, subtitle, drawing
     * and attachment headers in that order, and falls back to "". The setter writes the same text
     * to every header binding that is non-null.
     */
    var label: String
        get() = (secondaryBinding?.secondView as TextView?)?.text?.toString()
            ?: (subtitleBinding?.label as TextView?)?.text?.toString()
            ?: (fullBinding?.label as TextView?)?.text?.toString()
            ?: (progressBinding?.image as TextView?)?.text?.toString()
            ?: ""
        set(value) {
            (secondaryBinding?.secondView as TextView?)?.text = value
            (subtitleBinding?.label as TextView?)?.text = value
            (fullBinding?.label as TextView?)?.text = value
            (progressBinding?.image as TextView?)?.text = value
        }

    /**
     * The setter writes to both the subtitle header and the attachment header's second view. The
     * getter reads only the subtitle header.
     */
    var subtitle: String
        get() = (subtitleBinding?.subtitle as TextView?)?.text.toString()
        set(value) {
            (subtitleBinding?.subtitle as TextView?)?.text = value
            (progressBinding?.secondView as TextView?)?.text =  value
        }

    /**
     * Greeting text on the avatar header's first view. It is hidden or shown separately through
     * helloVisible.
     */
    var hello: String
        get() = (primaryBinding?.firstView as TextView?)?.text.toString()
        set(value) {
            (primaryBinding?.firstView as TextView?)?.text = value
        }

    /**
     * Reports false when no avatar header is bound, because the safe call yields null and null is
     * not equal to VISIBLE.
     */
    var helloVisible: Boolean
        get() = (primaryBinding?.firstView as TextView?)?.visibility == View.VISIBLE
        set(value) {
            (primaryBinding?.firstView as TextView?)?.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * The getter returns the last value assigned, not the button's actual visibility.
     * setComparaison and setDrawButton change the button without updating this field.
     */
    var bellButtonVisible: Boolean = false
        set(value) {
            // false maps to GONE rather than INVISIBLE, so the bar lays out as if the button were
            // absent.
            val visibility = if (value) View.VISIBLE else View.GONE
            (fullBinding?.bellButton as Button?)?.visibility = visibility
            field = value
        }

    var messageButtonVisible: Boolean = false
        set(value) {
            val visibility = if (value) View.VISIBLE else View.GONE
            (fullBinding?.messageButton as Button?)?.visibility = visibility
            field = value
        }

    /**
     * Hides or shows the back button on the avatar, back, subtitle and drawing headers. The
     * attachment header's back button is not touched here.
     */
    var backVisible: Boolean = false
        set(value) {
            val visibility = if (value) View.VISIBLE else View.GONE
            (primaryBinding?.button as Button?)?.visibility = visibility
            (secondaryBinding?.button as Button?)?.visibility = visibility
            (subtitleBinding?.backButton as Button?)?.visibility = visibility
            (fullBinding?.backButton as Button?)?.visibility = visibility
            field = value
        }

    var sideToSideButtonVisible: Boolean = false
        set(value) {
            val visibility = if (value) View.VISIBLE else View.GONE
            (fullBinding?.sideToSideButton as Button?)?.visibility = visibility
            field = value
        }

    var compareButtonVisible: Boolean = false
        set(value) {
            val visibility = if (value) View.VISIBLE else View.GONE
            (fullBinding?.compareButton as ImageView?)?.visibility = visibility
            field = value
        }

    /**
     * Applied only to the label and subtitle views that exist at assignment time. The stored value
     * is not reapplied when type later inflates a new header.
     */
    var textGravity: Int = Gravity.START
        set(value) {
            (secondaryBinding?.secondView as TextView?)?.gravity = value
            (subtitleBinding?.label as TextView?)?.gravity = value
            (subtitleBinding?.subtitle as TextView?)?.gravity = value
            (fullBinding?.label as TextView?)?.gravity = value
            field = value
        }

    /**
     * ColorStateList.valueOf gives the colour button one tint for every state, whether pressed,
     * disabled or anything else.
     */
    var currentColor: Int = Color.BLACK
        set(value) {
            (fullBinding?.colorView as Button?)?.let { it.backgroundTintList = ColorStateList.valueOf(value) }
            field = value
        }

    /**
     * Avatar is the initial value, but only the init block's assignment runs this setter and
     * inflates a header. Until then no binding is set.
     */
    var type = StageContinuationA.Avatar
        set(value) {
            // The field is stored before inflating, so the type is already recorded if one of the
            // branches below throws for a missing view.
            field = value
            // Clears the previous header so only the new layout is shown. The old binding fields
            // are not cleared here.
            removeAllViews()
            when (value) {
                StageContinuationA.Avatar -> {
                    // Inflated without a parent. The root's layout_ attributes are therefore not
                    // applied, and addView gives it default FrameLayout layout params.
                    val binding = ControlViews.inflateAvatarHeader(LayoutInflater.from(context))
                    addView(binding.root as ConstraintLayout)
                    primaryBinding = binding
                    // Avatar and Logout share the layout. They differ only in the initial image
                    // resource and in whether it is set directly (true) or through Glide (false).
                    setImageResource(2131231083, false)
                }
                StageContinuationA.Logout -> {
                    val binding = ControlViews.inflateAvatarHeader(LayoutInflater.from(context))
                    addView(binding.root as ConstraintLayout)
                    primaryBinding = binding
                    setImageResource(2131231123, true)
                }
                StageContinuationA.Back -> {
                    val binding = ControlViews.inflateBackHeader(LayoutInflater.from(context))
                    addView(binding.root as ConstraintLayout)
                    secondaryBinding = binding
                    (binding.firstView as Button).visibility = View.GONE
                }
                // Sets up exactly the same view as the Back branch.
                StageContinuationA.Message -> {
                    val binding = ControlViews.inflateBackHeader(LayoutInflater.from(context))
                    addView(binding.root as ConstraintLayout)
                    secondaryBinding = binding
                    (binding.firstView as Button).visibility = View.GONE
                }
                StageContinuationA.BackAlternative -> {
                    // Views are bound by hand; a missing required view fails with its resource name
                    val view = LayoutInflater.from(context).inflate(2131624069, null, false)
                    // missingId always holds the ID currently being checked. When a required
                    // lookup returns null, the throw below names that view's resource. For
                    // example, if the back button is found but the barrier is not, the message
                    // names the barrier's ID.
                    var missingId = 2131427805
                    val backButton = ViewBindings.findChildViewById(view, 2131427805) as Button?
                    if (backButton != null) {
                        missingId = 2131427825
                        // The barrier is required but is not kept in the binding.
                        if ((ViewBindings.findChildViewById(view, 2131427825) as Barrier?) != null) {
                            missingId = 2131427826
                            val labelView = ViewBindings.findChildViewById(view, 2131427826) as TextView?
                            if (labelView != null) {
                                missingId = 2131427827
                                val subtitleView = ViewBindings.findChildViewById(view, 2131427827) as TextView?
                                if (subtitleView != null) {
                                    val layout = view as ConstraintLayout
                                    val binding = ComposeTextBinding(layout, backButton, labelView, subtitleView)
                                    addView(layout)
                                    subtitleBinding = binding
                                    // return leaves the setter as soon as the binding is complete.
                                    // Only a failed lookup falls through to the throw.
                                    return
                                }
                            }
                        }
                    }
                    // Reported as NullPointerException, with the resource name of the first
                    // missing required view.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                StageContinuationA.BackAlpha -> {
                    // In this layout only the compare button, back button and label are required.
                    // All other views may be absent and are passed to the binding as null.
                    val view = LayoutInflater.from(context).inflate(2131624068, null, false)
                    val tab4 = ViewBindings.findChildViewById(view, 2131427810) as Button?
                    val bellButton = ViewBindings.findChildViewById(view, 2131427811) as Button?
                    val tab1 = ViewBindings.findChildViewById(view, 2131427812) as Button?
                    var missingId = 2131427813
                    val compareButton = ViewBindings.findChildViewById(view, 2131427813) as ImageView?
                    if (compareButton != null) {
                        val drawButtons = ViewBindings.findChildViewById(view, 2131427814) as LinearLayout?
                        val tab0 = ViewBindings.findChildViewById(view, 2131427815) as Button?
                        missingId = 2131427816
                        val backButton = ViewBindings.findChildViewById(view, 2131427816) as Button?
                        if (backButton != null) {
                            // The barrier is looked up but its result is neither checked nor kept,
                            // so it does not count as required.
                            ViewBindings.findChildViewById(view, 2131427817) as Barrier?
                            missingId = 2131427818
                            val labelView = ViewBindings.findChildViewById(view, 2131427818) as TextView?
                            if (labelView != null) {
                                val messageButton = ViewBindings.findChildViewById(view, 2131427819) as Button?
                                val colorView = ViewBindings.findChildViewById(view, 2131427820) as Button?
                                val tab2 = ViewBindings.findChildViewById(view, 2131427821) as Button?
                                val sideToSideButton = ViewBindings.findChildViewById(view, 2131427822) as Button?
                                val tab3 = ViewBindings.findChildViewById(view, 2131427823) as Button?
                                val undoButton = ViewBindings.findChildViewById(view, 2131427824) as Button?
                                val layout = view as ConstraintLayout
                                val binding = DrawOnPictureBinding(
                                    layout, tab4, bellButton, tab1, compareButton, drawButtons, tab0, backButton,
                                    labelView, messageButton, colorView, tab2, sideToSideButton, tab3, undoButton
                                )
                                addView(layout)
                                fullBinding = binding
                                return
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                StageContinuationA.Attachment -> {
                    // Here all five views are required and are checked in order: indicator,
                    // attachment button, back button, label, subtitle.
                    val view = LayoutInflater.from(context).inflate(2131624065, null, false)
                    var missingId = 2131427803
                    val indicator = ViewBindings.findChildViewById(view, 2131427803) as CircularProgressIndicator?
                    if (indicator != null) {
                        missingId = 2131427804
                        val attachmentButton = ViewBindings.findChildViewById(view, 2131427804) as Button?
                        if (attachmentButton != null) {
                            missingId = 2131427805
                            val backButton = ViewBindings.findChildViewById(view, 2131427805) as Button?
                            if (backButton != null) {
                                missingId = 2131427806
                                val labelView = ViewBindings.findChildViewById(view, 2131427806) as TextView?
                                if (labelView != null) {
                                    missingId = 2131427832
                                    val subtitleView = ViewBindings.findChildViewById(view, 2131427832) as TextView?
                                    if (subtitleView != null) {
                                        val layout = view as ConstraintLayout
                                        val binding = ControlViews(
                                            layout, indicator, attachmentButton, backButton, labelView, subtitleView
                                        )
                                        addView(layout)
                                        progressBinding = binding
                                        return
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                else -> {}
            }
        }

    /**
     * Unlike the stored booleans above, this reads the undo button's actual visibility each time.
     * It is false when no drawing header is bound.
     */
    var undoButtonVisible: Boolean
        get() {
            return (fullBinding?.undoButton as Button?)?.visibility == View.VISIBLE
        }
        set(value) {
            (fullBinding?.undoButton as Button?)?.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        // Attribute values come only from attrs and the theme, since both the default style
        // attribute and the default style resource are 0.
        val values = context.theme.obtainStyledAttributes(attrs, R.styleable.AppBar, 0, 0)
        // Get resources
        type = if (values.hasValue(5)) {
            when (values.getInt(5, 0)) {
                1 -> StageContinuationA.Logout
                2 -> StageContinuationA.Back
                3 -> StageContinuationA.Message
                4 -> StageContinuationA.BackAlternative
                5 -> StageContinuationA.BackAlpha
                6 -> StageContinuationA.Attachment
                else -> StageContinuationA.Avatar
            }
        } else {
            StageContinuationA.Avatar
        }
        // getString can return null even when the attribute is present, and orEmpty turns that
        // into "".
        name = if (values.hasValue(2)) values.getString(2).orEmpty() else ""
        hello = if (values.hasValue(0)) values.getString(0).orEmpty() else ""
        label = if (values.hasValue(1)) values.getString(1).orEmpty() else ""
        subtitle = if (values.hasValue(3)) values.getString(3).orEmpty() else ""
        // This always runs. With false it shows the bell, message and side-to-side buttons and
        // hides the compare button. Both calls affect only the drawing header.
        setComparaison(if (values.hasValue(4)) values.getBoolean(4, false) else false)
        // Called after setComparaison so that a true value here overrides the buttons that
        // setComparaison just showed.
        setDrawButton(if (values.hasValue(6)) values.getBoolean(6, false) else false)
        // Recycled only after the last attribute read, because the TypedArray must not be used
        // after recycle.
        values.recycle()
    }

    /**
     * Sets the listener on every back button that is present, including the attachment header's.
     * The same block runs whichever header is showing.
     */
    fun setOnBackClicked(block: () -> Unit) {
        backVisible = true
        (primaryBinding?.button as Button?)?.setOnClickListener { block() }
        (secondaryBinding?.button as Button?)?.setOnClickListener { block() }
        (subtitleBinding?.backButton as Button?)?.setOnClickListener { block() }
        (fullBinding?.backButton as Button?)?.setOnClickListener { block() }
        (progressBinding?.firstView as Button?)?.setOnClickListener { block() }
    }

    /** For the screens' merged actions, which return a value: the value is dropped. */
    @JvmName("setOnBackClickedAction")
    fun setOnBackClicked(action: () -> Any?) = setOnBackClicked(fun() { action() })

    /**
     * Only the drawing header has a bell button. With any other header this does nothing.
     */
    fun setOnNotificationClicked(block: () -> Unit) {
        (fullBinding?.bellButton as Button?)?.setOnClickListener { block() }
    }

    fun setOnMessageClicked(block: () -> Unit) {
        (fullBinding?.messageButton as Button?)?.setOnClickListener { block() }
    }

    /**
     * The label is made clickable and focusable before the listener is set, so it behaves like a
     * button for touch and keyboard focus. This applies only to the back header.
     */
    fun setOnLabelClicked(block: () -> Unit) {
        (secondaryBinding?.secondView as TextView?)?.isClickable = true
        (secondaryBinding?.secondView as TextView?)?.isFocusable = true
        (secondaryBinding?.secondView as TextView?)?.setOnClickListener { block() }
    }

    /**
     * The two branches are mutually exclusive. Compare mode shows only the compare icon among
     * these four controls, and otherwise shows the other three.
     */
    private fun setComparaison(comparaison: Boolean) {
        if (comparaison) {
            (fullBinding?.bellButton as Button?)?.visibility = View.GONE
            (fullBinding?.messageButton as Button?)?.visibility = View.GONE
            (fullBinding?.sideToSideButton as Button?)?.visibility = View.GONE
            (fullBinding?.compareButton as ImageView?)?.visibility = View.VISIBLE
        } else {
            (fullBinding?.compareButton as ImageView?)?.visibility = View.GONE
            (fullBinding?.bellButton as Button?)?.visibility = View.VISIBLE
            (fullBinding?.messageButton as Button?)?.visibility = View.VISIBLE
            (fullBinding?.sideToSideButton as Button?)?.visibility = View.VISIBLE
        }
    }

    /**
     * With false nothing changes, which leaves whatever setComparaison set. With true every other
     * action button is hidden and only the drawing buttons row is shown.
     */
    private fun setDrawButton(new: Boolean) {
        if (new) {
            (fullBinding?.bellButton as Button?)?.visibility = View.GONE
            (fullBinding?.messageButton as Button?)?.visibility = View.GONE
            (fullBinding?.sideToSideButton as Button?)?.visibility = View.GONE
            (fullBinding?.compareButton as ImageView?)?.visibility = View.GONE
            (fullBinding?.drawButtons as LinearLayout?)?.visibility = View.VISIBLE
        }
    }

    /**
     * The avatar header's image is made visible before its listener is attached. On the back and
     * attachment headers the listeners go on their existing views without any change to
     * visibility.
     */
    fun setOnImageClicked(block: () -> Unit) {
        (primaryBinding?.image as ImageButton?)?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener { block() }
        }
        (secondaryBinding?.firstView as Button?)?.setOnClickListener { block() }
        (secondaryBinding?.image as ImageButton?)?.setOnClickListener { block() }
        (progressBinding?.button as Button?)?.setOnClickListener { block() }
        (progressBinding?.root as CircularProgressIndicator?)?.setOnClickListener { block() }
    }

    /** For the screens' merged actions, which return a value: the value is dropped. */
    @JvmName("setOnImageClickedAction")
    fun setOnImageClicked(action: () -> Any?) = setOnImageClicked(fun() { action() })

    /**
     * The side-to-side button and the compare icon share one action, so either one triggers the
     * same block.
     */
    fun setOnCompareClicked(block: () -> Unit) {
        (fullBinding?.sideToSideButton as Button?)?.setOnClickListener { block() }
        (fullBinding?.compareButton as ImageView?)?.setOnClickListener { block() }
    }

    /** For the screens' merged actions, which return a value: the value is dropped. */
    @JvmName("setOnCompareClickedAction")
    fun setOnCompareClicked(action: () -> Any?) = setOnCompareClicked(fun() { action() })

    /**
     * The icon is set only when the view really is a MaterialButton, but the view is made visible
     * in either case.
     */
    fun setImage(drawableResId: Int) {
        (secondaryBinding?.firstView as Button? as? MaterialButton)?.setIconResource(drawableResId)
        (secondaryBinding?.firstView as Button?)?.visibility = View.VISIBLE
    }

    /**
     * Every tab is deselected first so that at most one stays selected.
     */
    fun setSelectedTab(tab: Int) {
        (fullBinding?.tab1 as Button?)?.isSelected = false
        (fullBinding?.tab2 as Button?)?.isSelected = false
        (fullBinding?.tab3 as Button?)?.isSelected = false
        (fullBinding?.tab0 as Button?)?.isSelected = false
        (fullBinding?.tab4 as Button?)?.isSelected = false
        // Tabs are numbered from 1, so 1 selects tab0 and 5 selects tab4. Any value outside 1 to
        // 5, such as 0, leaves all tabs deselected.
        when (tab - 1) {
            0 ->  (fullBinding?.tab0 as Button?)?.isSelected = true
            1 ->  (fullBinding?.tab1 as Button?)?.isSelected = true
            2 ->  (fullBinding?.tab2 as Button?)?.isSelected = true
            3 ->  (fullBinding?.tab3 as Button?)?.isSelected = true
            4 ->  (fullBinding?.tab4 as Button?)?.isSelected = true
        }
    }

    /**
     * The URL's cache key is used as the signature, so loads of the same URL share a cache entry.
     * Only the back header's button is made visible first.
     */
    override fun setAvatar(uri: ImageSource) {
        primaryBinding?.let { binding ->
            Glide.with(context)
                .asDrawable()
                .load(uri)
                .apply(ImageOptions.avatarOptions())
                .signature(ImageSignature(uri.cacheKey))
                .circleCrop()
                .into(binding.image as ImageButton)
        }
        secondaryBinding?.let { binding ->
            val button = binding.image as ImageButton
            button.visibility = View.VISIBLE
            Glide.with(context)
                .asDrawable()
                .load(uri)
                .apply(ImageOptions.avatarOptions())
                .signature(ImageSignature(uri.cacheKey))
                .circleCrop()
                .into(button)
        }
    }

    /**
     * The file's last-modified time is the signature, so a rewritten file at the same path is
     * loaded again rather than served from cache.
     */
    override fun setAvatar(filePath: String?) {
        primaryBinding?.let { binding ->
            Glide.with(context)
                .asDrawable()
                .load(filePath)
                .signature(ImageSignature(File(filePath).lastModified()))
                .apply(ImageOptions.avatarOptions())
                .circleCrop()
                .into(binding.image as ImageButton)
        }
        secondaryBinding?.let { binding ->
            val button = binding.image as ImageButton
            button.visibility = View.VISIBLE
            Glide.with(context)
                .asDrawable()
                .load(filePath)
                .signature(ImageSignature(File(filePath).lastModified()))
                .apply(ImageOptions.avatarOptions())
                .circleCrop()
                .into(button)
        }
    }

    /**
     * No signature is set for a Bitmap; it is loaded with only the avatar options and the circle
     * crop.
     */
    override fun setAvatar(bitmap: Bitmap) {
        primaryBinding?.let { binding ->
            Glide.with(context)
                .asDrawable()
                .load(bitmap)
                .apply(ImageOptions.avatarOptions())
                .circleCrop()
                .into(binding.image as ImageButton)
        }
        secondaryBinding?.let { binding ->
            val button = binding.image as ImageButton
            button.visibility = View.VISIBLE
            Glide.with(context)
                .asDrawable()
                .load(bitmap)
                .apply(ImageOptions.avatarOptions())
                .circleCrop()
                .into(button)
        }
    }

    /**
     * Implements AvatarHolder by delegating, so interface callers and direct callers take the same
     * path.
     */
    override fun setAvatarResource(img: Int, now: Boolean) = setImageResource(img, now)

    fun setImageResource(img: Int, now: Boolean) {
        primaryBinding?.let { binding ->
            val image = binding.image as ImageButton
            // For an immediate set, any pending Glide request is cleared first so a late-finishing
            // load cannot overwrite the resource. This path skips the circle crop.
            if (now) {
                Glide.with(context).clear(image)
                image.setImageResource(img)
            } else {
                // Otherwise the resource goes through Glide, which applies the circle crop
                // asynchronously.
                Glide.with(context)
                    .asDrawable()
                    .load(img)
                    .circleCrop()
                    .into(image)
            }

        }
        secondaryBinding?.let { binding ->
            val button = binding.image as ImageButton
            button.visibility = View.VISIBLE
            if (now) {
                Glide.with(context).clear(button)
                button.setImageResource(img)
            } else {
                Glide.with(context)
                    .asDrawable()
                    .load(img)
                    .circleCrop()
                    .into(button)
            }
        }
    }

    /**
     * null means no upload is in progress. The attachment button is shown and the indicator is
     * hidden. Any number hides the button (it keeps its space) and shows the indicator.
     */
    fun setAttachmentProgress(percent: Int?) {
        (progressBinding?.button as Button?)?.visibility = if (percent != null) View.INVISIBLE else View.VISIBLE
        (progressBinding?.root as CircularProgressIndicator?)?.apply {
            percent?.let {
                // 0 switches the indicator to indeterminate mode. Any other value shows
                // determinate progress, for example 40 shows a partly filled ring.
                if (it == 0) {
                    visibility = View.GONE
                    isIndeterminate = true
                } else {
                    isIndeterminate = false
                }
                setProgress(it)
            }
            // This final assignment alone decides the indicator's visibility: VISIBLE for any
            // non-null percent and GONE for null.
            visibility = if (percent == null) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /**
         * Passed as defStyleAttr, where 0 means no default style attribute is looked up.
         */
        const val DEFAULT_FLAGS = 0
    }
}
