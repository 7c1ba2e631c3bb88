/*
 * Sends analytics events for the app: each tracking method builds a parameter map, usually
 * starting from baseEventParams, and hands it to the static AnalyticsClient. The constructor
 * stores the dependency container, sets up two lazily built values and resolves the user session
 * tracker. If no shared AnalyticsClient exists yet, it creates one and registers a listener; it
 * then launches InfoFlowCollector on a main-thread scope. baseEventParams reads device settings
 * through getAppEnv on every call, so the eight shared keys reflect the state at the moment of
 * each event. Caller-supplied keys are merged after the base keys and replace any base value with
 * the same name.
 */
package app.analytics2;

import com.github.salomonbrys.kodein.TypeReference;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import analytics.AnalyticsListener;

import app.analytics.client.AnalyticsClient;
import app.analytics.listeners.ListenerHolder;
import app.auth2.EnvironmentRepository;
import app.di2.KodeinAwareImpl;
import app.domain.user.ConfigProvider;
import app.settings2.DeviceSettings;
import app.sync.UserSessionTracker;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class AnalyticsTracker implements KodeinAware, AnalyticsListener {
    /**
     * Built on first getValue by the TrackerLazyProvider created with index 1; Kotlin's lazy then
     * caches that value for the tracker's lifetime.
     */
    public final Lazy lazyContext$delegate;
    /**
     * Holds what getAppEnv returns, built on first use by the provider created with index 0.
     */
    public final Lazy lazyAppEnv$delegate;
    /**
     * Resolved once in the constructor; its userName supplies the profile_id parameter of every
     * base map.
     */
    public final UserSessionTracker profile;
    public final Kodein kodein;

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

    public AnalyticsTracker(KodeinAwareImpl kodein, Application context) {
        this.kodein = kodein;
        // Neither provider runs here: LazyKt.lazy defers each one until its first getValue and, in
        // its default synchronized mode, runs it at most once.
        TrackerLazyProvider contextProvider = new TrackerLazyProvider(this, 1);
        this.lazyContext$delegate = LazyKt.lazy(contextProvider);
        TrackerLazyProvider appEnvProvider = new TrackerLazyProvider(this, 0);
        this.lazyAppEnv$delegate = LazyKt.lazy(appEnvProvider);
        this.profile = (UserSessionTracker) kodein.Instance(new TypeReference<UserSessionTracker>() {}, null);

        // Initialize the Analytics client
        if (AnalyticsClient.instance == null) {
            // Double-checked creation: the outer null check skips the lock once a client exists,
            // and the re-check under AnalyticsClient.lock stops two trackers built at the same
            // time from each creating a client.
            synchronized (AnalyticsClient.lock) {
                AnalyticsClient client = AnalyticsClient.instance;
                if (client == null) {
                    // Throws NullPointerException if the application has no application context,
                    // before any client is built.
                    Objects.requireNonNull(context.getApplicationContext());
                    client = new AnalyticsClient(context.getApplicationContext());
                    new WeakReference<>(context);
                }
                AnalyticsClient.instance = client;
            }
            // Reached only when the outer check found no client, so trackers built after the
            // client exists add no further listener.
            AnalyticsClient listener = new AnalyticsClient();
            ListenerHolder.listeners.add(listener);
        }
        // DEFAULT start schedules InfoFlowCollector right away on the main dispatcher that
        // MainScope uses, with this tracker passed in.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InfoFlowCollector(this));
    }

    /** The environment store whose selected environment gives the API base of the endpoints. */
    public final EnvironmentRepository getEnvironmentRepository() {
        // Looked up from kodein on each call rather than kept in a field.
        return (EnvironmentRepository) this.kodein.Instance(new TypeReference<EnvironmentRepository>() {}, null);
    }

    public final void trackNotificationTime(int hour) {
        HashMap params = new HashMap<>(this.baseEventParams());
        Pair[] pairs = new Pair[2];
        // The minute part is always the literal 0 with no padding: hour 9 gives "9:0" and hour 14
        // gives "14:0".
        String time = hour + ":0";
        pairs[0] = new Pair<>("time", time);
        pairs[1] = new Pair<>("category", "notification");
        // MapsKt.plus returns a new map with the pairs applied after params, so time and category
        // would replace base keys of the same name.
        AnalyticsClient.track("notificationTimeUpdated", MapsKt.plus(params, (Iterable) CollectionsKt.listOf(pairs)));
    }

    public final void trackScanEnd(boolean isPrescan, boolean isDebugScans) {
        // isPrescan picks the event name; isDebugScans picks the debug value, finished when true
        // and interrupted when false.
        String event = isPrescan ? "end_demo_scan" : "end_scan";
        Map baseParams = this.baseEventParams();
        String debug = isDebugScans ? "finished" : "interrupted";
        Map extraParams = MapsKt.mapOf(new Pair<>("debug", debug), new Pair<>("category", "scan_lifecycle"));
        // Copying into a LinkedHashMap keeps the base keys first in insertion order, and putAll
        // then lets the two extra keys override any base key.
        AbstractMap params = new LinkedHashMap<>(baseParams);
        params.putAll(extraParams);
        AnalyticsClient.track(event, params);
    }

    /**
     * Computed fresh on each call, so a change in notification permission or background limits
     * shows up in the very next event.
     */
    public final Map<String, String> baseEventParams() {
        Pair osPair = new Pair<>("os", "Android");
        String appVersion = ((DeviceSettings) this.getAppEnv()).getVersion().toString();
        Pair appVersionPair = new Pair<>("app_version", appVersion);
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        Pair osVersionPair = new Pair<>("os_version", osVersion);
        // userName must be non-null here, or toString throws and the calling tracking method
        // fails.
        String profileId = this.profile.userName.toString();
        Pair profilePair = new Pair<>("profile_id", profileId);
        String deviceId = ((DeviceSettings) this.getAppEnv()).getDeviceId();
        Pair devicePair = new Pair<>("device_id", deviceId);
        String notificationsEnabled = String.valueOf(((DeviceSettings) this.getAppEnv()).getNotificationsEnabled());
        Pair notificationPair = new Pair<>("notification_enabled", notificationsEnabled);
        // Negated: background_activity_allowed is true when the ActivityManager reports the app as
        // not background-restricted.
        String backgroundActivityAllowed = String.valueOf(!((DeviceSettings) this.getAppEnv()).getActivityManager().isBackgroundRestricted());
        Pair backgroundActivityPair = new Pair<>("background_activity_allowed", backgroundActivityAllowed);
        int restrictBackgroundStatus = ((DeviceSettings) this.getAppEnv()).getConnectivityManager().getRestrictBackgroundStatus();
        // In ConnectivityManager, 1 is RESTRICT_BACKGROUND_STATUS_DISABLED and 2 is
        // RESTRICT_BACKGROUND_STATUS_WHITELISTED, so only status 3 (ENABLED) yields false.
        boolean backgroundNetworkAllowed = restrictBackgroundStatus == 1 || restrictBackgroundStatus == 2;
        Pair[] pairs = new Pair[8];
        pairs[0] = osPair;
        Pair backgroundNetworkPair = new Pair<>("background_network_allowed", String.valueOf(backgroundNetworkAllowed));
        pairs[1] = appVersionPair;
        pairs[2] = osVersionPair;
        pairs[3] = profilePair;
        pairs[4] = devicePair;
        pairs[5] = notificationPair;
        pairs[6] = backgroundActivityPair;
        pairs[7] = backgroundNetworkPair;
        // mapOf keeps the array order, so events list os first and background_network_allowed
        // last.
        return MapsKt.mapOf(pairs);
    }


    // As a listener of AnalyticsEventTracker, each call goes to the analytics client with the base
    // parameters added.
    @Override
    public final void trackProperty(String key, String value) {
        // Properties go to the client as given, without the base parameters.
        AnalyticsClient.setProperty(key, value);
    }

    @Override
    public final void trackEventWithMap(String id, Map<String, Object> values) {
        Map<String, Object> params = new LinkedHashMap<>(this.baseEventParams());
        // Caller values are put after the base map, so a caller key such as os replaces the base
        // value.
        params.putAll(values);
        AnalyticsClient.track(id, params);
    }

    @Override
    public final void trackClick(String screenName, String elementName, String actionName) {
        Map<String, Object> params = new LinkedHashMap<>(this.baseEventParams());
        params.put("screen", screenName);
        params.put("action", actionName);
        // elementName becomes the event name; screen and action are added on top of the base
        // parameters.
        AnalyticsClient.track(elementName, params);
    }

    @Override
    public final void trackScreen(Activity activity, String screenName) {
        // Only screenName reaches the client; activity is not read and no base parameters are
        // sent.
        AnalyticsClient.screen(screenName);
    }

    @Override
    public final void trackValueModified(int newValue, String screenName, String valueModifiedName) {
        Map<String, Object> params = new LinkedHashMap<>(this.baseEventParams());
        params.put("screen", screenName);
        // The value is boxed as an Integer rather than turned into a String like the base values.
        params.put("value", newValue);
        AnalyticsClient.track(valueModifiedName, params);
    }

    public final ConfigProvider getAppEnv() {
        // The first call runs the lazy provider and later calls return the cached instance, which
        // baseEventParams casts to DeviceSettings, so the provider must build one.
        return (ConfigProvider) this.lazyAppEnv$delegate.getValue();
    }
}
