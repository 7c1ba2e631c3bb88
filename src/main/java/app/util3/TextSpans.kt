package app.util3

import android.text.SpannableStringBuilder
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
 * The span helpers above as called through the object (TextSpans.bold, TextSpans.applySpan) by
 * screens and their message actions.
 */
object TextSpans {

    @JvmStatic
    fun bold(term: String, source: CharSequence): SpannableStringBuilder = app.util3.bold(term, source)

    /** MessageDoctorActionLambda's form of [bold]: the term in bold inside the source text. */
    @JvmStatic
    fun create(term: String, source: CharSequence): SpannableStringBuilder = app.util3.bold(term, source)

    @JvmStatic
    fun applySpan(source: CharSequence, term: String, span: CharacterStyle): SpannableStringBuilder =
        source.applySpan(term, span)

    /** The template text with its one placeholder filled by [term] (ScanUploadActivity's FAQ link). */
    @JvmStatic
    fun format(term: String, template: CharSequence): String = String.format(template.toString(), term)
}
