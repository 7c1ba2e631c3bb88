package com.h43.jalrarix.notification

import app.domain.user.AlarmScheduler
import app.domain.user.ConfigProvider
import app.domain.user.NotificationTarget
import app.settings2.DeviceSettings

/**
 * Shows a pushed message at once, in the notification group [groupId] (the user the message is
 * for) on [channelId]. The group has no name of its own here, so it gets "default", as
 * LocalAlarmBroadcastReceiver gives an alarm without one; tapping opens the account list.
 */
fun AlarmScheduler.showNotification(
    groupId: String,
    messageBody: String,
    channelId: String,
    notificationId: String,
    data: HashMap<*, *>,
) = scheduleAlarm(groupId, messageBody, channelId, notificationId, data, "default", NotificationTarget.PATIENT_LIST)

/**
 * The push token Firebase issued to this install, kept in DeviceSettings' "platformToken"
 * preference (DeviceSettings.platformToken reads it back).
 */
var ConfigProvider.notificationToken: String
    get() = (this as DeviceSettings).platformToken
    set(value) = (this as DeviceSettings).platformTokenPref.set(value)
