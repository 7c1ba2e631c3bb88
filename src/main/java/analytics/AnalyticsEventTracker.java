/*
 * Fans analytics out to a list of AnalyticsListener objects that Kodein resolves once, when the
 * tracker is built. Each track method turns an app or scan occurrence into one kind of listener
 * call: a user property, a click made of screen, element and action names, a named event with a
 * parameter map, a screen view, or a changed value. Scan events share a parameter map that
 * buildScanParams builds from the scan's demo flag, media set, current step, scan mode and
 * equipment. The static notify helpers take the listener list as an argument, and the instance
 * methods pass their own field. The tracker also keeps the reminder day count it last sent as a
 * property.
 */
package analytics;

import com.github.salomonbrys.kodein.TypeReference;

import android.app.Activity;

import app.capture.Scan;
import app.capture.ScanCapture;
import app.capture.ScanModeConfig;
import app.capture.ScanType;
import app.capture.ScanTask;
import app.capture.ScanTypeMapping;
import app.di2.KodeinAwareImpl;
import app.milestone.BusinessServices;
import app.model.DSOEmployeeAccount2;
import app.model.Doctor;
import app.model.GuardianAccount2;
import app.model.Patient;
import app.model.Patient3;
import app.model.PatientAccount;
import app.model.PracticeEmployeeRecord;
import app.tooth.support.DateUtils2;
import app.tooth.support.ToothViewActions;
import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import app.equipment.Equipment;
import resources.cache.UnreachableBranchException;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;

public final class AnalyticsEventTracker implements KodeinAware, ToothViewActions {

    /**
     * Holds the constructor argument, exposed again through getKodein.
     */
    public final Kodein kodein;
    /**
     * Resolved once in the constructor, so listeners registered in Kodein later are never reached.
     * Every notify helper walks it in list order.
     */
    public final List<AnalyticsListener> listeners;

    @SuppressWarnings("unchecked")
    public AnalyticsEventTracker(final KodeinAwareImpl kodeinService) {
        kodein = kodeinService;
        // The anonymous TypeReference subclass keeps the generic type List<AnalyticsListener> at
        // runtime, which a class literal cannot. That is why the result needs an unchecked cast.
        listeners = (List<AnalyticsListener>) kodeinService.Instance(new TypeReference<List<AnalyticsListener>>() {}, null);
        // The tracker is a singleton: it also serves the events logged outside Kodein (logEvent).
        EventLog.setTracker(this);
    }

    /**
     * Every listener gets the screen view first, including when screenName is null. Only a
     * non-null name is then also sent as an event with an empty map, whose id is the screen name.
     */
    public void trackScreen(Activity activity, String screenName) {
        for(AnalyticsListener listener : listeners){
            listener.trackScreen(activity, screenName);
        }

        if (screenName != null) {
            notifyEventEmpty(this, listeners, screenName);
        }
    }

    /**
     * Shared by trackUserIdentity, trackPatientId and setDaysBeforeReminder. A listener that
     * throws stops the loop, so later listeners miss the property.
     */
    public static void notifyProperty(final String key, final String value, final List<AnalyticsListener> listeners) {
        for(AnalyticsListener listener : listeners){
            listener.trackProperty(key, value);
        }
    }

    /**
     * Backs every button and element method below. The three strings go unchanged to each listener
     * in list order.
     */
    public static void notifyClick(final String screenName, final String elementName, final String actionName, final List<AnalyticsListener> listeners) {
        for(AnalyticsListener listener : listeners){
            listener.trackClick(screenName, elementName, actionName);
        }
    }

    /**
     * The same map instance goes to every listener, so a change one listener makes to it is seen
     * by the listeners after it.
     */
    public static void notifyEvent(final List<AnalyticsListener> listeners, final String id, final Map<String, Object> values) {
        for(AnalyticsListener listener : listeners){
            listener.trackEventWithMap(id, values);
        }
    }

    /**
     * Builds a new mutable map on each call, so callers such as trackEventWithParams can add keys
     * without touching other events. scan_extra is always false, and a null photoset id is stored
     * as an empty string.
     */
    public static HashMap<String, Object> buildScanParams(Scan scan) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("scan_demo", scan.isDemo());
        params.put("scan_extra", false);
        String photosetId = scan.getPhotosetId();
        if (photosetId == null) {
            photosetId = "";
        }
        params.put("media_set_id", photosetId);

