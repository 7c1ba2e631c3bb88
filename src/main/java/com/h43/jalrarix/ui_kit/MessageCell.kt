package com.h43.jalrarix.ui_kit

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ScreenBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintSet as LayoutConstraints
import resources.cache.UnreachableBranchException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.model.GlideUrl as RemoteImage
import com.bumptech.glide.load.model.GlideUrl as ImageSource
import com.bumptech.glide.signature.ObjectKey as ImageSignature
import app.dispatch6.ThemeColors
import androidx.viewbinding.ViewBindings
import ui.widgets.Side
import java.io.File

/**
 * Chat message cell whose look is driven by toggling the visibility of views from one inflated
 * layout. Setters and load methods show parts of the layout, and updateGroupVisibility keeps the
 * separator consistent after each change.
 */
class MessageCell : ConstraintLayout {

    /**
     * Order matters here: binding must be built before the type, hour and message setters run,
     * because they read it, and message also needs contentViews for updateGroupVisibility.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        // Inflating with this as root attaches the layout's children directly to the cell, so
        // requireView can find them below.
        LayoutInflater.from(context)
            .inflate(R.layout.screen, this)
        // Each lookup fails fast with the missing resource name, so a layout lacking any of these
        // ids cannot build a half-wired cell.
        val notDeliveredIcon = requireView(R.id.notDeliveredIcon) as ImageView
        val notDeliveredCount = requireView(R.id.notDeliveredCount) as TextView
        val statusIcon = requireView(R.id.statusIcon) as ImageView
        val statusText = requireView(R.id.statusText) as TextView
        val deliveredCount = requireView(R.id.deliveredCount) as TextView
        val bubble = requireView(R.id.bubble) as ConstraintLayout
        val label = requireView(R.id.label) as TextView
        val icon = requireView(R.id.icon) as ImageView
        val shimmer = requireView(R.id.shimmer) as ShimmerFrameLayout
        val audioController = requireView(R.id.audioController) as AudioController
        val overlay = requireView(R.id.overlay)
        // The barriers are fetched only to check that they exist; no reference to them is kept.
        requireView(R.id.barrier) as Barrier
        val button = requireView(R.id.button) as Button
        val downloadButton = requireView(R.id.downloadButton) as Button
        val hourText = requireView(R.id.hour) as TextView
        val image = requireView(R.id.image) as ImageView
        val footer = requireView(R.id.footer) as ConstraintLayout
        val play = requireView(R.id.play) as Button
        val media = requireView(R.id.media)
        val startIcon = requireView(R.id.startIcon) as ImageView
        requireView(R.id.barrierTop) as Barrier
        requireView(R.id.barrierBottom) as Barrier
        val endIcon = requireView(R.id.endIcon) as ImageView
        val previewIcon = requireView(R.id.previewIcon) as ImageView
        val subtitle = requireView(R.id.subtitle) as TextView
        val previewTitle = requireView(R.id.previewTitle) as TextView
        val progressBar = requireView(R.id.progressBar) as ProgressBar
        val relaunch = requireView(R.id.relaunch) as Button
        val uploadProgress = requireView(R.id.uploadProgress) as ProgressBar
        val spaceStart = requireView(R.id.spaceStart) as Space
        val spaceEnd = requireView(R.id.spaceEnd) as Space
        val messageText = requireView(R.id.messageText) as TextView
        val checkButton = requireView(R.id.checkButton) as ImageButton
        val checkProgress = requireView(R.id.checkProgress) as ProgressBar
        val separator = requireView(R.id.separator)
        binding = ScreenBinding(
            this,
            notDeliveredIcon,
            notDeliveredCount,
            statusIcon,
            statusText,
            deliveredCount,
            bubble,
            label,
            icon,
            shimmer,
            audioController,
            overlay,
            button,
            downloadButton,
            hourText,
            image,
            footer,
            play,
            media,
            startIcon,
            endIcon,
            previewIcon,
            subtitle,
            previewTitle,
            progressBar,
            relaunch,
            uploadProgress,
            spaceStart,
            spaceEnd,
            messageText,
            checkButton,
            checkProgress,
            separator
        )
        // These six views share the handlers set by setOnImageClicked and setOnLongClicked, so a
        // tap on any of them acts the same.
        clickableViews =
            listOf(image, downloadButton, play, media, bubble, audioController)
        // Views whose visibility counts as content for the separator rule; a view added to the
        // layout that should trigger the separator must also be listed here.
        contentViews = listOf(
            audioController,
            shimmer,
            image,
            bubble,
            uploadProgress,
            relaunch,
            downloadButton,
            progressBar,
            statusIcon,
            previewTitle,
            media,
            statusText
        )
        // Left is the fallback when the attribute is absent or holds any value other than 1.
        var type = Side.Left
        footer.clipToOutline = true
        // Styleable index 0 is read as buttonText, 1 as hour, 2 as the side, 3 as message; a
        // missing or null string becomes an empty string.
        val a = context.theme.obtainStyledAttributes(attributeSet, R.styleable.MessageCell, 0, 0)
        if (a.hasValue(2)) type = when (a.getInt(2, 0)) {
            1 -> Side.Right
            else -> Side.Left
        }
        // Assigning through the setter, not the field, applies the bias, spacers and tint for the
        // chosen side.
        this.type = type
        hour = if (a.hasValue(1)) a.getString(1) ?: ""
        else ""
        // An empty message hides messageText via the setter, so the separator also stays gone.
        message = if (a.hasValue(3)) a.getString(3) ?: ""
        else ""
        buttonText = if (a.hasValue(0)) a.getString(0) ?: ""
        else ""
        // The TypedArray must be recycled only after every read above; reading from it afterwards
        // is not allowed.
        a.recycle()
        // With this mask, setting text on messageText turns web addresses, emails and phone
        // numbers into URLSpans, which the links property reads back.
        try {
            messageText.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
        } catch (e: Throwable) {
        }
    }

    /**
     * Holds every child view of the inflated layout; other code reaches the views through it.
     */
    @JvmField
    val binding: ScreenBinding

