/*
 * Holds one screenshot file with its capture timestamp and an optional screen name.
 */
package io.sentry.android.replay

import java.io.File

data class ReplayFrame(
    val screenshot: File,
    val timestamp: Long,
    val screen: String?
)
