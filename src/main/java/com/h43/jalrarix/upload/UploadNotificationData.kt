package com.h43.jalrarix.upload

import java.util.HashMap

/**
 * A local notification UploadForegroundService posts when an upload ends: the account's id and
 * name (the channel group), the notification id, the channel id, the string resource name of the
 * message and the data map handed to the notification.
 */
data class UploadNotificationData(
    val id: String,
    val phoneNumber: String,
    val notificationId: String,
    val channelId: String,
    val messageKey: String,
    val data: HashMap<String, Any>,
)
