package app.flow2

import app.di.ExtraFlags
import app.domain.user.ConfigProvider
import app.settings2.DeviceSettings

/**
 * The scan settings screen was opened for the demo scan (its "isDemo" extra): there is no device
 * of the patient to update, so ScanSettingsPresenter saves the choices without syncing them.
 */
val ExtraFlags.isOnboarding: Boolean
    get() = isDemo

/**
 * This phone can run the Version2 scan protocol (ScanboxPro): the device capability check of
 * [DeviceSettings] that ScanSettingsUiUpdater also reads to warn when ScanboxPro is offered to a
 * phone that fails it.
 */
fun ConfigProvider.isVersion2Enabled(): Boolean = (this as DeviceSettings).isEmulator()
