package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The OAuth2 client_credentials grant at the environment's token endpoint: the app's own token for
 * reading the sign-in configuration.
 */
interface DMAuthTokenConfigAPI {
    @Keep
    data class DMAuthTokenConfig(@SerializedName("access_token") val accessToken: String)

    @FormUrlEncoded
    @POST
    suspend fun fetchTokenConfig(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("scope") scope: String,
    ): DMAuthTokenConfig
}
