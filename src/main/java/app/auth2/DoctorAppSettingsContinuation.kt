package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import com.google.gson.annotations.SerializedName as ApiKey
import app.model.Auth
import app.model.Patient3
import app.util3.ReflectionHelper
import com.h43.jalrarix.net.API
import kotlin.reflect.KProperty1

/**
 * Updates a doctor app setting. Reads the annotation key
 * from a property and uses it to build the settings map.
 */
class DoctorAppSettingsContinuation(
	private val owner: ConnectedApiRepository,
	private val property: KProperty1<API.DoctorAppSettingsContent, *>,
	private val patient: Patient3,
	private val newState: Boolean
) {
	/**
	 * Updates doctor app settings and maps response.
	 */
	suspend operator fun invoke(session: Auth) = owner.apiFactory
		.getApi(session.env)
		.updateDoctorAppSettings(
			headers = singletonMapOf(session.credentials),
			doctorId = patient.age,
			settings = ReflectionHelper.javaMember(property)?.annotations
				?.filterIsInstance<ApiKey>()
				?.firstOrNull()?.value?.let { key ->
					mapOf(key to if (newState) 1 else 0)
				} ?: emptyMap()
		).toNotificationSettings(patient.accountId)
}
