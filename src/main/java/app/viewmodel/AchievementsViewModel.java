package app.viewmodel;

import android.app.Application;

import app.badge.BadgeEventFlow;
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;
import app.dispatch2.KeyEventCallbackAdapter;
import app.events.AchievementState;
import app.events.NavEvent;
import app.events.Progress2;
import app.events.TabState;
import app.flow2.FilterSuspendLambda;
import app.flow2.SuspectListFunction;
import app.milestone.ComplianceLevel;
import app.milestone.HiddenItemState;
import app.model.PatientIdentity;
import app.status.StatusLambda;
import app.sync.AccountSyncManager;
import app.sync.InsightCoordinator;
import app.sync.CombinedFlow;
import app.sync.IndexedFlow;
import app.transform.IndexedTransform;
import app.util3.RangeSearch;
import app.viewmodel2.MonitoringViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import com.h43.jalrarix.pres.viewmodel.impl.AchievementsStoreRef;

// AchievementsViewModel — extends MonitoringViewModel, implements NavEvent.
// Aggregates badge achievement state from multiple flows (completed, locked, in-progress,
// unlocked, expired) and exposes them as LiveData for each achievement category.
public final class AchievementsViewModel extends MonitoringViewModel implements NavEvent {
    public final boolean isPremium;
    public final boolean showLocked;
    public final InsightCoordinator achievementRepository;
    public final androidx.lifecycle.LiveData completedBadges;
    public final androidx.lifecycle.LiveData lockedBadges;
    public final androidx.lifecycle.LiveData inProgressBadges;
    public final androidx.lifecycle.LiveData unlockedBadges;
    public final androidx.lifecycle.LiveData expiredBadges;

