package app.sync

class ItemBatchProcessor(val owner: ApplicationEventHandler) {

    suspend fun process() {
        // This cast throws unless the owner's store is a StorageConfigImpl.
        val items = (owner.store as StorageConfigImpl).patients.getAll()
        for (item in items) {
            owner.handleItem(item)
        }
    }

}
