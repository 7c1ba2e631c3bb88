package app.di

import app.events.DownloadState
import java.io.File

/**
 * Equality follows File.equals, which compares path names rather than file contents.
 */
data class Downloaded(val file: File) : DownloadState()
