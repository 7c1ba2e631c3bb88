package app.sync;

import app.notification.local.ScanAlarmScheduler;
import app.capture.Scan;
import app.di2.KodeinAwareImpl;
import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;
import app.model.Patient;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypeReference;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Schedules and manages scan alarms.
 */
public final class AlarmScheduler implements KodeinAware {

    public final Kodein kodeinContext;
    public final ScanAlarmScheduler alarmManager;
    public final ClinicLogger logger;

    public AlarmScheduler(KodeinAwareImpl kodein) {
        this.kodeinContext = kodein;
        // The alarm manager is fetched from Kodein once, at construction, and reused for every
        // scan.
        this.alarmManager = (ScanAlarmScheduler) kodein.Instance(new TypeReference<ScanAlarmScheduler>() {}, null);
        this.logger = ClinicLoggerFactory.create(this);
    }

    /**
     * Schedules two alarms for the scan, both repeating once a day:
     * one a second from now and one 30 minutes from now.
     */
    public final void scheduleAlarms(Scan scan) {
        // Each alarm reads the clock separately, so each offset is measured from its own reading
        // rather than one shared instant.
        long firstAlarmMillis = Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis() + 1000;
        // one day in milliseconds
        long repeatIntervalMillis = 1 * 86400000L;

        // Both alarms share the 86,400,000 ms repeat, so after the first firing each recurs at the
        // same time of day.
        alarmManager.scheduleAlarm(firstAlarmMillis, scan, 2, Long.valueOf(repeatIntervalMillis));

        long currentTimeMillis = Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();

        long reminderMillis = java.util.concurrent.TimeUnit.MINUTES.toMillis(30) + currentTimeMillis;

        alarmManager.scheduleAlarm(reminderMillis, scan, 3, Long.valueOf(repeatIntervalMillis));
    }

    /**
     * Clears the stored alarms of the scan when the patient's backing account id
     * equals the patient's user id.
     */
    public final void notifyIfDue(Scan scan) {
        Patient patient = scan.getPatient();
        // scan.patient and its backingAccount must be non-null, or this throws
        // NullPointerException.
        if (patient.backingAccount.getAccountId() == patient.userId) {
            alarmManager.clearStoredAlarms(scan);
        }
    }

    @Override
    public final Kodein getKodein() {
        return this.kodeinContext;
    }
}
