/*
 * Binds account and scan entities into Room UPDATE OR ABORT statements, one row per call, keyed by
 * user_id or persistence_id. A Room update adapter takes its SQL from createQuery and calls bind
 * for each entity; the kind picks both, so each bind branch must fill exactly the placeholders of
 * its query, in order. The owner is the DAO whose converters the binding borrows: an AccountDao
 * for kind 0, an AccountScanDao for kind 1 and a DatabaseDaos for any other kind. Nullable fields
 * and absent embedded objects bind SQL NULL.
 */
package app.persistence.dao;

import app.db.DBAccount;
import app.db.DBMonitoring;
import app.db.DBScan;
import app.db.DBScanCapture;
import app.db.DBScanConfig;
import app.db.DBAuth;
import app.db.Product;
import app.format.StatementBindingHelper;
import app.model.HealthService;
import app.converter.PracticeIdsConverter;
import app.converter.DateConverter;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import java.util.List;

public final class EntityUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final Object owner;

    public EntityUpdateAdapter(Object obj, AppDatabase appDatabase, int i) {
        super(appDatabase);
        this.kind = i;
        this.owner = obj;
    }

    // Binds every column of the row, then its key for the WHERE clause.
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement supportStatement, Object obj) {
        // Each branch casts the entity first, so a wrong entity type throws ClassCastException
        // before anything is bound; a wrong owner type fails midway, at the first converter or
        // helper lookup.
        switch (this.kind) {
            case 0:
                DBAccount dbAccount = (DBAccount) obj;
                // Positions 1 to 39 follow the SET list of the kind 0 query column by column, and
                // 40 is its WHERE key, so adding a column means shifting every later index both
                // here and in the query.
                supportStatement.bindLong(1, dbAccount.userId);
                // profileId, fullName and email are bound with no null check, so the entity must
                // hold non-null values for them.
                supportStatement.bindString(2, dbAccount.profileId);
                supportStatement.bindString(3, dbAccount.fullName);
                supportStatement.bindString(4, dbAccount.email);
                // Booleans are stored as 1 or 0.
                supportStatement.bindLong(5, dbAccount.hasScanbox ? 1L : 0L);
                String str = dbAccount.avatar;
                if (str == null) {
                    // avatar is optional: a null binds SQL NULL at 6 instead.
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindString(6, str);
                }
                // roleId is bound as a long with no null branch.
                supportStatement.bindLong(7, dbAccount.roleId);
                String str2 = dbAccount.gatewayId;
                if (str2 == null) {
                    supportStatement.bindNull(8);
                } else {
                    supportStatement.bindString(8, str2);
                }
                // getClass() on the converter field throws NullPointerException if the DAO has
                // none, even though fromList is called statically; the list is stored as the one
                // String that fromList returns.
                PracticeIdsConverter dummyDrmHelper = ((AccountDao) this.owner).stringListConverter;
                List<String> list = dbAccount.practiceIds;
                dummyDrmHelper.getClass();
                supportStatement.bindString(9, PracticeIdsConverter.fromList(list));
                AccountDao accountDatabase = (AccountDao) this.owner;
                // Same null guard for the date converter; accountDatabase is reused later for the
                // enum helper.
                accountDatabase.dateConverter.getClass();
                Long loginTimestamp = DateConverter.dateToTimestamp(dbAccount.loginDate);
                // A null from dateToTimestamp binds NULL at 10; otherwise the timestamp is stored
                // as a long.
                if (loginTimestamp == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindLong(10, loginTimestamp);
                }
                supportStatement.bindLong(11, dbAccount.mfaEnabled ? 1L : 0L);
                supportStatement.bindLong(12, dbAccount.mfaEligible ? 1L : 0L);
                // auth is read without a null check, and its role, baseUrl and envName are bound
                // without one too.
                DBAuth auth = dbAccount.auth;
                supportStatement.bindString(13, auth.role);
                String str3 = auth.cookie;
                if (str3 == null) {
                    supportStatement.bindNull(14);
                } else {
                    supportStatement.bindString(14, str3);
                }
                // baseUrl goes to auth_url at 15 and envName to auth_name_env at 16, while authUrl
                // goes to auth_auth_url at 17; the DeleteUpdateStatement query of kind 1 rewrites
                // the same two columns as 15 and 16.
                supportStatement.bindString(15, auth.baseUrl);
                supportStatement.bindString(16, auth.envName);
                String str4 = auth.authUrl;
                if (str4 == null) {
                    supportStatement.bindNull(17);
                } else {
                    supportStatement.bindString(17, str4);
                }
                String str5 = auth.idToken;
                if (str5 == null) {
                    supportStatement.bindNull(18);
                } else {
                    supportStatement.bindString(18, str5);
                }
                String str6 = auth.refreshToken;
                if (str6 == null) {
                    supportStatement.bindNull(19);
                } else {
                    supportStatement.bindString(19, str6);
                }
                String str7 = auth.logoutEndpoint;
                if (str7 == null) {
                    supportStatement.bindNull(20);
                } else {
                    supportStatement.bindString(20, str7);
                }
                String str8 = auth.clientId;
                if (str8 == null) {
                    supportStatement.bindNull(21);
                } else {
                    supportStatement.bindString(21, str8);
                }
                String str9 = auth.scope;
                if (str9 == null) {
                    supportStatement.bindNull(22);
                } else {
                    supportStatement.bindString(22, str9);
                }
                // The expiration date uses the same static conversion without a getClass() check,
                // and a null result binds NULL at 23.
                Long expirationTimestamp = DateConverter.dateToTimestamp(auth.expirationDate);
                if (expirationTimestamp == null) {
                    supportStatement.bindNull(23);
                } else {
                    supportStatement.bindLong(23, expirationTimestamp);
                }
                DBMonitoring dbMonitoring = dbAccount.monitoring;
                // With monitoring present, each of its columns 24 to 39 is bound one by one, null
                // fields becoming NULL.
                if (dbMonitoring != null) {
                    Long l = dbMonitoring.start;
                    if (l == null) {
                        supportStatement.bindNull(24);
                    } else {
                        supportStatement.bindLong(24, l);
                    }
                    Long l2 = dbMonitoring.end;
                    if (l2 == null) {
                        supportStatement.bindNull(25);
                    } else {
                        supportStatement.bindLong(25, l2);
                    }
                    Long l3 = dbMonitoring.resumingAfterPause;
                    if (l3 == null) {
                        supportStatement.bindNull(26);
                    } else {
                        supportStatement.bindLong(26, l3);
                    }
                    String str10 = dbMonitoring.imageModeSteps;
                    if (str10 == null) {
                        supportStatement.bindNull(27);
                    } else {
                        supportStatement.bindString(27, str10);
                    }
                    String str11 = dbMonitoring.hybridModeSteps;
                    if (str11 == null) {
                        supportStatement.bindNull(28);
                    } else {
                        supportStatement.bindString(28, str11);
                    }
                    String str12 = dbMonitoring.make_md;
                    if (str12 == null) {
                        supportStatement.bindNull(29);
                    } else {
                        supportStatement.bindString(29, str12);
                    }
                    String str13 = dbMonitoring.make_mx;
                    if (str13 == null) {
                        supportStatement.bindNull(30);
                    } else {
                        supportStatement.bindString(30, str13);
                    }
                    String str14 = dbMonitoring.applianceMD;
                    if (str14 == null) {
                        supportStatement.bindNull(31);
                    } else {
                        supportStatement.bindString(31, str14);
                    }
                    String str15 = dbMonitoring.applianceMX;
                    if (str15 == null) {
                        supportStatement.bindNull(32);
                    } else {
                        supportStatement.bindString(32, str15);
                    }
                    String str16 = dbMonitoring.status;
                    if (str16 == null) {
                        supportStatement.bindNull(33);
                    } else {
                        supportStatement.bindString(33, str16);
                    }
                    Long l4 = dbMonitoring.pause;
                    if (l4 == null) {
                        supportStatement.bindNull(34);
                    } else {
                        supportStatement.bindLong(34, l4);
                    }
                    // is_go_live and show_due_date bind 1 or 0 here but NULL when monitoring is
                    // absent.
                    supportStatement.bindLong(35, dbMonitoring.is_go_live ? 1L : 0L);
                    supportStatement.bindLong(36, dbMonitoring.showDueDate ? 1L : 0L);
                    Long l5 = dbMonitoring.dueDate;
                    if (l5 == null) {
                        supportStatement.bindNull(37);
                    } else {
                        supportStatement.bindLong(37, l5);
                    }
                    HealthService healthService = dbMonitoring.upfrontProduct;
                    if (healthService == null) {
                        supportStatement.bindNull(38);
                    } else {
                        // The enum goes through the DAO's helper, which takes the DAO itself as
                        // first argument.
                        supportStatement.bindString(38, AccountDao.__HealthService_enumToString(accountDatabase, healthService));
                    }
                    Product product = dbMonitoring.product;
                    if (product != null) {
                        // Only the product's name is stored, at 39.
                        supportStatement.bindString(39, product.name);
                    } else {
                        supportStatement.bindNull(39);
                    }
                } else {
                    // Four calls of four positions each null the sixteen monitoring columns, 24
                    // through 39.
                    StatementBindingHelper.bindNulls(supportStatement, 24, 25, 26, 27);
                    StatementBindingHelper.bindNulls(supportStatement, 28, 29, 30, 31);
                    StatementBindingHelper.bindNulls(supportStatement, 32, 33, 34, 35);
                    StatementBindingHelper.bindNulls(supportStatement, 36, 37, 38, 39);
                }
                // The same userId as position 1 feeds the WHERE clause, so the row is found by it
                // and user_id is rewritten with its own value.
                supportStatement.bindLong(40, dbAccount.userId);
                // Returning here keeps control from falling into the scan branch.
                return;
            case 1:
                // Kind 1 fills the 22 SET columns of the scan query and then its WHERE key at 23.
                DBScan dbScan = (DBScan) obj;
                Integer num = dbScan.persistenceId;
                // persistenceId may be null, which binds NULL.
                if (num == null) {
                    supportStatement.bindNull(1);
                } else {
                    // The Integer key is unboxed and bound as a long.
                    supportStatement.bindLong(1, num.intValue());
                }
                supportStatement.bindLong(2, dbScan.patientPersistenceId);
                String str17 = dbScan.message;
                if (str17 == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, str17);
                }
                supportStatement.bindLong(4, dbScan.dueDate);
                String str18 = dbScan.photosetId;
                if (str18 == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, str18);
                }
                supportStatement.bindLong(6, dbScan.timeOutMillis);
                supportStatement.bindLong(7, dbScan.monitoringProtocolId);
                supportStatement.bindLong(8, dbScan.revisionProtocolId);
                Long l6 = dbScan.expirationDate;
                if (l6 == null) {
                    supportStatement.bindNull(9);
                } else {
                    supportStatement.bindLong(9, l6);
                }
                Integer num2 = dbScan.currentAlignerNumber;
                if (num2 == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindLong(10, num2.intValue());
                }
                supportStatement.bindLong(11, dbScan.advanceMode ? 1L : 0L);
                String str19 = dbScan.patientComment;
                if (str19 == null) {
                    supportStatement.bindNull(12);
                } else {
                    supportStatement.bindString(12, str19);
                }
                // type is bound without a null check.
                supportStatement.bindString(13, dbScan.type);
                supportStatement.bindLong(14, dbScan.createdByPatient ? 1L : 0L);
                // The version goes through the AccountScanDao helper, which takes the DAO as first
                // argument; this is the only step where kind 1 differs from the default branch.
                supportStatement.bindString(15, AccountScanDao.versionToString((AccountScanDao) this.owner, dbScan.scanProcessVersion));
                supportStatement.bindLong(16, dbScan.hasAdapter ? 1L : 0L);
                DBScanCapture dbScanCapture = dbScan.capture;
                // Without a capture, columns 17 to 20 all become NULL; with one, only totalBytes
                // may be null.
                if (dbScanCapture != null) {
                    supportStatement.bindLong(17, dbScanCapture.startDate);
                    supportStatement.bindLong(18, dbScanCapture.uploadState);
                    Long l7 = dbScanCapture.totalBytes;
                    if (l7 == null) {
                        supportStatement.bindNull(19);
                    } else {
                        supportStatement.bindLong(19, l7);
                    }
                    supportStatement.bindLong(20, dbScanCapture.uploadedBytes);
                } else {
                    StatementBindingHelper.bindNulls(supportStatement, 17, 18, 19, 20);
                }
                DBScanConfig dbScanConfig = dbScan.config;
                // Without a config, 21 and 22 are NULL; with one, equipment and assistance are
                // bound without null checks.
                if (dbScanConfig != null) {
                    supportStatement.bindString(21, dbScanConfig.equipment);
                    supportStatement.bindString(22, dbScanConfig.assistance);
                } else {
                    supportStatement.bindNull(21);
                    supportStatement.bindNull(22);
                }
                Integer num3 = dbScan.persistenceId;
                // A null key binds NULL at 23, and since `persistence_id` = NULL is never true in
                // SQL, the update then matches no row.
                if (num3 == null) {
                    supportStatement.bindNull(23);
                    return;
                } else {
                    supportStatement.bindLong(23, num3.intValue());
                    return;
                }
            default:
                // Any kind other than 0 and 1 binds a scan exactly as kind 1 does, position for
                // position; keep the two branches in step when columns change.
                DBScan dbScan2 = (DBScan) obj;
                Integer num4 = dbScan2.persistenceId;
                if (num4 == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindLong(1, num4.intValue());
                }
                supportStatement.bindLong(2, dbScan2.patientPersistenceId);
                String str20 = dbScan2.message;
                if (str20 == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, str20);
                }
                supportStatement.bindLong(4, dbScan2.dueDate);
                String str21 = dbScan2.photosetId;
                if (str21 == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, str21);
                }
                supportStatement.bindLong(6, dbScan2.timeOutMillis);
                supportStatement.bindLong(7, dbScan2.monitoringProtocolId);
                supportStatement.bindLong(8, dbScan2.revisionProtocolId);
                Long l8 = dbScan2.expirationDate;
                if (l8 == null) {
                    supportStatement.bindNull(9);
                } else {
                    supportStatement.bindLong(9, l8);
                }
                Integer num5 = dbScan2.currentAlignerNumber;
                if (num5 == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindLong(10, num5.intValue());
                }
                supportStatement.bindLong(11, dbScan2.advanceMode ? 1L : 0L);
                String str22 = dbScan2.patientComment;
                if (str22 == null) {
                    supportStatement.bindNull(12);
                } else {
                    supportStatement.bindString(12, str22);
                }
                supportStatement.bindString(13, dbScan2.type);
                supportStatement.bindLong(14, dbScan2.createdByPatient ? 1L : 0L);
                // Only here does this branch differ from kind 1: the version is converted through
                // DatabaseDaos, so the owner must be of that type.
                supportStatement.bindString(15, DatabaseDaos.versionToString((DatabaseDaos) this.owner, dbScan2.scanProcessVersion));
                supportStatement.bindLong(16, dbScan2.hasAdapter ? 1L : 0L);
                DBScanCapture dbScanCapture2 = dbScan2.capture;
                if (dbScanCapture2 != null) {
                    supportStatement.bindLong(17, dbScanCapture2.startDate);
                    supportStatement.bindLong(18, dbScanCapture2.uploadState);
                    Long l9 = dbScanCapture2.totalBytes;
                    if (l9 == null) {
                        supportStatement.bindNull(19);
                    } else {
                        supportStatement.bindLong(19, l9);
                    }
                    supportStatement.bindLong(20, dbScanCapture2.uploadedBytes);
                } else {
                    StatementBindingHelper.bindNulls(supportStatement, 17, 18, 19, 20);
                }
                DBScanConfig dbScanConfig2 = dbScan2.config;
                if (dbScanConfig2 != null) {
                    supportStatement.bindString(21, dbScanConfig2.equipment);
                    supportStatement.bindString(22, dbScanConfig2.assistance);
                } else {
                    supportStatement.bindNull(21);
                    supportStatement.bindNull(22);
                }
                Integer num6 = dbScan2.persistenceId;
                // As in kind 1, a null key makes the WHERE clause match nothing.
                if (num6 == null) {
                    supportStatement.bindNull(23);
                    return;
                } else {
                    supportStatement.bindLong(23, num6.intValue());
                    return;
                }
        }
    }

    /**
     * Each query ends in a WHERE with one placeholder after the SET list, which bind fills last;
     * OR ABORT makes SQLite stop a statement that breaks a constraint and undo that statement's
     * changes.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // 39 SET columns plus the WHERE key give the 40 placeholders bound for kind 0.
                return "UPDATE OR ABORT `account` SET `user_id` = ?,`profile_id` = ?,`full_name` = ?,`email` = ?,`has_scanbox` = ?,`avatar` = ?,`role_id` = ?,`gw_id` = ?,`practice_ids` = ?,`login_date` = ?,`mfa_enabled` = ?,`mfa_eligible` = ?,`auth_role` = ?,`auth_cookie` = ?,`auth_url` = ?,`auth_name_env` = ?,`auth_auth_url` = ?,`auth_id_token` = ?,`auth_refresh_token` = ?,`auth_logout_endpoint` = ?,`auth_client_id` = ?,`auth_scope` = ?,`auth_token_expiration_date` = ?,`monitoring_start` = ?,`monitoring_end` = ?,`monitoring_resuming_after_pause_date` = ?,`monitoring_image_mode_steps` = ?,`monitoring_hybrid_mode_steps` = ?,`monitoring_make_md` = ?,`monitoring_make_mx` = ?,`monitoring_appliance_md` = ?,`monitoring_appliance_mx` = ?,`monitoring_status` = ?,`monitoring_pause` = ?,`monitoring_is_go_live` = ?,`monitoring_show_due_date` = ?,`monitoring_due_date` = ?,`monitoring_upfront_product` = ?,`monitoring_product_name` = ? WHERE `user_id` = ?";
            case 1:
                // 22 SET columns plus the WHERE key give 23 placeholders; the advanced_mode column
                // takes the entity's advanceMode.
                return "UPDATE OR ABORT `scan` SET `persistence_id` = ?,`patient_persistence_id` = ?,`message` = ?,`due_date` = ?,`photoset_id` = ?,`time_out_millis` = ?,`monitoring_protocol_id` = ?,`revision_protocol_id` = ?,`expiration_date` = ?,`current_aligner_number` = ?,`advanced_mode` = ?,`patient_comment` = ?,`type` = ?,`created_by_patient` = ?,`scan_process_version` = ?,`has_adapter` = ?,`capture_start_date` = ?,`capture_upload_state` = ?,`capture_total_bytes` = ?,`capture_uploaded_bytes` = ?,`config_equipment` = ?,`config_assistance` = ? WHERE `persistence_id` = ?";
            default:
                // Identical to the kind 1 query; the two kinds differ only in the owner used for
                // the version conversion.
                return "UPDATE OR ABORT `scan` SET `persistence_id` = ?,`patient_persistence_id` = ?,`message` = ?,`due_date` = ?,`photoset_id` = ?,`time_out_millis` = ?,`monitoring_protocol_id` = ?,`revision_protocol_id` = ?,`expiration_date` = ?,`current_aligner_number` = ?,`advanced_mode` = ?,`patient_comment` = ?,`type` = ?,`created_by_patient` = ?,`scan_process_version` = ?,`has_adapter` = ?,`capture_start_date` = ?,`capture_upload_state` = ?,`capture_total_bytes` = ?,`capture_uploaded_bytes` = ?,`config_equipment` = ?,`config_assistance` = ? WHERE `persistence_id` = ?";
        }
    }
}
