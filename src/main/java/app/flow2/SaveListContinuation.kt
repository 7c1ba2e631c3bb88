package app.flow2

/** Saves the given list for the current account. */
class SaveListContinuation(private val presenter: HomePresenter, private val selectedFlags: List<Any?>) {
        suspend fun run() {
            // The flags are stored unchanged under the current account's id.
            presenter.accountManager.setAccountFlags(presenter.accountRef.id, selectedFlags)
        }
    }
