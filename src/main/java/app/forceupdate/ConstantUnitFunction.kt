/*
 * Three interchangeable constants, each a no-argument function that does nothing.
 */
package app.forceupdate

internal enum class ConstantUnitFunction : Function0<Unit> {
    FIRST,
    SECOND,
    THIRD;

    override fun invoke() {
    }
}
