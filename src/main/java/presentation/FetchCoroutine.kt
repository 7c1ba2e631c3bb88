package presentation

import app.di.RetryAction

// Java callers reach this function through the file class FetchCoroutineKt.
internal suspend fun fetchCoroutine(owner: ConnectedPresenter) {
    val pData = owner.api.findAccount(owner.connectionId)
    // A null fetch result triggers RetryAction, and nothing is stored.
    if (pData == null) {
        owner.actionHandler.handle(RetryAction.retry)
    } else {
        owner.localStore.updateUser(pData)
    }
}
