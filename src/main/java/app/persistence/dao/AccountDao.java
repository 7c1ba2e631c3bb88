/*
 * Reads and updates rows of the account table through Room. The constructor builds every adapter
 * and prepared statement from one AppDatabase. Each DAO method acquires the statement it needs and
 * releases it in a finally block, so the pooled statement goes back even when the SQL throws.
 * findAccountByUserId selects by user_id, resolves every column index by name, and builds a
 * DBAccount from the first row, with a nested DBAuth and a DBMonitoring that can be null. The two
 * static helpers turn HealthService into its stored text and back, and the row reader uses the
 * string-to-enum direction for monitoring_upfront_product.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.converter.DateConverter;
import app.db.DBAuth;
import app.db.DBAccount;
import app.db.DBMonitoring;
import app.db.Product;
import app.converter.PracticeIdsConverter;
import app.model.HealthService;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import androidx.room.util.CursorUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Date;
import java.util.List;

/**
 * Maps the account table to DBAccount. The one query here turns a single row, with its auth and
 * monitoring columns, into a DBAccount.
 */
public final class AccountDao {
  /**
   * Database shared by every method here. The constructor also hands it to each adapter and
   * statement, so all of them work against the same instance.
   */
  public final RoomDatabase __db;

  /**
   * Built with this DAO, the database and kind 0. EntityUpdateAdapter is built the same way, so
   * both can reach back into this DAO instance.
   */
  public final EntityInsertAdapter __insertAdapterOfDbAccount_;

  public final EntityAdapters __insertionAdapterOfAccount;

  public final EntityUpdateAdapter __updateAdapterOfAccount_1;

  /**
   * The three DeleteUpdateStatement fields differ only by the kind number (0, 1, 2) passed to the
   * constructor. insert runs the kind 0 one.
   */
  public final DeleteUpdateStatement __upDaepAuthRoleAndAuthCookieAndAccessLe;

  public final DeleteUpdateStatement __upDaepAuthCookieAndAuthUrlAndAccessLev;

  public final DeleteUpdateStatement __upDaepAuthCookieAndAuthNameEnvAndAcce;

  /**
   * Turns the stored practice_ids text into the List<String> that DBAccount receives.
   */
  public final PracticeIdsConverter stringListConverter;

  /**
   * Turns a nullable epoch Long from a date column into a Date. The reader handles a null result
   * differently for login_date and for the token expiration.
   */
  public final DateConverter dateConverter;

  /**
   * Both converters come from shared INSTANCE singletons rather than being created per DAO. Every
   * adapter and statement is built eagerly here, so later calls only acquire and release them.
   */
  public AccountDao(final AppDatabase __db) {
    this.stringListConverter = PracticeIdsConverter.INSTANCE;
    this.dateConverter = DateConverter.INSTANCE;
    this.__db = __db;
    this.__insertAdapterOfDbAccount_ = new EntityInsertAdapter(this, __db, 0);
    // The kind 0 adapter is created but not kept.
    new EntityAdapters(__db, 0);
    this.__insertionAdapterOfAccount = new EntityAdapters(__db, 1);
    this.__updateAdapterOfAccount_1 = new EntityUpdateAdapter(this, __db, 0);
    this.__upDaepAuthRoleAndAuthCookieAndAccessLe = new DeleteUpdateStatement(__db, 0);
    this.__upDaepAuthCookieAndAuthUrlAndAccessLev = new DeleteUpdateStatement(__db, 1);
    this.__upDaepAuthCookieAndAuthNameEnvAndAcce = new DeleteUpdateStatement(__db, 2);
  }

