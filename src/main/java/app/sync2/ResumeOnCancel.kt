package app.sync2

class ResumeOnCancel(val waiter: Dispatcher, val state: WaiterState, val mode: Int) :
    ((Throwable) -> Unit) {
    override fun invoke(cause: Throwable) {
        when (mode) {
            0 -> {
                waiter.resume(state.value)
            }

            else -> {
                // Stores the value through the updater before resuming; mode 0 skips that store.
                Dispatcher.updater.set(waiter, state.value)
                waiter.resume(state.value)
            }
        }
    }
}
