package app.scan

/**
 * Kind 18 of app.flow.DispatchingLambda (the R8-merged zero-argument lambdas), on its own: the end
 * action of VideoCueFragment's cue video, which closes the parent scan stage.
 */
class VideoCueEndLambda(
    val opcode: Int,
    val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (opcode) {
        18 -> {
            (target as VideoCueFragment).fragmentContainer.close()
            Unit
        }
        else -> throw IllegalStateException("opcode $opcode belongs to app.flow.DispatchingLambda")
    }
}
