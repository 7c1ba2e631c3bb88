package app.task

/** Work a screen started and must release when its view goes away. */
fun interface TaskHandle {
    fun release()
}

object TaskHandles {
    /** Releases the work behind [handle]. */
    @JvmStatic
    fun release(handle: TaskHandle) {
        handle.release()
    }
}
