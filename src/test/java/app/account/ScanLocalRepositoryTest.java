/*
 * Each test gets an in-memory database holding an account row and a patient row for user 7, plus a
 * ScanLocalRepository whose DAOs and preference storage come from a Kodein container bound to that
 * database. The test saves a new Scan through the suspending saveScan and checks that ids were
 * assigned. It then reads the scan back with findScan and compares its comment, step title and
 * upload file name.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.room.Room;

import app.capture.Box;
import app.capture.BoxCaptured;
import app.capture.ProtocolVersion;
import app.capture.Scan;
import app.capture.ScanTask;
import app.capture.UploadStatus;
import app.di2.KodeinAwareImpl;
import app.model.Patient;
import app.model.PatientIdentity;
import app.persistence.dao.AccountScanDao;
import app.persistence.dao.DatabaseDaos;
import app.preferences.PreferenceStorage;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.TypeToken;
import com.github.salomonbrys.kodein.TypesKt;
import com.github.salomonbrys.kodein.bindings.FactoryBinding;
import com.github.salomonbrys.kodein.bindings.InstanceBinding;
import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import testsupport.Accounts;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A scan saved through the local repository comes back from the database with its steps and ids. */
@RunWith(RobolectricTestRunner.class)
public class ScanLocalRepositoryTest {
    /**
     * Both fields are rebuilt in open before every test, so each test starts with only the two
     * inserted rows.
     */
    private AppDatabase db;
    private ScanLocalRepository repository;

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        // The account row goes in first, because the patient row below points at account 7 through
        // account_persistence_id.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO account (user_id, profile_id, full_name, email, has_scanbox,"
                + " role_id, practice_ids, auth_role, auth_cookie, auth_url, auth_name_env) VALUES (7, 'p7', 'Pat Doe', '', 0, 3, '', 'patient', 'c',"
                + " 'https://api.example.test/', 'prod')");
        // The patient's persistence_id is 1, the same value patient() writes into the Scan's
        // patient, so the saved scan refers to a row that exists.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO patient (persistence_id, user_id, profile_id, first_name,"
                + " last_name, email, account_persistence_id, is_matching_authorized, has_rated_app, dont_show_tuto,"
                + " has_loaded_journal_once, has_scanbox, force_photo_mode) VALUES (1, 7, 'p7', 'Pat', 'Doe', '', 7, 0, 0, 0, 0, 0, 0)");
        TypeToken<AccountScanDao> scans = TypesKt.TT(AccountScanDao.class);
        TypeToken<DatabaseDaos> files = TypesKt.TT(DatabaseDaos.class);
        TypeToken<PreferenceStorage> prefs = TypesKt.TT(PreferenceStorage.class);
        TypeToken<String> name = TypesKt.TT(String.class);
        KodeinAwareImpl kodein = new KodeinAwareImpl(Kodein.Companion.invoke(false, builder -> {
            // scanDao is bound under AccountScanDao and scanFileDao under DatabaseDaos, because
            // those are the types the repository resolves.
            builder.Bind(scans, null, null).with(new InstanceBinding<>(scans, db.scanDao()));
            builder.Bind(files, null, null).with(new InstanceBinding<>(files, db.scanFileDao()));
            builder.Bind(prefs, null, null).with(new FactoryBinding<String, PreferenceStorage>(name, prefs,
                    (k, file) -> new PreferenceStorage(context.getSharedPreferences(file, Context.MODE_PRIVATE), file)));
            return Unit.INSTANCE;
        }).getContainer());
        // The repository starts with an empty LinkedHashMap as its second argument.
        repository = new ScanLocalRepository(kodein, new LinkedHashMap<>());
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Gives a test patient whose persistence id matches the patient row inserted in open.
     */
    private static Patient patient() throws Exception {
        Patient patient = Accounts.patient();
        Field id = Patient.class.getDeclaredField("persistenceId");
        // setAccessible lets reflection write a field that this class cannot reach directly.
        id.setAccessible(true);
        id.set(patient, 1);
        return patient;
    }

    @Test
    public void savedScanIsReadBackWithItsSteps() throws Exception {
        // The scan has a single step titled front, whose capture names the file front.jpg and is
        // marked TO_UPLOAD.
        ArrayList<ScanTask> steps = new ArrayList<>(Collections.singletonList(
                new Box(null, new BoxCaptured(new Date(5000L), "front.jpg", null, 10L, UploadStatus.TO_UPLOAD), "front", 0)));
        Scan scan = new Scan(null, "smile", new Date(1000L), "ps-1", false, null, 60000L, 4, null, steps, null, patient(),
                null, null, false, null, 1, false, ProtocolVersion.Version1, false);

        // runBlocking hands back an Object to Java, so the saved scan is cast back to Scan.
        Scan saved = (Scan) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.saveScan(scan, continuation));
        // The returned scan must carry a persistence id and its first step an order; this shows
        // the rows were written and read back into the object.
        assertNotNull(saved.getPersistenceId());
        assertNotNull(saved.getSteps().get(0).getOrder());

        // findScan is called directly, with no continuation, using a PatientIdentity built from 7,
        // the user id of both inserted rows.
        Scan read = repository.findScan(new PatientIdentity(7, 7));
        // A matching persistence id shows that the read found the scan just saved.
        assertEquals(saved.getPersistenceId(), read.getPersistenceId());
        assertEquals("smile", read.getDoctorComment());
        assertEquals("front", read.getSteps().get(0).getTitle());
        assertEquals("front.jpg", read.getSteps().get(0).getUploadItem().getName());
    }
}