        // Finds the position of the first step whose upload item is null. For steps [uploaded,
        // null, any] the index climbs to 1 and stops there. If every step has an upload item, or
        // there are no steps, the iterator runs out and the index becomes -1.
        Iterator<ScanTask> iterator = scan.getSteps().iterator();
        int index = -1;
        while (true) {
            index ++;
            if (!iterator.hasNext()) {
                index = -1;
                break;
            } else if (iterator.next().getUploadItem() == null) {
                break;
            }
        }
        params.put("step_index", index);
        // The step name comes from findFirstWithoutResult, a separate lookup from the upload-item
        // scan above, so step_index and step_name may refer to different steps.
        ScanTask scanTask = scan.findFirstWithoutResult();
        String stepName = scanTask == null ? null : scanTask.getTitle();
        if (stepName == null) {
            stepName = "UNDEFINED";
        }
        params.put("step_name", stepName);

        ScanType firstScanType = null;
        // findFirstWithoutResult is called a second time here to get the scan type of that same
        // first step.
        ScanTask task = scan.findFirstWithoutResult();
        if (task != null) {
            firstScanType = task.scanType;
        }

        String scanMode = "undefined";
        if (firstScanType != null) {
            // The switch-map array turns the enum ordinal into case numbers 1 to 3. Any other
            // number leaves scanMode as "undefined", which is also the value when there is no
            // pending step.
            switch (ScanTypeMapping.$SwitchMap$app$capture$ScanType[firstScanType.ordinal()]) {
                case 1:
                    scanMode = "hybrid";
                    break;
                case 2:
                    scanMode = "photo";
                    break;
                case 3:
                    scanMode = "scanbox";
                    break;
            }
        }
        params.put("scan_mode", scanMode);

