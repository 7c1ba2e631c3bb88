package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.home.HomeFragment;
import app.session.LoginResult;
import app.session.LoginSuccess;
import app.sync.AccountManager;
import com.github.salomonbrys.kodein.ClassTypeToken;
import com.google.gson.Gson;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.ui.EnterActivity;
import com.h43.jalrarix.ui.home.DoctorHomeActivity;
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

/** A signed-in doctor: the launcher routes to the practice home, which shows its dashboard tab. */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class DoctorHomeThroughAppTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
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
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void signedInDoctorLandsOnThePracticeHomeDashboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager accounts = ((DMApp) app).getKodein().Instance(new ClassTypeToken<>(AccountManager.class), null);
        LoginResult result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> accounts.login("doctor@example.test", "doctor-pass", c));
        assertTrue(String.valueOf(result), result instanceof LoginSuccess);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(EnterActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<EnterActivity> enter = Robolectric.buildActivity(EnterActivity.class, launch).setup();
        settle();
        Intent next = shadowOf(enter.get()).getNextStartedActivity();
        assertNotNull("the entry screen started nothing", next);
        assertEquals(DoctorHomeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<DoctorHomeActivity> home = Robolectric.buildActivity(DoctorHomeActivity.class, next).setup();
        settle();
        Activity shown = home.get();
        assertTrue(!shown.isFinishing());
        Fragment page = home.get().getSupportFragmentManager().findFragmentById(com.h43.jalrarix.R.id.container);
        assertTrue(String.valueOf(page), page instanceof HomeFragment);
        assertNotNull("the dashboard counts did not load", ((HomeFragment) page).getViewModel().getCounters().getValue());
    }
}
