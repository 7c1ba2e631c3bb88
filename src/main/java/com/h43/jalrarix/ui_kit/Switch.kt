/*
 * A vertical row combining a title, an optional subtitle, an optional banner and a SwitchMaterial
 * that holds the checked state. Checkable calls, enabling and clicks on the row are all forwarded
 * to the switch, so the row behaves as one large toggle. Banner visibility depends on both its
 * text and a separate visible flag, and updateBannerVisibility recombines them whenever either
 * changes. The constructor inflates the children, sets up the row background and click handling,
 * then reads title, subtitle and banner text from attributes and the banner type through
 * BannerViewBinding.
 */
package com.h43.jalrarix.ui_kit

import Q2.ComposeTextBinding
import ui.widgets.BannerType
import androidx.viewbinding.ViewBindings
import ui.widgets.BannerViewBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.switchmaterial.SwitchMaterial


class Switch : LinearLayout, Checkable {
    private val binding: ComposeTextBinding
    /**
     * The title view, so reads and writes of the title go straight to it.
     */
    private val title: TextView
    private val banner: Banner
    /**
     * Caller-controlled override; the banner shows only if this is true and its text is non-blank.
     */
    private var bannerVisible = true

    private fun setTitle(title: CharSequence) {
        this.title.text = title
    }

    fun setTitle(title: Int) {
        this.setTitle(resources.getText(title))
    }

    private fun getTitle(): CharSequence {
        return this.title.text
    }

    fun updateBannerVisibility() {
        // Reads through the bannerText getter, which already maps blank text to null.
        val bannerText = this.bannerText
        (binding.first as Banner).visibility = if (bannerText != null && !bannerText.isBlank() && this.bannerVisible) View.VISIBLE
        else View.GONE
    }

    var bannerText: CharSequence?
        get() {
            val text = (binding.first as Banner).text
            // Blank text is reported as null so callers only need a null check.
            return if (text != null && !text.isBlank()) text else null
        }
        set(value) {
            (binding.first as Banner).text = value
            updateBannerVisibility()
        }

    fun getBannerType(): BannerType {
        return this.banner.type
    }

    fun getSubtitle(): String? {
        val textValue = (binding.third as TextView).text
        // Blank subtitle text is reported as null, matching bannerText.
        return if (textValue.isBlank()) null
        else textValue.toString()
    }

    fun setBannerType(bannerType: BannerType) {
        this.banner.type = bannerType
    }

    fun setBannerVisible(value: Boolean) {
        this.bannerVisible = value
        updateBannerVisibility()
    }

    override fun isChecked(): Boolean {
        return (binding.second as SwitchMaterial).isChecked
    }

    override fun setChecked(checked: Boolean) {
        (binding.second as SwitchMaterial).isChecked = checked
    }

    /**
     * Forwards the enabled state to the switch so it looks and behaves disabled along with the
     * row.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        (binding.second as SwitchMaterial).isEnabled = enabled
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        (binding.second as SwitchMaterial).setOnCheckedChangeListener(listener)
    }

    /**
     * A null or blank value leaves the subtitle view hidden.
     */
    fun setSubtitle(value: String?) {
        (binding.third as TextView).text = value
        val subtitle = getSubtitle()
        (binding.third as TextView).visibility = if (subtitle != null && !subtitle.isBlank()) View.VISIBLE
        else View.GONE
    }

    /**
     * The switch is toggled before super.performClick, so click listeners see the new state; the
     * switch's own change listener also fires.
     */
    override fun performClick(): Boolean {
        this.toggle()
        return super.performClick()
    }

    override fun toggle() {
        (binding.second as SwitchMaterial).toggle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0, 0) {
        LayoutInflater.from(context).inflate(2131624091, this)

        val bannerView = ViewBindings.findChildViewById(this, 2131427533) as Banner?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427533))
        val switchMaterial = ViewBindings.findChildViewById(this, 2131427581) as SwitchMaterial?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131427581))
        val subtitleView = ViewBindings.findChildViewById(this, 2131428818) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131428818))
        val titleView = ViewBindings.findChildViewById(this, 2131428884) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131428884))

        binding = ComposeTextBinding(bannerView, switchMaterial, subtitleView, titleView)
        title = titleView
        banner = bannerView
        bannerVisible = true

        setBackgroundResource(2131230942)
        // The banner is disabled, presumably so it does not take clicks meant for the row.
        banner.isEnabled = false
        isClickable = true
        orientation = VERTICAL

        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.SwitchView, 0, 0)
        // The title is set only when the attribute is present; subtitle and banner text are always
        // set, so a missing attribute hides each of them.
        arr.getString(2)?.also { setTitle(it) }
        setSubtitle(arr.getString(1))
        bannerText = arr.getString(0)
        arr.recycle()

        // Banner type is resolved after the attribute array is recycled, from the same
        // AttributeSet through a separate lookup.
        setBannerType(BannerViewBinding.typeOf(context.theme, attrs, 0, 0))
    }
}
