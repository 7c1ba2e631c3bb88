package app.auth2

import adapter.CallAdapterFactory
import ah.a_2
import android.content.Context
import app.di2.KodeinAwareImpl
import app.model.EnvAuth
import app.network2.UrlApi
import app.network3.HttpClientProvider
import app.util.KodeinContext
import com.github.salomonbrys.kodein.KodeinAware
import com.h43.jalrarix.R
import com.h43.jalrarix.net.API
import com.h43.jalrarix.net.RemoteConfigAPI
import com.h43.jalrarix.net.impl.GetApiMockTypeRef
import com.h43.jalrarix.net.impl.NetManagerSpecialTypeRef1
import com.h43.jalrarix.net.impl.NetManagerSpecialTypeRef2
import com.h43.jalrarix.net.impl.NetManagerSpecialTypeRef3
import config.ConfigStore
import lg.C_2
import lg.u_2
import lg.v_2
import json.n_2
import java.util.LinkedHashMap
import java.util.Objects

class ApiClientFactory(context: Context, override val kodein: KodeinAwareImpl) : KodeinAware {

  private val accountStore: EnvironmentRepository = instance(
      NetManagerSpecialTypeRef1())
  private val configStore: ConfigStore = instance(NetManagerSpecialTypeRef2())

  private val remoteConfigClient: v_2
  /**
   * Keyed by URL only. Guarded by its own monitor in getOrCreateApiBundle.
   */
  private val apiCache = LinkedHashMap<String, UrlApi>()

  private val gson = instance<n_2>(type= NetManagerSpecialTypeRef3())

  init {
    val remoteConfigClientUrl = context.resources.getString(R.string.config_service_url)
    this.remoteConfigClient = u_2().apply { e(null, remoteConfigClientUrl) }.a()
  }


  fun getApi(env: EnvAuth): API {
    return getOrCreateApiBundle(env.url,env.name).api
  }

  fun createLocalService(client: C_2, service: Class<*>): Any {
    val base = u_2().apply { f("https"); d("localhost") }.a()
    return createService(base, client, service)
  }

  fun createService(base: v_2, client: C_2, service: Class<*>): Any {
    // Throws NullPointerException if the gson instance is missing, and the same if the client is
    // null.
    val builder = KodeinContext(11)
    builder.addFactory(CallAdapterFactory.instance)
    if (gson == null) {
      throw NullPointerException("gson == null")
    }
    builder.addFactory(a_2(gson))
    builder.baseUrl(base)
    Objects.requireNonNull(client, "client == null")
    builder.callFactory = client
    val retrofit = builder.build()
    return retrofit.create(service)
  }


  /**
   * The main API uses a client chosen for its base URL. The config API always uses the cached
   * client against the remote-config URL, whatever the base URL is.
   */
  fun createApiBundle(url: String, env: String): UrlApi {
    val baseUrl = u_2().apply { e(null, url) }.a()
    // This throws ClassCastException unless configStore is an HttpClientProvider.
    val clientProvider = configStore as HttpClientProvider
    val client = clientProvider.clientFor(baseUrl)
    val api = createService(baseUrl, client, API::class.java) as API
    val configApi = createService(remoteConfigClient, clientProvider.cachedClient, RemoteConfigAPI::class.java)  as RemoteConfigAPI
    return UrlApi(url, api, configApi, env)
  }

  fun getOrCreateApiBundle(url: String, env: String): UrlApi {
    // Look-up and creation happen under one lock, so concurrent callers share a single bundle per
    // URL. Only the first caller's env is stored with it.
    synchronized(apiCache) {
      val api = apiCache.get(url)
      if (api != null) return api
      val newApi = createApiBundle(url, env)
      apiCache[url] = newApi
      // The GetApiMock instance is resolved only when a bundle is first created for the "mock"
      // env.
      if (env == "mock") {
        instance<GetApiMock>(type= GetApiMockTypeRef())
      }
      return newApi
    }
  }

  fun getDefaultApi(): UrlApi {
    // Uses the selected environment's API URL and id, going through the same cache as getApi.
    return getOrCreateApiBundle(accountStore.getSelectedEnvironment().apiUrl, accountStore.getSelectedEnvironment().environmentId)

  }

}
