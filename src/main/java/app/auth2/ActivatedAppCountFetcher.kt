/*
 * Registers the current device with the backend for the environment in the given Auth and returns
 * the number of activated patient apps from the response. invoke reads app and device details from
 * the owner's settings, maps the scan type to a capture mode, and sends everything with the
 * credentials map in one registerDevice call.
 */
package app.auth2

import app.capture.ScanType
import app.model.Auth
import app.settings2.DeviceSettings
import app.util3.ImageShadowUtils

internal class ActivatedAppCountFetcher(
    private val owner: ConnectedApiRepository, private val type: ScanType?
) {
    suspend operator fun invoke(auth: Auth): Int {
        // The cast throws ClassCastException when the owner's settings provider is not a
        // DeviceSettings.
        val settings = owner.settingsProvider as DeviceSettings
        val tokenLength = settings.platformToken.length
        // an empty token is sent as null
        val token: String? = if (tokenLength == 0) null else settings.platformToken
    
        // values are read but not used
        settings.deviceId
        settings.platformToken

        // The API is picked on each call from auth.env, so one fetcher instance can target
        // whichever environment the passed Auth names.
        val api = owner.apiFactory.getApi(auth.env)
        val payload = ImageShadowUtils.singletonMapOf(auth.credentials)
        val appId = settings.packageLabel.value
        val appName = settings.appLabel.value
        val appVersion = settings.version.toString()
        val deviceId = settings.deviceId
        val deviceModel = settings.deviceModel
        val deviceName = settings.deviceName
        val osName = settings.osName
        val osVersion = settings.osVersion
        val platform = settings.channelName
        // Only PHOTO sends "image"; a null type and every other type send "hybrid".
        val captureMode = if (type == ScanType.PHOTO) "image" else "hybrid"

        val response = api.registerDevice(
            payload,
            appId,
            appName,
            appVersion,
            deviceId,
            deviceModel,
            deviceName,
            osName,
            osVersion,
            platform,
            token,
            captureMode
        )

        return response.numPatientAppsActivated
    }
}
