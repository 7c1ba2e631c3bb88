/*
 * Loads the account whose user_id matches the given id, with its patients, and turns them into
 * Patient models. load runs a parameterized Room query inside a database transaction, traced as a
 * Sentry child span of the current span. A first cursor pass collects account keys and hands them
 * to dao.fillPatientsByAccountId; then only the first row is mapped into a DbAccount with nested
 * Auth and optional DbMonitoring values. The account and its patient list are wrapped in an
 * ItemList, and after the transaction ends the owner becomes a user model and
 * repository.toEntities builds the result.
 */
package app.account

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import app.db.DBAuth as Auth
import app.db.DBAccount as DbAccount
import app.db.DBMonitoring as DbMonitoring
import app.db.DBPatient as DbPatient
import app.db.ItemList
import app.db.Product
import app.dispatch6.CursorColumns
import androidx.room.util.query
import app.model.Patient
import app.converter.DateConverter
import app.persistence.dao.PatientAndAccountDao
import androidx.collection.LongSparseArray as LongKeyMap
import app.util3.toUserModel
import app.converter.PracticeIdsConverter
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * Holds the repository whose scanDao supplies the database and the patient lookup, and the user id
 * bound into the query; both are fixed for the loader's life, so each load call reads the same
 * account again.
 */
class AccountByUserLoader(
    private val repository: PatientLocalRepository,
    private val userId: Int
) {
    /**
     * Returns null, not an empty list, when no account row matches; callers must tell that apart
     * from an account with no patients, which yields whatever toEntities builds from an empty
     * list.
     */
    suspend fun load(): List<Patient>? {
        val dao = repository.scanDao
        val sql = "SELECT * FROM account where account.user_id = ?"
        // Tracing is optional: with no active Sentry span, span is null and every span call below
        // is skipped through the safe-call operator.
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild(
            "db.sql.room",
            "com.h43.jalrarix.persistence.impl.dao.PatientAndAccountDao"
        )
        // Takes a query object from Room's shared pool with one bind slot; it must be released
        // afterwards, which the inner finally does once the cursor is closed.
        val sql2 = RoomSQLiteQuery.acquire(sql, 1)
        // Bind indexes start at 1; the Int user id is widened to Long because bindLong is the
        // integer binder.
        sql2.bindLong(1, userId.toLong())
        val database = dao.__db
        database.assertNotSuspendingTransaction()
        // Opens the transaction so the account read and the patient fill through
        // fillPatientsByAccountId see the same database state; every path reaches endTransaction
        // in the outer finally.
        database.beginTransaction()
        // Stays null unless the cursor has at least one row, and that null is what load returns.
        var itemList2: ItemList? = null
        try {
            val cursor: Cursor = query(database, sql2, true, null)
            try {
                // Each column position is looked up once by name before any row is read, so the
                // per-row reads below use plain indexes.
                val cursorColumnUserId = CursorColumns.indexOf(cursor, "user_id")
                val cursorColumnProfileId = CursorColumns.indexOf(cursor, "profile_id")
                val cursorColumnFullName = CursorColumns.indexOf(cursor, "full_name")
                val cursorColumnEmail = CursorColumns.indexOf(cursor, "email")
                val cursorColumnHasScanbox = CursorColumns.indexOf(cursor, "has_scanbox")
                val cursorColumnAvatar = CursorColumns.indexOf(cursor, "avatar")
                val cursorColumnRoleId = CursorColumns.indexOf(cursor, "role_id")
                val cursorColumnGwId = CursorColumns.indexOf(cursor, "gw_id")
                val cursorColumnPracticeIds = CursorColumns.indexOf(cursor, "practice_ids")
                val cursorColumnLoginDate = CursorColumns.indexOf(cursor, "login_date")
                val cursorColumnMfaEnabled = CursorColumns.indexOf(cursor, "mfa_enabled")
                val cursorColumnMfaEligible = CursorColumns.indexOf(cursor, "mfa_eligible")
                val cursorColumnAuthRole = CursorColumns.indexOf(cursor, "auth_role")
                val cursorColumnAuthCookie = CursorColumns.indexOf(cursor, "auth_cookie")
                val cursorColumnAuthUrl = CursorColumns.indexOf(cursor, "auth_url")
                val cursorColumnAuthNameEnv = CursorColumns.indexOf(cursor, "auth_name_env")
                val cursorColumnAuthAuthUrl = CursorColumns.indexOf(cursor, "auth_auth_url")
                val cursorColumnAuthIdToken = CursorColumns.indexOf(cursor, "auth_id_token")
                val cursorColumnAuthRefreshToken = CursorColumns.indexOf(cursor, "auth_refresh_token")
                val cursorColumnAuthLogoutEndpoint = CursorColumns.indexOf(cursor, "auth_logout_endpoint")
                val cursorColumnAuthClientId = CursorColumns.indexOf(cursor, "auth_client_id")
                val cursorColumnAuthScope = CursorColumns.indexOf(cursor, "auth_scope")
                val cursorColumnAuthExpirationDate =
                    CursorColumns.indexOf(cursor, "auth_token_expiration_date")
                val cursorColumnMonitoringStart = CursorColumns.indexOf(cursor, "monitoring_start")
                val cursorColumnMonitoringEnd = CursorColumns.indexOf(cursor, "monitoring_end")
                val cursorColumnMonitoringResuming = CursorColumns.indexOf(
                    cursor,
                    "monitoring_resuming_after_pause_date"
                )
                val cursorColumnMonitoringImageModeSteps = CursorColumns.indexOf(
                    cursor,
                    "monitoring_image_mode_steps"
                )
                val cursorColumnMonitoringHybridModeSteps = CursorColumns.indexOf(
                    cursor,
                    "monitoring_hybrid_mode_steps"
                )
                val cursorColumnMonitoringMakeMd = CursorColumns.indexOf(cursor, "monitoring_make_md")
                val cursorColumnMonitoringMakeMx = CursorColumns.indexOf(cursor, "monitoring_make_mx")
                val cursorColumnMonitoringApplianceMd = CursorColumns.indexOf(
                    cursor,
                    "monitoring_appliance_md"
                )
                val cursorColumnMonitoringApplianceMx = CursorColumns.indexOf(
                    cursor,
                    "monitoring_appliance_mx"
                )
                val cursorColumnMonitoringStatus = CursorColumns.indexOf(cursor, "monitoring_status")
                val cursorColumnMonitoringPause = CursorColumns.indexOf(cursor, "monitoring_pause")
                val cursorColumnMonitoringIsGoLive = CursorColumns.indexOf(cursor, "monitoring_is_go_live")
                val cursorColumnMonitoringShowDueDate = CursorColumns.indexOf(
                    cursor,
                    "monitoring_show_due_date"
                )
                val cursorColumnMonitoringDueDate = CursorColumns.indexOf(cursor, "monitoring_due_date")
                val cursorColumnMonitoringUpfrontProduct = CursorColumns.indexOf(
                    cursor,
                    "monitoring_upfront_product"
                )
                val cursorColumnMonitoringProductName = CursorColumns.indexOf(
                    cursor,
                    "monitoring_product_name"
                )
                // Collect the account ids first so their patients can be loaded in one pass
                val longKeyMap = LongKeyMap<java.util.ArrayList<DbPatient>>()
                // Because the WHERE clause fixes user_id, every row shares the bound id, so
                // containsKey skips repeats and the map ends with one key, or none when nothing
                // matched. Example: two rows with user_id 7 give the single key 7.
                while (cursor.moveToNext()) {
                    val accountId = cursor.getLong(cursorColumnUserId)
                    if (!longKeyMap.containsKey(accountId)) {
                        longKeyMap.put(
                            accountId,
                            java.util.ArrayList<DbPatient>()
                        )
                    }
                }
                // Rewinds the cursor after the key pass; the mapping step below then moves to the
                // first row again.
                cursor.moveToPosition(-1)
                // The filled lists are read back from this same map by key further down, so this
                // call must come before the row is mapped.
                dao.fillPatientsByAccountId(longKeyMap)
                // Only the first row is mapped; any further rows with the same user_id are
                // ignored.
                if (cursor.moveToFirst()) {
                    // Shadows the constructor's userId inside this block; the value equals it
                    // because the query filters on that column.
                    val userId = cursor.getInt(cursorColumnUserId)
                    val profileId = cursor.getString(cursorColumnProfileId)
                    val fullName = cursor.getString(cursorColumnFullName)
                    val email = cursor.getString(cursorColumnEmail)
                    // Boolean columns are stored as integers: any nonzero value, such as 1, gives
                    // true, and 0 gives false; the mfa flags below follow the same rule.
                    val hasScanbox = cursor.getInt(cursorColumnHasScanbox) != 0
                    // Optional text columns check isNull first so SQL NULL becomes Kotlin null;
                    // columns read without that check, such as full_name or email, are passed on
                    // as getString returns them.
                    val avatar: String? = if (cursor.isNull(cursorColumnAvatar))
                        null
                    else
                        cursor.getString(cursorColumnAvatar)
                    val roleId = cursor.getInt(cursorColumnRoleId)
                    val gwId: String? = if (cursor.isNull(cursorColumnGwId))
                        null
                    else
                        cursor.getString(cursorColumnGwId)
                    // The practice_ids text is handed to PracticeIdsConverter.fromString, which builds
                    // the list stored on the account.
                    val drmAuthorizationToken = cursor.getString(cursorColumnPracticeIds)
                    val listByKey = PracticeIdsConverter.fromString(drmAuthorizationToken)
                    // The login date is read as a nullable Long before conversion; a null result
                    // from DateConverter.fromTimestamp throws IllegalStateException, which skips
                    // setTransactionSuccessful while the finally blocks still close the cursor and
                    // end the transaction.
                    val valueFromPrimitive = (if (cursor.isNull(cursorColumnLoginDate))
                        null
                    else
                        cursor.getLong(cursorColumnLoginDate))
                    val loginDate = DateConverter.fromTimestamp(valueFromPrimitive)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val mfaEnabled = cursor.getInt(cursorColumnMfaEnabled) != 0
                    val mfaEligible = cursor.getInt(cursorColumnMfaEligible) != 0
                    val authRole = cursor.getString(cursorColumnAuthRole)
                    val authCookie: String? = if (cursor.isNull(cursorColumnAuthCookie))
                        null
                    else
                        cursor.getString(cursorColumnAuthCookie)
                    val authUrl = cursor.getString(cursorColumnAuthUrl)
                    val authNameEnv = cursor.getString(cursorColumnAuthNameEnv)
                    val authAuthUrl: String? = if (cursor.isNull(cursorColumnAuthAuthUrl))
                        null
                    else
                        cursor.getString(cursorColumnAuthAuthUrl)
                    val authIdToken: String? = if (cursor.isNull(cursorColumnAuthIdToken))
                        null
                    else
                        cursor.getString(cursorColumnAuthIdToken)
                    val authRefreshToken: String? = if (cursor.isNull(cursorColumnAuthRefreshToken))
                        null
                    else
                        cursor.getString(cursorColumnAuthRefreshToken)
                    val authLogoutEndpoint: String? =
                        if (cursor.isNull(cursorColumnAuthLogoutEndpoint))
                            null
                        else
                            cursor.getString(cursorColumnAuthLogoutEndpoint)
                    val authClientId: String? = if (cursor.isNull(cursorColumnAuthClientId))
                        null
                    else
                        cursor.getString(cursorColumnAuthClientId)
                    val authScope: String? = if (cursor.isNull(cursorColumnAuthScope))
                        null
                    else
                        cursor.getString(cursorColumnAuthScope)
                    val valueFromPrimitive2 = (if (cursor.isNull(cursorColumnAuthExpirationDate))
                        null
                    else
                        cursor.getLong(cursorColumnAuthExpirationDate))
                    // Unlike the login date, a missing expiration date is kept on Auth as null.
                    val authTokenExpirationDate = DateConverter.fromTimestamp(valueFromPrimitive2)
                    // Arguments are positional, so their order must match Auth's constructor;
                    // several neighbours are Strings, so a swap would still compile.
                    val auth = Auth(
                        authRole,
                        authCookie,
                        authUrl,
                        authNameEnv,
                        authAuthUrl,
                        authIdToken,
                        authRefreshToken,
                        authLogoutEndpoint,
                        authClientId,
                        authScope,
                        authTokenExpirationDate
                    )
                    // Monitoring is null only when all sixteen monitoring columns are NULL; one
                    // non-null column, for example monitoring_status alone, is enough to build a
                    // DbMonitoring whose other nullable fields are null.
                    val monitoring = if (cursor.isNull(cursorColumnMonitoringStart) && cursor.isNull(
                            cursorColumnMonitoringEnd
                        ) && cursor.isNull(cursorColumnMonitoringResuming) && cursor.isNull(
                            cursorColumnMonitoringImageModeSteps
                        ) && cursor.isNull(cursorColumnMonitoringHybridModeSteps) && cursor.isNull(
                            cursorColumnMonitoringMakeMd
                        ) && cursor.isNull(cursorColumnMonitoringMakeMx) && cursor.isNull(
                            cursorColumnMonitoringApplianceMd
                        ) && cursor.isNull(cursorColumnMonitoringApplianceMx) && cursor.isNull(
                            cursorColumnMonitoringStatus
                        ) && cursor.isNull(cursorColumnMonitoringPause) && cursor.isNull(
                            cursorColumnMonitoringIsGoLive
                        ) && cursor.isNull(cursorColumnMonitoringShowDueDate) && cursor.isNull(
                            cursorColumnMonitoringDueDate
                        ) && cursor.isNull(cursorColumnMonitoringUpfrontProduct) && cursor.isNull(
                            cursorColumnMonitoringProductName
                        )
                    )
                        null
                    else
                        DbMonitoring(
                            start = (if (cursor.isNull(cursorColumnMonitoringStart))
                                null
                            else
                                cursor.getLong(cursorColumnMonitoringStart)),
                            end = (if (cursor.isNull(cursorColumnMonitoringEnd))
                                null
                            else
                                cursor.getLong(cursorColumnMonitoringEnd)),
                            resumingAfterPause = (if (cursor.isNull(cursorColumnMonitoringResuming))
                                null
                            else
                                cursor.getLong(cursorColumnMonitoringResuming)),
                            imageModeSteps = (if (cursor.isNull(cursorColumnMonitoringImageModeSteps))
                                null
                            else
                                cursor.getString(cursorColumnMonitoringImageModeSteps)),
                            hybridModeSteps = (if (cursor.isNull(cursorColumnMonitoringHybridModeSteps))
                                null
                            else
                                cursor.getString(cursorColumnMonitoringHybridModeSteps)),
                            make_md = (if (cursor.isNull(cursorColumnMonitoringMakeMd))
                                null
                            else
                                cursor.getString(cursorColumnMonitoringMakeMd)),
                            make_mx = (if (cursor.isNull(cursorColumnMonitoringMakeMx))
                                null
                            else
                                cursor.getString(cursorColumnMonitoringMakeMx)),
                            applianceMD = (if (cursor.isNull(cursorColumnMonitoringApplianceMd))
                                null
                            else
                                cursor.getString(cursorColumnMonitoringApplianceMd)),
                            applianceMX = (if (cursor.isNull(cursorColumnMonitoringApplianceMx))
                                null
                            else
                                cursor.getString(cursorColumnMonitoringApplianceMx)),
                            status = (if (cursor.isNull(cursorColumnMonitoringStatus))
                                null
                            else
                                cursor.getString(cursorColumnMonitoringStatus)),
                            pause = (if (cursor.isNull(cursorColumnMonitoringPause))
                                null
                            else
                                cursor.getLong(cursorColumnMonitoringPause)),
                            is_go_live = cursor.getInt(cursorColumnMonitoringIsGoLive) != 0,
                            showDueDate = cursor.getInt(cursorColumnMonitoringShowDueDate) != 0,
                            dueDate = (if (cursor.isNull(cursorColumnMonitoringDueDate))
                                null
                            else
                                cursor.getLong(cursorColumnMonitoringDueDate)),
                            upfrontProduct = (if (cursor.isNull(cursorColumnMonitoringUpfrontProduct))
                                null
                            else
                                PatientAndAccountDao.__HealthService_stringToEnum(
                                    cursor.getString(cursorColumnMonitoringUpfrontProduct)
                                )),
                            product = (if (cursor.isNull(cursorColumnMonitoringProductName))
                                null
                            else
                                Product(cursor.getString(cursorColumnMonitoringProductName)))
                        )
                    // Positional like Auth above: the order must match DbAccount's constructor,
                    // with auth and monitoring passed sixth and seventh.
                    val account = DbAccount(
                        userId,
                        profileId,
                        fullName,
                        email,
                        hasScanbox,
                        auth,
                        monitoring,
                        avatar,
                        roleId,
                        gwId,
                        listByKey,
                        loginDate,
                        mfaEnabled,
                        mfaEligible
                    )
                    // Reads the key again from the same row; the first pass put this row's user_id
                    // in the map, so the lookup finds the list that fillPatientsByAccountId filled
                    // for it.
                    val accountId2 = cursor.getLong(cursorColumnUserId)
                    val list = longKeyMap.get(accountId2) as java.util.ArrayList<DbPatient>
                    // The ItemList pairs the account with its patients and is the only value
                    // carried out of the transaction.
                    itemList2 = ItemList().apply {
                        owner = account
                        items = list
                    }
                }
                // Marked successful only after mapping finished; any exception above skips this,
                // and endTransaction then closes the transaction without it.
                database.setTransactionSuccessful()
                // The span gets status OK only on this success path; on failure it is finished
                // without a status set here.
                span?.setStatus(SpanStatus.OK)
            } finally {
                // Inner finally: the cursor is closed and the pooled query released before the
                // outer finally ends the transaction.
                cursor.close()
                sql2.release()
            }
        } finally {
            // Runs on every path, including an exception from query itself, because it sits
            // outside the cursor's try.
            database.endTransaction()
            span?.finish()
        }
        // Conversion happens after the transaction has ended and works on the ItemList built above
        // rather than on the open cursor; a null itemList2 short-circuits to a null result.
        return itemList2?.let {
            val account = it.owner.toUserModel()
            return@let repository.toEntities(it.items as List<DbPatient>, account)
        }
    }
}
