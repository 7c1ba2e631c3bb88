package app.di

import app.dispatch6.DownloadState
import java.io.File

/**
 * Equality follows File.equals, which compares path names rather than file contents.
 */
data class Downloaded(val file: File) : DownloadState()
