/*
 * Supplier that returns the style's alpha when kind is 0 and otherwise the style itself.
 */
package app.style

class StyleSupplier(private val style: DbStepCapture, private val kind: Int) : () -> Any? {

    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> style.alpha
            else -> style
        }
    }
}