    /**
     * Every stream is built here, once. Changing identity, isPremium or showLocked requires a new
     * view model.
     */
    public AchievementsViewModel(Application application, PatientIdentity identity, boolean isPremium, boolean showLocked) {
        super(application, identity);
        this.isPremium = isPremium;
        this.showLocked = showLocked;
        this.achievementRepository = (InsightCoordinator) getKodein().Instance(new AchievementsStoreRef(), null);
        InsightCoordinator repository = this.achievementRepository;

        // Achievement and badge-event streams, shared eagerly in the view model scope
        Vf.i_2 insightFlow = repository.observeFilteredInsights(identity);
        IndexedFlow indexedInsights = new IndexedFlow(insightFlow, repository, 1);
        S2.a_2 scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        // Every shared stream below uses this same start policy and the view model's scope, so
        // they all live as long as this view model.
        Vf.s0_2 sharingStarted = Vf.q0_2.a;
        // sharedInsightFlow feeds four streams below. Sharing lets them read one upstream instead
        // of each collecting the repository flow separately.
        Vf.h0_2 sharedInsightFlow = Vf.n0_2.x(indexedInsights, scope, sharingStarted, 1);
        BadgeEventFlow badgeEvents = repository.badgeEventSource.observe(identity);
        Vf.h0_2 sharedAlertFlow = Vf.n0_2.x(new IndexedFlow(badgeEvents, repository, 2), androidx.lifecycle.ViewModelKt.getViewModelScope(this), sharingStarted, 1);
        Vf.h0_2 summarySharedFlow = Vf.n0_2.x(new IndexedTransform(sharedInsightFlow, 5), androidx.lifecycle.ViewModelKt.getViewModelScope(this), sharingStarted, 1);
        Vf.h0_2 detailSharedFlow = Vf.n0_2.x(new IndexedTransform(sharedInsightFlow, 6), androidx.lifecycle.ViewModelKt.getViewModelScope(this), sharingStarted, 1);
        Vf.h0_2 alertSummaryShared = Vf.n0_2.x(new IndexedTransform(sharedAlertFlow, 7), androidx.lifecycle.ViewModelKt.getViewModelScope(this), sharingStarted, 1);
        Vf.h0_2 alertDetailShared = Vf.n0_2.x(new IndexedTransform(sharedAlertFlow, 8), androidx.lifecycle.ViewModelKt.getViewModelScope(this), sharingStarted, 1);
        IndexedTransform alertDetailMapped = new IndexedTransform(alertDetailShared, 9);

        // Scans combined with the shared summary and detail streams
        Vf.i_2 scanFlow = ((AccountSyncManager) this.syncManager).observeScans(identity);
        // The three FilterSuspendLambda instances differ only in their second argument: 2 here, 1
        // for locked, 3 for unlocked. Keep each paired with its CombinedFlow.
        FilterSuspendLambda summaryFilter = new FilterSuspendLambda(3, 2, null);
        CombinedFlow summaryScans = new CombinedFlow(scanFlow, summarySharedFlow, summaryFilter, 1);
        IndexedTransform summaryScansMapped = new IndexedTransform(summaryScans, 10);
        IndexedTransform detailMapped = new IndexedTransform(detailSharedFlow, 11);
        Vf.i_2 scanFlow2 = ((AccountSyncManager) this.syncManager).observeScans(identity);
        FilterSuspendLambda lockedFilter = new FilterSuspendLambda(3, 1, null);
        CombinedFlow lockedScans = new CombinedFlow(scanFlow2, summarySharedFlow, lockedFilter, 1);
        // IndexedTransform indices 3 to 11 and IndexedFlowMapper indices 0 to 5 are each used
        // exactly once in this constructor.
        IndexedFlowMapper lockedMapped = new IndexedFlowMapper(lockedScans, this, 4);
        Vf.i_2 scanFlow3 = ((AccountSyncManager) this.syncManager).observeScans(identity);
        SuspectListFunction suspectFn = new SuspectListFunction(this, identity, null);
        CombinedFlow lockedCheckFlow = new CombinedFlow(scanFlow3, detailSharedFlow, suspectFn, 1);
        IndexedFlowMapper lockedCheck = new IndexedFlowMapper(lockedCheckFlow, this, 5);
        Vf.i_2 scanFlow4 = ((AccountSyncManager) this.syncManager).observeScans(identity);
        FilterSuspendLambda unlockedFilter = new FilterSuspendLambda(3, 3, null);
        CombinedFlow unlockedScans = new CombinedFlow(scanFlow4, summarySharedFlow, unlockedFilter, 1);
        IndexedTransform unlockedSummary = new IndexedTransform(unlockedScans, 3);
        IndexedTransform unlockedDetail = new IndexedTransform(detailSharedFlow, 4);

        // Premium maps a single stream; otherwise two streams are merged
        Vf.i_2 unlockedFlow;
        // isPremium is fixed at construction. The choice between a single mapped stream and a
        // merged pair is made once for each of the four categories.
        if (isPremium) {
            unlockedFlow = new IndexedFlowMapper(unlockedDetail, this, 0);
        } else {
            // ListMergeFunction indices run 3, 2, 1, 0 for unlocked, in-progress, completed and
            // locked. The premium IndexedFlowMapper branches use 0, 1, 2, 3 in that same order.
            ListMergeFunction merger = new ListMergeFunction(this, null, 3);
            unlockedFlow = new CombinedFlow(unlockedSummary, unlockedDetail, merger, 1);
        }
        Vf.i_2 inProgressFlow;
        if (isPremium) {
            inProgressFlow = new IndexedFlowMapper(detailMapped, this, 1);
        } else {
            ListMergeFunction merger = new ListMergeFunction(this, null, 2);
            inProgressFlow = new CombinedFlow(summaryScansMapped, detailMapped, merger, 1);
        }
        Vf.i_2 completedFlow;
        if (isPremium) {
            completedFlow = new IndexedFlowMapper(alertDetailMapped, this, 2);
        } else {
            ListMergeFunction merger = new ListMergeFunction(this, null, 1);
            completedFlow = new CombinedFlow(alertSummaryShared, alertDetailMapped, merger, 1);
        }
        Vf.i_2 lockedFlow;
        if (isPremium) {
            lockedFlow = new IndexedFlowMapper(lockedCheck, this, 3);
        } else {
            ListMergeFunction merger = new ListMergeFunction(this, null, 0);
            lockedFlow = new CombinedFlow(lockedMapped, lockedCheck, merger, 1);
        }

        // Each LiveData gets its own handler that routes errors to
        // CrashlyticsWrapper.logException. The last argument differs per stream: 13, 9, 12, 10,
        // 11.
        this.unlockedBadges = RangeSearch.asLiveData(unlockedFlow,
                new KeyEventCallbackAdapter(1, this.crashlytics, CrashlyticsWrapper.class, "logException", "logException(Ljava/lang/Throwable;)V", 0, 13));
        this.lockedBadges = RangeSearch.asLiveData(lockedFlow,
                new KeyEventCallbackAdapter(1, this.crashlytics, CrashlyticsWrapper.class, "logException", "logException(Ljava/lang/Throwable;)V", 0, 9));
        this.inProgressBadges = RangeSearch.asLiveData(inProgressFlow,
                new KeyEventCallbackAdapter(1, this.crashlytics, CrashlyticsWrapper.class, "logException", "logException(Ljava/lang/Throwable;)V", 0, 12));
        this.completedBadges = RangeSearch.asLiveData(completedFlow,
                new KeyEventCallbackAdapter(1, this.crashlytics, CrashlyticsWrapper.class, "logException", "logException(Ljava/lang/Throwable;)V", 0, 10));
        // Expired badges combine the detail and alert-detail shared streams directly, with no
        // premium branch.
        StatusLambda expiredMergeFn = new StatusLambda(3, 1, null);
        this.expiredBadges = RangeSearch.asLiveData(new CombinedFlow(detailSharedFlow, alertDetailShared, expiredMergeFn, 1),
                new KeyEventCallbackAdapter(1, this.crashlytics, CrashlyticsWrapper.class, "logException", "logException(Ljava/lang/Throwable;)V", 0, 11));
    }

    // Keeps only the go-live items; null when locked items are not shown.
    public static final ArrayList filterAchievedItems(AchievementsViewModel achievements, List list) {
        // This only forces a null check: a null achievements throws NullPointerException here.
        achievements.getClass();
        Iterable iterable = (Iterable) list;
        ArrayList m = new ArrayList();
        // A null list throws before the loop. Any element that is not a HiddenItemState throws
        // ClassCastException.
        for (Object element : iterable) {
            Object item = element;
            if (((HiddenItemState) item).getMilestone() instanceof ComplianceLevel.Group.Variant.GoLiveLevel)
                m.add(item);
        }
        // The filtered list is built even when showLocked is false, then replaced by null. Callers
        // must handle a null result.
        if (!achievements.showLocked)
            m = null;
        return m;
    }

    // Maps the unlocked and locked lists to the state shown on the tab.
    public static AchievementState resolveAchievementState(List unlocked, List locked, boolean milestoneReview) {
        AchievementState state;
        // When unlocked is null, locked is never consulted. Only milestoneReview decides between
        // SECOND and THIRD.
        if (unlocked == null) {
            state = milestoneReview ? TabState.SECOND : TabState.THIRD;
        } else {
            if (locked == null)
                locked = EmptyList.INSTANCE;
            // unlocked [] with locked null or [] gives FOURTH. unlocked [] with locked [x] gives
            // FIRST. unlocked [a] gives Progress2([a]) whatever locked holds.
            state = unlocked.isEmpty() ? (locked.isEmpty() ? TabState.FOURTH : TabState.FIRST) : new Progress2(unlocked);
        }
        return state;
    }
}
