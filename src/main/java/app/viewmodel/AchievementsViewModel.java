/*
 * Builds, once in the constructor, a set of Kotlin flows that turns the repository's insight
 * stream, its badge-event stream and four separate scan streams into five LiveData lists of
 * badges. The two repository streams, and several transforms of them, are shared eagerly with a
 * replay of one. Each upstream is therefore collected once in viewModelScope while many downstream
 * stages read it. The isPremium flag, fixed at construction, decides for four of the lists whether
 * a single detail stream is mapped or a summary and a detail stream are combined. Static helpers
 * filter items and map lists to a tab state, and the click handlers post navigation events.
 */
package app.viewmodel;

import app.util3.LiveDataAdapters;
import android.app.Application;

import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;
import app.dispatch2.KeyEventCallbackAdapter;
import app.events.AchievementState;
import app.events.NavEvent;
import app.events.Progress2;
import app.events.TabState;
import app.flow2.FilterSuspendLambda;
import app.flow2.SuspectListFunction;
import app.milestone.Milestone;
import app.milestone.HiddenItemState;
import app.model.PatientIdentity;
import app.status.StatusLambda;
import app.sync.AccountSyncManager;
import app.sync.InsightCoordinator;
import app.sync.CombinedFlow;
import app.sync.IndexedFlow;
import app.transform.IndexedTransform;
import app.viewmodel2.MonitoringViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import com.h43.jalrarix.pres.viewmodel.impl.AchievementsStoreRef;

// AchievementsViewModel — extends MonitoringViewModel, implements NavEvent.
// Aggregates badge achievement state from multiple flows (completed, locked, in-progress,
// unlocked, expired) and exposes them as LiveData for each achievement category.
public final class AchievementsViewModel extends MonitoringViewModel implements NavEvent {
    /**
     * Chooses, once in the constructor, between the mapped and the combined form of the unlocked,
     * in-progress, completed and locked flows.
     */
    public final boolean isPremium;
    /**
     * Read by filterAchievedItems: when false, that helper returns null instead of the filtered
     * list.
     */
    public final boolean showLocked;
    /**
     * Resolved from Kodein in the constructor; it supplies both the insight flow and the
     * badge-event source.
     */
    public final InsightCoordinator achievementRepository;
    /**
     * Like the other four LiveData fields, this is final and is assigned exactly once, at the end
     * of the constructor, from its flow.
     */
    public final androidx.lifecycle.LiveData completedBadges;
    public final androidx.lifecycle.LiveData lockedBadges;
    public final androidx.lifecycle.LiveData inProgressBadges;
    public final androidx.lifecycle.LiveData unlockedBadges;
    public final androidx.lifecycle.LiveData expiredBadges;

