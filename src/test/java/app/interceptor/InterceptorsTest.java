/*
 * Runs the app's OkHttp interceptors, through Retrofit and the API interface, against a local JDK
 * HttpServer that records each request line and answers with canned bodies. A fresh server on a
 * free port starts before each test and stops after it. Suspend API methods are called from Java
 * by passing their Continuation inside runBlocking. The tests check URL rewriting, per-method
 * timeouts, download progress reports and cache header rewriting.
 */
package app.interceptor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.progress.ProgressCallback;
import com.h43.jalrarix.net.API;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Runs the app's interceptors with Retrofit and the real API interface against a server on 127.0.0.1. */
public class InterceptorsTest {
    /**
     * Recreated for each test, so its port and the recorded requests never carry over.
     */
    private HttpServer server;
    /**
     * Synchronized because the server handler adds entries from its own threads while the test
     * thread reads them.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    /**
     * 20000 bytes, filled with 'x' before each test, served for any path ending in /file.
     */
    private final byte[] file = new byte[20000];
    private String base;

    /**
     * Stands in for a Kotlin suspend function: Java receives it as a method taking a Continuation
     * and returning Object.
     */
    interface Call<T> {
        Object run(Continuation<? super T> continuation);
    }

    /**
     * runBlocking runs the call on the test thread until it finishes; the cast is unchecked
     * because the Java view of a suspend method returns Object.
     */
    @SuppressWarnings("unchecked")
    private static <T> T await(Call<T> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.run((Continuation<? super T>) continuation));
    }

    @Before
    public void start() throws IOException {
        Arrays.fill(file, (byte) 'x');
        // Port 0 lets the system pick a free port; the chosen one is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records the method and the raw URI with its query, then chooses the body from the path:
        // the file, locator JSON, a count JSON or nothing.
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String path = exchange.getRequestURI().getPath();
            byte[] out = path.endsWith("/file") ? file
                    : path.contains("users/locator") ? "{\"platform_id\":\"eu\",\"status\":1}".getBytes(StandardCharsets.UTF_8)
                    : path.contains("count-unresolved") ? "{\"count\":\"4\"}".getBytes(StandardCharsets.UTF_8)
                    : new byte[0];
            // Both caching headers are always sent, so the max-age test can see them replaced or
            // removed.
            exchange.getResponseHeaders().add("Pragma", "no-cache");
            exchange.getResponseHeaders().add("Cache-Control", "no-store");
            // A length of -1 tells HttpServer there is no body; otherwise the exact length is
            // announced before writing.
            exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            if (out.length > 0) exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // The trailing slash is needed because Retrofit requires a base URL ending in "/".
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Each test supplies its own client, so only the interceptors under test run.
     */
    private API api(OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(base).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(API.class);
    }

    @Test
    public void v2MethodsOnTheBaseHostGetTheV2PrefixAndOthersKeepTheirPath() throws Exception {
        API api = api(new OkHttpClient.Builder().addInterceptor(new ApiVersionInterceptor(HttpUrl.get(base))).build());
        // The address is passed already encoded, and the recorded URI keeps %40, so the
        // interceptor must not encode it again.
        API.UserPlatformLocator locator = await(c -> api.locateUser("a%40b.c", c));
        assertEquals("eu", locator.getPlatformId());
        await(c -> api.requestPasswordRecovery("a@b.c", c));
        // The locator call to the base host gains the /v2 prefix, while password recovery keeps
        // its path.
        assertEquals("GET /v2/users/locator?email=a%40b.c", seen.get(0));
        assertEquals("POST /password_recovery", seen.get(1));
    }

    @Test
    public void perMethodTimeoutAnnotationsReachTheChain() throws Exception {
        List<String> timeouts = new ArrayList<>();
        // The recording interceptor is added after TimeoutInterceptor, so it sees the timeouts
        // TimeoutInterceptor set on the chain.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TimeoutInterceptor(1))
                .addInterceptor(chain -> {
                    timeouts.add(chain.readTimeoutMillis() + "/" + chain.writeTimeoutMillis());
                    return chain.proceed(chain.request());
                }).build();
        API api = api(client);
        await(c -> api.countDoctorUnresolvedEvents(Collections.emptyMap(), 1, "t", c));
        API.GatewayBookAppointment booking = new API.GatewayBookAppointment("a", "b",
                new API.GatewayPractice(new API.GatewayMonitoring(1)), new API.GatewayPatient(new API.GatewayMonitoring(2)),
                new API.GatewayComfortPurpose(API.GatewayAppointmentToBook.INSTANCE));
        await(c -> api.bookAppointment(Collections.emptyMap(), booking, c));
        await(c -> api.requestPasswordRecovery("a@b.c", c));
        // Read/write milliseconds per call in order: 180000/10000, 60000/60000, and for the
        // unannotated password recovery OkHttp's default of 10 s each.
        assertEquals(Arrays.asList("180000/10000", "60000/60000", "10000/10000"), timeouts);
    }

    @Test
    public void taggedDownloadsReportProgressUpToTheFullLength() throws Exception {
        List<long[]> reports = new ArrayList<>();
        // Added as a network interceptor, where the response body passes through before Retrofit
        // reads it.
        API api = api(new OkHttpClient.Builder().addNetworkInterceptor(new TimeoutInterceptor(0)).build());
        // Each report stores bytes done and total length as a pair.
        ProgressCallback callback = (done, total) -> reports.add(new long[] {done, total});
        ResponseBody body = await(c -> api.downloadFileUnauthenticated(base + "file", callback, c));
        // Wrapping for progress must not change the bytes delivered.
        assertArrayEquals(file, body.bytes());
        // The last report must show the full 20000 of 20000.
        assertArrayEquals(new long[] {file.length, file.length}, reports.get(reports.size() - 1));
        // The done counts must rise strictly; a repeated or shrinking count fails.
        for (int i = 1; i < reports.size(); i++) assertTrue(reports.get(i)[0] > reports.get(i - 1)[0]);
    }

    @Test
    public void maxAgeReplacesTheServersCachingHeaders() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new MaxAgeInterceptor(5)).build();
        try (Response response = client.newCall(new Request.Builder().url(base + "x").build()).execute()) {
            assertEquals("max-age=300", response.header("Cache-Control"));
            assertNull(response.header("Pragma"));
        }
        // A negative argument is only rejected when a request runs through the interceptor, so
        // execute throws IllegalArgumentException.
        OkHttpClient negative = new OkHttpClient.Builder().addNetworkInterceptor(new MaxAgeInterceptor(-1)).build();
        try {
            negative.newCall(new Request.Builder().url(base + "x").build()).execute();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("maxAge < 0: -1", e.getMessage());
        }
    }
}
