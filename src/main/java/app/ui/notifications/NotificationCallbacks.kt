package app.ui.notifications

/**
 * Callbacks of the notification center's list (TaskHandler, whose kind 11 has a
 * NotificationCenterActivity as target): a pull on the list loads the notifications again
 * (NotificationRefreshCoroutine). Its other row callbacks take row types no file holds yet.
 */
interface NotificationCallbacks {
    fun onRefresh()
}
