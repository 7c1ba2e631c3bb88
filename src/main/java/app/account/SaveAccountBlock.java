/*
 * Inserts or updates one account in the Room account table and returns the stored row as an
 * account model. It first reads every row through a cursor loop and keeps the first row whose user
 * id and environment url match the incoming account. It then maps the incoming model to a
 * DBAccount according to its concrete subtype. A matched row is updated with its user id and
 * stored auth kept; otherwise the mapped row is inserted. Each read or write gets a Sentry child
 * span when a parent span is active, and a final lookup by user id produces the result.
 */
package app.account;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.db.DBAccount;
import app.db.DBAuth;
import app.db.DBMonitoring;
import app.db.Product;
import app.util3.ViewModelUtils;
import app.model.Patient3;
import app.model.DSOEmployeeAccount2;
import app.model.Doctor;
import app.model.GuardianAccount2;
import app.model.Monitoring;
import app.model.PatientAccount;
import app.model.PracticeEmployeeRecord;
import app.model.HealthService;
import app.persistence.dao.AccountDao;
import app.converter.DateConverter;
import app.converter.PracticeIdsConverter;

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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import resources.cache.UnreachableBranchException;

/**
 * Runs as the body of saveAccount's withContext call; this$0 supplies the DAO and $account is the
 * model being saved.
 */
