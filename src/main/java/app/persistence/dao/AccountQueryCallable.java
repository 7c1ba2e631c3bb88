/*
 * Reads account rows from the app's Room database and turns each row into a DBAccount that holds a
 * DBAuth and, when present, a DBMonitoring. The mode passed to the constructor decides what call
 * returns. Mode 0 maps the first row to one DBAccount, or null when there is none, and every other
 * mode delegates to queryAccounts, which maps every row into a list. Both paths take the
 * RoomDatabase from the AccountDao, run the stored RoomSQLiteQuery, resolve each column index by
 * name, and then close the cursor and finish an optional Sentry child span in a finally block. The
 * query is released in finalize, so it stays usable for every call made before the instance is
 * collected.
 */
package app.persistence.dao;

import app.converter.DateConverter;
import app.db.DBAuth;
import app.db.DBAccount;
import app.db.DBMonitoring;
import app.db.Product;
import app.model.HealthService;

import android.database.Cursor;

import app.converter.PracticeIdsConverter;

import androidx.room.util.CursorUtil;

import io.sentry.Sentry;
import io.sentry.ISpan;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs an account query: mode 0 reads a single account (or null), any other mode reads all matching accounts.
 */
public final class AccountQueryCallable implements Callable<Object> {
  /**
   * Selects the result shape in call: 0 gives a single DBAccount or null, while 1 and any other
   * value give a list. finalize also switches on it, but all of its branches do the same release.
   */
  public final int mode;
  /**
   * Used only to reach its __db field. The HealthService conversion further down is a static call
   * on AccountDao and does not go through this instance.
   */
  public final AccountDao database;
  /**
   * Holds the SQL and its bound arguments. Each call passes it to RoomDatabase.query, so calling
   * twice runs the query twice. It is released only in finalize.
   */
  public final RoomSQLiteQuery query;

  /**
   * Stores the three arguments as given, with no checks. A null dao or query shows up only as an
   * exception later, in call or finalize.
   */
  public AccountQueryCallable(AccountDao database, RoomSQLiteQuery query, int mode) {
    this.mode = mode;this.database = database;this.query = query;
  }

  /**
   * Runs when the garbage collector finds the instance unreachable, so no call can still be
   * reading the query when it is released here.
   */
  @Override
  public final void finalize() {
    // All three branches release the query in the same way, so the mode has no effect on cleanup.
    switch (mode) {
      case 0:query.release();return;
      case 1:query.release();return;
      default:query.release();return;
    }
  }

