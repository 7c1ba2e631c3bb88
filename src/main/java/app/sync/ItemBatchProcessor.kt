package app.sync

class ItemBatchProcessor(val owner: ApplicationEventHandler) {

    suspend fun process() {
        // This cast throws unless the owner's store is an AccountSyncManager.
        val items = (owner.store as AccountSyncManager).localStore.fetch()
        for (item in items) {
            owner.handleItem(item)
        }
    }

}