  /**
   * Replaces the auth cookie oldCookie with newCookie on every account that carries it
   * (SystemHeadersInterceptor stores so the cookies that a response sets).
   */
  public final void insert(final String oldCookie, final String newCookie) {
    // The acquired statement belongs to this call until the outer finally releases it. Releasing
    // it there covers the case where beginTransaction or the update throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __upDaepAuthRoleAndAuthCookieAndAccessLe.acquire();
    // newCookie goes to placeholder 1 and oldCookie to placeholder 2, so the kind 0 SQL must name
    // the new value before the old one. Swapping these two lines would swap the roles of the
    // cookies.
    _stmt.bindString(1, newCookie);
    _stmt.bindString(2, oldCookie);
    try {
      ((AppDatabase) __db).beginTransaction();
      try {
        // setTransactionSuccessful runs only after the update returns. If executeUpdateDelete
        // throws, endTransaction closes the transaction without the success mark and SQLite rolls
        // the change back.
        _stmt.executeUpdateDelete();
        ((AppDatabase) __db).setTransactionSuccessful();
      } finally {
        ((AppDatabase) __db).endTransaction();
      }
    } finally {
      __upDaepAuthRoleAndAuthCookieAndAccessLe.release(_stmt);
    }
  }

  /**
   * Maps each HealthService constant to its exact name, e.g. HSE gives "HSE". Any constant not
   * listed falls to default and throws IllegalArgumentException. A null _value makes the enum
   * switch throw NullPointerException before any case is tried.
   */
  public static String __HealthService_enumToString(final AccountDao dao, final HealthService _value) {
    switch (_value) {
      case NHS: {
        return "NHS";
      }
      case HSE: {
        return "HSE";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Inverse of the method above. The match is exact and case-sensitive, so "NHS" gives
   * HealthService.NHS while "nhs" throws IllegalArgumentException. A null string makes the string
   * switch throw NullPointerException, which is why the reader checks isNull before calling this.
   */
  public static HealthService __HealthService_stringToEnum(final String _value) {
    switch (_value) {
      case "NHS": {
        return HealthService.NHS;
      }
      case "HSE": {
        return HealthService.HSE;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Returns the account whose user_id equals userId, or null when no row matches. If several rows
   * match, only the first one the cursor returns is read.
   */
  public final DBAccount findAccountByUserId(final int userId) {
    // A child span is opened only when a Sentry span is already active on this thread. Otherwise
    // _tmpChild stays null and every later span call is skipped.
    final ISpan _phHint = Sentry.getSpan();
    final ISpan _tmpChild;
    if (_phHint != null) {
      _tmpChild = _phHint.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AccountDao");
    } else {
      _tmpChild = null;
    }
    // One bind slot is reserved for the user_id placeholder. The query object comes from Room's
    // pool and is returned by release in the finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account where account.user_id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Room check that this blocking read is not made inside a suspending transaction. It runs
    // before the query touches the database.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = this.__db.query(_statement, null);
    try {
      // Every index is resolved by name before any row is read, so a missing or renamed column
      // throws here rather than a value being read from the wrong position.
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
      final DBAccount _result;
      // moveToFirst returns false on an empty result, which leads to the null return below without
      // any column being read.
      if (_cursor.moveToFirst()) {
        final int _tmpUserId;
        // Columns mapped to primitives or to fields the code treats as present are read without an
        // isNull check. The nullable ones (avatar, gw_id, several auth fields) are checked first.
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
        // Booleans are stored as integers and any nonzero value counts as true. For example 1 or 2
        // gives true and only 0 gives false. mfa_enabled and mfa_eligible below follow the same
        // rule.
        _tmpHasScanbox = _tmp != 0;
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final int _tmpRoleId;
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
        // The raw practice_ids text is passed to the converter without a null check, so the
        // converter decides what a NULL column becomes.
        _tmpPracticeIds = this.stringListConverter.fromString(_tmp_1);
        final Date _tmpLoginDate;
        final Long _tmp_2;
        // A NULL login_date yields a null Long. If the converter then returns null, the exception
        // below makes the whole lookup fail instead of returning an account without a login date.
        if (_cursor.isNull(_cursorIndexOfLoginDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLoginDate);
        }
        final Date _tmp_3 = this.dateConverter.fromTimestamp(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpLoginDate = _tmp_3;
        }
        final boolean _tmpMfaEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMfaEnabled);
        _tmpMfaEnabled = _tmp_4 != 0;
        final boolean _tmpMfaEligible;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMfaEligible);
        _tmpMfaEligible = _tmp_5 != 0;
        final DBAuth _tmpAuth;
        final String _tmpAuthRole;
        // auth_role, auth_url and auth_name_env are read without isNull, unlike the cookie and
        // token columns around them.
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
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAuthTokenExpirationDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfAuthTokenExpirationDate);
        }
        // Unlike login_date, a null token expiration is kept as null inside the DBAuth.
        _tmpAuthTokenExpirationDate = this.dateConverter.fromTimestamp(_tmp_6);
        // DBAuth is always built, even when every auth column is null. Only the monitoring part can
        // come back as null.
        _tmpAuth = new DBAuth(_tmpAuthRole,_tmpAuthCookie,_tmpAuthUrl,_tmpAuthNameEnv,_tmpAuthAuthUrl,_tmpAuthIdToken,_tmpAuthRefreshToken,_tmpAuthLogoutEndpoint,_tmpAuthClientId,_tmpAuthScope,_tmpAuthTokenExpirationDate);
        final DBMonitoring _tmpMonitoring;
        // The embedded monitoring is null only when all of its columns are null.
        if (!(_cursor.isNull(_cursorIndexOfMonitoringStart) && _cursor.isNull(_cursorIndexOfMonitoringEnd)
            && _cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate) && _cursor.isNull(_cursorIndexOfMonitoringImageModeSteps)
            && _cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps) && _cursor.isNull(_cursorIndexOfMonitoringMakeMd)
            && _cursor.isNull(_cursorIndexOfMonitoringMakeMx) && _cursor.isNull(_cursorIndexOfMonitoringApplianceMd)
            && _cursor.isNull(_cursorIndexOfMonitoringApplianceMx) && _cursor.isNull(_cursorIndexOfMonitoringStatus)
            && _cursor.isNull(_cursorIndexOfMonitoringPause) && _cursor.isNull(_cursorIndexOfMonitoringIsGoLive)
            && _cursor.isNull(_cursorIndexOfMonitoringShowDueDate) && _cursor.isNull(_cursorIndexOfMonitoringDueDate)
            && _cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct) && _cursor.isNull(_cursorIndexOfMonitoringProductName))) {
          // The block is entered when at least one monitoring column is non-null, so each field is
          // still null-checked on its own. For example, a row with only monitoring_status set
          // gives a DBMonitoring holding that status, null Longs and Strings, and false for both
          // flags.
          final Long _tmpStart;
          if (_cursor.isNull(_cursorIndexOfMonitoringStart)) {
            _tmpStart = null;
          } else {
            _tmpStart = _cursor.getLong(_cursorIndexOfMonitoringStart);
          }
          final Long _tmpEnd;
          if (_cursor.isNull(_cursorIndexOfMonitoringEnd)) {
            _tmpEnd = null;
          } else {
            _tmpEnd = _cursor.getLong(_cursorIndexOfMonitoringEnd);
          }
          final Long _tmpResumingAfterPauseDate;
          if (_cursor.isNull(_cursorIndexOfMonitoringResumingAfterPauseDate)) {
            _tmpResumingAfterPauseDate = null;
          } else {
            _tmpResumingAfterPauseDate = _cursor.getLong(_cursorIndexOfMonitoringResumingAfterPauseDate);
          }
          final String _tmpImageModeSteps;
          if (_cursor.isNull(_cursorIndexOfMonitoringImageModeSteps)) {
            _tmpImageModeSteps = null;
          } else {
            _tmpImageModeSteps = _cursor.getString(_cursorIndexOfMonitoringImageModeSteps);
          }
          final String _tmpHybridModeSteps;
          if (_cursor.isNull(_cursorIndexOfMonitoringHybridModeSteps)) {
            _tmpHybridModeSteps = null;
          } else {
            _tmpHybridModeSteps = _cursor.getString(_cursorIndexOfMonitoringHybridModeSteps);
          }
          final String _tmpMakeMd;
          if (_cursor.isNull(_cursorIndexOfMonitoringMakeMd)) {
            _tmpMakeMd = null;
          } else {
            _tmpMakeMd = _cursor.getString(_cursorIndexOfMonitoringMakeMd);
          }
          final String _tmpMakeMx;
          if (_cursor.isNull(_cursorIndexOfMonitoringMakeMx)) {
            _tmpMakeMx = null;
          } else {
            _tmpMakeMx = _cursor.getString(_cursorIndexOfMonitoringMakeMx);
          }
          final String _tmpApplianceMd;
          if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMd)) {
            _tmpApplianceMd = null;
          } else {
            _tmpApplianceMd = _cursor.getString(_cursorIndexOfMonitoringApplianceMd);
          }
          final String _tmpApplianceMx;
          if (_cursor.isNull(_cursorIndexOfMonitoringApplianceMx)) {
            _tmpApplianceMx = null;
          } else {
            _tmpApplianceMx = _cursor.getString(_cursorIndexOfMonitoringApplianceMx);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfMonitoringStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfMonitoringStatus);
          }
          final Long _tmpPause;
          if (_cursor.isNull(_cursorIndexOfMonitoringPause)) {
            _tmpPause = null;
          } else {
            _tmpPause = _cursor.getLong(_cursorIndexOfMonitoringPause);
          }
          final boolean _tmpIsGoLive;
          final int _tmp_8;
          // is_go_live and show_due_date are read with getInt and no isNull check, because they
          // become primitive booleans. Whatever getInt returns for NULL decides the flag.
          _tmp_8 = _cursor.getInt(_cursorIndexOfMonitoringIsGoLive);
          _tmpIsGoLive = _tmp_8 != 0;
          final boolean _tmpShowDueDate;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfMonitoringShowDueDate);
          _tmpShowDueDate = _tmp_9 != 0;
          final Long _tmpDueDate;
          if (_cursor.isNull(_cursorIndexOfMonitoringDueDate)) {
            _tmpDueDate = null;
          } else {
            _tmpDueDate = _cursor.getLong(_cursorIndexOfMonitoringDueDate);
          }
          final HealthService _tmpUpfrontProduct;
          if (_cursor.isNull(_cursorIndexOfMonitoringUpfrontProduct)) {
            _tmpUpfrontProduct = null;
          } else {
            final String _tmp_10 = _cursor.getString(_cursorIndexOfMonitoringUpfrontProduct);
            // Unknown text in monitoring_upfront_product makes stringToEnum throw. That aborts the
            // whole lookup, and the finally block still closes the cursor.
            _tmpUpfrontProduct = __HealthService_stringToEnum(_tmp_10);
          }
          final Product _tmpProduct;
          // Product wraps only the product name. A NULL name gives no Product at all rather than a
          // Product holding null.
          if (_cursor.isNull(_cursorIndexOfMonitoringProductName)) {
            _tmpProduct = null;
          } else {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfMonitoringProductName);
            _tmpProduct = new Product(_tmpName);
          }
          // The argument order differs from the column order: the product is passed before
          // showDueDate and dueDate, and upfrontProduct comes last. Any change must follow
          // DBMonitoring's constructor.
          _tmpMonitoring = new DBMonitoring(_tmpStart,_tmpEnd,_tmpResumingAfterPauseDate,_tmpImageModeSteps,_tmpHybridModeSteps,_tmpMakeMd,_tmpMakeMx,_tmpApplianceMd,_tmpApplianceMx,_tmpStatus,_tmpPause,_tmpIsGoLive,_tmpProduct,_tmpShowDueDate,_tmpDueDate,_tmpUpfrontProduct);
        } else {
          _tmpMonitoring = null;
        }
        // auth and monitoring are passed right after hasScanbox and before avatar, so this order
        // also follows DBAccount's constructor rather than the table's columns.
        _result = new DBAccount(_tmpUserId,_tmpProfileId,_tmpFullName,_tmpEmail,_tmpHasScanbox,_tmpAuth,_tmpMonitoring,_tmpAvatar,_tmpRoleId,_tmpGwId,_tmpPracticeIds,_tmpLoginDate,_tmpMfaEnabled,_tmpMfaEligible);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success and on every exception above, including a missing column or the login_date
      // check. The cursor is closed first, then the span is finished, then the query goes back to
      // the pool.
      _cursor.close();
      if (_tmpChild != null) {
        _tmpChild.finish();
      }
      _statement.release();
    }
  }
}
