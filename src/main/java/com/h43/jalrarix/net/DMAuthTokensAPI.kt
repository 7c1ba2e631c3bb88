/*
 * Declares Retrofit calls to the sign-in service: three form-encoded POSTs to the same oauth/token
 * path, told apart by the grant_type and fields the caller sends, and one logout POST. Each path
 * is resolved against the base URL rather than the host root. Being suspend functions, they return
 * the parsed body or throw HttpException on a non-2xx reply.
 */
package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The sign-in service's OAuth2 token grants and logout, relative to the base that
 * ApiClientFactory.createLocalService gives (the environment's sign-in host).
 */
interface DMAuthTokensAPI {
    @Keep
    data class DMAuthTokens(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("id_token") val idToken: String?,
        @SerializedName("refresh_token") val refreshToken: String?,
        @SerializedName("token_type") val tokenType: String?,
        @SerializedName("expires_in") val expiresIn: Long,
        @SerializedName("scope") val scope: String?,
    )

    /**
     * Sends username and password as form fields with the caller's grant type and client
     * credentials; no code or scope is sent.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun exchangeCodeForTokens(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): DMAuthTokens

    /**
     * The authorization code exchange: code_verifier must be the verifier whose challenge went
     * with the authorization request, and redirect_uri must match the one used there, or the
     * service refuses the code.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun requestTokens(
        @Field("code") code: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("scope") scope: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("redirect_uri") redirectUri: String,
    ): DMAuthTokens

    /**
     * The refresh grant: it sends the stored refresh token with the client credentials and scope,
     * and returns a new token set.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshTokens(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("scope") scope: String,
    ): DMAuthTokens

    /**
     * Sends the Authorization header with the refresh token and the redirect target as form
     * fields. It returns no body, so success is only the absence of an HttpException.
     */
    @FormUrlEncoded
    @POST("oauth/logout")
    suspend fun logout(
        @Header("Authorization") authorization: String,
        @Field("refresh_token") refreshToken: String,
        @Field("post_logout_redirect_uri") redirectUri: String,
    )
}
