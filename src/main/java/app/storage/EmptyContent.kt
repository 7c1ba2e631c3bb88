package app.storage

/**
 * The step state of a scan that has none yet: what the upload machine's request flow starts
 * with and what a planning lookup returns when no state was stored.
 */
object EmptyContent : StepState() {
    override fun toString(): String = "EmptyContent"
}
