/*
 * Compares local and remote version numbers and minimum-day values from the store, logs both
 * version numbers, and picks reminder or default notification behaviour.
 */
package app.storage

suspend fun scanScheduleCheck(store: AppVersionStatusStore): Any {
    val remote = store.remoteStore.fetch()
    val localNumber = store.localStore.fetch()
    val remoteDays = store.remoteStore.fetchMinDays()
    val localDays = store.localStore.fetchMinDays()
    store.logger.log("local: $localNumber, remote: $remote")
    // Local 3, remote 5, with equal day values gives the reminder; a local day value below the
    // remote one gives the default.
    return if (localDays >= remoteDays && localNumber < remote) {
        ReminderNotificationFactory
    } else {
        DefaultNotificationFactory
    }
}