public final class SaveAccountBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AccountLocalRepository this$0;
    public final Patient3 $account;

    public SaveAccountBlock(AccountLocalRepository accountLocalRepository, Patient3 account$, Continuation continuation) {
        super(2, continuation);
        this.this$0 = accountLocalRepository;
        this.$account = account$;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        DBAccount dbAccount;
        DBMonitoring dbMonitoring;
        DBAccount mappedAccount;

        // A failed resume result is rethrown before any database work begins.
        ResultKt.throwOnFailure($result);

        // Predicate used below to choose which stored row corresponds to $account.
        // A stored row is the same account when it has the account's user id on the same
        // environment url.
        Function1<DBAccount, Boolean> matcher = stored -> stored.userId == $account.getAccountId()
                && stored.auth.baseUrl.equals($account.getKind().getEnv().getUrl());
        AccountDao dao = this$0.database;

        // Sentry.getSpan returns the span active in the current scope; when there is none, no
        // child span is created, and every span call below is skipped by its null check.
        ISpan parentSpan = Sentry.getSpan();
        ISpan querySpan;
        if (parentSpan != null) {
            querySpan = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AccountDao");
        } else {
            querySpan = null;
        }
        // Reads the whole table with zero bind arguments; the statement goes back to Room's pool
        // in the finally block, after the cursor has been closed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM account", 0);
        RoomDatabase db = dao.__db;
        // Room throws here if the thread is inside a suspending transaction, before the blocking
        // query starts.
        db.assertNotSuspendingTransaction();
        // A null cancellation signal means the query cannot be cancelled once it has started.
        Cursor cursor = db.query(statement, null);
        ArrayList<DBAccount> accounts;
        try {
            // Each column index is looked up by name once, before the loop; if any named column is
            // missing, this throws before any row is read.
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
            // Sizing the list to the row count means adding rows never has to grow it.
            int count = cursor.getCount();
            accounts = new ArrayList<>(count);
            while (cursor.moveToNext()) {
                int userId = cursor.getInt(userIdIndex);
                String profileId = cursor.getString(profileIdIndex);
                String fullName = cursor.getString(fullNameIndex);
                String email = cursor.getString(emailIndex);
                // Booleans are stored as integers, and any nonzero value reads as true: 2 gives
                // true and 0 gives false.
                boolean hasScanbox = cursor.getInt(hasScanboxIndex) != 0;
                // Nullable columns are checked with isNull first; columns treated as required,
                // such as profile_id, are read directly.
                String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                int roleId = cursor.getInt(roleIdIndex);
                String gwId = cursor.isNull(gwIdIndex) ? null : cursor.getString(gwIdIndex);
                // practice_ids is stored as a single string and turned back into a list by
                // PracticeIdsConverter.
                List practiceIds = PracticeIdsConverter.fromString(cursor.getString(practiceIdsIndex));
                Long loginTimestamp = cursor.isNull(loginDateIndex) ? null : Long.valueOf(cursor.getLong(loginDateIndex));
                Date loginDate = DateConverter.fromTimestamp(loginTimestamp);
                // login_date is required. A NULL column, or a timestamp the converter maps to
                // null, aborts the whole read with IllegalStateException, and the finally block
                // still closes the cursor.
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
                // Unlike login_date, a missing token expiration date simply stays null.
                Date authTokenExpirationDate = DateConverter.fromTimestamp(cursor.isNull(authTokenExpirationDateIndex)
                        ? null : Long.valueOf(cursor.getLong(authTokenExpirationDateIndex)));
                DBAuth auth = new DBAuth(authRole, authCookie, authUrl, authNameEnv, authAuthUrl, authIdToken,
                        authRefreshToken, authLogoutEndpoint, authClientId, authScope, authTokenExpirationDate);
                DBMonitoring monitoring;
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
                    // Once any monitoring column is set, each field is read on its own. A row with
                    // only monitoring_status set gives a DBMonitoring whose other fields are null
                    // and whose two flags are false.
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
                    // A NULL flag column reads as 0 here, so the flag becomes false rather than
                    // null.
                    boolean isGoLive = cursor.getInt(monitoringGoLiveIndex) != 0;
                    boolean showDueDate = cursor.getInt(monitoringShowDueDateIndex) != 0;
                    Long dueDate = cursor.isNull(monitoringDueDateIndex) ? null : Long.valueOf(cursor.getLong(monitoringDueDateIndex));
                    // The stored text is mapped back to a HealthService value by the DAO's
                    // converter.
                    HealthService upfrontProduct = cursor.isNull(monitoringUpfrontProductIndex)
                            ? null : AccountDao.__HealthService_stringToEnum(cursor.getString(monitoringUpfrontProductIndex));
                    Product productName;
                    if (!cursor.isNull(monitoringProductNameIndex)) {
                        productName = new Product(cursor.getString(monitoringProductNameIndex));
                    } else {
                        productName = null;
                    }
                    // The constructor takes the product name before showDueDate and dueDate, which
                    // differs from the column order read above.
                    monitoring = new DBMonitoring(start, end, resumingAfterPauseDate, imageModeSteps, hybridModeSteps,
                            makeMd, makeMx, applianceMd, applianceMx, status, pause, isGoLive, productName,
                            showDueDate, dueDate, upfrontProduct);
                }
                // Rows are added in cursor order; the query has no ORDER BY, so SQLite chooses
                // that order.
                accounts.add(new DBAccount(userId, profileId, fullName, email, hasScanbox, auth, monitoring, avatar,
                        roleId, gwId, practiceIds, loginDate, mfaEnabled, mfaEligible));
            }
        } finally {
            // Runs even when a row throws, in this order: the cursor is closed, the span is
            // finished and the statement is released.
            cursor.close();
            if (querySpan != null) {
                querySpan.finish();
            }
            statement.release();
        }

        // Linear search for a matching row. When several rows match, the first in cursor order
        // wins; with no match, dbAccount is null. For example, an incoming account with id 42 on
        // url U does not match a stored row with id 42 on another url, so the insert path is
        // taken.
        Iterator<DBAccount> iterator = accounts.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                dbAccount = null;
                break;
            }
            DBAccount next = iterator.next();
            if (((Boolean) matcher.invoke(next)).booleanValue()) {
                dbAccount = next;
                break;
            }
        }
        DBAccount existingAccount = dbAccount;

        // Only the patient branch passes hasScanbox, monitoring and avatar. The other branches use
        // the shorter DBAccount constructor.
        if ($account instanceof PatientAccount) {
            PatientAccount patientAccount = (PatientAccount) $account;

            // Monitoring is converted to its cache form only when the patient has it; otherwise
            // the row gets null.
            final Monitoring monitoring2 = patientAccount.getMonitoring();
            if (monitoring2 != null) {
                dbMonitoring = app.util3.MappingsKt.toCacheSession(monitoring2);
            } else {
                dbMonitoring = null;
            }

            // A null email is stored as an empty string, and patients always store an empty
            // practice id list.
            mappedAccount = new DBAccount(
                patientAccount.getUserId(),
                patientAccount.getProfileId(),
                patientAccount.getFullName(),
                patientAccount.getEmailAddress() != null ? patientAccount.getEmailAddress() : "",
                patientAccount.getHasScanbox(),
                ViewModelUtils.toRecordModel(patientAccount.getAuth()),
                dbMonitoring,
                patientAccount.getAvatar(),
                patientAccount.getRoleId(),
                patientAccount.getGatewayId(),
                EmptyList.INSTANCE,
                patientAccount.getLoginDate(),
                patientAccount.getMfaEnabled(),
                patientAccount.getMfaEligible());
        } else if ($account instanceof Doctor) {
            // Doctors carry their own practice ids into the row.
            Doctor doctor = (Doctor) $account;

            mappedAccount = new DBAccount(
                doctor.getUserId(),
                doctor.getProfileId(),
                doctor.getFullName(),
                doctor.getEmailAddress() != null ? doctor.getEmailAddress() : "",
                ViewModelUtils.toRecordModel(doctor.getAuth()),
                doctor.getRoleId(),
                doctor.getGatewayId(),
                doctor.getPracticeIds(),
                doctor.getLoginDate(),
                doctor.getMfaEnabled(),
                doctor.getMfaEligible());
        } else if ($account instanceof GuardianAccount2) {
            // Guardians store an empty practice id list, as patients do.
            GuardianAccount2 guardianAccount = (GuardianAccount2) $account;

            mappedAccount = new DBAccount(
                guardianAccount.getUserId(),
                guardianAccount.getProfileId(),
                guardianAccount.getFullName(),
                guardianAccount.getEmailAddress() != null ? guardianAccount.getEmailAddress() : "",
                ViewModelUtils.toRecordModel(guardianAccount.getAuth()),
                guardianAccount.getRoleId(),
                guardianAccount.getGatewayId(),
                EmptyList.INSTANCE,
                guardianAccount.getLoginDate(),
                guardianAccount.getMfaEnabled(),
                guardianAccount.getMfaEligible());
        } else if ($account instanceof PracticeEmployeeRecord) {
            // Practice employees keep their own practice ids, the same way doctors do.
            PracticeEmployeeRecord practiceEmployeeRecord = (PracticeEmployeeRecord) $account;

            mappedAccount = new DBAccount(
                practiceEmployeeRecord.getUserId(),
                practiceEmployeeRecord.getProfileId(),
                practiceEmployeeRecord.getFullName(),
                practiceEmployeeRecord.getEmailAddress() != null ? practiceEmployeeRecord.getEmailAddress() : "",
                ViewModelUtils.toRecordModel(practiceEmployeeRecord.getAuth()),
                practiceEmployeeRecord.getRoleId(),
                practiceEmployeeRecord.getGatewayId(),
                practiceEmployeeRecord.getPracticeIds(),
                practiceEmployeeRecord.getLoginDate(),
                practiceEmployeeRecord.getMfaEnabled(),
                practiceEmployeeRecord.getMfaEligible());
        } else if ($account instanceof DSOEmployeeAccount2) {
            // The single DSO id goes into the practice id column as a one-element list.
            DSOEmployeeAccount2 dSOEmployeeAccount = (DSOEmployeeAccount2) $account;

            List dsoIds = Collections.singletonList(dSOEmployeeAccount.getDsoId());
            int roleId = dSOEmployeeAccount.getRoleId();

            mappedAccount = new DBAccount(
                dSOEmployeeAccount.getUserId(),
                dSOEmployeeAccount.getProfileId(),
                dSOEmployeeAccount.getFullName(),
                dSOEmployeeAccount.getEmailAddress() != null ? dSOEmployeeAccount.getEmailAddress() : "",
                ViewModelUtils.toRecordModel(dSOEmployeeAccount.getAuth()),
                roleId,
                dSOEmployeeAccount.getGatewayId(),
                dsoIds,
                dSOEmployeeAccount.getLoginDate(),
                dSOEmployeeAccount.getMfaEnabled(),
                dSOEmployeeAccount.getMfaEligible());
        } else {
            // Any other account subtype stops the save here, before anything is written.
            throw new UnreachableBranchException(false);
        }
        final DBAccount account = mappedAccount;

        // The id used for the final read-back: the stored row's id when a row matched, otherwise
        // the id of the newly mapped row.
        int userId;
        if (existingAccount != null) {
            userId = existingAccount.userId;
        } else {
            userId = account.userId;
        }

        if (existingAccount != null) {
            // An already stored account keeps its user id and auth
            DBAccount updatedAccount = new DBAccount(
                userId,
                account.profileId,
                account.fullName,
                account.email,
                account.hasScanbox,
                existingAccount.auth,
                account.monitoring,
                account.avatar,
                account.roleId,
                account.gatewayId,
                account.practiceIds,
                account.loginDate,
                account.mfaEnabled,
                account.mfaEligible);
            // The update gets its own child span, separate from the span used for the read.
            ISpan updateParentSpan = Sentry.getSpan();
            ISpan updateSpan;
            if (updateParentSpan != null) {
                updateSpan = updateParentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AccountDao");
            } else {
                updateSpan = null;
            }

            db.assertNotSuspendingTransaction();
            // setTransactionSuccessful is reached only if handle returns, so a throw during the
            // update leaves the transaction unmarked when endTransaction runs and the change is
            // not committed.
            db.beginTransaction();
            try {
                dao.__updateAdapterOfAccount_1.handle(updatedAccount);
                db.setTransactionSuccessful();
                if (updateSpan != null) {
                    // The span is marked OK only after a successful write; after a throw it is
                    // finished without any status.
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

            db.assertNotSuspendingTransaction();
            db.beginTransaction();
            try {
                // Insert path for an account with no matching row: the row is written exactly as
                // mapped, including the auth converted from the incoming model.
                dao.__insertAdapterOfDbAccount_.insert(account);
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
        // Reads the row back by userId so the caller receives what was stored; after an update,
        // that includes the stored auth rather than the auth passed in.
        return ViewModelUtils.toUserModel(dao.findAccountByUserId(userId));
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the repository and account into a fresh block bound to the given continuation;
        // the first argument is ignored.
        return new SaveAccountBlock(this.this$0, this.$account, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new block and runs it at once with Unit as the starting result, so
        // one instance can start any number of saves.
        return ((SaveAccountBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
