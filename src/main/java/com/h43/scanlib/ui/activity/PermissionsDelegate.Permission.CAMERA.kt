/*
 * Declares the camera permission type: the single CAMERA manifest permission plus its denied,
 * blocked and rationale string resources.
 */
package com.h43.scanlib.ui.activity

import android.Manifest

import androidx.annotation.Keep

import com.h43.jalrarix.R

@Keep
object `PermissionsDelegate$Permission$CAMERA` : PermissionType(
    manifest = listOf(Manifest.permission.CAMERA),
    denied = R.string.permission_camera_denied,
    blocked = R.string.permission_camera_blocked,
    rationale = R.string.permission_camera_rationale,
)
