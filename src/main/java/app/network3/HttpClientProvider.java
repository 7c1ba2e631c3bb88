package app.network3;

import retry.RetryInterceptor;

import text.PathChecker;

import client.ClientSource;

import app.interceptor.ApiVersionInterceptor;
import app.interceptor.MaxAgeInterceptor;
import app.interceptor.RedirectInterceptor;
import app.interceptor.SystemHeadersInterceptor;
import app.interceptor.TimeoutInterceptor;

import app.dispatch6.TimeConverter;
import app.di2.KodeinAwareImpl;
import app.domain.user.ConfigProvider;
import logging.LoggerFactory;
import app.sync.BaseUrlUpdater;
import app.sync.CookieUpdaterHolder;

import android.content.Context;

import com.github.salomonbrys.kodein.i_2;
import com.github.salomonbrys.kodein.j_2;
import com.h43.jalrarix.net.impl.http.HttpClientFactoryImpl$special$$inlined$instance$default$1;

import log.ClinicLogger;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import lazy.LazyValue;

import http.ClientBuilder;
import http.ClientOwner;
import http.HttpCache;
import http.HttpClient;

import httputil.TimeoutFactory;

import duration.DurationUtil;
import duration.TimeUnit2;

public final class HttpClientProvider implements j_2, ClientSource {
    public static final Duration defaultTimeout;
    public final LinkedHashMap clientsByKey;
    public final ConfigProvider httpClientFactory;
    public final i_2 kodein;
    public final LazyValue lazyAuthenticator;
    public final LazyValue lazyRetryPolicy;
    public final ClinicLogger logger;
    public final HttpClient baseClient;
    public final HttpClient cachedClient;
    public final HttpClient plainClient;

    public final HttpClient newClientFor(ClientOwner clientOwner) {
        logger.getClass();
        // Each per-owner client starts from baseClient's builder, which carries the 20 s timeouts
        // and the retry and timeout interceptors.
        ClientBuilder clientBuilder = baseClient.newBuilder();
        clientBuilder.interceptors.add(new ApiVersionInterceptor(clientOwner));
        // Mode 0 runs as a network interceptor; the mode 1 instance below runs as an application
        // interceptor.
        clientBuilder.networkInterceptors.add(new SystemHeadersInterceptor(httpClientFactory, clientOwner, 0));
        // LazyValue holds off ProviderCallback until the first client is built, not when the
        // provider is constructed.
        clientBuilder.interceptors.add(new SystemHeadersInterceptor((CookieUpdaterHolder) lazyAuthenticator.getValue(), clientOwner, 1));
        clientBuilder.interceptors.add(new RedirectInterceptor((BaseUrlUpdater) lazyRetryPolicy.getValue(), clientOwner));
        return new HttpClient(clientBuilder);
    }

    public final HttpClient clientFor(ClientOwner clientOwner) {
        HttpClient httpClient;
        LinkedHashMap linkedHashMap = clientsByKey;
        // LinkedHashMap is not thread-safe. The lock covers lookup, build and insert, so
        // concurrent callers for one owner share a single client.
        synchronized (linkedHashMap) {
            HttpClient client = (HttpClient) linkedHashMap.get(clientOwner);
            if (client == null) {
                client = newClientFor(clientOwner);
                linkedHashMap.put(clientOwner, client);
            }
            httpClient = client;
        }
        return httpClient;
    }

    @Override
    public final i_2 x0() {
        return kodein;
    }

    static {
        int init = DurationUtil.initMarker;
        TimeUnit2 seconds = TimeUnit2.SECONDS;
        long duration = TimeConverter.toDuration(20, seconds);
        // Example: 20 seconds gives PT20S, and its toMillis() of 20000 sets all three timeouts
        // below.
        defaultTimeout = Duration.ofSeconds(DurationUtil.toLong(duration, seconds), DurationUtil.nanosComponent(duration));
    }

    public HttpClientProvider(Context context, KodeinAwareImpl kodeinAwareImpl) {
        this.kodein = kodeinAwareImpl;
        this.logger = LoggerFactory.create(this);
        KodeinHolder kodeinHolder = new KodeinHolder(kodeinAwareImpl);
        lazyAuthenticator = new LazyValue(new ProviderCallback(this, 1));
        lazyRetryPolicy = new LazyValue(new ProviderCallback(this, 0));
        httpClientFactory = (ConfigProvider) kodeinAwareImpl.instance(new HttpClientFactoryImpl$special$$inlined$instance$default$1(), null);
        clientsByKey = new LinkedHashMap();
        ClientBuilder clientBuilder = new ClientBuilder();
        clientBuilder.connectTimeout = TimeoutFactory.create("timeout", HttpClientProvider.defaultTimeout.toMillis(), TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout = TimeoutFactory.create("timeout", HttpClientProvider.defaultTimeout.toMillis(), TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout = TimeoutFactory.create("timeout", HttpClientProvider.defaultTimeout.toMillis(), TimeUnit.MILLISECONDS);
        RetryInterceptor retryInterceptor = new RetryInterceptor(kodeinHolder);
        retryInterceptor.attempts = 2;
        clientBuilder.networkInterceptors.add(retryInterceptor);
        // The same interceptor type is registered twice: mode 1 at application level and mode 0 at
        // network level.
        clientBuilder.interceptors.add(new TimeoutInterceptor(1));
        clientBuilder.networkInterceptors.add(new TimeoutInterceptor(0));
        this.baseClient = new HttpClient(clientBuilder);
        // cachedClient adds a max-age rule and a disk cache at cacheDir/http-cache; plainClient
        // below adds nothing to baseClient.
        ClientBuilder cachedClientBuilder = this.baseClient.newBuilder();
        cachedClientBuilder.networkInterceptors.add(new MaxAgeInterceptor(context.getResources().getInteger(2131492947)));
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, "http-cache");
        try {
            // Canonical paths resolve ".." and links before the prefix test. If getCacheDir()
            // returns null, the check is skipped.
            if (cacheDir != null && !PathChecker.startsWith(file.getCanonicalPath(), cacheDir.getCanonicalPath(), false)) {
                throw new SecurityException("Trying to create a file outside of the expected directory: File(parent = " + cacheDir
                        + ", child = http-cache)");
            }
        } catch (IOException e) {
            // An IOException from getCanonicalPath escapes unchecked, so construction fails
            // instead of going on without a cache.
            throw sneakyThrow(e);
        }
        cachedClientBuilder.cache = new HttpCache(file);
        this.cachedClient = new HttpClient(cachedClientBuilder);
        ClientBuilder plainClientBuilder = this.baseClient.newBuilder();
        this.plainClient = new HttpClient(plainClientBuilder);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
