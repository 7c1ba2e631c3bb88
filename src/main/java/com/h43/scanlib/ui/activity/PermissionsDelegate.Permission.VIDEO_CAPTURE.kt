/*
 * Declares the video capture permission type, which needs both CAMERA and RECORD_AUDIO.
 */
package com.h43.scanlib.ui.activity

import android.Manifest

import androidx.annotation.Keep

import com.h43.jalrarix.R

@Keep
object `PermissionsDelegate$Permission$VIDEO_CAPTURE` : PermissionType(
    manifest = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
    denied = listOf(R.string.permission_video_capture_denied),
    blocked = listOf(R.string.permission_video_capture_denied_2, R.string.permission_video_capture_denied_3),
    rationale = listOf(R.string.permission_video_capture_rationale),
)
