package app.util3

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

public inline fun bold(term: String, source: CharSequence): SpannableStringBuilder {
    // Style 1 is Typeface.BOLD.
    return source.applySpan(term, StyleSpan(1))
}

// A type parameter is erased to its first class bound (interfaces and annotations skipped), else its first bound, else Object.
public fun KClassifier.getJvmErasure(): KClass<*> = when (this) {
    is KClass<*> -> this
    is KTypeParameter -> {
        val bounds = upperBounds
        val bound = bounds.firstOrNull { candidate ->
            val declaration = candidate.classifier
            declaration is KClass<*> && !declaration.java.isInterface && !declaration.java.isAnnotation
        } ?: bounds.firstOrNull()
        if (bound != null) {
            bound.getJvmErasureOfType()
        } else {
            Any::class
        }
    }
    else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
}

/**
 * A type with no classifier throws instead of falling back to Object.
 */
public fun KType.getJvmErasureOfType(): KClass<*> {
    return classifier?.getJvmErasure()
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
}

public fun CharSequence.applySpan(term: String, span: CharacterStyle): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder(this)
    val index = indexOf(term)
    if(index >= 0) {
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge also gets the
        // style. Only the first occurrence is styled, and no match returns an unstyled copy.
        spannableStringBuilder.setSpan(span, index, term.length + index, 18)
    }
    return spannableStringBuilder
}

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
