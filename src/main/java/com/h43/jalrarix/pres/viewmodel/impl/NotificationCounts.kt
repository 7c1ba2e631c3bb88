package com.h43.jalrarix.pres.viewmodel.impl

import app.dashboard.DashboardInfo
import app.events.LevelCount

/**
 * The dashboard's unread event counts by level, as the notification center's chips show them; with
 * no dashboard row yet every count is null and the chips stay as they are.
 */
fun DashboardInfo?.toNotificationItem(): LevelCount = LevelCount(
    this?.unreadEventAllCount,
    this?.unreadEventInfoCount,
    this?.unreadEventWarningCount,
    this?.unreadEventAlertCount,
    this?.unreadEventGoalCount,
)