    /**
     * Fixed at construction; a view added later is not covered by the click helpers.
     */
    @JvmField
    val clickableViews: List<View>

    /**
     * Read only by updateGroupVisibility.
     */
    @JvmField
    val contentViews: List<View>

    /**
     * Side of the conversation; each assignment rebuilds the layout constraints and the footer
     * tint. Example: Right gives the hour a horizontal bias of 1, shows spaceStart, hides spaceEnd
     * and tints the footer lavender.
     */
    var type = Side.Left
        set(value) {
            field = value
            val tintRes = when (value) {
                Side.Right -> {
                    // Cloning copies the current constraints of all children, so only the hour
                    // bias changes when the set is applied back.
                    val constraintSet = LayoutConstraints()
                    constraintSet.clone(this)
                    constraintSet.getConstraint(binding.hour.id).layout.horizontalBias = 1F
                    constraintSet.applyTo(this)
                    binding.spaceStart.visibility = VISIBLE
                    binding.spaceEnd.visibility = GONE
                    R.color.lavender
                }
                Side.Left -> {
                    val constraintSet = LayoutConstraints()
                    constraintSet.clone(this)
                    constraintSet.getConstraint(binding.hour.id).layout.horizontalBias = 0F
                    constraintSet.applyTo(this)
                    binding.spaceStart.visibility = GONE
                    binding.spaceEnd.visibility = VISIBLE
                    R.color.sky
                }
            }
            // The tint is chosen in the same branch as the spacing, so side and colour always
            // change together.
            binding.footer.backgroundTintList =
                ContextCompat.getColorStateList(context, tintRes)
        }
    var playButtonVisible: Boolean
        get() = binding.play.visibility == VISIBLE
        set(value) {
            binding.play.visibility = if (value) VISIBLE else GONE
        }
    /**
     * Like progressVisible, this setter refreshes the separator because downloadButton is a
     * content view; playButtonVisible does not, since play is not in contentViews.
     */
    var downloadVisible: Boolean
        get() = binding.downloadButton.visibility == VISIBLE
        set(value) {
            binding.downloadButton.visibility = if (value) VISIBLE else GONE
            updateGroupVisibility()
        }

