/*
 * Calls X0() on owner.X for kind 0 and y() on it for any other kind, returning that call's result.
 */
package io.sentry.android.sqlite

class ProbeAction(
    val owner: i_2,
    val kind: Int
) : Function0<kotlin.Any> {

    override fun invoke(): kotlin.Any {
        return when (this.kind) {
            0 -> owner.X
                    .X0()

            else -> owner.X
                    .y()
        }
    }
}
