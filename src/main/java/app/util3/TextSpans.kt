package app.util3

import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import app.descriptors.ClassDeclaration
import app.reflect.ClassRef
import app.reflect.Classifier
import app.reflect.TypeParameterRef
import app.reflect.TypeRef
import app.reflectimpl.TypeParameterRefImpl
import app.reflectimpl.TypeRefImpl
import app.reflectimpl.UnsupportedTypeException

public inline fun bold(term: String, source: CharSequence): SpannableStringBuilder {
    // Style 1 is Typeface.BOLD.
    return source.applySpan(term, StyleSpan(1))
}

// A type parameter is erased to its first class bound (kinds 2 and 5 skipped), else its first bound, else Object.
public fun Classifier.getJvmErasure(): ClassRef = when (this) {
    is ClassRef -> this
    is TypeParameterRef -> {
        val bounds = (this as TypeParameterRefImpl).upperBounds.invoke() as List<*>
        val bound = bounds.firstOrNull { candidate ->
            val declaration = (candidate as TypeRefImpl).type.typeConstructor().declaration()
            declaration is ClassDeclaration && declaration.kind() != 2 && declaration.kind() != 5
        } ?: bounds.firstOrNull()
        if (bound != null) {
            (bound as TypeRef).getJvmErasureOfType()
        } else {
            kotlin.jvm.internal.y_2.a.b(Any::class.java)
        }
    }
    else -> throw UnsupportedTypeException("Cannot calculate JVM erasure for type: $this")
}

/**
 * A type with no classifier throws instead of falling back to Object.
 */
public fun TypeRef.getJvmErasureOfType(): ClassRef {
    return (this as TypeRefImpl).classifier()?.getJvmErasure()
        ?: throw UnsupportedTypeException("Cannot calculate JVM erasure for type: $this")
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
