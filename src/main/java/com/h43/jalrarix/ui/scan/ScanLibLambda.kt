package com.h43.jalrarix.ui.scan

/**
 * Kind 13 of app.flow.DispatchingLambda (the R8-merged zero-argument lambdas), on its own: the
 * button of ScanLibActivity's permission dialog, which closes the scan screen.
 */
class ScanLibLambda(
    val opcode: Int,
    val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (opcode) {
        13 -> {
            (target as ScanLibActivity).finish()
            Unit
        }
        else -> throw IllegalStateException("opcode $opcode belongs to app.flow.DispatchingLambda")
    }
}
