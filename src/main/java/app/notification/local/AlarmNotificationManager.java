/*
 * Cancels a scheduled local alarm and reports the cancellation to analytics. The constructor
 * resolves its collaborators from the Kodein container it is given. cancelAlarm first looks for a
 * matching broadcast PendingIntent and cancels it through AlarmManager. Only when none exists does
 * it log a second event and fall back to the AlarmScheduler. The class is KodeinAware, and the
 * constructor itself reaches the container through getKodein.
 */
package app.notification.local;

import com.github.salomonbrys.kodein.TypeReference;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.analytics.client.AnalyticsClient;
import app.analytics2.AnalyticsTracker;
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;
import app.di2.KodeinAwareImpl;
import app.domain.user.AlarmScheduler;
import app.dispatch8.ActionDispatcher;
import app.preferences.PreferenceStorage;
import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.KodeinAwareKt;
import com.h43.jalrarix.notification.LocalAlarmBroadcastReceiver;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class AlarmNotificationManager implements KodeinAware {

    public final Context context;
    public final Kodein kodein;
    public final AlarmScheduler notificationStore;
    public final ActionDispatcher localNotificationStore;
    public final ClinicLogger cancelHelper;
    public final AnalyticsTracker analytics;

    public AlarmNotificationManager(Context context, KodeinAwareImpl appKodein) {
        this.context = context;
        // Must be assigned before the PreferenceStorage lookup below, which reaches the container
        // through this object's getKodein.
        this.kodein = appKodein;

        this.notificationStore = (AlarmScheduler) appKodein.Instance(new TypeReference<AlarmScheduler>() {}, null);
        CrashlyticsWrapper crashlytics = (CrashlyticsWrapper) appKodein.Instance(new TypeReference<CrashlyticsWrapper>() {}, null);
        this.cancelHelper = ClinicLoggerFactory.create(this);
        this.analytics = (AnalyticsTracker) appKodein.Instance(new TypeReference<AnalyticsTracker>() {}, null);
        // Resolves the PreferenceStorage bound under the String tag "localNotifications" rather
        // than the untagged binding, and hands it to the ActionDispatcher.
        PreferenceStorage repository = KodeinAwareKt.Instance(KodeinAwareKt.With(this, new TypeReference<String>() {},
                "localNotifications"), new TypeReference<PreferenceStorage>() {}, null);
        this.localNotificationStore = new ActionDispatcher(16, repository);
    }

    public final void cancelAlarm(String alarmId, String notificationId) {
        AnalyticsTracker analytics = this.analytics;
        // Logged on every call, before it is known whether an alarm exists. plus builds a new map
        // from a copy of the base parameters with the three pairs added, and a pair replaces any
        // base entry with the same key.
        AnalyticsClient.track(
                "cancelRunningAlarm",
                MapsKt.plus(
                        new HashMap(analytics.baseEventParams()),
                        (Iterable) CollectionsKt.listOf(new Pair[]{
                                new Pair<>("alarmId", alarmId),
                                new Pair<>("notificationId", notificationId),
                                new Pair<>("category", "notification")
                        })
                )
        );

        Context context = this.context;
        Context applicationContext = context.getApplicationContext();
        // The lookup below matches only an alarm registered with this receiver class, this action
        // (alarmId) and request code 0. An alarm set with a different action is not found.
        Intent alarmIntent = new Intent(applicationContext, LocalAlarmBroadcastReceiver.class);
        alarmIntent.setAction(alarmId);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Only looks up an existing pending alarm, never creates one
        int flags = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent create = PendingIntent.getBroadcast(context.getApplicationContext(), 0, alarmIntent, flags);

        // A live alarm is cancelled at the system level and the method returns, so neither the
        // second event nor the scheduler call happens.
        if (create != null) {
            alarmManager.cancel(create);
            return;
        }

        // Reached only when no pending alarm matched. The notification is then removed through the
        // scheduler by notificationId, after its own event.
        AnalyticsClient.track(
                "notificationCancelled",
                MapsKt.plus(
                        new HashMap(analytics.baseEventParams()),
                        (Iterable) CollectionsKt.listOf(new Pair[]{
                                new Pair<>("notificationId", notificationId),
                                new Pair<>("alarmId", alarmId),
                                new Pair<>("category", "notification")
                        })
                )
        );
        this.notificationStore.cancelAlarm(notificationId);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

}
