/*
 * Exposes one patient's badge events as a flow and runs AchievementSyncCoroutine with a given list
 * inside one Room transaction. The DAO and database are resolved from the injected Kodein
 * container once, in the constructor, and every call reuses them. observeRange hands the DAO flow
 * to MappingFlow2 with this repository as the transform. replaceRange delegates the work to Room's
 * withTransaction.
 */
package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import app.di2.KodeinAwareImpl;

import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;

import app.model.PatientIdentity;

import app.persistence.dao.BadgeEventDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class DentalLocalRepository implements com.github.salomonbrys.kodein.KodeinAware {

    public final com.github.salomonbrys.kodein.Kodein kodein;

    public final ClinicLogger trigger;

    public final BadgeEventDao dao;

    public final AppDatabase database;

    public DentalLocalRepository(KodeinAwareImpl kodeinAware) {

        this.kodein = kodeinAware;
        // Both lookups run at construction, so the Kodein bindings for BadgeEventDao and
        // AppDatabase must already exist when this repository is built.
        this.dao = (BadgeEventDao) kodeinAware.Instance(new TypeReference<BadgeEventDao>() {}, null);
        this.database = (AppDatabase) kodeinAware.Instance(new TypeReference<AppDatabase>() {}, null);
        this.trigger = ClinicLoggerFactory.create(this);
    }

    public final MappingFlow2 observeRange(PatientIdentity identity) {

        int accountId = identity.accountUserId;
        int patientId = identity.userId;
        kotlinx.coroutines.flow.Flow flow = dao.observeBadgeEvents(accountId, patientId);
        // Kind 0 makes MappingFlow2 collect the DAO flow into a FlowStepCollector that holds this
        // repository.
        return new MappingFlow2(flow, 0, this);
    }

    public final Object replaceRange(List dates_, PatientIdentity identity, boolean useDebugCredentials2, Continuation continuation) {

        AchievementSyncCoroutine transaction = new AchievementSyncCoroutine(dates_, this, identity, useDebugCredentials2, null);
        Object transactionResult = androidx.room.RoomDatabaseKt.withTransaction(database, transaction, continuation);
        // If the transaction suspends, the marker is passed up so the caller suspends too; any
        // other result means the transaction has finished, and Unit is returned.
        if (transactionResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return transactionResult;
        }

        return Unit.INSTANCE;
    }

    @Override
    public final com.github.salomonbrys.kodein.Kodein getKodein() {
        return kodein;
    }
}
