/*
 * Builds a new object on each call: for kind 0 a Matrix pre-scaled by owner.X.c and owner.X.d, and
 * for any other kind a Canvas that draws into the Bitmap held in owner.x0.
 */
package io.sentry.android.replay

import android.graphics.Bitmap

class CanvasMatrixFactory(
    val owner: o_2,
    val kind: Int
) : () -> kotlin.Any {

    override fun invoke(): kotlin.Any {
        return when (this.kind) {
            0 ->
                android.graphics.Matrix().apply {
                    preScale(
                        owner.X.c,
                        owner.X.d
                    )
                }

            else ->
                android.graphics.Canvas(
                    owner.x0.value as Bitmap
                )
        }
    }
}
