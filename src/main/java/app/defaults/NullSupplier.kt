/*
 * Singleton function object that always returns null when invoked.
 */
package app.defaults

object NullSupplier : () -> Any? {
    override operator fun invoke(): Any? {
        return null
    }
}
