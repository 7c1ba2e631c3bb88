/*
 * Declares a combined permission type for scanning. It covers the camera and notification
 * permissions and builds every list through PermissionType.createList.
 */
package com.h43.scanlib.ui.activity

import android.Manifest

import androidx.annotation.Keep

import com.h43.jalrarix.R

@Keep
object `PermissionsDelegate$Permission$SCAN` : PermissionType(
    manifest = PermissionType.createList(
        Manifest.permission.CAMERA,
        Manifest.permission.POST_NOTIFICATIONS
    ),
    denied = PermissionType.createList(
        R.string.permission_camera_denied,
        R.string.scan_permission_notification_denied
    ),
    blocked = PermissionType.createList(
        R.string.permission_camera_blocked,
        R.string.scan_permission_notification_rationale
    ),
    rationale = PermissionType.createList(
        R.string.permission_camera_rationale,
        R.string.scan_permission_notification_rationale
    ),
)
