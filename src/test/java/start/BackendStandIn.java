package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.auth.DMAuthConfig;
import app.auth2.DMAuthRepository;
import app.model.OAuth2;
import app.model.Patient3;
import app.session.LoginResult;
import app.session.LoginSuccess;
import app.sync.AccountManager;
import app.viewmodel.DirectLoginSupportKt;

import com.github.salomonbrys.kodein.ClassTypeToken;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.LazyKodein;
import com.google.gson.Gson;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.ui.home.HomeActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import startup.KodeinModule;

/**
 * The backend stand-in (stubs/backend) for the tests that run the app through DMApp's container:
 * started at the address of the environment that the app ships (res/raw/environments.json), as a
 * class rule of each such test.
 */
final class BackendStandIn extends ExternalResource {
    /** What the stand-in printed once started (mails, device registrations). */
    static final Queue<String> OUTPUT = new ConcurrentLinkedQueue<>();
    private final String data;
    private final int port;
    private Process server;
    /** The port the stand-in listens on. */
    int listening;

    BackendStandIn() {
        this("stubs/backend/data.json");
    }

    /** The stand-in started from another starting state (a data file of data.json's form). */
    BackendStandIn(String data) {
        this(data, 8089);
    }

    /** The stand-in on [port] (0: a free one, see [listening]). */
    BackendStandIn(String data, int port) {
        this.data = data;
        this.port = port;
    }

    @Override
    protected void before() throws Exception {
        // Crashlytics (installed by the app) ends the JVM on an uncaught exception: a background
        // job's fault is printed instead, so that the screens themselves can be checked
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        server = start(data, port);
    }

    @Override
    protected void after() {
        if (server != null) server.destroy();
    }

    private Process start(String data, int port) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // the sandbox's copy of Gson has no code source: ask the class path's loader
        String gson = new File(ClassLoader.getSystemClassLoader().loadClass(Gson.class.getName())
                .getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        Process server = new ProcessBuilder(java, "-cp", gson, "stubs/backend/BackendServer.java", String.valueOf(port), data)
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        StringBuilder said = new StringBuilder();
        String line = out.readLine();
        while (line != null && !line.contains("http://127.0.0.1:")) {
            said.append(line).append('\n');
            line = out.readLine();
        }
        assertTrue("server did not start (is " + port + " taken?):\n" + said, line != null);
        listening = Integer.parseInt(line.replaceAll(".*http://127.0.0.1:(\\d+).*", "$1"));
        OUTPUT.clear();
        Thread drain = new Thread(() -> out.lines().forEach(OUTPUT::add));
        drain.setDaemon(true);
        drain.start();
        return server;
    }

    static <T> T instance(Class<T> type) {
        return ((DMApp) RuntimeEnvironment.getApplication()).getKodein().Instance(new ClassTypeToken<>(type), null);
    }