    var progressVisible: Boolean
        get() = binding.progressBar.visibility == VISIBLE
        set(value) {
            binding.progressBar.visibility = if (value) VISIBLE else GONE
            updateGroupVisibility()
        }

    /**
     * Backed only by the button text; visibility is set by setOnButtonClicked and reset.
     */
    var buttonText: String
        get() = binding.button.text.toString()
        set(value) {
            binding.button.text = value as CharSequence
        }
    var hour: String
        get() = binding.hour.text.toString()
        set(value) {
            binding.hour.text = value as CharSequence
        }
    /**
     * Reading returns the displayed text, so any linkified spans are lost in the String.
     */
    var message: String
        get() = binding.messageText.text.toString()
        set(value) {
            // Hiding the view for an empty string is what lets the separator rule treat the cell
            // as having no text.
            binding.messageText.visibility = if (value.length > 0) VISIBLE else GONE
            binding.messageText.text = value as CharSequence
            updateGroupVisibility()
        }

    var previewVideoTitle: String
        get() = binding.previewTitle.text.toString()
        set(value) {
            binding.previewTitle.text = value as CharSequence
        }
    var previewSubtitle: String
        get() = binding.subtitle.text.toString()
        set(value) {
            binding.subtitle.text = value as CharSequence
        }

    /**
     * The setter always leaves checkProgress INVISIBLE, keeping its layout space; setLoading
     * switches between the two views afterwards.
     */
    var showReviewButton: Boolean
        get() = binding.checkButton.visibility == VISIBLE
        set(value) {
            binding.checkButton.visibility = if (value) VISIBLE else GONE
            binding.checkProgress.visibility = INVISIBLE
        }

    val audioController: AudioController
        get() = binding.audioController

    /**
     * Returns the targets of the URLSpans in the message text. Text that is not a Spanned, for
     * example plain text with nothing linkified, yields an empty list. A message with two detected
     * web addresses yields two entries in span order.
     */
    val links: List<String>
        get() {
            val spanned = binding.messageText.text as? Spanned
            return spanned?.getSpans(0, spanned.length, URLSpan::class.java)
                ?.map { it.url } ?: emptyList()
        }

    /** Finds a view of the inflated layout, failing with the resource name when it is missing. */
    private fun requireView(id: Int): View =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Returns the optional parts to their hidden default so the cell can be filled again. Glide
     * requests on the image views are cancelled first, so a late load cannot land in a refilled
     * cell. Type, text fields and click listeners are not touched here.
     */
    fun reset() {
        val glideManager = Glide.with(context)
        glideManager.clear(binding.image)
        glideManager.clear(binding.endIcon)
        glideManager.clear(binding.startIcon)
        glideManager.clear(binding.endIcon)
        // The three property setters below are used instead of plain visibility so the separator
        // is recomputed.
        binding.messageText.isClickable = false
        progressVisible = false
        playButtonVisible = false
        downloadVisible = false
        binding.overlay.visibility = GONE
        binding.uploadProgress.visibility = GONE
        binding.relaunch.visibility = GONE
        binding.audioController.visibility = GONE
        binding.shimmer.stopShimmer()
        binding.shimmer.visibility = GONE
        binding.image.visibility = GONE
        binding.endIcon.visibility = GONE
        binding.previewTitle.visibility = GONE
        binding.media.visibility = GONE
        binding.startIcon.visibility = GONE
        binding.previewIcon.visibility = GONE
        binding.button.visibility = GONE
        binding.spaceStart.visibility = VISIBLE
        binding.spaceEnd.visibility = GONE
        binding.subtitle.visibility = GONE
        // Undoes the bottom alignment that setPreview applies when a subtitle is shown.
        binding.previewTitle.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        binding.statusIcon.visibility = GONE
        binding.statusText.visibility = GONE
        binding.separator.visibility = GONE
        binding.notDeliveredCount.visibility = GONE
        binding.deliveredCount.visibility = GONE
        binding.notDeliveredIcon.visibility = GONE
        binding.checkButton.visibility = GONE
    }

    fun setImage(uri: Uri) {
        loadImage(uri)
    }

    fun setGif(uri: Uri) {
        loadGif(uri)
    }

