package app.errors

/** Takes errors that the app handles but wants reported (KeyEventCallbackAdapter's variants 4, 7..23). */
interface ErrorReporter {
    fun report(error: Throwable)
}