  /**
   * Returns a DBAccount or null for mode 0, and a list of DBAccount for every other mode. Callers
   * must cast according to the mode they constructed with.
   */
  @Override
  public final Object call() {
    // Only mode 0 is mapped inline. Case 1 and default both return queryAccounts(), so a mode of
    // 1, 7 or -1 gives the same list result.
    switch (mode) {
      case 0: {
    // Trace the query as a child span of the current span, if there is one
    final ISpan parentSpan = Sentry.getSpan();
    // When no span is active, span stays null and the finally block skips finishing it. The
    // operation name and description are the same fixed strings that queryAccounts uses.
    final ISpan span = parentSpan != null?parentSpan.startChild("db.sql.room","com.h43.jalrarix.persistence.impl.dao.AccountDao"):null;
      final AccountDao dao = database;
      // The database comes from the DAO's own field rather than being stored here, so the callable
      // relies on that field being set before call runs.
      RoomDatabase _db = dao.__db;
      // The null second argument passes no cancellation signal, so the query cannot be cancelled
      // once it starts.
      final Cursor _cursor = _db.query(query, null);
      // The try starts as soon as the cursor exists. Every later exit, including a missing column
      // or the exception for a NULL login date, still closes the cursor and finishes the span.
      try {
        // Each index is resolved by name once, before any row is read. getColumnIndexOrThrow
        // throws if the result set lacks a name, so the query must select every column below under
        // exactly these names.
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfHasScanbox = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanbox");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
        final int _cursorIndexOfGwId = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_id");
        final int _cursorIndexOfPracticeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_ids");
        final int _cursorIndexOfLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "login_date");
        final int _cursorIndexOfMfaEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "mfa_enabled");
        final int _cursorIndexOfMfaEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "mfa_eligible");
        // The auth_ columns feed the DBAuth that every mapped account carries.
        final int _cursorIndexOfAuthRole = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_role");
        final int _cursorIndexOfAuthCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_cookie");
        final int _cursorIndexOfAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_url");
        final int _cursorIndexOfAuthNameEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_name_env");
        final int _cursorIndexOfAuthAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_auth_url");
        final int _cursorIndexOfAuthIdToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_id_token");
        final int _cursorIndexOfAuthRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_refresh_token");
        final int _cursorIndexOfAuthLogoutEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_logout_endpoint");
        final int _cursorIndexOfAuthClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_client_id");
        final int _cursorIndexOfAuthScope = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_scope");
        final int _cursorIndexOfAuthTokenExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token_expiration_date");
        // The monitoring_ columns are looked up even when the DBMonitoring they feed may end up
        // null, because the all-NULL test below needs their indexes.
        final int _cursorIndexOfMonitoringStart = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_start");
        final int _cursorIndexOfMonitoringEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_end");
        final int _cursorIndexOfMonitoringResumingAfterPauseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_resuming_after_pause_date");
        final int _cursorIndexOfMonitoringImageModeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_image_mode_steps");
        final int _cursorIndexOfMonitoringHybridModeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_hybrid_mode_steps");
        final int _cursorIndexOfMonitoringMakeMd = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_make_md");
        final int _cursorIndexOfMonitoringMakeMx = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_make_mx");
        final int _cursorIndexOfMonitoringApplianceMd = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_appliance_md");
        final int _cursorIndexOfMonitoringApplianceMx = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_appliance_mx");
        final int _cursorIndexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_status");
        final int _cursorIndexOfMonitoringPause = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_pause");
        final int _cursorIndexOfMonitoringIsGoLive = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_is_go_live");
        final int _cursorIndexOfMonitoringShowDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_show_due_date");
        final int _cursorIndexOfMonitoringDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_due_date");
        final int _cursorIndexOfMonitoringUpfrontProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_upfront_product");
        final int _cursorIndexOfMonitoringProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_product_name");
        // Assigned exactly once on each path below: the mapped account, or null when the cursor is
        // empty. The login-date path throws before it is assigned.
        final DBAccount _result;
        // moveToFirst returns false for an empty result. When several rows match, only the first
        // is mapped and the rest are ignored.
        if (_cursor.moveToFirst()) {
          final int _tmpUserId;
          // user_id is a primitive int taken straight from getInt, with no null path.
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          final String _tmpProfileId;
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
          final String _tmpFullName;
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final boolean _tmpHasScanbox;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasScanbox);
          // SQLite has no boolean type, so the flag is kept as an integer and any non-zero value
          // counts as true: 1 gives true and 0 gives false.
          _tmpHasScanbox = _tmp != 0;
          final String _tmpAvatar;
          // Nullable text columns are checked with isNull first, so a SQL NULL becomes a Java null
          // instead of depending on what getString returns for NULL.
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          final int _tmpRoleId;
          // role_id is read as a primitive int, so it cannot carry a null into DBAccount.
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
          final String _tmpGwId;
          if (_cursor.isNull(_cursorIndexOfGwId)) {
            _tmpGwId = null;
          } else {
            _tmpGwId = _cursor.getString(_cursorIndexOfGwId);
          }
          final List<String> _tmpPracticeIds;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfPracticeIds);
          // practice_ids is stored as one string and turned into a list by
          // PracticeIdsConverter.fromString. It is read without an isNull check.
          _tmpPracticeIds = PracticeIdsConverter.fromString(_tmp_1);
          final Date _tmpLoginDate;
          final Long _tmp_2;
          // The timestamp is boxed into a Long so that a NULL column can reach
          // DateConverter.fromTimestamp as null rather than as 0.
          if (_cursor.isNull(_cursorIndexOfLoginDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfLoginDate);
          }
          // Whatever fromTimestamp returns is checked just below, and any null result is rejected.
          _tmpLoginDate = DateConverter.fromTimestamp(_tmp_2);
          if (_tmpLoginDate == null) {
            // login_date is mandatory. A null Date stops the whole read with this exception
            // instead of returning a partial account, and the finally block still closes the
            // cursor and finishes the span.
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            // The rest of the row is read only inside this branch, once the login date is known to
            // be present.
            final boolean _tmpMfaEnabled;
            final int _tmp_3;
            // Both MFA flags use the same integer-to-boolean rule as has_scanbox: for example, 2
            // gives true and 0 gives false.
            _tmp_3 = _cursor.getInt(_cursorIndexOfMfaEnabled);
            _tmpMfaEnabled = _tmp_3 != 0;
            final boolean _tmpMfaEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMfaEligible);
            _tmpMfaEligible = _tmp_4 != 0;
            final DBAuth _tmpAuth;
            final String _tmpAuthRole;
            // auth_role, auth_url and auth_name_env are read with plain getString. The other auth
            // text columns get an isNull check first.
            _tmpAuthRole = _cursor.getString(_cursorIndexOfAuthRole);
            final String _tmpAuthCookie;
            if (_cursor.isNull(_cursorIndexOfAuthCookie)) {
              _tmpAuthCookie = null;
            } else {
              _tmpAuthCookie = _cursor.getString(_cursorIndexOfAuthCookie);
            }
            final String _tmpAuthUrl;
            _tmpAuthUrl = _cursor.getString(_cursorIndexOfAuthUrl);
            final String _tmpAuthNameEnv;
            _tmpAuthNameEnv = _cursor.getString(_cursorIndexOfAuthNameEnv);
            final String _tmpAuthAuthUrl;
            if (_cursor.isNull(_cursorIndexOfAuthAuthUrl)) {
              _tmpAuthAuthUrl = null;
            } else {
              _tmpAuthAuthUrl = _cursor.getString(_cursorIndexOfAuthAuthUrl);
            }
            final String _tmpAuthIdToken;
            if (_cursor.isNull(_cursorIndexOfAuthIdToken)) {
              _tmpAuthIdToken = null;
            } else {
              _tmpAuthIdToken = _cursor.getString(_cursorIndexOfAuthIdToken);
            }
            final String _tmpAuthRefreshToken;
            if (_cursor.isNull(_cursorIndexOfAuthRefreshToken)) {
              _tmpAuthRefreshToken = null;
            } else {
              _tmpAuthRefreshToken = _cursor.getString(_cursorIndexOfAuthRefreshToken);
            }
            final String _tmpAuthLogoutEndpoint;
            if (_cursor.isNull(_cursorIndexOfAuthLogoutEndpoint)) {
              _tmpAuthLogoutEndpoint = null;
            } else {
              _tmpAuthLogoutEndpoint = _cursor.getString(_cursorIndexOfAuthLogoutEndpoint);
            }
            final String _tmpAuthClientId;
            if (_cursor.isNull(_cursorIndexOfAuthClientId)) {
              _tmpAuthClientId = null;
            } else {
              _tmpAuthClientId = _cursor.getString(_cursorIndexOfAuthClientId);
            }
            final String _tmpAuthScope;
            if (_cursor.isNull(_cursorIndexOfAuthScope)) {
              _tmpAuthScope = null;
            } else {
              _tmpAuthScope = _cursor.getString(_cursorIndexOfAuthScope);
            }
            final Date _tmpAuthTokenExpirationDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAuthTokenExpirationDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfAuthTokenExpirationDate);
            }
            // The token expiration date may stay null. Unlike login_date, it goes into DBAuth
            // without any null check.
            _tmpAuthTokenExpirationDate = DateConverter.fromTimestamp(_tmp_5);
            // DBAuth is always built, unlike monitoring, even when every nullable auth column is
            // NULL.
            _tmpAuth = new DBAuth(_tmpAuthRole,_tmpAuthCookie,_tmpAuthUrl,_tmpAuthNameEnv,_tmpAuthAuthUrl,_tmpAuthIdToken,_tmpAuthRefreshToken,_tmpAuthLogoutEndpoint,_tmpAuthClientId,_tmpAuthScope,_tmpAuthTokenExpirationDate);
            final DBMonitoring _tmpMonitoring;
            final boolean _tmp_6;
            // The embedded monitoring object is null only when all sixteen monitoring columns are
            // NULL. A single non-null column, even just monitoring_status, yields a DBMonitoring
            // whose other fields stay null.
            if (_cursor.isNull(_cursorIndexOfMonitoringStart) && _cursor.isNull(_cursorIndexOfMonitoringEnd) && _cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate) && _cursor.isNull(_cursorIndexOfMonitoringImageModeSteps) && _cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps) && _cursor.isNull(_cursorIndexOfMonitoringMakeMd) && _cursor.isNull(_cursorIndexOfMonitoringMakeMx) && _cursor.isNull(_cursorIndexOfMonitoringApplianceMd) && _cursor.isNull(_cursorIndexOfMonitoringApplianceMx) && _cursor.isNull(_cursorIndexOfMonitoringStatus) && _cursor.isNull(_cursorIndexOfMonitoringPause) && _cursor.isNull(_cursorIndexOfMonitoringIsGoLive) && _cursor.isNull(_cursorIndexOfMonitoringShowDueDate) && _cursor.isNull(_cursorIndexOfMonitoringDueDate) && _cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct) && _cursor.isNull(_cursorIndexOfMonitoringProductName)) {
              // false means every one of the sixteen monitoring columns was NULL, so the branch
              // below skips reading them and sets monitoring to null.
              _tmp_6 = false;
            } else {
              _tmp_6 = true;
            }
            if (_tmp_6) {
              final Long _tmpMonitoringStart;
              if (_cursor.isNull(_cursorIndexOfMonitoringStart)) {
                _tmpMonitoringStart = null;
              } else {
                // The start, end and resume times are passed on as raw Long epoch values. Unlike
                // login_date, they do not go through DateConverter.
                _tmpMonitoringStart = _cursor.getLong(_cursorIndexOfMonitoringStart);
              }
              final Long _tmpMonitoringEnd;
              if (_cursor.isNull(_cursorIndexOfMonitoringEnd)) {
                _tmpMonitoringEnd = null;
              } else {
                _tmpMonitoringEnd = _cursor.getLong(_cursorIndexOfMonitoringEnd);
              }
              final Long _tmpMonitoringResumingAfterPauseDate;
              if (_cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate)) {
                _tmpMonitoringResumingAfterPauseDate = null;
              } else {
                _tmpMonitoringResumingAfterPauseDate = _cursor.getLong(_cursorIndexOfMonitoringResumingAfterPauseDate);
              }
              final String _tmpMonitoringImageModeSteps;
              if (_cursor.isNull(_cursorIndexOfMonitoringImageModeSteps)) {
                _tmpMonitoringImageModeSteps = null;
              } else {
                // The image-mode and hybrid-mode step values are kept as the stored strings; no
                // converter parses them here.
                _tmpMonitoringImageModeSteps = _cursor.getString(_cursorIndexOfMonitoringImageModeSteps);
              }
              final String _tmpMonitoringHybridModeSteps;
              if (_cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps)) {
                _tmpMonitoringHybridModeSteps = null;
              } else {
                _tmpMonitoringHybridModeSteps = _cursor.getString(_cursorIndexOfMonitoringHybridModeSteps);
              }
              final String _tmpMonitoringMakeMd;
              if (_cursor.isNull(_cursorIndexOfMonitoringMakeMd)) {
                _tmpMonitoringMakeMd = null;
              } else {
                _tmpMonitoringMakeMd = _cursor.getString(_cursorIndexOfMonitoringMakeMd);
              }
              final String _tmpMonitoringMakeMx;
              if (_cursor.isNull(_cursorIndexOfMonitoringMakeMx)) {
                _tmpMonitoringMakeMx = null;
              } else {
                _tmpMonitoringMakeMx = _cursor.getString(_cursorIndexOfMonitoringMakeMx);
              }
              final String _tmpMonitoringApplianceMd;
              if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMd)) {
                _tmpMonitoringApplianceMd = null;
              } else {
                _tmpMonitoringApplianceMd = _cursor.getString(_cursorIndexOfMonitoringApplianceMd);
              }
              final String _tmpMonitoringApplianceMx;
              if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMx)) {
                _tmpMonitoringApplianceMx = null;
              } else {
                _tmpMonitoringApplianceMx = _cursor.getString(_cursorIndexOfMonitoringApplianceMx);
              }
              final String _tmpMonitoringStatus;
              if (_cursor.isNull(_cursorIndexOfMonitoringStatus)) {
                _tmpMonitoringStatus = null;
              } else {
                _tmpMonitoringStatus = _cursor.getString(_cursorIndexOfMonitoringStatus);
              }
              final Long _tmpMonitoringPause;
              if (_cursor.isNull(_cursorIndexOfMonitoringPause)) {
                _tmpMonitoringPause = null;
              } else {
                // pause stays a nullable Long, so a NULL column reaches DBMonitoring as null.
                _tmpMonitoringPause = _cursor.getLong(_cursorIndexOfMonitoringPause);
              }
              final boolean _tmpMonitoringIsGoLive;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfMonitoringIsGoLive);
              // The two monitoring flags become primitive booleans, so they cannot pass a null to
              // DBMonitoring. Non-zero means true, as with the account flags.
              _tmpMonitoringIsGoLive = _tmp_7 != 0;
              final boolean _tmpMonitoringShowDueDate;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfMonitoringShowDueDate);
              _tmpMonitoringShowDueDate = _tmp_8 != 0;
              final Long _tmpMonitoringDueDate;
              // due_date stays a nullable Long epoch value and is not converted to a Date.
              if (_cursor.isNull(_cursorIndexOfMonitoringDueDate)) {
                _tmpMonitoringDueDate = null;
              } else {
                _tmpMonitoringDueDate = _cursor.getLong(_cursorIndexOfMonitoringDueDate);
              }
              final HealthService _tmpMonitoringUpfrontProduct;
              if (_cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct)) {
                _tmpMonitoringUpfrontProduct = null;
              } else {
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfMonitoringUpfrontProduct);
                // The stored text is turned into a HealthService by the static AccountDao helper.
                // What happens to text that matches no constant is decided there.
                _tmpMonitoringUpfrontProduct = AccountDao.__HealthService_stringToEnum(_tmp_9);
              }
              final Product _tmpProduct;
              // A product name is wrapped in a Product only when it is present, so a NULL name
              // gives a null product rather than a Product holding null.
              if (!_cursor.isNull(_cursorIndexOfMonitoringProductName)) {
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfMonitoringProductName);
                _tmpProduct = new Product(_tmpName);
              } else {
                _tmpProduct = null;
              }
              // DBMonitoring takes the product before show_due_date and due_date, not in column
              // order. Keep these positions when adding or moving arguments.
              _tmpMonitoring = new DBMonitoring(_tmpMonitoringStart,_tmpMonitoringEnd,_tmpMonitoringResumingAfterPauseDate,_tmpMonitoringImageModeSteps,_tmpMonitoringHybridModeSteps,_tmpMonitoringMakeMd,_tmpMonitoringMakeMx,_tmpMonitoringApplianceMd,_tmpMonitoringApplianceMx,_tmpMonitoringStatus,_tmpMonitoringPause,_tmpMonitoringIsGoLive,_tmpProduct,_tmpMonitoringShowDueDate,_tmpMonitoringDueDate,_tmpMonitoringUpfrontProduct);
            } else {
              // Rows whose monitoring columns are all NULL get an account with no monitoring
              // object at all.
              _tmpMonitoring = null;
            }
            // DBAccount takes auth and monitoring before avatar, role_id and gw_id, which differs
            // from the order the columns are read above.
            _result = new DBAccount(_tmpUserId,_tmpProfileId,_tmpFullName,_tmpEmail,_tmpHasScanbox,_tmpAuth,_tmpMonitoring,_tmpAvatar,_tmpRoleId,_tmpGwId,_tmpPracticeIds,_tmpLoginDate,_tmpMfaEnabled,_tmpMfaEligible);
          }
        } else {
          // An empty result gives null rather than an exception, so callers of mode 0 must handle
          // a missing account.
          _result = null;
        }
        // Returning inside the try still runs the finally block before the value reaches the
        // caller.
        return _result;
      } finally {
        // The cursor is closed before the span finishes, so the span's time covers both the query
        // and the mapping.
        _cursor.close();
        if (span != null) {
          span.finish();
        }
      }
      }
