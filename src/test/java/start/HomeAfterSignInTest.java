package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.session.LoginResult;
import app.session.LoginSuccess;
import app.sync.AccountManager;

import com.github.salomonbrys.kodein.ClassTypeToken;
import com.google.gson.Gson;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A patient signs in through the app's own AccountManager against the backend stand-in; the
 * launcher activity then routes to the patient home screen, which shows with its first page.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class HomeAfterSignInTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // the sandbox's copy of Gson has no code source: ask the class path's loader
        String gson = new File(ClassLoader.getSystemClassLoader().loadClass(Gson.class.getName())
                .getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        server = new ProcessBuilder(java, "-cp", gson, "stubs/backend/BackendServer.java", "8089", "stubs/backend/data.json")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        while (line != null && !line.contains("http://127.0.0.1:")) line = out.readLine();
        assertTrue("server did not start", line != null);
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.destroy();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void signedInPatientReachesTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Crashlytics (installed by the app) ends the JVM on an uncaught exception: a background
        // job's fault is printed here instead, so that the screen itself can be checked
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("uncaught in " + thread.getName());
            e.printStackTrace();
        });
        AccountManager accounts = ((DMApp) app).getKodein().Instance(new ClassTypeToken<>(AccountManager.class), null);
        LoginResult result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> accounts.login("patient@example.test", "patient-pass", c));
        assertTrue(String.valueOf(result), result instanceof LoginSuccess);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> enter = Robolectric.buildActivity(launcher, launch).create().start().postCreate(null).resume();
        settle();
        Intent next = shadowOf(enter.get()).getNextStartedActivity();
        assertNotNull("the launcher started no screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).create().start().postCreate(null).resume();
        settle();
        home.visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.get().findViewById(R.id.navigation_view));
        assertNotNull("no page in the home screen", home.get().getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