        ScanModeConfig modeConfig = scan.getScanModeConfig();
        // Without a mode config the four equipment keys are absent from the map, not false. With
        // one, each equipment flag is true only for its own Equipment value, and mirror is true
        // only when assistance equals 1.
        if (modeConfig != null) {
            Equipment equipment = modeConfig.equipment;
            params.put("scanbox", equipment == Equipment.Scanbox);
            params.put("scanboxpro", equipment == Equipment.ScanboxPro);
            params.put("mirror", modeConfig.assistance == 1);
            params.put("cheek_retractor", equipment == Equipment.CheekRetractor);
        }
        return params;
    }

    /**
     * Sends a new empty map on each call, so no listener can change what another event receives.
     * The tracker argument is not read.
     */
    public static void notifyEventEmpty(AnalyticsEventTracker tracker, List<AnalyticsListener> listeners, String id) {
        Map<String, Object> map = new HashMap<>();
        notifyEvent(listeners, id, map);
    }

    @Override
    public Kodein getKodein() {
        return kodein;
    }

    @Override
    public void trackUserIdentity(Patient3 dmUser) {
        notifyProperty("dm_user_id", dmUser.getEmail(), listeners);
        notifyProperty("role_id", String.valueOf(dmUser.getAge()), listeners);
        notifyProperty("userType", roleName(dmUser), listeners);
    }

    @Override
    public void trackEventWithParams(String name, Scan scan, HashMap<String, Object> params) {
        if (scan.isDemo()) {
            return;
        }
        HashMap<String, Object> eventParams = buildScanParams(scan);
        if (params != null) {
            eventParams.putAll(params);
        }
        notifyEvent(listeners, name, eventParams);
    }

    @Override
    public void trackLogout() {
        // A logout carries no parameters, only the fixed event id.
        notifyEventEmpty(this, listeners, "logout");
    }

    @Override
    public void trackPatientId(Patient patient) {
        // Sent as a user property rather than an event, so it is attached to the listeners' later
        // records instead of being logged once.
        notifyProperty("patient_id", patient.profileId, listeners);
    }

    @Override
    public void trackScanStarted(Scan scan) {
        // Demo scans are still reported, under a separate name such as "scan_started_demo", so
        // their counts stay apart from real scans.
        String name = withDemoSuffix(scan, "scan_started");
        HashMap<String, Object> params = buildScanParams(scan);
        notifyEvent(listeners, name, params);
    }

    @Override
    public void trackScanResumed(Scan scan) {
        String name = withDemoSuffix(scan, "scan_resumed");
        HashMap<String, Object> params = buildScanParams(scan);
        notifyEvent(listeners, name, params);
    }

    @Override
    public void trackScanFinished(Scan scan) {
        Date captureStartDate;
        String value;
        // The finished event is sent before the duration check, so it reaches listeners even when
        // the scan has no capture or no start date.
        String name = withDemoSuffix(scan, "scan_finished_capture");
        HashMap<String, Object> params = buildScanParams(scan);
        notifyEvent(listeners, name, params);

        ScanCapture capture = scan.getCapture();
        if (capture != null) {
            captureStartDate = capture.getStartDate();
        } else {
            captureStartDate = null;
        }

        if (captureStartDate == null) {
            return;
        }
        // The elapsed time is cut to whole seconds from the wall clock. Example: a start 450 500
        // ms ago gives 450 seconds.
        long seconds = (System.currentTimeMillis() - captureStartDate.getTime()) / 1000;
        // Smallest bucket the capture time fits in: minutes below one hour, hours above
        value = null;
        // Minute thresholds are checked from smallest to largest, so 450 seconds fails 60 and 300
        // and matches 600, giving "less_10_min". Any value under 3600 matches at the latest at 60
        // minutes, and a negative value caused by a clock change gives "less_1_min".
        if (seconds < 60 * 60) {
            int[] minutes = {1, 5, 10, 20, 60};
            for (int minute : minutes) {
                if (seconds < minute * 60) {
                    value = "less_" + minute + "_min";
                    break;
                }
            }
        } else {
            // From one hour on, 10 800 seconds fails 7200 and matches 21 600, giving
            // "less_6_hour". The largest product is 48 × 3600 = 172 800, which fits easily in an
            // int.
            int[] hours = {2, 6, 12, 24, 48};
            for (int hour : hours) {
                if (seconds < hour * 60 * 60) {
                    value = "less_" + hour + "_hour";
                    break;
                }
            }
        }

        // Only a duration of 48 hours (172 800 seconds) or more reaches this fallback.
        if (value == null) {
            value = "more_48_hours";
        }

        // The duration goes out twice: as scan_time with the raw seconds and the bucket name, then
        // as an empty event whose id carries the bucket, such as "scan_time_less_10_min".
        Map<String, Object> map = new HashMap<>();
        map.put("value", Long.valueOf(seconds));
        map.put("content_type", value);
        notifyEvent(listeners, "scan_time", map);
        notifyEventEmpty(this, listeners, "scan_time_" + value);
    }

    @Override
    public void trackScanInterrupted(Scan scan) {
        // Built the same way as the start and resume events: the same parameter map and the same
        // demo suffix rule.
        String name = withDemoSuffix(scan, "scan_interrupted");
        HashMap<String, Object> params = buildScanParams(scan);
        notifyEvent(listeners, name, params);
    }

    /**
     * Used by the four scan lifecycle events. Example: "scan_resumed" for a demo scan becomes
     * "scan_resumed_demo".
     */
    public static String withDemoSuffix(Scan scan, String name) {
        return scan.isDemo() ? name + "_demo" : name;
    }

    /**
     * The types are tested in this order, so an object that matches more than one of them gets the
     * first name. Any other account type, and null, reach the throw.
     */
    public static String roleName(Patient3 account) {
        if (account instanceof DSOEmployeeAccount2) {
            return "dso_employee";
        } else if (account instanceof Doctor) {
            return "doctor";
        } else if (account instanceof GuardianAccount2) {
            return "guardian";
        } else if (account instanceof PatientAccount) {
            return "patient";
        } else if (account instanceof PracticeEmployeeRecord) {
            return "practice_employee";
        } else {
            throw new UnreachableBranchException(false);
        }
    }

    @Override
    public void trackScanEquipmentAssistDeactivated(Patient3 account, BusinessServices feedback) {
        String name;
        // The feedback is chosen by ordinal position, so reordering the BusinessServices constants
        // changes which name is sent. An ordinal above 2 throws before any event is sent.
        switch (feedback.ordinal()) {
            case 0:
                name = "technical";
                break;
            case 1:
                name = "experience";
                break;
            case 2:
                name = "other";
                break;
            default:
                throw new UnreachableBranchException(false);
        }

        // Builds a two-entry map with the feedback and the account's role. roleName can still
        // throw here, and then no event is sent.
        Map<String, Object> params = MapsKt.mapOf(
                new Pair<String, Object>("feedback", name),
                new Pair<String, Object>("role", roleName(account))
        );
        notifyEvent(listeners, "ScanEquipmentScanAssistDeactivated", params);
    }

    @Override
    public void trackDeactivateGamificationEvents() {
        // The settings toggles for gamification send click triples with fixed names and carry no
        // state of their own.
        notifyClick("Settings", "DeactivateGamificationEvents", "ButtonClicked", listeners);
        }

    @Override
    public void trackActivateGamificationEvents() {
        notifyClick("Settings", "ActivateGamificationEvents", "ButtonClicked", listeners);
        }

    @Override
    public void trackOpenQuickReplyFromChat() {
        notifyClick("MessageDoctor", "DrOpenQuickReplyFromChat", "ButtonClicked", listeners);
        }

    @Override
    public void trackDisplayedExpiredScanDialog() {
        // Unlike most clicks here, this one uses the action name "Click" instead of
        // "ButtonClicked".
        notifyClick("Journal", "displayedExpiredScanDialog", "Click", listeners);
        }

    @Override
    public void trackGoInARow5BadgeClicked() {
        // The badge methods from here on all report on the "Achievement" screen. Each badge has a
        // Clicked and a Shared variant that differ only in the element name.
        notifyClick("Achievement", "GoInARow5BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackGoInARow5BadgeShared() {
        notifyClick("Achievement", "GoInARow5BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackInstalledAppBadgeClicked() {
        notifyClick("Achievement", "InstalledAppBadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackInstalledAppBadgeShared() {
        notifyClick("Achievement", "InstalledAppBadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackGoInARow4BadgeClicked() {
        notifyClick("Achievement", "GoInARow4BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackGoInARow4BadgeShared() {
        notifyClick("Achievement", "GoInARow4BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackGoInARow3BadgeClicked() {
        notifyClick("Achievement", "GoInARow3BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackGoInARow3BadgeShared() {
        notifyClick("Achievement", "GoInARow3BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackGoInARow2BadgeClicked() {
        notifyClick("Achievement", "GoInARow2BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackGoInARow2BadgeShared() {
        notifyClick("Achievement", "GoInARow2BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackGoInARow1BadgeClicked() {
        notifyClick("Achievement", "GoInARow1BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackGoInARow1BadgeShared() {
        notifyClick("Achievement", "GoInARow1BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanOnTime5BadgeClicked() {
        notifyClick("Achievement", "ScanOnTime5BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanOnTime5BadgeShared() {
        notifyClick("Achievement", "ScanOnTime5BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanOnTime4BadgeClicked() {
        notifyClick("Achievement", "ScanOnTime4BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanOnTime4BadgeShared() {
        notifyClick("Achievement", "ScanOnTime4BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanOnTime3BadgeClicked() {
        notifyClick("Achievement", "ScanOnTime3BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanOnTime3BadgeShared() {
        notifyClick("Achievement", "ScanOnTime3BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanOnTime2BadgeClicked() {
        notifyClick("Achievement", "ScanOnTime2BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanOnTime2BadgeShared() {
        notifyClick("Achievement", "ScanOnTime2BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanOnTime1BadgeClicked() {
        notifyClick("Achievement", "ScanOnTime1BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanOnTime1BadgeShared() {
        notifyClick("Achievement", "ScanOnTime1BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanCombo5BadgeClicked() {
        notifyClick("Achievement", "ScanCombo5BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanCombo5BadgeShared() {
        notifyClick("Achievement", "ScanCombo5BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanCombo4BadgeClicked() {
        notifyClick("Achievement", "ScanCombo4BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanCombo4BadgeShared() {
        notifyClick("Achievement", "ScanCombo4BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanCombo3BadgeClicked() {
        notifyClick("Achievement", "ScanCombo3BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanCombo3BadgeShared() {
        notifyClick("Achievement", "ScanCombo3BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanCombo2BadgeClicked() {
        notifyClick("Achievement", "ScanCombo2BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanCombo2BadgeShared() {
        notifyClick("Achievement", "ScanCombo2BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanCombo1BadgeClicked() {
        notifyClick("Achievement", "ScanCombo1BadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanCombo1BadgeShared() {
        notifyClick("Achievement", "ScanCombo1BadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackOneYearTreatmentEventShared() {
        notifyClick("Achievement", "OneYearTreatmentEventShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackSharedBeforeAfterBadgeClicked() {
        notifyClick("Achievement", "SharedBeforeAfterBadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackSharedBeforeAfterBadgeShared() {
        notifyClick("Achievement", "SharedBeforeAfterBadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackSharedAchievementBadgeClicked() {
        notifyClick("Achievement", "SharedAchievementBadgeClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackSharedAchievementBadgeShared() {
        notifyClick("Achievement", "SharedAchievementBadgeShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackAllBadgesUnlockedEventShared() {
        notifyClick("Achievement", "AllBadgesUnlockedEventShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackFirstBeforeAfterEventShared() {
        // The element name is sent exactly as written here, since listeners receive it unchanged.
        notifyClick("Achievement", "FirstBeforAfterEventShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackFirstGoEventShared() {
        notifyClick("Achievement", "FirstGoEventShared", "ButtonClicked", listeners);
        }

    @Override
    public void trackOnboardingStartClicked() {
        // The onboarding flow steps all report on the "Onboarding" screen with the action
        // "ButtonClicked".
        notifyClick("Onboarding", "OnboardingStartClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackOnboardingIntroductionNextButton() {
        notifyClick("Onboarding", "OnboardingIntroductionNextButton", "ButtonClicked", listeners);
        }

    @Override
    public void trackOnboardingVideoLaunched() {
        notifyClick("Onboarding", "OnboardingVideoLaunched", "ButtonClicked", listeners);
        }

    @Override
    public void trackOnboardingProfileCustomizationSave() {
        notifyClick("Onboarding", "OnboardingProfileCustomizationSaveButton", "ButtonClicked", listeners);
        }

    @Override
    public void trackOnboardingNotificationTimeNextButton() {
        notifyClick("Onboarding", "OnboardingNotificationTimeNextButton", "ButtonClicked", listeners);
        }

    @Override
    public void trackOnboardingSkipClicked() {
        notifyClick("Onboarding", "OnboardingSkipClicked", "ButtonClicked", listeners);
    }

    @Override
    public void trackOnboardingVideoStopped(Integer endPositionMs, Integer durationMs) {
        String timing;

        // The percentage stays "N/A" unless the try block below reaches its last assignment.
        String value = "N/A";
        if (endPositionMs != null) {
            // The timing is formatted as minutes and seconds. Example: 125 000 ms gives 2 minutes
            // and 125 % 60 = 5 seconds, so "02:05". Minutes do not roll over into hours, so 3 700
            // 000 ms gives "61:40".
            long millis = endPositionMs;
            SimpleDateFormat simpleDateFormat = DateUtils2.ISO_DATE_TIME;
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
            Locale locale = Locale.US;
            timing = String.format(locale, "%02d:%02d", Arrays.copyOf(new Object[]{minutes, seconds}, 2));
        } else timing = "N/A";

        try {
            // Both exceptions thrown here are caught right below, so a missing position or
            // duration, or a zero duration, only leaves the percentage as "N/A" and the event is
            // still sent.
            if (!(endPositionMs != null && durationMs != null)) throw new IllegalArgumentException("endPositionMs and durationMs should not be null".toString());
            double endPositionMs2 = endPositionMs.intValue();
            double durationMs2 = durationMs.intValue();
            if ((durationMs2 == 0.0 ? 1 : 0) != 0) throw new IllegalArgumentException("total can't be 0.0".toString());

            // Example: 30 000 ms of 120 000 ms gives 25.0, sent as "25". A position past the
            // duration gives more than 100.
            double d = (endPositionMs2 / durationMs2) * 100;
            value = String.valueOf(MathKt.roundToInt(d));
        } catch (IllegalArgumentException e) {}

        // Both values are sent as strings, including "N/A", so listeners always receive the two
        // keys.
        Map<String, Object> map = MapsKt.hashMapOf(
                new Pair<String, Object>("timing", timing),
                new Pair<String, Object>("percentage", value)
        );
        notifyEvent(listeners, "OnboardingVideoStopped", map);
        }

    @Override
    public void trackHomePageFromTabBar() {
        // The doctor-side methods from here on prefix element names with "Dr" and report on the
        // screen the action starts from, such as HomeDoctor, PatientCard or Settings.
        notifyClick("HomeDoctor", "DrHomePageFromTabBar", "ButtonClicked", listeners);
        }

    @Override
    public void trackMessageInboxOpenedFromHome() {
        notifyClick("HomeDoctor", "DrMessageInboxOpenedFromHome", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotificationCenterOpenedFromHome() {
        notifyClick("HomeDoctor", "DrNotificationCenterOpenedFromHome", "ButtonClicked", listeners);
        }

    @Override
    public void trackSettingsOpenedFromHome() {
        notifyClick("HomeDoctor", "DrSettingsOpenedFromHome", "ButtonClicked", listeners);
        }

    @Override
    public void trackAdditionalScansOpenedFromHome() {
        notifyClick("HomeDoctor", "DrAdditionalScansOpenedFromHome", "ButtonClicked", listeners);
        }

    @Override
    public void trackMarkAsReviewedFromAddScanCenter() {
        notifyClick("AdditionalScanCenter", "DrMarkAsReviewedFromAddScanCenter", "ButtonClicked", listeners);
        }

    @Override
    public void trackMarkAsReviewedFromAddScanDetails() {
        notifyClick("AdditionalScanCenter", "DrMarkAsReviewedFromAddScanDetails", "ButtonClicked", listeners);
        }

    @Override
    public void trackPatientCardOpenedFromAddScanCenter() {
        notifyClick("AdditionalScanCenter", "DrPatientCardOpenedFromAddScanCenter", "ButtonClicked", listeners);
        }

    @Override
    public void trackPatientCardOpenedFromAddScanDetails() {
        notifyClick("AdditionalScanCenter", "DrPatientCardOpenedFromAddScanDetails", "ButtonClicked", listeners);
        }

    @Override
    public void trackAdditionalScanDetailsOpened() {
        notifyClick("AdditionalScanCenter", "DrAdditionalScanDetailsOpened", "ButtonClicked", listeners);
        }

    @Override
    public void trackForceGoUpdatedFromPatientCard() {
        notifyClick("PatientCard", "DrForceGoUpdatedFromPatientCard", "ButtonClicked", listeners);
        }

    @Override
    public void trackCallButtonClickedFromPatientCard() {
        notifyClick("PatientCard", "DrCallButtonClickedFromPatientCard", "ButtonClicked", listeners);
        }

    @Override
    public void trackMessageChatOpenedFromPatientCard() {
        notifyClick("PatientCard", "DrMessageChatOpenedFromPatientCard", "ButtonClicked", listeners);
        }

    @Override
    public void trackTakeAScan() {
        notifyClick("PatientCard", "DrTakeAScan", "ButtonClicked", listeners);
        }

    @Override
    public void trackLaunchTrainingScan() {
        notifyClick("PatientCard", "DrLaunchTrainingScan", "ButtonClicked", listeners);
        }

    @Override
    public void trackMessageSentFromDrawOnPicture() {
        notifyClick("PatientCard", "DrMessageSentFromDrawOnPicture", "ButtonClicked", listeners);
        }

    @Override
    public void trackOpenQuickReplyFromDrawOnPicture() {
        notifyClick("DrawOnPicture", "DrOpenQuickReplyFromDrawOnPicture", "ButtonClicked", listeners);
        }

    @Override
    public void trackPatientListOpenedFromTabBar() {
        notifyClick("HomeDoctor", "DrPatientListOpenedFromTabBar", "ButtonClicked", listeners);
        }

    @Override
    public void trackSearchOnPatientListClicked() {
        notifyClick("PatientListDoctor", "DrSearchOnPatientListClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackSettingsOpenedFromTabBar() {
        notifyClick("HomeDoctor", "DrSettingsOpenedFromTabBar", "ButtonClicked", listeners);
        }

    @Override
    public void trackMarkAsReviewedFromChat() {
        notifyClick("MessageDoctor", "DrMarkAsReviewedFromChat", "ButtonClicked", listeners);
        }

    @Override
    public void trackMessageSentFromChat() {
        notifyClick("MessageDoctor", "DrMessageSentFromChat", "ButtonClicked", listeners);
        }

    @Override
    public void trackPatientCardOpenedFromChat() {
        notifyClick("MessageDoctor", "DrPatientCardOpenedFromChat", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifAdditionalScanToReviewTurnedOn() {
        // The notification settings toggles come in On and Off pairs, one click each. The
        // setting's new state is only carried in the element name.
        notifyClick("Settings", "DrNotifAdditionalScanToReviewTurnedOn", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifAdditionalScanToReviewTurnedOff() {
        notifyClick("Settings", "DrNotifAdditionalScanToReviewTurnedOff", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifTimeframeReachedTurnedOn() {
        notifyClick("Settings", "DrNotifTimeframeReachedTurnedOn", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifTimeframeReachedTurnedOff() {
        notifyClick("Settings", "DrNotifTimeframeReachedTurnedOff", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifScanPublishedTurnedOn() {
        notifyClick("Settings", "DrNotifScanPublishedTurnedOn", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifScanPublishedTurnedOff() {
        notifyClick("Settings", "DrNotifScanPublishedTurnedOff", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifAdditionalScanCancelledTurnedOn() {
        notifyClick("Settings", "DrNotifAdditionalScanCancelledTurnedOn", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifAdditionalScanCancelledTurnedOff() {
        notifyClick("Settings", "DrNotifAdditionalScanCancelledTurnedOff", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifGoalOverdueTurnedOn() {
        notifyClick("Settings", "DrNotifGoalOverdueTurnedOn", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifGoalOverdueTurnedOff() {
        notifyClick("Settings", "DrNotifGoalOverdueTurnedOff", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifPatientMessageTurnedOn() {
        notifyClick("Settings", "DrNotifPatientMessageTurnedOn", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifPatientMessageTurnedOff() {
        notifyClick("Settings", "DrNotifPatientMessageTurnedOff", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifSupportMessageTurnedOn() {
        notifyClick("Settings", "DrNotifSupportMessageTurnedOn", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifSupportMessageTurnedOff() {
        notifyClick("Settings", "DrNotifSupportMessageTurnedOff", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifCenterAlertFilterClicked() {
        // The notification center filter clicks each name the filter that was chosen; the screen
        // is always "NotificationCenter".
        notifyClick("NotificationCenter", "DrNotifCenterAlertFilterClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifCenterWarningFilterClicked() {
        notifyClick("NotificationCenter", "DrNotifCenterWarningFilterClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifCenterInfoFilterClicked() {
        notifyClick("NotificationCenter", "DrNotifCenterInfoFilterClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifCenterGoalAchievedFilterClicked() {
        notifyClick("NotificationCenter", "DrNotifCenterGoalAchievedFilterClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackNotifCenterAllFilterClicked() {
        notifyClick("NotificationCenter", "DrNotifCenterAllFilterClicked", "ButtonClicked", listeners);
        }

    @Override
    public void trackPatientCardOpenedFromNotifCenter() {
        notifyClick("NotificationCenter", "DrPatientCardOpenedFromNotifCenter", "ButtonClicked", listeners);
        }

    @Override
    public void trackMarkAsReviewedFromPatientCard() {
        notifyClick("PatientCard", "DrMarkAsReviewedFromPatientCard", "ButtonClicked", listeners);
        }

    @Override
    public void trackMarkAsReviewedFromNotificationCenter() {
        notifyClick("NotificationCenter", "DrMarkAsReviewedFromNotificationCenter", "ButtonClicked", listeners);
        }

    @Override
    public void trackScanComparisonLaunched() {
        notifyClick("PatientCard", "DrScanComparisonLaunched", "ButtonClicked", listeners);
        }

    @Override
    public void trackForceGoUpdatedFromScanFullScreen() {
        notifyClick("PatientCard", "DrForceGoUpdatedFromScanFullScreen", "ButtonClicked", listeners);
        }

    @Override
    public void trackMfaEnableLogoutWithOngoingScan() {
        // Reported on the "Profile" screen with the action "Click", unlike the doctor button
        // clicks around it.
        notifyClick("Profile", "MfaEnableLogoutWithOngoingScan", "Click", listeners);
        }

    @Override
    public void trackHourOfNotificationChanged(int newValue) {
        // Loops over the listeners directly, as no static helper exists for value changes. The new
        // hour goes out as an int together with fixed screen and element names.
        for (AnalyticsListener listener : listeners) {
            listener.trackValueModified(newValue, "Settings", "ValueModifiedHourOfNotification");
        }
    }

    /** The last days-before value of the reminder handed over by the onboarding; -1 before any. */
    private int daysBeforeReminder = -1;

    /**
     * Returns the stored value only; it does not ask the listeners.
     */
    public int getDaysBeforeReminder() {
        return daysBeforeReminder;
    }

    /** Kept here and sent to every listener as the "days_before_reminder" user property. */
    public void setDaysBeforeReminder(int value) {
        // The field is updated before the listeners are told, so the getter already returns the
        // new value while they run.
        daysBeforeReminder = value;
        // The value is sent as a decimal string, so 3 is sent as "3".
        notifyProperty("days_before_reminder", String.valueOf(value), listeners);
    }
}