// Mode 1 and every other non-zero mode share this list path.
case 1: return queryAccounts();
default: return queryAccounts();
    }
  }

  /**
   * Maps every row of the result into a DBAccount and returns the list, which is empty when no
   * rows match.
   */
  private final Object queryAccounts() {
    // Trace the query as a child span of the current span, if there is one
    ISpan parentSpan = Sentry.getSpan();
    // Same span setup as in mode 0, with the same fixed names, so both paths appear alike in
    // traces.
    ISpan span = parentSpan != null?parentSpan.startChild("db.sql.room","com.h43.jalrarix.persistence.impl.dao.AccountDao"):null;
      // The dao local serves only to reach the shared RoomDatabase. The query runs without a
      // cancellation signal, as in mode 0.
      AccountDao dao = database;
      RoomDatabase _db = dao.__db;
      Cursor _cursor = _db.query(query, null);
      // As in mode 0, the try starts right after the cursor opens, so an exception from any row
      // still closes it and finishes the span.
      try {
        // These lookups match the single-row path exactly. A column added to or renamed in the
        // query needs the same change in both places.
        int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
        int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
        int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        int _cursorIndexOfHasScanbox = CursorUtil.getColumnIndexOrThrow(_cursor, "has_scanbox");
        int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
        int _cursorIndexOfGwId = CursorUtil.getColumnIndexOrThrow(_cursor, "gw_id");
        int _cursorIndexOfPracticeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_ids");
        int _cursorIndexOfLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "login_date");
        int _cursorIndexOfMfaEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "mfa_enabled");
        int _cursorIndexOfMfaEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "mfa_eligible");
        int _cursorIndexOfAuthRole = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_role");
        int _cursorIndexOfAuthCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_cookie");
        int _cursorIndexOfAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_url");
        int _cursorIndexOfAuthNameEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_name_env");
        int _cursorIndexOfAuthAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_auth_url");
        int _cursorIndexOfAuthIdToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_id_token");
        int _cursorIndexOfAuthRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_refresh_token");
        int _cursorIndexOfAuthLogoutEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_logout_endpoint");
        int _cursorIndexOfAuthClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_client_id");
        int _cursorIndexOfAuthScope = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_scope");
        int _cursorIndexOfAuthTokenExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token_expiration_date");
        int _cursorIndexOfMonitoringStart = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_start");
        int _cursorIndexOfMonitoringEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_end");
        int _cursorIndexOfMonitoringResumingAfterPauseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_resuming_after_pause_date");
        int _cursorIndexOfMonitoringImageModeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_image_mode_steps");
        int _cursorIndexOfMonitoringHybridModeSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_hybrid_mode_steps");
        int _cursorIndexOfMonitoringMakeMd = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_make_md");
        int _cursorIndexOfMonitoringMakeMx = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_make_mx");
        int _cursorIndexOfMonitoringApplianceMd = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_appliance_md");
        int _cursorIndexOfMonitoringApplianceMx = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_appliance_mx");
        int _cursorIndexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_status");
        int _cursorIndexOfMonitoringPause = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_pause");
        int _cursorIndexOfMonitoringIsGoLive = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_is_go_live");
        int _cursorIndexOfMonitoringShowDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_show_due_date");
        int _cursorIndexOfMonitoringDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_due_date");
        int _cursorIndexOfMonitoringUpfrontProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_upfront_product");
        int _cursorIndexOfMonitoringProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoring_product_name");
        // The capacity is set to the row count up front, so the list does not need to grow while
        // rows are added. With zero rows, the empty list is returned as it is.
        ArrayList _result = new ArrayList(_cursor.getCount());
        // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
        // loop stops after the last row. For three rows, the body runs three times.
        while(_cursor.moveToNext()) {
          // Each pass declares fresh locals, so no value from one row can carry over into the
          // next.
          int _tmpUserId;
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
          String _tmpProfileId;
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
          String _tmpFullName;
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
          String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          boolean _tmpHasScanbox;
          int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasScanbox);
          // Same rule as mode 0: a stored 1 gives true and 0 gives false.
          _tmpHasScanbox = _tmp != 0;
          String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          }
          int _tmpRoleId;
          // role_id is a primitive int here as well, with no null path.
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
          String _tmpGwId;
          if (_cursor.isNull(_cursorIndexOfGwId)) {
            _tmpGwId = null;
          } else {
            _tmpGwId = _cursor.getString(_cursorIndexOfGwId);
          }
          List<String> _tmpPracticeIds;
          String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfPracticeIds);
          // Each row gets its own list from the converter, built from that row's stored string.
          _tmpPracticeIds =PracticeIdsConverter.fromString(_tmp_1);
          
          Date _tmpLoginDate;
          Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLoginDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfLoginDate);
          }
          // Same conversion as in mode 0. Its null result is checked on the next line.
          _tmpLoginDate =DateConverter.fromTimestamp(_tmp_2);
          if (_tmpLoginDate == null) {
            // A NULL login date in any row throws and discards the accounts already mapped, so the
            // caller gets either the full list or an exception, never a partial list.
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            boolean _tmpMfaEnabled;
            int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMfaEnabled);
            // Both MFA flags are derived as in mode 0: non-zero gives true.
            _tmpMfaEnabled = _tmp_3 != 0;
            boolean _tmpMfaEligible;
            int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMfaEligible);
            _tmpMfaEligible = _tmp_4 != 0;
            DBAuth _tmpAuth;
            String _tmpAuthRole;
            // As in mode 0, role, url and name_env are read with plain getString, while the other
            // auth text columns are checked for NULL first.
            _tmpAuthRole = _cursor.getString(_cursorIndexOfAuthRole);
            String _tmpAuthCookie;
            if (_cursor.isNull(_cursorIndexOfAuthCookie)) {
              _tmpAuthCookie = null;
            } else {
              _tmpAuthCookie = _cursor.getString(_cursorIndexOfAuthCookie);
            }
            String _tmpAuthUrl;
            _tmpAuthUrl = _cursor.getString(_cursorIndexOfAuthUrl);
            String _tmpAuthNameEnv;
            _tmpAuthNameEnv = _cursor.getString(_cursorIndexOfAuthNameEnv);
            String _tmpAuthAuthUrl;
            if (_cursor.isNull(_cursorIndexOfAuthAuthUrl)) {
              _tmpAuthAuthUrl = null;
            } else {
              _tmpAuthAuthUrl = _cursor.getString(_cursorIndexOfAuthAuthUrl);
            }
            String _tmpAuthIdToken;
            if (_cursor.isNull(_cursorIndexOfAuthIdToken)) {
              _tmpAuthIdToken = null;
            } else {
              _tmpAuthIdToken = _cursor.getString(_cursorIndexOfAuthIdToken);
            }
            String _tmpAuthRefreshToken;
            if (_cursor.isNull(_cursorIndexOfAuthRefreshToken)) {
              _tmpAuthRefreshToken = null;
            } else {
              _tmpAuthRefreshToken = _cursor.getString(_cursorIndexOfAuthRefreshToken);
            }
            String _tmpAuthLogoutEndpoint;
            if (_cursor.isNull(_cursorIndexOfAuthLogoutEndpoint)) {
              _tmpAuthLogoutEndpoint = null;
            } else {
              _tmpAuthLogoutEndpoint = _cursor.getString(_cursorIndexOfAuthLogoutEndpoint);
            }
            String _tmpAuthClientId;
            if (_cursor.isNull(_cursorIndexOfAuthClientId)) {
              _tmpAuthClientId = null;
            } else {
              _tmpAuthClientId = _cursor.getString(_cursorIndexOfAuthClientId);
            }
            String _tmpAuthScope;
            if (_cursor.isNull(_cursorIndexOfAuthScope)) {
              _tmpAuthScope = null;
            } else {
              _tmpAuthScope = _cursor.getString(_cursorIndexOfAuthScope);
            }
            Date _tmpAuthTokenExpirationDate;
            Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAuthTokenExpirationDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfAuthTokenExpirationDate);
            }
            // The token expiry may stay null. Only login_date is enforced.
            _tmpAuthTokenExpirationDate =DateConverter.fromTimestamp(_tmp_5);
            // DBAuth is built for every row regardless of which auth columns are NULL.
            _tmpAuth = new DBAuth(_tmpAuthRole,_tmpAuthCookie,_tmpAuthUrl,_tmpAuthNameEnv,_tmpAuthAuthUrl,_tmpAuthIdToken,_tmpAuthRefreshToken,_tmpAuthLogoutEndpoint,_tmpAuthClientId,_tmpAuthScope,_tmpAuthTokenExpirationDate);
            DBMonitoring _tmpMonitoring;
            boolean _tmp_6;
            // Same all-NULL test as the single-row branch: one non-null monitoring column is
            // enough to build a DBMonitoring for this row.
            if (_cursor.isNull(_cursorIndexOfMonitoringStart) && _cursor.isNull(_cursorIndexOfMonitoringEnd) && _cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate) && _cursor.isNull(_cursorIndexOfMonitoringImageModeSteps) && _cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps) && _cursor.isNull(_cursorIndexOfMonitoringMakeMd) && _cursor.isNull(_cursorIndexOfMonitoringMakeMx) && _cursor.isNull(_cursorIndexOfMonitoringApplianceMd) && _cursor.isNull(_cursorIndexOfMonitoringApplianceMx) && _cursor.isNull(_cursorIndexOfMonitoringStatus) && _cursor.isNull(_cursorIndexOfMonitoringPause) && _cursor.isNull(_cursorIndexOfMonitoringIsGoLive) && _cursor.isNull(_cursorIndexOfMonitoringShowDueDate) && _cursor.isNull(_cursorIndexOfMonitoringDueDate) && _cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct) && _cursor.isNull(_cursorIndexOfMonitoringProductName)) {
              // false means every monitoring column in this row was NULL, so no DBMonitoring is
              // built for it.
              _tmp_6 = false;
            } else {
              _tmp_6 = true;
            }
            if (_tmp_6) {
              Long _tmpMonitoringStart;
              if (_cursor.isNull(_cursorIndexOfMonitoringStart)) {
                _tmpMonitoringStart = null;
              } else {
                // Monitoring times stay raw nullable Long values, as in the single-row branch.
                _tmpMonitoringStart = _cursor.getLong(_cursorIndexOfMonitoringStart);
              }
              Long _tmpMonitoringEnd;
              if (_cursor.isNull(_cursorIndexOfMonitoringEnd)) {
                _tmpMonitoringEnd = null;
              } else {
                _tmpMonitoringEnd = _cursor.getLong(_cursorIndexOfMonitoringEnd);
              }
              Long _tmpMonitoringResumingAfterPauseDate;
              if (_cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate)) {
                _tmpMonitoringResumingAfterPauseDate = null;
              } else {
                _tmpMonitoringResumingAfterPauseDate = _cursor.getLong(_cursorIndexOfMonitoringResumingAfterPauseDate);
              }
              String _tmpMonitoringImageModeSteps;
              if (_cursor.isNull(_cursorIndexOfMonitoringImageModeSteps)) {
                _tmpMonitoringImageModeSteps = null;
              } else {
                // The step values are kept as the stored strings, with no parsing.
                _tmpMonitoringImageModeSteps = _cursor.getString(_cursorIndexOfMonitoringImageModeSteps);
              }
              String _tmpMonitoringHybridModeSteps;
              if (_cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps)) {
                _tmpMonitoringHybridModeSteps = null;
              } else {
                _tmpMonitoringHybridModeSteps = _cursor.getString(_cursorIndexOfMonitoringHybridModeSteps);
              }
              String _tmpMonitoringMakeMd;
              if (_cursor.isNull(_cursorIndexOfMonitoringMakeMd)) {
                _tmpMonitoringMakeMd = null;
              } else {
                _tmpMonitoringMakeMd = _cursor.getString(_cursorIndexOfMonitoringMakeMd);
              }
              String _tmpMonitoringMakeMx;
              if (_cursor.isNull(_cursorIndexOfMonitoringMakeMx)) {
                _tmpMonitoringMakeMx = null;
              } else {
                _tmpMonitoringMakeMx = _cursor.getString(_cursorIndexOfMonitoringMakeMx);
              }
              String _tmpMonitoringApplianceMd;
              if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMd)) {
                _tmpMonitoringApplianceMd = null;
              } else {
                _tmpMonitoringApplianceMd = _cursor.getString(_cursorIndexOfMonitoringApplianceMd);
              }
              String _tmpMonitoringApplianceMx;
              if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMx)) {
                _tmpMonitoringApplianceMx = null;
              } else {
                _tmpMonitoringApplianceMx = _cursor.getString(_cursorIndexOfMonitoringApplianceMx);
              }
              String _tmpMonitoringStatus;
              if (_cursor.isNull(_cursorIndexOfMonitoringStatus)) {
                _tmpMonitoringStatus = null;
              } else {
                _tmpMonitoringStatus = _cursor.getString(_cursorIndexOfMonitoringStatus);
              }
              Long _tmpMonitoringPause;
              if (_cursor.isNull(_cursorIndexOfMonitoringPause)) {
                _tmpMonitoringPause = null;
              } else {
                _tmpMonitoringPause = _cursor.getLong(_cursorIndexOfMonitoringPause);
              }
              boolean _tmpMonitoringIsGoLive;
              int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfMonitoringIsGoLive);
              // Flags become primitive booleans, so they cannot be null in DBMonitoring.
              _tmpMonitoringIsGoLive = _tmp_7 != 0;
              boolean _tmpMonitoringShowDueDate;
              int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfMonitoringShowDueDate);
              _tmpMonitoringShowDueDate = _tmp_8 != 0;
              Long _tmpMonitoringDueDate;
              if (_cursor.isNull(_cursorIndexOfMonitoringDueDate)) {
                _tmpMonitoringDueDate = null;
              } else {
                _tmpMonitoringDueDate = _cursor.getLong(_cursorIndexOfMonitoringDueDate);
              }
              HealthService _tmpMonitoringUpfrontProduct;
              if (_cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct)) {
                _tmpMonitoringUpfrontProduct = null;
              } else {
                String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfMonitoringUpfrontProduct);
                // The same static enum helper as in mode 0 maps the stored text.
                _tmpMonitoringUpfrontProduct =AccountDao.__HealthService_stringToEnum(_tmp_9);
              }
              Product _tmpProduct;
              if (!_cursor.isNull(_cursorIndexOfMonitoringProductName)) {
                String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfMonitoringProductName);
                // A Product is created only for a non-NULL name; otherwise the product stays null.
                _tmpProduct = new Product(_tmpName);
              } else {
                _tmpProduct = null;
              }
              // Same DBMonitoring argument order as the single-row branch, with the product before
              // show_due_date.
              _tmpMonitoring = new DBMonitoring(_tmpMonitoringStart,_tmpMonitoringEnd,_tmpMonitoringResumingAfterPauseDate,_tmpMonitoringImageModeSteps,_tmpMonitoringHybridModeSteps,_tmpMonitoringMakeMd,_tmpMonitoringMakeMx,_tmpMonitoringApplianceMd,_tmpMonitoringApplianceMx,_tmpMonitoringStatus,_tmpMonitoringPause,_tmpMonitoringIsGoLive,_tmpProduct,_tmpMonitoringShowDueDate,_tmpMonitoringDueDate,_tmpMonitoringUpfrontProduct);
            } else {
              // Rows in the same list can differ: some accounts carry monitoring and others carry
              // null.
              _tmpMonitoring = null;
            }
            // Accounts are appended in cursor order, so the list follows the row order the query
            // produces.
            _result.add(new DBAccount(_tmpUserId,_tmpProfileId,_tmpFullName,_tmpEmail,_tmpHasScanbox,_tmpAuth,_tmpMonitoring,_tmpAvatar,_tmpRoleId,_tmpGwId,_tmpPracticeIds,_tmpLoginDate,_tmpMfaEnabled,_tmpMfaEligible));
          }
        }
        // The raw ArrayList is returned as Object. Callers that built the callable with a non-zero
        // mode must cast it to a list of DBAccount.
        return _result;
      } finally {
        // The cursor is closed before the span finishes, matching the mode 0 cleanup, and this
        // runs on both normal return and exception.
        _cursor.close();
        if (span != null) {
          span.finish();
        }
      }
  }
}
