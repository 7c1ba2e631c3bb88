/*
 * Bundles several unrelated callbacks in one class; the target object's type, and for menu
 * selection and execute also kind, decide what runs. Menu selection either delegates to a doctor
 * navigation listener or switches home tabs and reports a click event. apply records old events as
 * dropped, and execute runs one of several database jobs on an event store, each inside a
 * transaction. refresh and future completion forward to their targets. Because target is cast at
 * each use, an object of the wrong type fails only when the callback runs, with
 * ClassCastException.
 */
package app.home;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;

import com.h43.jalrarix.ui.home.DoctorHomeActivity;
import com.h43.jalrarix.ui.home.HomeActivity;

import analytics.AnalyticsEventTracker;
import cursors.CursorCallback;
import functions.SwitchFunction;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.di.MainTab;
import app.logging.ClinicLogger;
import metrics.ClientMetrics;
import metrics.DropReason;
import navigation.ItemSelectedListener;
import persistence.CriticalSection;
import persistence.EventStore;
import persistence.MetricsStore;
import persistence.SqliteEventStore;
import queries.CursorFunction;
import refresh.RefreshListener;
import requests.PendingRequest;
import scheduling.MetricsUploader;
import scheduling.WorkInitializer;
import transport.TransportContext;

import java.util.HashMap;
import java.util.Objects;

public final class TaskDispatcher implements ItemSelectedListener, CursorFunction, Resolver, RefreshListener, CriticalSection {

    /**
     * Selects the branch in onItemSelected and execute; apply, onRefresh and setCompleteListener
     * ignore it.
     */
    public final int kind;
    /**
     * Its required type depends on the callback used: a navigation target or HomeActivity, a
     * store, an uploader, a work initializer, a HomeFragment or a PendingRequest.
     */
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // navigation.ItemSelectedListener
    public final boolean onItemSelected(MenuItem item) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0 hands the whole selection to a new navigation listener built around the
                // target.
                return new home.DoctorNavigationItemListener(obj).onNavigationItemSelected(item);
            default:
                int i2 = HomeActivity.DEFAULT_CODE;
                HomeActivity homeActivity = (HomeActivity) obj;
                ClinicLogger logger2 = homeActivity.getLogger();
                Objects.toString(item);
                logger2.getClass();
                // Menu item IDs 0 to 5 each select one tab and send one click event; for example
                // ID 3 selects Billing and reports BillingTabClicked, while ID 5 selects
                // MoreOptions and reports HelpTabClicked.
                int itemId2 = item.getItemId();
                if (itemId2 == 0) {
                    homeActivity.getHomeViewModel().selectTab(MainTab.Journal);
                    AnalyticsEventTracker.notifyClick("Home", "HomeTabClicked", "Click", homeActivity.getAnalyticsContext().properties);
                    return true;
                } else if (itemId2 == 1) {
                    homeActivity.getHomeViewModel().selectTab(MainTab.Message);
                    AnalyticsEventTracker.notifyClick("Home", "MessagesTabClicked", "Click", homeActivity.getAnalyticsContext().properties);
                    return true;
                } else if (itemId2 == 2) {
                    homeActivity.getHomeViewModel().selectTab(MainTab.Appointment);
                    AnalyticsEventTracker.notifyClick("Home", "AppointmentsTabClicked", "Click", homeActivity.getAnalyticsContext().properties);
                    return true;
                } else if (itemId2 == 3) {
                    homeActivity.getHomeViewModel().selectTab(MainTab.Billing);
                    AnalyticsEventTracker.notifyClick("Home", "BillingTabClicked", "Click", homeActivity.getAnalyticsContext().properties);
                    return true;
                } else if (itemId2 == 4) {
                    homeActivity.getHomeViewModel().selectTab(MainTab.Profile);
                    AnalyticsEventTracker.notifyClick("Home", "ProfileTabClicked", "Click", homeActivity.getAnalyticsContext().properties);
                    return true;
                } else if (itemId2 != 5) {
                    // Any other ID returns false, so the item is reported as not handled.
                    return false;
                } else {
                    homeActivity.getHomeViewModel().selectTab(MainTab.MoreOptions);
                    AnalyticsEventTracker.notifyClick("Home", "HelpTabClicked", "Click", homeActivity.getAnalyticsContext().properties);
                    return true;
                }
        }
    }

    @Override  // queries.CursorFunction
    public Object apply(Object obj) {
        // Reads the rows of the count-per-transport query that execute builds for kind 5: column 0
        // is the count and column 1 the transport name, and each row is recorded as dropped for
        // being too old. Returns null because only the recording matters.
        Cursor cursor = (Cursor) obj;
        SqliteEventStore store = (SqliteEventStore) this.target;
        store.getClass();
        while (cursor.moveToNext()) {
            store.recordDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override  // persistence.CriticalSection
    public Object execute() {
        Object obj = this.target;
        switch (this.kind) {
            case 4: {
                SqliteEventStore store = (SqliteEventStore) (MetricsStore) obj;
                store.getClass();
                int marker = ClientMetrics.INIT_MARKER;
                com.google.firebase.messaging.u_2 builder = new com.google.firebase.messaging.u_2(21);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                // The dropped-event rows are read inside a transaction, and endTransaction in
                // finally rolls it back if the query throws before success is marked.
                database.beginTransaction();
                ClientMetrics metrics;
                try {
                    metrics = (ClientMetrics) SqliteEventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new CursorCallback(store, map, builder, 17));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            case 5: {
                SqliteEventStore store = (SqliteEventStore) (EventStore) obj;
                // The cutoff is the clock time minus the clean-up age: with the clock at 1,000,000
                // ms and an age of 600,000 ms it is 400,000, so only events stamped before 400,000
                // are counted and deleted.
                long cutoff = store.clock.getTime() - store.config.cleanUpAge;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counts are recorded as drops before the delete and in the same transaction,
                    // so they match the rows removed; with 3 old events for one transport and 2
                    // for another, two drops are recorded and delete returns 5.
                    SqliteEventStore.tryWithCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args), new TaskDispatcher(8, store));
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 6: {
                SqliteEventStore store = (SqliteEventStore) ((MetricsUploader) obj).metricsStore;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the drop counts and stamping the upload time commit together, so
                    // neither one is applied without the other.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                WorkInitializer initializer = (WorkInitializer) obj;
                // Each transport context returned by the store's transactional query is scheduled
                // once; an empty result schedules nothing.
                for (TransportContext context : (Iterable<TransportContext>) ((SqliteEventStore) initializer.store).inTransaction(new SwitchFunction(13))) {
                    initializer.scheduler.schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Forwards the refresh to the target fragment's refreshHome.
     */
    @Override  // refresh.RefreshListener
    public final void onRefresh() {
        int i = HomeFragment.MODE_DEFAULT;
        ((HomeFragment) this.target).refreshHome();
    }

    /**
     * Stores the completer on the request so the request can complete the future later; the
     * returned string serves only as the future's debug description.
     */
    @Override  // futures.FutureCallback
    public final Object setCompleteListener(Completer completer) {
        PendingRequest request = (PendingRequest) this.target;
        request.completer = completer;
        return "RequestCompleteListener[" + request + "]";
    }
}
