/*
 * Builds and caches Retrofit clients for the app's backend. getApi and getDefaultApi both go
 * through getOrCreateApiBundle. On a cache miss, createApiBundle pairs an API bound to the
 * requested URL with a RemoteConfigAPI bound to the configured remote config URL, and
 * createService builds both. Cache lookups and inserts share one lock, so concurrent first
 * requests for the same URL build only one bundle.
 */
package app.auth2

import android.content.Context
import app.di2.KodeinAwareImpl
import app.model.EnvAuth
import app.network2.UrlApi
import app.network3.HttpClientProvider
import client.ClientSource
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.google.gson.Gson
import com.h43.jalrarix.R
import com.h43.jalrarix.net.API
import com.h43.jalrarix.net.RemoteConfigAPI
import app.domain.user.EnvironmentId
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.LinkedHashMap
import java.util.Objects

class ApiClientFactory(context: Context, override val kodein: KodeinAwareImpl) : KodeinAware {

  private val accountStore: EnvironmentRepository = instance()
  val configStore: ClientSource = instance()

  private val remoteConfigClient: HttpUrl
  /**
   * Keyed by base URL only, in insertion order; no code here removes entries.
   */
  private val apiCache = LinkedHashMap<String, UrlApi>()

  private val gson = instance<Gson>()

  init {
    // Read once at construction; toHttpUrl throws IllegalArgumentException if the resource is not
    // a valid http or https URL.
    val remoteConfigClientUrl = context.resources.getString(R.string.config_service_url)
    this.remoteConfigClient = remoteConfigClientUrl.toHttpUrl()
  }


  fun getApi(env: EnvAuth): API {
    return getOrCreateApiBundle(env.url,env.name.value).api
  }

  fun <T> createLocalService(client: OkHttpClient, service: Class<T>): T {
    val base = accountStore.getSelectedEnvironment().apiUrl.toHttpUrl()
    @Suppress("UNCHECKED_CAST")
    return createService(base, client, service) as T
  }

  /**
   * Returns an untyped Retrofit proxy, so callers cast it to the service class they passed in.
   */
  fun createService(base: HttpUrl, client: OkHttpClient, service: Class<*>): Any {
    val builder = Retrofit.Builder()
    if (gson == null) {
      throw NullPointerException("gson == null")
    }
    builder.addConverterFactory(GsonConverterFactory.create(gson))
    builder.baseUrl(base)
    Objects.requireNonNull(client, "client == null")
    builder.callFactory(client)
    val retrofit = builder.build()
    return retrofit.create(service)
  }


  fun createApiBundle(url: String, env: String): UrlApi {
    val baseUrl = url.toHttpUrl()
    // Throws ClassCastException unless the injected ClientSource also implements
    // HttpClientProvider.
    val clientProvider = configStore as HttpClientProvider
    val client = clientProvider.clientFor(baseUrl)
    val api = createService(baseUrl, client, API::class.java) as API
    // The config client ignores the bundle URL: every bundle shares the same remote config base
    // and the provider's cachedClient.
    val configApi = createService(remoteConfigClient, clientProvider.cachedClient, RemoteConfigAPI::class.java)  as RemoteConfigAPI
    return UrlApi(url, api, configApi, EnvironmentId(env))
  }

  fun getOrCreateApiBundle(url: String, env: String): UrlApi {
    synchronized(apiCache) {
      // A hit returns the stored bundle even when env differs from the one it was built with,
      // because env is not part of the key.
      val api = apiCache.get(url)
      if (api != null) return api
      val newApi = createApiBundle(url, env)
      apiCache[url] = newApi
      if (env == "mock") {
        instance<GetApiMock>()
      }
      return newApi
    }
  }

  fun getDefaultApi(): UrlApi {
    return getOrCreateApiBundle(accountStore.getSelectedEnvironment().apiUrl, accountStore.getSelectedEnvironment().environmentId)

  }

}
