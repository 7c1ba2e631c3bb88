package app.result

/** Helpers over an optional failure value (null when the operation succeeded). */
object Outcomes {
    /** Runs [onFailure] when [failure] is set. */
    inline fun ifFailed(failure: Any?, onFailure: () -> Unit) {
        if (failure != null) onFailure()
    }
}
