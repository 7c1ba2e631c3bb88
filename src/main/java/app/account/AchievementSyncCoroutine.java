/*
 * Suspend lambda that writes one badge event per milestone in items for the given patient
 * identity, all with the same acknowledged flag. invoke builds a fresh instance through create and
 * runs invokeSuspend on it. invokeSuspend maps each milestone to an achievement type and an
 * indicator value through the two helpers, then inserts each event through the repository dao's
 * insertion adapter.
 */
package app.account;

import app.db.Achievement;
import app.db.BadgeEvent;
import app.milestone.Milestone;
import app.model.PatientIdentity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * DentalLocalRepository.replaceRange's transaction: each milestone of the list is stored as the
 * patient's badge event (the inverse of StateResolver.resolve), acknowledged as the flag says.
 * badge_event inserts OR REPLACE, so a badge already stored for the patient is replaced.
 */
public final class AchievementSyncCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final List items;
    public final DentalLocalRepository repository;
    public final PatientIdentity identity;
    public final boolean acknowledged;

    public AchievementSyncCoroutine(List items, DentalLocalRepository repository, PatientIdentity identity,
            boolean acknowledged, Continuation continuation) {
        // Arity 1: the lambda's only argument is its completion continuation.
        super(1, continuation);
        this.items = items;
        this.repository = repository;
        this.identity = identity;
        this.acknowledged = acknowledged;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Copies the captured arguments into a new instance bound to completion, so each
        // invocation runs with its own continuation state.
        return new AchievementSyncCoroutine(items, repository, identity, acknowledged, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((AchievementSyncCoroutine) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any write happens.
        ResultKt.throwOnFailure(result);
        for (Object item : items) {
            // Each element must be a Milestone. Any other element throws ClassCastException after
            // the earlier items have already been inserted.
            Milestone milestone = (Milestone) item;
            BadgeEvent event = new BadgeEvent(badgeType(milestone), identity.userId, identity.accountUserId,
                    indicator(milestone), acknowledged);
            repository.dao.insertionAdapter.insert(event);
        }
        return Unit.INSTANCE;
    }

    /** StateResolver's table read backwards. */
    private static Achievement badgeType(Milestone milestone) {
        // The instanceof checks come first because the level milestones are classes that carry
        // values. The badge and activity milestones are singletons compared by identity.
        if (milestone instanceof Milestone.Progress.ComplianceLevel.Compliance) return Achievement.NumberScanInTime;
        if (milestone instanceof Milestone.Progress.ComplianceLevel.ScansLevel) return Achievement.NumberScans;
        if (milestone instanceof Milestone.Progress.ComplianceLevel.GoLiveLevel) return Achievement.NumberGoInARow;
        if (milestone == Milestone.Badge.FirstGo.INSTANCE) return Achievement.FirstGo;
        if (milestone == Milestone.Badge.BeforeAfter.INSTANCE) return Achievement.BeforeAfter;
        if (milestone == Milestone.Badge.TreatmentAnniversary.INSTANCE) return Achievement.Birthday;
        if (milestone == Milestone.Badge.AllBadgesUnlocked.INSTANCE) return Achievement.AllUnlocked;
        if (milestone == Milestone.Progress.Activity2.AppActivated.INSTANCE) return Achievement.AppActivated;
        if (milestone == Milestone.Progress.Activity2.ShareAchievement.INSTANCE) return Achievement.AchievementShared;
        if (milestone == Milestone.Progress.Activity2.ShareBeforeAfter.INSTANCE) return Achievement.BAShared;
        // An unmapped milestone stops the loop with IllegalArgumentException.
        throw new IllegalArgumentException("Unknown milestone: " + milestone);
    }

    /** Only the level milestones carry a value; StateResolver reads the indicator for those alone. */
    private static int indicator(Milestone milestone) {
        // For example, a ScansLevel with value 5 stores indicator 5, while FirstGo stores 0.
        if (milestone instanceof Milestone.Progress.ComplianceLevel) {
            return ((Milestone.Progress.ComplianceLevel) milestone).getValue();
        }
        return 0;
    }
}
