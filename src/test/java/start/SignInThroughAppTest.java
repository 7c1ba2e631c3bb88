package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.messaging.MessageV2;
import app.model.Patient3;
import app.session.LoginResult;
import app.session.LoginSuccess;
import app.session.WrongCredentials;
import app.storage.CancelResult;
import app.storage.UploadStatus;
import app.sync.AccountManager;
import app.sync.MessageV2Repository;

import com.github.salomonbrys.kodein.ClassTypeToken;
import com.google.gson.Gson;
import com.h43.jalrarix.DMApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sign-in and messages through DMApp's own container against the backend stand-in, started at the
 * address of the environment that the app ships (res/raw/environments.json: 127.0.0.1:8089).
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class SignInThroughAppTest {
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
        StringBuilder said = new StringBuilder();
        String line = out.readLine();
        while (line != null && !line.contains("http://127.0.0.1:")) {
            said.append(line).append('\n');
            line = out.readLine();
        }
        assertTrue("server did not start (is 8089 taken?):\n" + said, line != null);
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.destroy();
    }

    private static <T> T instance(Class<T> type) {
        return ((DMApp) RuntimeEnvironment.getApplication()).getKodein().Instance(new ClassTypeToken<>(type), null);
    }

    @Test
    public void signedInPatientSendsAMessageAndReadsItBackFromTheServer() throws Exception {
        AccountManager accounts = instance(AccountManager.class);
        assertEquals(WrongCredentials.INSTANCE, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> accounts.login("patient@example.test", "wrong", c)));
        LoginResult result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> accounts.login("patient@example.test", "patient-pass", c));
        assertTrue(String.valueOf(result), result instanceof LoginSuccess);
        Patient3 patient = ((LoginSuccess) result).getAccount();

        // the message screen passes the patient's id first (MessageDoctorViewModel)
        MessageV2Repository messages = instance(MessageV2Repository.class);
        assertEquals(UploadStatus.Success, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> messages.uploadMessage(patient, 20, "My aligner feels loose", null, length -> Unit.INSTANCE, c)));
        Pair<?, ?> page = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> messages.refreshMessages(20, null, patient, c));
        assertEquals(CancelResult.Success, page.getFirst());

        List<MessageV2> stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FlowKt.first(messages.observeMessages(20, patient.getAccountId()), c));
        assertEquals("My aligner feels loose", stored.get(stored.size() - 1).getContent());
    }
}
