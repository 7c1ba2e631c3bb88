package app.flow

/**
 * A call of a one-argument function with a value fixed when it is built, run later without
 * argument (the end of the camera-switch flip hands the facing it leaves to RecordStateAction, which turns the camera to the other: kind 3).
 */
class ListOwner(
    private val function: (Any?) -> Any,
    private val value: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        function(value)
    }
}
