package presentation

/**
 * Asks the api to sync the account for owner's connection.
 */
internal suspend fun updateCoroutine(owner: ConnectedPresenter) {
    owner.api.reload(owner.connectionId)
}
