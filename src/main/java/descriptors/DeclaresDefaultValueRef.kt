/*
 * Function object that reports whether a TruncationMode declares a default value.
 */
package descriptors

import model.impl.TruncationMode

internal object DeclaresDefaultValueRef : (TruncationMode) -> Boolean {
    override fun invoke(
        p1: TruncationMode
    ): Boolean {
        return p1.declaresDefaultValue()
    }
}
