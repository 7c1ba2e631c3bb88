package com.h43.jalrarix.net

import androidx.annotation.Keep
import retrofit2.http.GET

/**
 * The remote configuration service (base URL config_service_url): one map of string entries that
 * RemoteConfigReader looks keys up in.
 */
interface RemoteConfigAPI {
    @Keep
    data class RemoteConfig(val entries: Map<String, String>)

    @GET("remote-config")
    suspend fun fetchRemoteConfig(): RemoteConfig
}
