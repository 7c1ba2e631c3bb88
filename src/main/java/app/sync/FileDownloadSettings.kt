package app.sync

import app.domain.user.ConfigProvider
import app.flow2.ActionDispatcher
import app.settings2.DeviceSettings

/**
 * Whether downloads wait for an unmetered network (FileDownloadScheduler.enqueueDownload picks
 * NetworkType.UNMETERED when true). Read from the "app" preferences; unset means any network.
 */
fun ConfigProvider.isWifiOnly(): Boolean =
    (this as DeviceSettings).appContainer.sharedPreferences.getBoolean(WIFI_ONLY_KEY, false)

private const val WIFI_ONLY_KEY = "download_wifi_only"

/**
 * A download stopped before its file was stored (offline, or its work failed): each target shows
 * its "download failed" banner, as showMessage does (kind 0 the fragment banner, kind 1 the
 * Capture.Photo banner of the attachment screen, others Retry).
 */
fun ActionDispatcher.onDownloadInterrupted() = showMessage()
