package app.auth2

import app.capture.ScanType
import app.model.Auth
import app.settings2.DeviceSettings
import app.util3.ImageShadowUtils

internal class ActivatedAppCountFetcher(
    private val owner: ConnectedApiRepository, private val type: ScanType?
) {
    suspend operator fun invoke(auth: Auth): Int {
        // Throws ClassCastException if settingsProvider is not a DeviceSettings.
        val settings = owner.settingsProvider as DeviceSettings
        val tokenLength = settings.fcmToken().length
        // an empty token is sent as null
        val token: String? = if (tokenLength == 0) null else settings.fcmToken()
    
        // values are read but not used
        settings.deviceId2
        settings.fcmToken()

        val api = owner.apiFactory.getApi(auth.env)
        val payload = ImageShadowUtils.singletonMapOf(auth.credentials)
        val brand = settings.brand
        val model = settings.model
        val resolution = settings.screen.resolution
        val deviceId = settings.deviceId2
        val osName = settings.osName
        val osVersion = settings.osVersion
        val appName = settings.appName
        val appVersion = settings.appVersion
        val buildNumber = settings.buildNumber
        // Only IMAGE sends "image"; a null type and every other type send "hybrid".
        val captureMode = if (type == ScanType.IMAGE) "image" else "hybrid"

        val response = api.registerDevice(
            payload,
            brand,
            model,
            resolution,
            deviceId,
            osName,
            osVersion,
            appName,
            appVersion,
            buildNumber,
            token,
            captureMode
        )

        // Returns the server's count of activated patient apps for this registration.
        return response.numPatientAppsActivated
    }
}
