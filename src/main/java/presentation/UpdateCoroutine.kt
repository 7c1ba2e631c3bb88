package presentation

/**
 * Asks the api to sync the account for owner's connection.
 */
// Java callers reach this function through the file class UpdateCoroutineKt.
internal suspend fun updateCoroutine(owner: ConnectedPresenter) {
    owner.api.reload(owner.connectionId)
}
