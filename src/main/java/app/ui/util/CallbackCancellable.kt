/*
 * Cancels one registered callback: removes it from the dispatcher, releases it if it is current,
 * detaches this handle, then fires onCancel once.
 */
package app.ui.util

class CallbackCancellable(private val dispatcher: CallbackDispatcher, private val callback: Callback) : Cancellable {
    override fun cancel() {
        val cb = callback
        dispatcher.callbacks.remove(cb)
        if (dispatcher.current == cb) {
            cb.release()
            dispatcher.current = null
        }
        cb.cancellables.remove(this)
        cb.onCancel?.invoke()
        cb.onCancel = null
    }
}
