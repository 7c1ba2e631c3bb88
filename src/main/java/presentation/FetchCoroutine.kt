package presentation

import app.di.RetryAction

internal suspend fun fetchCoroutine(owner: ConnectedPresenter) {
    val pData = owner.fetchConnection()
    // A null fetch result triggers RetryAction, and nothing is stored.
    if (pData == null) {
        owner.actionHandler.handle(RetryAction.retry)
    } else {
        owner.localStore.updateUser(pData)
    }
}