    /** Signs in through AccountManager, as the password screen's view model does. */
    static LoginResult login(String email, String password) throws InterruptedException {
        AccountManager accounts = instance(AccountManager.class);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> accounts.login(email, password, c));
    }

    static Patient3 signIn(String email, String password) throws InterruptedException {
        LoginResult result = login(email, password);
        assertTrue(String.valueOf(result), result instanceof LoginSuccess);
        return ((LoginSuccess) result).getAccount();
    }

    /**
     * Signs in on the sign-in service's page (the practice's web sign-in): the code its end hands
     * back is traded for the account's tokens as AuthLoginViewModel.exchangeCode does.
     */
    static OAuth2 signInOnTheWeb(String email, String password) throws Exception {
        DMAuthRepository service = instance(DMAuthRepository.class);
        DMAuthConfig config = (DMAuthConfig) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> service.getConfigurationForEmail(email, c));
        String redirect = config.getScheme() + "://auth";
        HttpURLConnection page = (HttpURLConnection) new URL(config.getAuthorizationEndpoint()).openConnection();
        page.setInstanceFollowRedirects(false);
        page.setDoOutput(true);
        page.getOutputStream().write(("client_id=" + config.getAppClientId() + "&redirect_uri=" + URLEncoder.encode(redirect, "UTF-8") + "&state=s&email="
                + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        String code = android.net.Uri.parse(page.getHeaderField("Location")).getQueryParameter("code");
        AccountManager accounts = instance(AccountManager.class);
        LoginResult result = (LoginResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> DirectLoginSupportKt.loginWithAuthorizationCode(accounts, config, code, redirect, "", c));
        assertTrue(String.valueOf(result), result instanceof LoginSuccess);
        return storedSession();
    }

    /** The stored account's session (the only account's). */
    static OAuth2 storedSession() throws InterruptedException {
        AccountManager accounts = instance(AccountManager.class);
        List<Patient3> stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> kotlinx.coroutines.flow.FlowKt.first(accounts.getAccountsFlow(), c));
        return (OAuth2) stored.get(0).getKind().getCredentials();
    }

    /** The stored session's hour has passed: its expiry date is set back to the epoch. */
    static void expire(OAuth2 session) throws InterruptedException {
        app.persistence.dao.AccountDao dao = instance(app.account.AccountLocalRepository.class).database;
        // Room refuses the main thread, which runs the test
        Thread write = new Thread(() -> new app.persistence.dao.AccountUpdateCallable(dao, session.getIdToken().getValue(),
                session.getRefreshToken().getValue(), new java.util.Date(0), session.getRefreshToken().getValue()).call());
        write.start();
        write.join();
    }

    /** The stand-in's answer to [path] asked with [session]'s bearer token: a GET, or a POST of [form]. */
    static int answer(String path, OAuth2 session, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + path).openConnection();
        c.setRequestProperty(session.getSubtitle(), session.getTitle());
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    /** The colour [view]'s background tint gives its current state (selected, checked, off), 0 with no tint. */
    static int tintNow(View view) {
        android.content.res.ColorStateList tint = view.getBackgroundTintList();
        return tint == null ? 0 : tint.getColorForState(view.getDrawableState(), 0);
    }

    /** Starts the launcher activity as a tap on the icon would; gives the screen it starts next. */
    static Intent launchFromIcon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity enter = Robolectric.buildActivity(launcher, launch).create().start().postCreate(null).resume().get();
        settle(20);
        return shadowOf(enter).getNextStartedActivity();
    }

    /**
     * The app's process ends and a new one starts (a process death): [screens] are gone, and DMApp
     * builds its container again, so each singleton is made anew from what is stored.
     */
    static void newProcess(ActivityController<?>... screens) throws Exception {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        DMApp app = (DMApp) RuntimeEnvironment.getApplication();
        Field container = DMApp.class.getDeclaredField("kodein$delegate");
        container.setAccessible(true);
        container.set(app, new LazyKodein(() -> Kodein.Companion.invoke(false, new KodeinModule(app, 6))));
        app.onCreate();
        settle(5);
    }

    /** The home screen that [next] opens, started and shown, once its first page has settled. */
    static HomeActivity openHome(Intent next) throws InterruptedException {
        return homeScreen(next).get();
    }

    /** As openHome, giving its controller: a screen opened on top pauses the home, back resumes it. */
    static ActivityController<HomeActivity> homeScreen(Intent next) throws InterruptedException {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).create().start().postCreate(null).resume().visible();
        settle(30);
        return home;
    }

    /** Taps the home's bottom-bar item [item]; gives the page it shows once settled. */
    static Fragment showTab(HomeActivity home, int item) throws InterruptedException {
        home.findViewById(item).performClick();
        settle(30);
        return home.getSupportFragmentManager().findFragmentById(com.h43.jalrarix.R.id.container);
    }

    /** Taps the Info tab's cell [cellId] in the home; gives the intent it starts, checked to open [screen]. */
    static Intent openFromInfoTab(HomeActivity home, int cellId, Class<?> screen) throws InterruptedException {
        Fragment page = showTab(home, 4); // the bottom bar's Info item
        page.requireView().findViewById(cellId).performClick();
        settle(10);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertTrue("the cell opened " + open, open != null && screen.getName().equals(open.getComponent().getClassName()));
        return open;
    }

    /** Whether the stand-in has printed a line holding [text] since it started. */
    static boolean printed(String text) {
        return OUTPUT.stream().anyMatch(line -> line.contains(text));
    }

    /** Whether a text view under [view] shows exactly [text]. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Lays [list] out on a phone-sized screen; gives its row whose [labelId] view shows [text], or null. */
    static View rowShowing(androidx.recyclerview.widget.RecyclerView list, int labelId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(labelId);
            if (label != null && label.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The user allows the runtime permissions the app asks for: a device grants only those the manifest names. */
    static void allow(String... permissions) throws Exception {
        assertDeclared(permissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The manifest names each permission: a device refuses the calls that need one it does not. */
    static void assertDeclared(String... permissions) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (String permission : permissions) assertTrue(permission + " is not in the manifest", declared.contains(permission));
    }

    /** Lets the main looper and the app's background work run for a while. */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
