package app.viewmodel

/**
 * If the dismissed flag is set, clears it so this runs only once per dismissal,
 * then calls [scheduleReminder].
 */
internal suspend fun OnboardingViewModel.pendingRefreshCheck() {
    if (!dismissed) return
    // Cleared before scheduling, so a throwing reminder still counts the dismissal as handled.
    dismissed = false
    scheduleReminder()
}
