package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the backend stand-in (stubs/backend) on a free port of 127.0.0.1 and checks that it
 * answers sign-in and messages the way the app's AuthRepository and ApiErrorMapper read them.
 */
public class BackendStandInTest {
    private static Process server;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String gson = new File(Gson.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        server = new ProcessBuilder(java, "-cp", gson, "stubs/backend/BackendServer.java", "0", "stubs/backend/data.json")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        while (line != null && !line.contains("http://127.0.0.1:")) line = out.readLine();
        assertTrue("server did not start", line != null);
        base = line.substring(line.indexOf("http://"));
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.destroy();
    }

    /** One call; a form body is sent when fields are given. */
    private static HttpURLConnection call(String path, String cookie, String... fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (fields.length > 0) {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2)
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream body = c.getOutputStream()) {
                body.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private static JsonObject json(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs in and returns the Cookie header the app sends afterwards, as AuthRepository builds it. */
    private static String signIn(String email, String password) throws Exception {
        HttpURLConnection c = call("login", null, "email", email, "password", password);
        assertEquals(200, c.getResponseCode());
        List<HttpCookie> cookies = HttpCookie.parse(c.getHeaderField("Set-Cookie"));
        assertTrue(json(c).get("enable_mobile_app").getAsBoolean());
        return cookies.get(0).getName() + "=" + cookies.get(0).getValue();
    }

    @Test
    public void signInGivesASessionCookieAndTheRoleOfTheUser() throws Exception {
        String cookie = signIn("patient@example.test", "patient-pass");
        JsonObject me = json(call("users/me?entity_types=practice", cookie)).getAsJsonObject("as_user");
        assertEquals("patient", me.get("role").getAsString());
        assertEquals(20, me.get("patient_id").getAsInt());
    }

    @Test
    public void wrongPasswordAndUnknownEmailAreRefusedWith401AndAnErrorBody() throws Exception {
        for (String[] credentials : new String[][] {{"patient@example.test", "wrong"}, {"nobody@example.test", "patient-pass"}}) {
            HttpURLConnection response = call("login", null, "email", credentials[0], "password", credentials[1]);
            assertEquals(401, response.getResponseCode());
            assertEquals(null, response.getHeaderField("Set-Cookie"));
            JsonObject error = json(response);
            assertEquals(401, error.get("code").getAsInt());
            assertFalse(error.get("message").getAsString().isEmpty());
        }
        assertEquals(401, call("users/me?entity_types=practice", "dm_session=forged").getResponseCode());
    }

    @Test
    public void aMessageSentByThePatientComesBackToPatientAndDoctor() throws Exception {
        String patient = signIn("patient@example.test", "patient-pass");
        assertEquals(200, call("patients/pat-20/messages", patient, "text", "My aligner feels loose").getResponseCode());

        JsonObject mine = json(call("patients/pat-20/messages?fields=*", patient));
        JsonObject last = mine.getAsJsonArray("messages").get(mine.getAsJsonArray("messages").size() - 1).getAsJsonObject();
        assertEquals("My aligner feels loose", last.getAsJsonObject("contact_log").get("short_text").getAsString());

        String doctor = signIn("doctor@example.test", "doctor-pass");
        JsonObject page = json(call("patients/20/messages?content.attachment_or_short_text=1&limit=1&orderby=-creation_date", doctor));
        JsonObject newest = page.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("My aligner feels loose", newest.getAsJsonObject("content").get("short_text").getAsString());
        assertEquals("PatientSentMessageToDoctor", newest.getAsJsonObject("event").get("type").getAsString());

        assertEquals(403, call("patients/pat-21/messages?fields=*", patient).getResponseCode());
    }
}