    /**
     * All flows are created and the eager shares are started here, so upstream collection begins
     * as soon as the view model exists, not when the UI first observes.
     */
    public AchievementsViewModel(Application application, PatientIdentity identity, boolean isPremium, boolean showLocked) {
        super(application, identity);
        this.isPremium = isPremium;
        this.showLocked = showLocked;
        // This must run before any flow is built, because every repository call below goes through
        // this field; a binding of another type fails on the cast with ClassCastException.
        this.achievementRepository = (InsightCoordinator) getKodein().Instance(new AchievementsStoreRef(), null);
        InsightCoordinator repository = this.achievementRepository;

        // Achievement and badge-event streams, shared eagerly in the view model scope
        kotlinx.coroutines.flow.Flow insightFlow = repository.observeFilteredInsights(identity);
        // IndexedFlow takes the source flow, the repository and an integer that differs between
        // its two uses here (1 and 2).
        IndexedFlow indexedInsights = new IndexedFlow(insightFlow, repository, 1);
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        kotlinx.coroutines.flow.SharingStarted sharingStarted = kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly();
        // Replay 1 gives every later subscriber, such as the transforms below, the latest insight
        // value at once instead of waiting for the next emission.
        kotlinx.coroutines.flow.SharedFlow sharedInsightFlow = kotlinx.coroutines.flow.FlowKt.shareIn(indexedInsights, scope, sharingStarted, 1);
        kotlinx.coroutines.flow.Flow badgeEvents = repository.getBadgeEventSource().observeRange(identity);
        kotlinx.coroutines.flow.SharedFlow sharedAlertFlow = kotlinx.coroutines.flow.FlowKt.shareIn(new IndexedFlow(badgeEvents, repository, 2), androidx.lifecycle.ViewModelKt.getViewModelScope(this), sharingStarted, 1);
        // The summary and detail shares both read sharedInsightFlow, so the repository's insight
        // flow is collected only once for both of them.
        kotlinx.coroutines.flow.SharedFlow summarySharedFlow = kotlinx.coroutines.flow.FlowKt.shareIn(new IndexedTransform(sharedInsightFlow, 5), androidx.lifecycle.ViewModelKt.getViewModelScope(this), sharingStarted, 1);
        kotlinx.coroutines.flow.SharedFlow detailSharedFlow = kotlinx.coroutines.flow.FlowKt.shareIn(new IndexedTransform(sharedInsightFlow, 6), androidx.lifecycle.ViewModelKt.getViewModelScope(this), sharingStarted, 1);
        // The badge-event side follows the same pattern: the alert summary and detail transforms
        // share one upstream collection of sharedAlertFlow.
        kotlinx.coroutines.flow.SharedFlow alertSummaryShared = kotlinx.coroutines.flow.FlowKt.shareIn(new IndexedTransform(sharedAlertFlow, 7), androidx.lifecycle.ViewModelKt.getViewModelScope(this), sharingStarted, 1);
        kotlinx.coroutines.flow.SharedFlow alertDetailShared = kotlinx.coroutines.flow.FlowKt.shareIn(new IndexedTransform(sharedAlertFlow, 8), androidx.lifecycle.ViewModelKt.getViewModelScope(this), sharingStarted, 1);
        // This transform is not shared; it sits on top of alertDetailShared and is used only to
        // build completedFlow.
        IndexedTransform alertDetailMapped = new IndexedTransform(alertDetailShared, 9);

        // Scans combined with the shared summary and detail streams
        kotlinx.coroutines.flow.Flow scanFlow = getRemoteSource().observeScans(identity);
        // The three FilterSuspendLambda instances differ only in their second argument (2, 1 and
        // 3); each one combines its own observeScans flow with summarySharedFlow.
        FilterSuspendLambda summaryFilter = new FilterSuspendLambda(3, 2, null);
        CombinedFlow summaryScans = new CombinedFlow(scanFlow, summarySharedFlow, summaryFilter, 1);
        IndexedTransform summaryScansMapped = new IndexedTransform(summaryScans, 10);
        IndexedTransform detailMapped = new IndexedTransform(detailSharedFlow, 11);
        // observeScans is called four times, once per CombinedFlow, and none of these scan flows
        // goes through shareIn.
        kotlinx.coroutines.flow.Flow scanFlow2 = getRemoteSource().observeScans(identity);
        FilterSuspendLambda lockedFilter = new FilterSuspendLambda(3, 1, null);
        CombinedFlow lockedScans = new CombinedFlow(scanFlow2, summarySharedFlow, lockedFilter, 1);
        // IndexedFlowMapper receives the view model itself as well as the source flow.
        IndexedFlowMapper lockedMapped = new IndexedFlowMapper(lockedScans, this, 4);
        kotlinx.coroutines.flow.Flow scanFlow3 = getRemoteSource().observeScans(identity);
        // Unlike the filters, this combiner receives the view model and the patient identity, and
        // it pairs scans with detailSharedFlow rather than with the summary share.
        SuspectListFunction suspectFn = new SuspectListFunction(this, identity, null);
        CombinedFlow lockedCheckFlow = new CombinedFlow(scanFlow3, detailSharedFlow, suspectFn, 1);
        IndexedFlowMapper lockedCheck = new IndexedFlowMapper(lockedCheckFlow, this, 5);
        kotlinx.coroutines.flow.Flow scanFlow4 = getRemoteSource().observeScans(identity);
        FilterSuspendLambda unlockedFilter = new FilterSuspendLambda(3, 3, null);
        CombinedFlow unlockedScans = new CombinedFlow(scanFlow4, summarySharedFlow, unlockedFilter, 1);
        IndexedTransform unlockedSummary = new IndexedTransform(unlockedScans, 3);
        IndexedTransform unlockedDetail = new IndexedTransform(detailSharedFlow, 4);

        // Premium maps a single stream; otherwise two streams are merged
        kotlinx.coroutines.flow.Flow unlockedFlow;
        // Example: with isPremium true the unlocked list comes from unlockedDetail alone; with
        // false, ListMergeFunction combines unlockedSummary with unlockedDetail.
        if (isPremium) {
            unlockedFlow = new IndexedFlowMapper(unlockedDetail, this, 0);
        } else {
            // Each ListMergeFunction gets a different final integer, one per list: 3, 2, 1 and 0.
            ListMergeFunction merger = new ListMergeFunction(this, null, 3);
            unlockedFlow = new CombinedFlow(unlockedSummary, unlockedDetail, merger, 1);
        }
        kotlinx.coroutines.flow.Flow inProgressFlow;
        if (isPremium) {
            inProgressFlow = new IndexedFlowMapper(detailMapped, this, 1);
        } else {
            ListMergeFunction merger = new ListMergeFunction(this, null, 2);
            inProgressFlow = new CombinedFlow(summaryScansMapped, detailMapped, merger, 1);
        }
        kotlinx.coroutines.flow.Flow completedFlow;
        if (isPremium) {
            completedFlow = new IndexedFlowMapper(alertDetailMapped, this, 2);
        } else {
            ListMergeFunction merger = new ListMergeFunction(this, null, 1);
            completedFlow = new CombinedFlow(alertSummaryShared, alertDetailMapped, merger, 1);
        }
        kotlinx.coroutines.flow.Flow lockedFlow;
        if (isPremium) {
            lockedFlow = new IndexedFlowMapper(lockedCheck, this, 3);
        } else {
            ListMergeFunction merger = new ListMergeFunction(this, null, 0);
            lockedFlow = new CombinedFlow(lockedMapped, lockedCheck, merger, 1);
        }

        // Each LiveData gets its own handler that routes errors to
        // CrashlyticsWrapper.recordException. The last argument differs per stream: 13, 9, 12, 10,
        // 11.
        this.unlockedBadges = LiveDataAdapters.asLiveData(unlockedFlow,
                new KeyEventCallbackAdapter(1, getCacheRepository(), CrashlyticsWrapper.class, "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 13));
        this.lockedBadges = LiveDataAdapters.asLiveData(lockedFlow,
                new KeyEventCallbackAdapter(1, getCacheRepository(), CrashlyticsWrapper.class, "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 9));
        this.inProgressBadges = LiveDataAdapters.asLiveData(inProgressFlow,
                new KeyEventCallbackAdapter(1, getCacheRepository(), CrashlyticsWrapper.class, "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 12));
        this.completedBadges = LiveDataAdapters.asLiveData(completedFlow,
                new KeyEventCallbackAdapter(1, getCacheRepository(), CrashlyticsWrapper.class, "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 10));
        // The expired list is built the same way for both plans: StatusLambda combines
        // detailSharedFlow with alertDetailShared.
        StatusLambda expiredMergeFn = new StatusLambda(3, 1, null);
        this.expiredBadges = LiveDataAdapters.asLiveData(new CombinedFlow(detailSharedFlow, alertDetailShared, expiredMergeFn, 1),
                new KeyEventCallbackAdapter(1, getCacheRepository(), CrashlyticsWrapper.class, "recordException", "recordException(Ljava/lang/Throwable;)V", 0, 11));
    }

    // Keeps only the go-live items; null when locked items are not shown.
    public static final ArrayList filterAchievedItems(AchievementsViewModel achievements, List list) {
        // Fails with NullPointerException at this point if achievements is null.
        achievements.getClass();
        Iterable iterable = (Iterable) list;
        ArrayList m = new ArrayList();
        for (Object element : iterable) {
            Object item = element;
            // Every element must be a HiddenItemState, otherwise the cast throws
            // ClassCastException; matching items keep their input order.
            if (((HiddenItemState) item).getMilestone() instanceof Milestone.Progress.ComplianceLevel.GoLiveLevel)
                m.add(item);
        }
        // The whole list is scanned first, so with showLocked false the filtered copy is built and
        // then replaced by null; with showLocked true an empty input gives an empty list.
        if (!achievements.showLocked)
            m = null;
        return m;
    }

    // Maps the unlocked and locked lists to the state shown on the tab.
    public static AchievementState resolveAchievementState(List unlocked, List locked, boolean milestoneReview) {
        // Traced cases: unlocked null gives SECOND if milestoneReview is true, else THIRD;
        // unlocked [] with locked null or [] gives FOURTH; unlocked [] with locked [x] gives
        // FIRST; unlocked [a] gives Progress2([a]) whatever locked holds.
        AchievementState state;
        if (unlocked == null) {
            state = milestoneReview ? TabState.SECOND : TabState.THIRD;
        } else {
            // A null locked list counts as empty, so it can lead only to FOURTH, never to FIRST.
            if (locked == null)
                locked = EmptyList.INSTANCE;
            state = unlocked.isEmpty() ? (locked.isEmpty() ? TabState.FOURTH : TabState.FIRST) : new Progress2(unlocked);
        }
        return state;
    }

    /** A badge of any of the lists was tapped: its detail screen opens. */
    public final void badgeClicked(app.milestone.BadgeState badge) {
        // The event carries the tapped BadgeState unchanged.
        postEvent(new app.events.GoToProgressBadgeDetail(badge));
    }

    /** The metric cell was tapped: the metrics calculator opens. */
    public final void onMetricCellClicked() {
        // StartCalculator is a singleton, so every tap posts the same event object.
        postEvent(com.h43.jalrarix.ui.achievement.AppEvents.StartCalculator.INSTANCE);
    }
}
