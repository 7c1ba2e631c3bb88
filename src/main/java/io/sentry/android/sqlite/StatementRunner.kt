/*
 * Passes the stored SQL to owner.X: kind 0 calls q and discards its result, returning Unit, while
 * any other kind calls q0 and returns what it gives.
 */
package io.sentry.android.sqlite

class StatementRunner(
    val owner: e_2,
    val sql: String,
    val kind: Int
) : Function0<kotlin.Any> {

    override fun invoke(): kotlin.Any {
        val unit = kotlin.Unit
        return when (this.kind) {
            0 ->
                owner.X.q(sql)
                    .let {
                    unit
                }

            else ->
                owner.X.q0(sql)
        }
    }
}
