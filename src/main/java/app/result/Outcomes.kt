package app.result

/** Helpers over an optional failure value (null when the operation succeeded). */
object Outcomes {
    /** Runs [onFailure] when [failure] is set. */
    inline fun ifFailed(failure: Any?, onFailure: () -> Unit) {
        if (failure != null) onFailure()
    }

    /** The same as [ifFailed], as the message screen calls it. */
    inline fun handle(failure: Any?, onFailure: () -> Unit) = ifFailed(failure, onFailure)
}
