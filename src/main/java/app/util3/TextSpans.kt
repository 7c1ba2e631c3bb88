package app.util3

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Styles one part of a text: the first occurrence of the part gets the span; a text without the
 * part is returned unstyled.
 */
object TextSpans {

    @JvmStatic
    fun bold(part: String, text: CharSequence): SpannableStringBuilder =
        applySpan(text, part, StyleSpan(Typeface.BOLD))

    @JvmStatic
    fun applySpan(text: CharSequence, part: String, span: Any): SpannableStringBuilder {
        val builder = text as? SpannableStringBuilder ?: SpannableStringBuilder(text)
        val start = builder.indexOf(part)
        if (start >= 0) {
            builder.setSpan(span, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
