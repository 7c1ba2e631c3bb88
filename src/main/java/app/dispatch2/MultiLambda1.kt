/*
 * Dispatches on caseId. Id 0 returns E_2(0, captured) after casting its argument to M0.G_2. Any
 * other id casts the argument to e1.c_2, calls captured.s() and returns Unit.
 */
package app.dispatch2

class MultiLambda1(
    val captured: E0.M_2,
    val caseId: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val g = p1 as M0.G_2
                return E_2(0, captured)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val c2 = p1 as e1.c_2
                captured.s()
                return Unit
            }
        }
    }
}
