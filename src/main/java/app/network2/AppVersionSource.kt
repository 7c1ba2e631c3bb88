package app.network2

import app.domain.user.Version

/**
 * Where the app's latest published version, its build number and the APK and website download
 * addresses come from (app.auth2.AppVersionRepository reads remote config, StaticVersionSource is fixed).
 */
interface AppVersionSource {
    suspend fun getBuildNumber(): Int?

    suspend fun getVersion(): Version?

    suspend fun getApkUrl(): String?

    suspend fun getWebsiteUrl(): String?
}