    /**
     * Accepts only a File or a Uri; null or any other type throws before any view changes. A
     * String path, for instance, is rejected.
     */
    fun loadImage(uri: Any?) {
        if (uri == null || uri !is File && uri !is Uri)
            throw IllegalArgumentException("File or Uri required")
        // The image is made visible and the separator recomputed before the load starts, so the
        // placeholder shows at once.
        binding.image.visibility = VISIBLE
        updateGroupVisibility()
        Glide.with(context)
            .asDrawable()
            .load(uri)
            .centerCrop()
            .placeholder(R.drawable.placeholder)
            .into(binding.image)
    }

    /**
     * Same checks and ordering as loadImage, but Glide decodes the source as an animated GIF.
     */
    fun loadGif(uri: Any?) {
        if (uri == null || uri !is File && uri !is Uri)
            throw IllegalArgumentException("File or Uri required")
        binding.image.visibility = VISIBLE
        updateGroupVisibility()
        Glide.with(context)
            .asGif()
            .load(uri)
            .centerCrop()
            .placeholder(R.drawable.placeholder)
            .into(binding.image)
    }

    fun setGif(file: File) {
        loadGif(file)
    }

    fun setImage(file: File) {
        loadImage(file)
    }

    /**
     * The button becomes visible as soon as a handler is attached; the block's return value is
     * ignored.
     */
    fun setOnButtonClicked(block: () -> Any?) {
        binding.button.visibility = VISIBLE
        binding.button.setOnClickListener { block() }
    }

    fun setOnCheckClicked(block: () -> Unit) {
        binding.checkButton.setOnClickListener { block() }
    }

    /**
     * Replaces any earlier click listener on each shared view with one common listener.
     */
    fun setOnImageClicked(block: () -> Any?) {
        val onClick: (View) -> Unit = { block() }
        clickableViews.forEach { view ->
            view.setOnClickListener(onClick)
        }
    }

