/*
 * Reads the root view's visible window frame, combines it with gravity and insets from
 * insetsSource through J0.t0_2.c, and writes the result into resultSink.
 */
package app.flow

import android.graphics.Rect
import android.view.View

// Compares the visible window frame with the anchor's bounds and stores the computed value.
class DisplayFrameLambda(
    val view: View,
    val gravity: Int,
    val insetsSource: M0.a0_2,
    val resultSink: M0.X_2,
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val root = view.rootView
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        val frame = f1.T_2.J(rect)
        val windowInsets = insetsSource.value as v1.t_2?
        val insets = if (windowInsets == null) {
            e1.d_2.e
        } else {
            g7.s2_2.a(windowInsets.c(0L), app.dispatch6.U2_2.c(windowInsets.m()))
        }
        val result = J0.t0_2.c(gravity, frame, insets)
        (resultSink as M0.f0_2).i(result)
        return Unit
    }
}
