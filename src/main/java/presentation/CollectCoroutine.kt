package presentation

/**
 * Marks owner's connection as synced, passing true.
 */
// Java callers reach this function through the file class CollectCoroutineKt.
internal suspend fun collectCoroutine(owner: ConnectedPresenter) {
    owner.syncManager.markSynced(owner.connectionId, true)
}
