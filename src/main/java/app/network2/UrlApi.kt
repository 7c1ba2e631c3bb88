/*
 * Groups a URL, API, RemoteConfigAPI and EnvironmentId into one value-compared environment record.
 */
package app.network2

import app.domain.user.EnvironmentId
import com.h43.jalrarix.net.API
import com.h43.jalrarix.net.RemoteConfigAPI

data class UrlApi(val url: String, val api: API, val remoteConfig: RemoteConfigAPI, val name: EnvironmentId)
