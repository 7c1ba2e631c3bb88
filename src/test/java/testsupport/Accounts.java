package testsupport;

import app.model.Auth;
import app.model.EnvAuth;
import app.model.Labeled;
import app.model.Patient;
import app.model.PatientAccount;

import java.lang.reflect.Constructor;
import java.util.Date;

/** A signed-in patient on a test environment, built as the sign-in builds one. */
public final class Accounts {
    private Accounts() {}

    public static Auth auth(String token) throws Exception {
        // EnvAuth takes a value class (EnvironmentId), so Java reaches its constructor reflectively.
        Constructor<EnvAuth> envConstructor = EnvAuth.class.getDeclaredConstructor(String.class, String.class);
        envConstructor.setAccessible(true);
        EnvAuth env = envConstructor.newInstance("https://api.example.test/", "prod");
        Labeled credentials = new Labeled() {
            public String getTitle() {
                return token;
            }

            public String getSubtitle() {
                return "Authorization";
            }
        };
        return new Auth(credentials, "patient", 7, env, 1, true);
    }

    public static Patient patient() throws Exception {
        return new PatientAccount(7, "profile-7", null, auth("Bearer a"), null, false, null, 3, null, "Pat Doe", new Date(),
                false, false).toAccount();
    }
}
