/*
 * A raw account row for user 7 is inserted into an in-memory Room database. A Kodein container
 * supplies the AccountDao and PreferenceStorage that the repository and the saver resolve. The
 * suspending calls are driven from Java with runBlocking. The test first proves that the row reads
 * back as a PatientAccount, then saves the session and checks both the database row and the
 * preference file.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import app.di2.KodeinAwareImpl;
import app.model.PatientAccount;
import app.persistence.dao.AccountDao;
import app.preferences.PreferenceStorage;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.TypeToken;
import com.github.salomonbrys.kodein.TypesKt;
import com.github.salomonbrys.kodein.bindings.FactoryBinding;
import com.github.salomonbrys.kodein.bindings.InstanceBinding;
import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An automatic logout removes the stored account and leaves the flag that the account list reads. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionSaverTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own in-memory database
     * built from these fields.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Main thread queries are allowed because the test calls DAO methods directly on the test
     * thread.
     */
    private final AppDatabase db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();

    @After
    public void close() {
        // Closing drops the in-memory database, so no rows reach another test.
        db.close();
    }

    @Test
    public void automaticLogoutDeletesThePatientAccountAndFlagsIt() throws Exception {
        // The row goes in as plain SQL rather than through the DAO, so the read below also tests
        // the column mapping; its auth_role is 'patient', and the read is expected to give a
        // PatientAccount.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO account (user_id, profile_id, full_name, email, has_scanbox,"
                + " role_id, practice_ids, auth_role, auth_cookie, auth_url, auth_name_env) VALUES (7, 'p7', 'Pat Doe', '', 0, 3,"
                + " '', 'patient', 'c', 'https://api.example.test/', 'prod')");
        TypeToken<AccountDao> accounts = TypesKt.TT(AccountDao.class);
        TypeToken<PreferenceStorage> prefs = TypesKt.TT(PreferenceStorage.class);
        TypeToken<String> name = TypesKt.TT(String.class);
        // The container holds two bindings: the test's DAO as one fixed instance, and
        // PreferenceStorage as a factory keyed by file name.
        KodeinAwareImpl kodein = new KodeinAwareImpl(Kodein.Companion.invoke(false, builder -> {
            builder.Bind(accounts, null, null).with(new InstanceBinding<>(accounts, db.accountDao()));
            // Each factory call opens the private SharedPreferences file with the requested name
            // and wraps it together with that name.
            builder.Bind(prefs, null, null).with(new FactoryBinding<String, PreferenceStorage>(name, prefs,
                    (k, file) -> new PreferenceStorage(context.getSharedPreferences(file, Context.MODE_PRIVATE), file)));
            return Unit.INSTANCE;
        }).getContainer());
        AccountLocalRepository store = new AccountLocalRepository(kodein);
        // The Java lambda gets the coroutine's continuation and passes it straight to the suspend
        // function, which is how Java calls a suspending method; runBlocking waits and returns the
        // result as Object.
        Object found = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> store.findAccountById(7, continuation));
        assertTrue(found instanceof PatientAccount);
        assertEquals("Pat Doe", ((PatientAccount) found).getFullName());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new AccountSessionSaver(store, 7, true).save(continuation));

        assertNull(db.accountDao().findAccountByUserId(7));
        // The test opens the same file by name as the factory would for the saver, so it sees what
        // the saver stored; the default false makes a missing key fail the assertion.
        SharedPreferences saved = context.getSharedPreferences("account_preference", Context.MODE_PRIVATE);
        assertTrue(saved.getBoolean("automatic_logout_flag", false));
    }
}
