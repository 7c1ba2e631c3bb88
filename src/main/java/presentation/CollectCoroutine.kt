package presentation

/**
 * Marks owner's connection as synced, passing true.
 */
internal suspend fun collectCoroutine(owner: ConnectedPresenter) {
    owner.syncManager.markSynced(owner.connectionId, true)
}
