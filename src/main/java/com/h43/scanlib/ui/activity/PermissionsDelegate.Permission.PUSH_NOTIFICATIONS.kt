/*
 * Declares the push notification permission type, taking its denied, blocked and rationale texts
 * from string resources.
 */
package com.h43.scanlib.ui.activity

import android.Manifest
import android.os.Build

import androidx.annotation.Keep

import com.h43.jalrarix.R

@Keep
object `PermissionsDelegate$Permission$PUSH_NOTIFICATIONS` : PermissionType(
    manifest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(Manifest.permission.POST_NOTIFICATIONS)
    } else emptyList(),
    denied = R.string.permission_push_notifications_denied,
    blocked = R.string.permission_push_notifications_rationale,
    rationale = R.string.permission_push_notifications_rationale,
)
