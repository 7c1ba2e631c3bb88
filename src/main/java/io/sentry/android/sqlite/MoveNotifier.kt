/*
 * Forwards the stored from and to positions to owner.X.onMove on every call and returns whatever
 * it gives.
 */
package io.sentry.android.sqlite

class MoveNotifier(
    val owner: c_2,
    val fromPosition: Int,
    val toPosition: Int
) : Function0<kotlin.Any> {

    override fun invoke(): kotlin.Any {
        return owner.X.onMove(
            fromPosition,
            toPosition
        )
    }
}
