package uistate

// The account profile's notification state (NotificationStateCollector posts one of them per run):
// whether the signed-in account's data syncs now (SyncCoordinator.shouldSync).

/** The account syncs: staff accounts, or a patient or guardian with no pending item ready. */
object NotificationsEnabled

/** The account does not sync now: a patient or guardian with a pending item ready. */
object NotificationsDisabled
