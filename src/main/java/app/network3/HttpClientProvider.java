/*
 * Builds and hands out OkHttp clients that all derive from one base client configured in the
 * constructor with 20-second timeouts, a BASIC-level logging network interceptor and two
 * TimeoutInterceptors. The cached client adds a MaxAgeInterceptor and a disk cache, while the
 * plain client adds nothing. clientFor returns one client per HttpUrl, remembered in a shared map
 * under a lock, and each is built by newClientFor with per-URL interceptors.
 */
package app.network3;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.text.StringsKt;

import client.ClientSource;

import app.interceptor.ApiVersionInterceptor;
import app.interceptor.MaxAgeInterceptor;
import app.interceptor.RedirectInterceptor;
import app.interceptor.SystemHeadersInterceptor;
import app.interceptor.TimeoutInterceptor;

import app.di2.KodeinAwareImpl;
import app.domain.user.ConfigProvider;
import app.logging.ClinicLoggerFactory;
import app.sync.BaseUrlUpdater;
import app.sync.CookieUpdaterHolder;

import android.content.Context;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypeReference;

import app.logging.ClinicLogger;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class HttpClientProvider implements KodeinAware, ClientSource {
    public static final Duration defaultTimeout;
    // Bytes the disk cache at cacheDir/http-cache may hold.
    public static final long HTTP_CACHE_SIZE = 10L * 1024 * 1024;
    /**
     * Keyed by HttpUrl and guarded by synchronizing on the map itself; entries are never removed,
     * so a client lives as long as this provider.
     */
    public final LinkedHashMap clientsByKey;
    public final ConfigProvider httpClientFactory;
    public final Kodein kodein;
    /**
     * Resolved only on the first getValue() in newClientFor, not during construction.
     */
    public final Lazy lazyAuthenticator;
    public final Lazy lazyRetryPolicy;
    public final ClinicLogger logger;
    public final OkHttpClient baseClient;
    public final OkHttpClient cachedClient;
    public final OkHttpClient plainClient;

    /**
     * Each call builds a fresh client from baseClient, so it keeps the base timeouts and
     * interceptors. The SystemHeadersInterceptor with mode 0 runs at network level; the other
     * three run as application interceptors in the order added.
     */
    public final OkHttpClient newClientFor(HttpUrl clientOwner) {
        logger.getClass();
        OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
        clientBuilder.interceptors().add(new ApiVersionInterceptor(clientOwner));
        clientBuilder.networkInterceptors().add(new SystemHeadersInterceptor(httpClientFactory, clientOwner, 0));
        clientBuilder.interceptors().add(new SystemHeadersInterceptor((CookieUpdaterHolder) lazyAuthenticator.getValue(), clientOwner, 1));
        clientBuilder.interceptors().add(new RedirectInterceptor((BaseUrlUpdater) lazyRetryPolicy.getValue(), clientOwner));
        return clientBuilder.build();
    }

    public final OkHttpClient clientFor(HttpUrl clientOwner) {
        OkHttpClient httpClient;
        LinkedHashMap linkedHashMap = clientsByKey;
        // Holding the lock across get, build and put makes the check-then-insert atomic, so
        // concurrent callers for one URL share one instance.
        synchronized (linkedHashMap) {
            OkHttpClient client = (OkHttpClient) linkedHashMap.get(clientOwner);
            if (client == null) {
                client = newClientFor(clientOwner);
                linkedHashMap.put(clientOwner, client);
            }
            httpClient = client;
        }
        return httpClient;
    }

    @Override
    public final Kodein getKodein() {
        return kodein;
    }

    static {
        // 20 seconds gives PT20S, and its toMillis() of 20000 sets all three timeouts below.
        defaultTimeout = Duration.ofSeconds(20);
    }

    public HttpClientProvider(Context context, KodeinAwareImpl kodeinAwareImpl) {
        this.kodein = kodeinAwareImpl;
        this.logger = ClinicLoggerFactory.create(this);
        KodeinHolder kodeinHolder = new KodeinHolder(kodeinAwareImpl);
        lazyAuthenticator = LazyKt.lazy(new ProviderCallback(this, 1));
        lazyRetryPolicy = LazyKt.lazy(new ProviderCallback(this, 0));
        httpClientFactory = kodeinAwareImpl.Instance(new TypeReference<ConfigProvider>() {}, null);
        clientsByKey = new LinkedHashMap();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(HttpClientProvider.defaultTimeout.toMillis(), TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(HttpClientProvider.defaultTimeout.toMillis(), TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(HttpClientProvider.defaultTimeout.toMillis(), TimeUnit.MILLISECONDS);
        // Lines go to KodeinHolder.log, which discards them.
        HttpLoggingInterceptor retryInterceptor = new HttpLoggingInterceptor(kodeinHolder);
        retryInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        clientBuilder.networkInterceptors().add(retryInterceptor);
        // One TimeoutInterceptor runs per call at application level, and the other per network
        // request; network interceptors are skipped for responses served from cache.
        clientBuilder.interceptors().add(new TimeoutInterceptor(1));
        clientBuilder.networkInterceptors().add(new TimeoutInterceptor(0));
        this.baseClient = clientBuilder.build();
        OkHttpClient.Builder cachedClientBuilder = this.baseClient.newBuilder();
        // Only cachedClient gets this interceptor, built with a value read from an integer
        // resource.
        cachedClientBuilder.networkInterceptors().add(new MaxAgeInterceptor(context.getResources().getInteger(2131492947)));
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, "http-cache");
        try {
            // Rejects the cache file if its canonical path does not start with the canonical
            // cacheDir path, compared case-sensitively. A null cacheDir skips the check.
            if (cacheDir != null && !StringsKt.startsWith(file.getCanonicalPath(), cacheDir.getCanonicalPath(), false)) {
                throw new SecurityException("Trying to create a file outside of the expected directory: File(parent = " + cacheDir
                        + ", child = http-cache)");
            }
        } catch (IOException e) {
            // sneakyThrow already throws; the throw here only ends the flow for the compiler.
            throw sneakyThrow(e);
        }
        // 10 × 1024 × 1024 gives 10485760 bytes.
        cachedClientBuilder.cache(new Cache(file, HTTP_CACHE_SIZE));
        this.cachedClient = cachedClientBuilder.build();
        OkHttpClient.Builder plainClientBuilder = this.baseClient.newBuilder();
        // Identical to baseClient's configuration, with no cache and no extra interceptors.
        this.plainClient = plainClientBuilder.build();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception propagates unchanged
        // without a ClassCastException.
        throw (T) thrown;
    }
}
