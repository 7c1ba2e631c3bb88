/*
 * One class serves as two interceptors, chosen by type. With type 0 it edits outgoing requests: it
 * strips Cookie and Authorization from requests to other hosts and stamps requests to the base
 * host with device, app, user and clock headers drawn from owner. Any other type leaves the
 * request alone and, after the response arrives, stores the cookies the base host sets, keyed by
 * the Cookie header the request was sent with. For type 0, owner must be a DeviceSettings; for
 * other types it must be a CookieUpdaterHolder, or the casts throw.
 */
package app.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.SystemClock
import androidx.core.os.ConfigurationCompat
import app.annotation.ApiVersion
import app.annotation.Version
import app.settings2.DeviceSettings
import retrofit2.Invocation as MethodTag
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SystemHeadersInterceptor(
    val owner: Any,
    url: HttpUrl,
    val type: Int
) : BaseUrlInterceptor(url) {

    override fun intercept(chain: Interceptor.Chain): Response {
        // type is read on every call, so one instance always runs the same branch.
        return when (type) {
            0 -> {
                var request = chain.request()
                val builder = request.newBuilder().also { builder ->
                    if (request.url.host != url.host) {
                        builder.removeHeader("Cookie")
                        builder.removeHeader("Authorization")
                    } else {
                        // This cast throws ClassCastException when owner is not DeviceSettings.
                        // After it, owner is smart-cast, so the later property reads need no cast.
                        builder.header("x-dm-system-name", (owner as DeviceSettings).osName)
                        builder.header("x-dm-system-version", owner.osVersion)
                        // Uses the first configured locale's BCP 47 tag, and "und" when the list
                        // is empty.
                        builder.header(
                            "x-dm-system-locale",
                            ConfigurationCompat.getLocales(owner.appContext.resources.configuration)
                                .get(0)?.toLanguageTag() ?: "und"
                        )

                        // 1 = WIFI, 6 = mobile data, 7 = unknown
                        val type = if (!owner.isNetworkValidated()) {
                            // Connectivity is only probed while the network is metered; an
                            // unmetered one is always type 1, sent as "WIFI".
                            val connectivityManager =
                                owner.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            // Reached only when isNetworkValidated() returns false. With no active
                            // network or no capabilities, the value is null and the type becomes
                            // 7.
                            val capabilities =
                                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            // Cellular is checked first, so a network reporting both cellular and
                            // Wi-Fi transports counts as 6.
                            when {
                                capabilities == null -> 7
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 6
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
                                else -> 7
                            }
                        } else {
                            1
                        }

                        // Only 1, 6 and 7 can come out of the block above.
                        val name = when (type) {
                            1 -> "WIFI"
                            2 -> "2G"
                            3 -> "3G"
                            4 -> "4G"
                            5 -> "5G"
                            6 -> "Data"
                            7 -> "UNKNOWN"
                            else -> throw NullPointerException()
                        }

                        builder.header("x-dm-system-connectivity-type", name)
                        // uptimeMillis counts from boot and excludes deep sleep.
                        builder.header("x-dm-system-uptime-milliseconds", "${SystemClock.uptimeMillis()}")

                        // Locks on the shared formatter so concurrent requests do not use it at
                        // the same time.
                        val datetime_ = synchronized(owner.dateFormat) {
                            owner.dateFormat.format(Calendar.getInstance().time)
                        }
                        builder.header("x-dm-system-datetime", datetime_)

                        builder.header("x-dm-client-version", owner.buildTag)
                        builder.header("x-dm-client-product", owner.appNameHeader)
                        builder.header("x-dm-device-id", owner.deviceId)

                        val batteryManager = owner.appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                        // The battery capacity property is the charge level as a percentage.
                        builder.header("x-dm-device-battery", "${
                            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                        }")

                        builder.header("x-dm-device-model-name", owner.deviceModel)
                        builder.header("x-dm-app-account-type", owner.navigationTracker.userRole)
                        builder.header("x-dm-app-user-id", owner.navigationTracker.userName)
                        builder.header("x-dm-app-role-id", owner.navigationTracker.userBranch)
                        builder.header("x-dm-app-profile-id", owner.navigationTracker.userNumber)
                        // Seconds since the epoch, taken at the time of this request.
                        builder.header("x-dm-first-request-date",
                            (Date().time / 1000).toString())
                        builder.header("x-dm-app-datetime", OffsetDateTime.now().toString())
                        builder.header("x-dm-app-version", owner.version.toString())
                        builder.header("x-dm-app-language", Locale.getDefault().toString())

                        // A missing tag or annotation counts as V1, so every base-host request
                        // gets an x-dm-ws-version header.
                        val version = when (request.tag(MethodTag::class.java)
                            ?.method()?.getAnnotation(ApiVersion::class.java)
                            ?.version ?: Version.V1) {
                            Version.V1 -> "1.40"
                            Version.V2 -> "2.3"
                        }

                        builder.header("x-dm-ws-version", version)
                    }
                }

                request = builder.build()
                chain.proceed(request)
            }
            else -> {
                val request = chain.request()
                val response = chain.proceed(request)
                val requestUrl = request.url
                if (requestUrl.host == url.host) {
                    // Store the cookies set by the server against the cookie this request was sent with
                    val cookies = Cookie.parseAll(requestUrl, response.headers).toCookieHeader()
                    if (cookies != null) {
                        val cookie = request.header("Cookie")
                        if (cookie != null) {
                            // The joined cookies go into CookieSyncCoroutine's url parameter, with
                            // the request's original Cookie header as cookie. runBlocking holds
                            // the network thread until the insert finishes.
                            runBlocking {
                                CookieSyncCoroutine(this@SystemHeadersInterceptor, cookie, cookies).run()
                            }
                        }
                    }
                }
                response
            }
        }
    }
}

/** The cookies as one Cookie header value ("a=1; b=2"), or null when there are none. */
private fun List<Cookie>.toCookieHeader(): String? =
    if (isEmpty()) null else joinToString("; ") { "${it.name}=${it.value}" }
