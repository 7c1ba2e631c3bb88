package app.dispatch2

import Ta.O1_2

/**
 * Case 7 of [MultiLambda], which no code constructs, moved out of it unchanged; it builds an
 * obfuscated library type (Ta.O1_2 over Sa.j0_2, app.model.D_2, Sa.i0_2) that no file holds.
 */
class DetachedMultiLambda(
    val caseId: Int,
    val captured: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val c = p2 as Triple<*, *, *>
                return O1_2(c.first as Sa.j0_2, c.second as app.model.D_2, captured as LinkedHashMap<*, *>, c.third as Sa.i0_2)
            }
            else -> throw IllegalArgumentException("MultiLambda kind $caseId")
        }
    }
}
