package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

interface API {

    /**
     * Property names are the JSON keys, and Keep stops shrinking from renaming them, so renaming
     * breaks parsing.
     */
    @Keep
    data class UserInfo(
        val user_type: String,
        val firstname: String?,
        val lastname: String?,
        val fullname: String,
        val email: String?,
        val role: String?,
        val avatar: Avatar?,
        val id: Int?,
        val profile_id: String?,
    )

    /**
     * Gson skips Kotlin null checks, so missing keys leave these non-null fields null.
     */
    @Keep
    data class UserPlatformLocator(
        @SerializedName("platform_id")
        val platformId: String,
        @SerializedName("status")
        val status: Int
    )

}
