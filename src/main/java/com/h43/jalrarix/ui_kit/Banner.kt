/*
 * A message banner whose look is driven by its BannerType: the type picks an icon and two theme
 * colors, and those colors are spread over the icons, text, buttons and background ripple. Setup
 * runs in two stages. The first init block inflates the layout and builds the binding, property
 * initializers then bind delegates to its views, and the second init block sets the background and
 * applies the XML attributes. Text, button text and subtext hide their views when empty, and a
 * closeable banner hides itself when its close button is tapped.
 */
package com.h43.jalrarix.ui_kit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import annotations.Legacy
import ui.widgets.BannerViewBinding as ActivityMessageDoctorBinding
import com.google.android.material.button.MaterialButton
import delegates.VisibilityDelegate
import androidx.core.content.res.ResourcesCompat
import extensions.resolveColor
import androidx.viewbinding.ViewBindings
import ui.widgets.BannerType

class Banner(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Every property initializer and method below reads views through this binding, so the first
     * init block that assigns it must stay above them.
     */
    private val viewBinding: ActivityMessageDoctorBinding

    init {
        LayoutInflater.from(context).inflate(2131624071, this)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val actionButton =
            ViewBindings.findChildViewById(this, 2131427746) as MaterialButton? ?: missingView(2131427746)
        val arrowIcon = ViewBindings.findChildViewById(this, 2131427747) as ImageView? ?: missingView(2131427747)
        val closeButton =
            ViewBindings.findChildViewById(this, 2131427748) as MaterialButton? ?: missingView(2131427748)
        ViewBindings.findChildViewById(this, 2131427749) as Barrier? ?: missingView(2131427749)
        val typeIcon = ViewBindings.findChildViewById(this, 2131427750) as ImageView? ?: missingView(2131427750)
        val textView = ViewBindings.findChildViewById(this, 2131427751) as TextView? ?: missingView(2131427751)
        val subtextIcon = ViewBindings.findChildViewById(this, 2131427752) as ImageView? ?: missingView(2131427752)
        val subtextView = ViewBindings.findChildViewById(this, 2131427753) as TextView? ?: missingView(2131427753)
        val questionButton =
            ViewBindings.findChildViewById(this, 2131427834) as MaterialButton? ?: missingView(2131427834)

        viewBinding = ActivityMessageDoctorBinding(
            this,
            actionButton,
            arrowIcon,
            closeButton,
            typeIcon,
            textView,
            subtextIcon,
            subtextView,
            questionButton
        )
    }

    /**
     * Setting the type recolors the banner, and the subtext is recolored only if
     * adaptSubtextToType is true at that moment.
     */
    var type: BannerType = BannerType.Information
        set(value) {
            field = value
            applyTypeColors(adaptSubtextToType)
        }

    /**
     * Typed reference kept for the subtext getter.
     */
    private val subtextView = viewBinding.subtextView as TextView

    var arrowVisible: Boolean by VisibilityDelegate(this, viewBinding.arrowIcon as ImageView, false)
    var closeVisible: Boolean by VisibilityDelegate(this, viewBinding.closeButton as MaterialButton, false)
    var questionVisible: Boolean by VisibilityDelegate(this, viewBinding.questionButton as MaterialButton, false)

    /**
     * Null or empty text hides the action button, and any other text shows it.
     */
    var buttonText: CharSequence?
        get() = (viewBinding.actionButton as MaterialButton).text
        set(value) {
            (viewBinding.actionButton as MaterialButton).isVisible = !value.isNullOrEmpty()
            (viewBinding.actionButton as MaterialButton).text = value
        }

    /**
     * Null or empty text hides the main text view, and any other text shows it.
     */
    var text: CharSequence?
        get() = (viewBinding.textView as TextView).text
        set(value) {
            (viewBinding.textView as TextView).isVisible = !value.isNullOrEmpty()
            (viewBinding.textView as TextView).text = value
        }

    val subtext: CharSequence
        get() = subtextView.text

    /**
     * True shows the close button and makes it call hide(); false only hides it. Assigning true
     * replaces a listener set earlier through setOnCloseClickListener, and a later
     * setOnCloseClickListener replaces hide().
     */
    var closeable: Boolean = false
        set(value) {
            field = value
            (viewBinding.closeButton as MaterialButton).isVisible = value
            if (value) (viewBinding.closeButton as MaterialButton).setOnClickListener { hide() }
        }

    /**
     * Turning it on recolors at once, subtext included. Turning it off leaves the current subtext
     * color in place.
     */
    var adaptSubtextToType: Boolean = false
        set(value) {
            field = value
            if (value) {
                applyTypeColors(value)
            }
        }

    init {
        // The background must be in place before the type is applied below, so applyTypeColors can
        // tint it and recolor its ripple when it is a RippleDrawable.
        background = ResourcesCompat.getDrawable(resources, R.drawable.app_ui_kit_bg_banner_contour_user, context.theme)

        context.theme.obtainStyledAttributes(attrs, R.styleable.Banner, 0, 0).apply {
            // At this point adaptSubtextToType is still false, so the type colors skip the
            // subtext. Index 5 may then set an explicit subtext color, and if index 0 turns
            // adaptation on, the type tint overrides that color.
            type = ActivityMessageDoctorBinding.typeOf(context.theme, attrs, 0, 0)
            closeable = getBoolean(2, false)
            text = getString(6).orEmpty()
            setSubtext(getString(4).orEmpty(), true)
            buttonText = getString(1).orEmpty()
            if (hasValue(5)) {
                setSubtextColor(getColor(5, Color.BLACK))
            }
            adaptSubtextToType = getBoolean(0, false)

            // Returns the TypedArray, so no attribute reads may follow it.
            recycle()
        }
    }

    fun setSubtextColor(color: Int) {
        (viewBinding.subtextView as TextView).setTextColor(color)
        (viewBinding.subtextIcon as ImageView).imageTintList = ColorStateList.valueOf(color)
    }

    fun setSubtextColor(color: ColorStateList) {
        (viewBinding.subtextView as TextView).setTextColor(color)
        (viewBinding.subtextIcon as ImageView).imageTintList = color
    }

    fun applyTypeColors(adjustSubtext: Boolean) {
        // icon drawable, content color attribute, surface color attribute
        val (icon: Int, tint: Int, background: Int) = when (type.ordinal) {
            // Rows are keyed by ordinal, so they follow the order of the BannerType entries.
            // Adding or reordering an entry needs this table changed, and any ordinal above 5
            // throws.
            0 -> Triple(2131230997, 2130968946, 2130968937)
            1 -> Triple(2131231117, 2130968948, 2130968939)
            2 -> Triple(2131231072, 2130968959, 2130968988)
            3 -> Triple(2131231198, 2130968967, 2130969005)
            4 -> Triple(2131231057, 2130968948, 2130968939)
            5 -> Triple(2131231119, 2130968948, 2130968939)
            else -> throw NoWhenBranchMatchedException()
        }

        viewBinding.apply {
            (typeIcon as ImageView).setImageResource(icon)
            // Tints the banner's own background with the resolved surface color.
            backgroundTintList = ColorStateList.valueOf(context.theme.resolveColor(background))

            // One content color resolved from the theme is shared by the close button, both icons,
            // the action button, the main text and the background ripple.
            val textColorStateList = ColorStateList.valueOf(context.theme.resolveColor(tint))
            (closeButton as MaterialButton).iconTint = textColorStateList
            (closeButton as MaterialButton).rippleColor = textColorStateList
            (typeIcon as ImageView).imageTintList = textColorStateList
            (arrowIcon as ImageView).imageTintList = textColorStateList
            (actionButton as MaterialButton).setTextColor(textColorStateList)
            (actionButton as MaterialButton).rippleColor = textColorStateList
            (textView as TextView).setTextColor(textColorStateList)
            (this@Banner.background as? RippleDrawable)?.setColor(textColorStateList)
            // The subtext and its icon follow the type only when asked, so an explicit subtext
            // color otherwise survives later type changes.
            if (adjustSubtext) {
                this@Banner.setSubtextColor(textColorStateList)
            }
        }
    }

    fun hide() {
        // This sets the banner to GONE, so it no longer takes up layout space.
        isVisible = false
    }

    /**
     * Empty subtext hides both the text and its icon, and the icon shows only when showIcon is
     * also true.
     */
    fun setSubtext(subtext: CharSequence, showIcon: Boolean) {
        (viewBinding.subtextView as TextView).text = subtext
        (viewBinding.subtextView as TextView).isVisible = subtext.isNotEmpty()
        (viewBinding.subtextIcon as ImageView).isVisible = showIcon && subtext.isNotEmpty()
    }

    fun setOnButtonClickListener(block: () -> Unit) {
        (viewBinding.actionButton as MaterialButton).setOnClickListener { block() }
    }

    /**
     * Attaches to the binding's root view. As an overload, it leaves View.setOnClickListener
     * untouched.
     */
    fun setOnClickListener(block: () -> Unit) {
        (viewBinding.root as View).setOnClickListener { block() }
    }

    fun setOnCloseClickListener(block: () -> Unit) {
        (viewBinding.closeButton as MaterialButton).setOnClickListener { block() }
    }

    /**
     * @param block the lambda function handling banner close
     */
    @Legacy
    fun setOnCloseListener(block: () -> Unit) {
        (viewBinding.closeButton as MaterialButton).isVisible = true
        (viewBinding.arrowIcon as ImageView).isVisible = false
        (viewBinding.closeButton as MaterialButton).setOnClickListener { block() }
    }

    fun setOnQuestionClickListener(block: () -> Unit) {
        (viewBinding.questionButton as MaterialButton).setOnClickListener { block() }
    }

    /**
     * Bypasses the text setter, so the text view's visibility is not updated here.
     */
    fun setSpannableText(spannableString: SpannableString) {
        (viewBinding.textView as TextView).apply {
            text = spannableString
            // Makes clickable spans respond to taps, and the transparent highlight keeps a tapped
            // span from being shaded.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    companion object {

        private val typeCache = androidx.collection.LruCache<Any, Any>(10)
    }
}
