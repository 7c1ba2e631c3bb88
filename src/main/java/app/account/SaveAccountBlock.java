package app.account;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.db.Auth;
import app.db.DbAccount;
import app.db.DbMonitoring;
import app.db.Product;
import app.dispatch.ActionLambda;
import app.util3.MappingsKt;
import app.util3.ViewModelUtils;
import app.model.Account;
import app.model.DSOEmployeeAccount;
import app.model.Doctor;
import app.model.GuardianAccount;
import app.model.Monitoring;
import app.model.PatientAccount;
import app.model.PracticeEmployeeRecord;
import app.model.UpfrontProduct;
import app.persistence.dao.AccountDao;
import app.text.ListConverter;
import app.time.DateConverter;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import resources.cache.UnreachableBranchException;

/**
 * Body of saveAccount. It reads every stored account and looks for one matching the given account.
 * It then updates that row or inserts a new one, and returns the stored row as a model.
 */
public final class SaveAccountBlock extends SuspendLambda implements Function2 {

    public final AccountLocalRepository this$0;
    public final Account $account;

    public SaveAccountBlock(AccountLocalRepository accountLocalRepository, Account account$, Continuation continuation) {
        super(2, continuation);
        this.this$0 = accountLocalRepository;
        this.$account = account$;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        DbAccount dbAccount;
        DbMonitoring dbMonitoring;
        DbAccount mappedAccount;

        ResultKt.throwOnFailure($result);

        // Predicate used below to choose which stored row corresponds to $account.
        ActionLambda matcher = new ActionLambda(this$0, 26, $account);
        AccountDao dao = this$0.database;

        // The query is traced as a child span only while a Sentry span is active; otherwise no
        // tracing happens.
        ISpan parentSpan = Sentry.getSpan();
        ISpan querySpan;
        if (parentSpan != null) {
            querySpan = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AccountDao");
        } else {
            querySpan = null;
        }
        // Loads every account row and matches in memory afterwards, so the cost grows with the
        // number of stored accounts.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM account", 0);
        RoomDatabase db = dao.__db;
        // Throws if called from inside a suspending Room transaction, because this read is
        // blocking.
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement, null);
        ArrayList<DbAccount> accounts;
        try {
            // Each lookup throws if its column is missing, so renaming or dropping any of these
            // columns fails here before any row is read.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
            int fullNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_name");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int hasScanboxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_scanbox");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int roleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role_id");
            int gwIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gw_id");
            int practiceIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "practice_ids");
            int loginDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "login_date");
            int mfaEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mfa_enabled");
            int mfaEligibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mfa_eligible");
            int authRoleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_role");
            int authCookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_cookie");
            int authUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_url");
            int authNameEnvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_name_env");
            int authAuthUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_auth_url");
            int authIdTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_id_token");
            int authRefreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_refresh_token");
            int authLogoutEndpointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_logout_endpoint");
            int authClientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_client_id");
            int authScopeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_scope");
            int authTokenExpirationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_token_expiration_date");
            int monitoringStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_start");
            int monitoringEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_end");
            int monitoringResumingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_resuming_after_pause_date");
            int monitoringImageStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_image_mode_steps");
            int monitoringHybridStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_hybrid_mode_steps");
            int monitoringMakeMdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_md");
            int monitoringMakeMxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_mx");
            int monitoringApplianceMdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_md");
            int monitoringApplianceMxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_mx");
            int monitoringStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_status");
            int monitoringPauseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_pause");
            int monitoringGoLiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_is_go_live");
            int monitoringShowDueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_show_due_date");
            int monitoringDueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_due_date");
            int monitoringUpfrontProductIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_upfront_product");
            int monitoringProductNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_product_name");
            int count = cursor.getCount();
            // Presized to the row count. An empty table gives an empty list, and therefore no
            // existing account.
            accounts = new ArrayList<>(count);
            while (cursor.moveToNext()) {
                int userId = cursor.getInt(userIdIndex);
                String profileId = cursor.getString(profileIdIndex);
                String fullName = cursor.getString(fullNameIndex);
                String email = cursor.getString(emailIndex);
                // Booleans are stored as integers, and any non-zero value reads as true.
                boolean hasScanbox = cursor.getInt(hasScanboxIndex) != 0;
                String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                int roleId = cursor.getInt(roleIdIndex);
                String gwId = cursor.isNull(gwIdIndex) ? null : cursor.getString(gwIdIndex);
                List practiceIds = ListConverter.fromString(cursor.getString(practiceIdsIndex));
                Long loginTimestamp = cursor.isNull(loginDateIndex) ? null : Long.valueOf(cursor.getLong(loginDateIndex));
                // The login date is required. If the converter yields no date, the whole read
                // fails with IllegalStateException.
                Date loginDate = DateConverter.fromTimestamp(loginTimestamp);
                if (loginDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                boolean mfaEnabled = cursor.getInt(mfaEnabledIndex) != 0;
                boolean mfaEligible = cursor.getInt(mfaEligibleIndex) != 0;
                String authRole = cursor.getString(authRoleIndex);
                String authCookie = cursor.isNull(authCookieIndex) ? null : cursor.getString(authCookieIndex);
                String authUrl = cursor.getString(authUrlIndex);
                String authNameEnv = cursor.getString(authNameEnvIndex);
                String authAuthUrl = cursor.isNull(authAuthUrlIndex) ? null : cursor.getString(authAuthUrlIndex);
                String authIdToken = cursor.isNull(authIdTokenIndex) ? null : cursor.getString(authIdTokenIndex);
                String authRefreshToken = cursor.isNull(authRefreshTokenIndex) ? null : cursor.getString(authRefreshTokenIndex);
                String authLogoutEndpoint = cursor.isNull(authLogoutEndpointIndex) ? null : cursor.getString(authLogoutEndpointIndex);
                String authClientId = cursor.isNull(authClientIdIndex) ? null : cursor.getString(authClientIdIndex);
                String authScope = cursor.isNull(authScopeIndex) ? null : cursor.getString(authScopeIndex);
                // Unlike the login date, the token expiry may be null.
                Date authTokenExpirationDate = DateConverter.fromTimestamp(cursor.isNull(authTokenExpirationDateIndex)
                        ? null : Long.valueOf(cursor.getLong(authTokenExpirationDateIndex)));
                Auth auth = new Auth(authRole, authCookie, authUrl, authNameEnv, authAuthUrl, authIdToken,
                        authRefreshToken, authLogoutEndpoint, authClientId, authScope, authTokenExpirationDate);
                DbMonitoring monitoring;
                // The embedded monitoring is absent only when all of its columns are NULL
                if (cursor.isNull(monitoringStartIndex) && cursor.isNull(monitoringEndIndex)
                        && cursor.isNull(monitoringResumingIndex) && cursor.isNull(monitoringImageStepsIndex)
                        && cursor.isNull(monitoringHybridStepsIndex) && cursor.isNull(monitoringMakeMdIndex)
                        && cursor.isNull(monitoringMakeMxIndex) && cursor.isNull(monitoringApplianceMdIndex)
                        && cursor.isNull(monitoringApplianceMxIndex) && cursor.isNull(monitoringStatusIndex)
                        && cursor.isNull(monitoringPauseIndex) && cursor.isNull(monitoringGoLiveIndex)
                        && cursor.isNull(monitoringShowDueDateIndex) && cursor.isNull(monitoringDueDateIndex)
                        && cursor.isNull(monitoringUpfrontProductIndex) && cursor.isNull(monitoringProductNameIndex)) {
                    monitoring = null;
                } else {
                    // Inside a present monitoring every column stays nullable except isGoLive and
                    // showDueDate. Those two are read without a NULL check, so they are never
                    // null.
                    Long start = cursor.isNull(monitoringStartIndex) ? null : Long.valueOf(cursor.getLong(monitoringStartIndex));
                    Long end = cursor.isNull(monitoringEndIndex) ? null : Long.valueOf(cursor.getLong(monitoringEndIndex));
                    Long resumingAfterPauseDate = cursor.isNull(monitoringResumingIndex) ? null : Long.valueOf(cursor.getLong(monitoringResumingIndex));
                    String imageModeSteps = cursor.isNull(monitoringImageStepsIndex) ? null : cursor.getString(monitoringImageStepsIndex);
                    String hybridModeSteps = cursor.isNull(monitoringHybridStepsIndex) ? null : cursor.getString(monitoringHybridStepsIndex);
                    String makeMd = cursor.isNull(monitoringMakeMdIndex) ? null : cursor.getString(monitoringMakeMdIndex);
                    String makeMx = cursor.isNull(monitoringMakeMxIndex) ? null : cursor.getString(monitoringMakeMxIndex);
                    String applianceMd = cursor.isNull(monitoringApplianceMdIndex) ? null : cursor.getString(monitoringApplianceMdIndex);
                    String applianceMx = cursor.isNull(monitoringApplianceMxIndex) ? null : cursor.getString(monitoringApplianceMxIndex);
                    String status = cursor.isNull(monitoringStatusIndex) ? null : cursor.getString(monitoringStatusIndex);
                    Long pause = cursor.isNull(monitoringPauseIndex) ? null : Long.valueOf(cursor.getLong(monitoringPauseIndex));
                    boolean isGoLive = cursor.getInt(monitoringGoLiveIndex) != 0;
                    boolean showDueDate = cursor.getInt(monitoringShowDueDateIndex) != 0;
                    Long dueDate = cursor.isNull(monitoringDueDateIndex) ? null : Long.valueOf(cursor.getLong(monitoringDueDateIndex));
                    // The text is converted only when the column is non-NULL.
                    UpfrontProduct upfrontProduct = cursor.isNull(monitoringUpfrontProductIndex)
                            ? null : AccountDao.toUpfrontProduct(cursor.getString(monitoringUpfrontProductIndex));
                    Product productName;
                    if (!cursor.isNull(monitoringProductNameIndex)) {
                        productName = new Product(cursor.getString(monitoringProductNameIndex));
                    } else {
                        productName = null;
                    }
                    monitoring = new DbMonitoring(start, end, resumingAfterPauseDate, imageModeSteps, hybridModeSteps,
                            makeMd, makeMx, applianceMd, applianceMx, status, pause, isGoLive, productName,
                            showDueDate, dueDate, upfrontProduct);
                }
                accounts.add(new DbAccount(userId, profileId, fullName, email, hasScanbox, auth, monitoring, avatar,
                        roleId, gwId, practiceIds, loginDate, mfaEnabled, mfaEligible));
            }
        } finally {
            // The cursor, the span and the pooled statement are released even if a column read
            // throws.
            cursor.close();
            if (querySpan != null) {
                querySpan.finish();
            }
            statement.release();
        }

        // Finds the first row the predicate accepts, in query order. If no row matches, dbAccount
        // stays null and a new row is inserted below.
        Iterator<DbAccount> iterator = accounts.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                dbAccount = null;
                break;
            }
            DbAccount next = iterator.next();
            if (((Boolean) matcher.invoke(next)).booleanValue()) {
                dbAccount = next;
                break;
            }
        }
        DbAccount existingAccount = dbAccount;

        // Only the patient branch passes hasScanbox, monitoring and avatar. The other branches use
        // the shorter DbAccount constructor.
        if ($account instanceof PatientAccount) {
            PatientAccount patientAccount = (PatientAccount) $account;

            final Monitoring monitoring2 = patientAccount.monitoring;
            if (monitoring2 != null) {
                dbMonitoring = MappingsKt.toCacheSession(monitoring2);
            } else {
                dbMonitoring = null;
            }

            // A null email is stored as an empty string here and in every branch below. Patients
            // store an empty practice id list rather than null.
            mappedAccount = new DbAccount(
                patientAccount.userId,
                patientAccount.profileId,
                patientAccount.fullName,
                patientAccount.email != null ? patientAccount.email : "",
                patientAccount.hasScanbox,
                ViewModelUtils.toRecordModel(patientAccount.auth),
                dbMonitoring,
                patientAccount.avatar,
                patientAccount.roleId,
                patientAccount.gatewayId,
                EmptyList.INSTANCE,
                patientAccount.loginDate,
                patientAccount.mfaEnabled,
                patientAccount.mfaEligible);
        } else if ($account instanceof Doctor) {
            Doctor doctor = (Doctor) $account;

            mappedAccount = new DbAccount(
                doctor.userId,
                doctor.profileId,
                doctor.fullName,
                doctor.email != null ? doctor.email : "",
                ViewModelUtils.toRecordModel(doctor.auth),
                doctor.roleId,
                doctor.gatewayId,
                doctor.practiceIds,
                doctor.loginDate,
                doctor.mfaEnabled,
                doctor.mfaEligible);
        } else if ($account instanceof GuardianAccount) {
            GuardianAccount guardianAccount = (GuardianAccount) $account;

            mappedAccount = new DbAccount(
                guardianAccount.userId,
                guardianAccount.profileId,
                guardianAccount.fullName,
                guardianAccount.email != null ? guardianAccount.email : "",
                ViewModelUtils.toRecordModel(guardianAccount.auth),
                guardianAccount.roleId,
                guardianAccount.gatewayId,
                EmptyList.INSTANCE,
                guardianAccount.loginDate,
                guardianAccount.mfaEnabled,
                guardianAccount.mfaEligible);
        } else if ($account instanceof PracticeEmployeeRecord) {
            PracticeEmployeeRecord practiceEmployeeRecord = (PracticeEmployeeRecord) $account;

            mappedAccount = new DbAccount(
                practiceEmployeeRecord.userId,
                practiceEmployeeRecord.profileId,
                practiceEmployeeRecord.fullName,
                practiceEmployeeRecord.email != null ? practiceEmployeeRecord.email : "",
                ViewModelUtils.toRecordModel(practiceEmployeeRecord.auth),
                practiceEmployeeRecord.roleId,
                practiceEmployeeRecord.gatewayId,
                practiceEmployeeRecord.practiceIds,
                practiceEmployeeRecord.loginDate,
                practiceEmployeeRecord.mfaEnabled,
                practiceEmployeeRecord.mfaEligible);
        } else if ($account instanceof DSOEmployeeAccount) {
            DSOEmployeeAccount dSOEmployeeAccount = (DSOEmployeeAccount) $account;

            // A DSO employee's single dso id is stored in the practice id list.
            List dsoIds = Collections.singletonList(dSOEmployeeAccount.dsoId);
            int roleId = dSOEmployeeAccount.roleId;

            mappedAccount = new DbAccount(
                dSOEmployeeAccount.userId,
                dSOEmployeeAccount.profileId,
                dSOEmployeeAccount.fullName,
                dSOEmployeeAccount.email != null ? dSOEmployeeAccount.email : "",
                ViewModelUtils.toRecordModel(dSOEmployeeAccount.auth),
                roleId,
                dSOEmployeeAccount.gatewayId,
                dsoIds,
                dSOEmployeeAccount.loginDate,
                dSOEmployeeAccount.mfaEnabled,
                dSOEmployeeAccount.mfaEligible);
        } else {
            // Any other Account subtype fails here, before anything is written.
            throw new UnreachableBranchException(false);
        }
        final DbAccount account = mappedAccount;

        // The final read-back uses this id. For an update it is the stored row's id, not the
        // incoming one.
        int userId;
        if (existingAccount != null) {
            userId = existingAccount.userId;
        } else {
            userId = account.userId;
        }

        if (existingAccount != null) {
            // An already stored account keeps its user id and auth
            DbAccount updatedAccount = new DbAccount(
                userId,
                account.profileId,
                account.fullName,
                account.email,
                account.hasScanbox,
                existingAccount.auth,
                account.monitoring,
                account.avatar,
                account.roleId,
                account.gwId,
                account.practiceIds,
                account.loginDate,
                account.mfaEnabled,
                account.mfaEligible);
            ISpan updateParentSpan = Sentry.getSpan();
            ISpan updateSpan;
            if (updateParentSpan != null) {
                updateSpan = updateParentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AccountDao");
            } else {
                updateSpan = null;
            }

            // The write runs in its own transaction. It commits only if update returns, because
            // setTransactionSuccessful is reached only then; an exception rolls it back.
            db.assertNotSuspendingTransaction();
            db.beginTransaction();
            try {
                dao.accountUpdater.update(updatedAccount);
                db.setTransactionSuccessful();
                if (updateSpan != null) {
                    // The span is marked OK only after a successful write, but it is finished
                    // either way.
                    updateSpan.setStatus(SpanStatus.OK);
                }
            } finally {
                db.endTransaction();
                if (updateSpan != null) {
                    updateSpan.finish();
                }
            }
        } else {
            ISpan insertParentSpan = Sentry.getSpan();
            ISpan insertSpan;
            if (insertParentSpan != null) {
                insertSpan = insertParentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AccountDao");
            } else {
                insertSpan = null;
            }

            // Uses the same commit-or-roll-back pattern as the update branch.
            db.assertNotSuspendingTransaction();
            db.beginTransaction();
            try {
                dao.accountRowMapper.insert(account);
                db.setTransactionSuccessful();
                if (insertSpan != null) {
                    insertSpan.setStatus(SpanStatus.OK);
                }
            } finally {
                db.endTransaction();
                if (insertSpan != null) {
                    insertSpan.finish();
                }
            }
        }
        // Reads the row back so the caller receives what the database now holds, including the
        // auth kept on update.
        return ViewModelUtils.toUserModel(dao.findAccountByUserId(userId));
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance bound to the new continuation each time the block is started.
        return new SaveAccountBlock(this.this$0, this.$account, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts the block with Unit as its initial result; the scope argument is not used.
        return ((SaveAccountBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
