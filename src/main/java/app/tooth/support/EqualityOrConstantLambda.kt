/*
 * Kind 0 tests that value is absent from a collection, and kind 1 tests equality. Other kinds cast
 * to Number, then return value.
 */
package app.tooth.support

internal class EqualityOrConstantLambda(private val kind: Int, private val value: Any?) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when(kind) {
            0 -> { value !in it as Collection<Any?> }
            1 -> { it == value }
            2 -> { (it as Number).toInt(); value }
            else -> { (it as Number).toInt(); value }
        }
    }
}