    /**
     * The footer also receives the long-press handler, besides the shared clickable views.
     */
    fun setOnLongClicked(block: () -> Any?) {
        val onLongClick: (View) -> Unit = { block() }
        (clickableViews + binding.footer)
            .forEach { view ->
                view.setOnLongClickListener {
                    onLongClick(it)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
    }

    /**
     * The check button becomes INVISIBLE rather than GONE while loading, so it keeps its place in
     * the layout.
     */
    fun setLoading(isLoading: Boolean) {
        binding.checkProgress.visibility = if (isLoading) VISIBLE else GONE
        binding.checkButton.visibility = if (isLoading) INVISIBLE else VISIBLE
    }

    /**
     * Loads a GIF cropped to a circle; the listener gets Glide's success or failure callback. The
     * signature is built from the image's cache key, so requests with the same key share cache
     * entries.
     */
    fun loadThumbnail(image: RemoteImage, options: RequestListener<GifDrawable>) {
        Glide.with(context)
            .asGif()
            .load(image)
            .circleCrop()
            .listener(options)
            .signature(ImageSignature(image.cacheKey))
            .into(binding.image)
    }

    /**
     * Same caching signature as loadThumbnail, for a still drawable with a round crop or a center
     * crop.
     */
    fun loadImageWithCache(image: RemoteImage, circleCrop: Boolean, options: RequestListener<Drawable>) {
        val request = Glide.with(context).asDrawable().load(image)
        if (circleCrop) request.circleCrop() else request.centerCrop()
        request
            .listener(options)
            .signature(ImageSignature(image.cacheKey))
            .into(binding.image)
    }

    /**
     * Shows the title and, for each count that is not null, its text; a null count hides its
     * views, while zero is shown as "0". Example: notDelivered 3 and delivered null show the
     * not-delivered icon with "3" and hide the delivered count.
     */
    fun setCounts(title: String, notDelivered: Int?, delivered: Int?) {
        binding.statusText.visibility = VISIBLE
        binding.statusText.text = title
        val countTextView = binding.notDeliveredCount
        val countIconView = binding.notDeliveredIcon
        if (notDelivered == null) {
            countTextView.visibility = GONE
            countIconView.visibility = GONE
        } else {
            countTextView.visibility = VISIBLE
            countTextView.text = notDelivered.toString()
            countIconView.visibility = VISIBLE
        }
        val deliveredTextView = binding.deliveredCount
        if (delivered == null) {
            deliveredTextView.visibility = GONE
        } else {
            deliveredTextView.visibility = VISIBLE
            deliveredTextView.text = delivered.toString()
        }
        // statusText is a content view, so the separator may appear after this call.
        updateGroupVisibility()
    }

    /**
     * Status is 1-based: 1 sending, 2 read, 3 sent, 4 error. Example: status 2 gives status - 1 =
     * 1 and picks statusIconRead. Any other value throws, after the status icon and counts have
     * already been made visible.
     */
    fun setStatus(status: Int, title: String, notDelivered: Int?, delivered: Int?) {
        binding.statusIcon.visibility = VISIBLE
        setCounts(title, notDelivered, delivered)
        val id = when (status - 1) {
            0 -> R.attr.statusIconSending
            1 -> R.attr.statusIconRead
            2 -> R.attr.statusIconSent
            3 -> R.attr.statusIconError
            else -> throw UnreachableBranchException(false)
        }
        // The attribute is looked up in the theme of the cell's context, so each theme can supply
        // its own icon.
        val iconRes = ThemeColors.resolveResourceId(binding.root.context.theme, id)
        binding.statusIcon.setImageResource(iconRes)
    }

    /**
     * Builds a link preview: a sender's thumbnail goes into startIcon without a crop, a receiver's
     * into endIcon with a center crop, and a null url loads the placeholder into endIcon.
     */
    fun setPreview(url: ImageSource?, title: String, subtitle: String?, isSender: Boolean) {
        if (isSender) binding.startIcon.visibility = VISIBLE
        else binding.endIcon.visibility = VISIBLE
        binding.previewTitle.visibility = VISIBLE
        binding.previewIcon.visibility = VISIBLE
        binding.media.visibility = VISIBLE
        // With a subtitle, the title is pushed to the bottom and the subtitle to the top so the
        // two stack, and previewIcon stays INVISIBLE, keeping its space.
        if (subtitle != null) {
            binding.subtitle.visibility = VISIBLE
            binding.previewIcon.visibility = INVISIBLE
            previewSubtitle = subtitle
            binding.subtitle.gravity = Gravity.TOP or Gravity.START
            binding.previewTitle.gravity = Gravity.BOTTOM or Gravity.START
        }
        updateGroupVisibility()
        previewVideoTitle = title
        val imageView = binding.endIcon
        if (url == null) Glide.with(context).asDrawable()
            .load(R.drawable.placeholder)
            .centerCrop()
            .into(imageView)
        else if (isSender) Glide.with(context)
            .asDrawable()
            .load(url)
            .into(binding.startIcon)
        else Glide.with(context)
            .asDrawable()
            .load(url)
            .centerCrop()
            .into(imageView)
    }

    /**
     * The image is made INVISIBLE, not GONE, so its space stays reserved while the shimmer
     * animates; reset stops the animation.
     */
    fun showShimmer() {
        binding.image.visibility = INVISIBLE
        binding.shimmer.visibility = VISIBLE
        binding.shimmer.startShimmer()
        playButtonVisible = false
        binding.overlay.visibility = GONE
        updateGroupVisibility()
    }

    /** Shows the separator only when the message text and at least one content view are visible. */
    fun updateGroupVisibility() {
        // INVISIBLE counts as not visible. Example: message shown and image visible gives VISIBLE;
        // empty message gives GONE whatever the content views are.
        val gone = binding.messageText.visibility != VISIBLE || contentViews.all { it.visibility != VISIBLE }
        binding.separator.visibility = if (gone) GONE else VISIBLE
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Selecting shows overlay and relaunch and makes the image unclickable; the separator is
         * recomputed because relaunch is a content view.
         */
        @JvmStatic
        fun setSelectable(cell: MessageCell, selectable: Boolean) {
            val binding = cell.binding
            val vis = if (selectable) View.VISIBLE else View.GONE
            binding.overlay.visibility = vis
            binding.relaunch.visibility = vis
            binding.image.isClickable = !selectable
            cell.updateGroupVisibility()
        }
    }
}
