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
import drm.dummy.DummyDrmHelper;
import converter.DateConverter;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import java.util.List;

/**
 * Builds Room-style UPDATE statements for one of three row types chosen by kind: 0 writes an
 * account row, 1 and any other value write a scan row.
 */
public final class EntityUpdateAdapter extends j4.j_2 {
    public final int kind;
    public final Object owner;

    /**
     * The owner is cast according to kind when binding: AccountDatabase for 0, AccountScanDao for
     * 1, DatabaseDaos otherwise. A mismatched owner throws ClassCastException at bind time, not
     * here.
     */
    public EntityUpdateAdapter(Object obj, AppDatabase appDatabase, int i) {
        super(appDatabase, 0);
        this.kind = i;
        this.owner = obj;
    }

    // Binds every column of the row, then its key for the WHERE clause.
    @Override
    public final void A(o4.g_2 supportStatement, Object obj) {
        // Placeholder indexes are 1-based and must follow the column order of the SQL from c(). K
        // takes the value first and the index second, while r and z0 take the index first.
        switch (this.kind) {
            case 0:
                DBAccount dbAccount = (DBAccount) obj;
                // userId fills `user_id` here and the WHERE key at 40, so the SET rewrites the key
                // with the value it is matched on.
                supportStatement.K(dbAccount.userId, 1);
                supportStatement.r(2, dbAccount.profileId);
                supportStatement.r(3, dbAccount.fullName);
                supportStatement.r(4, dbAccount.email);
                // Booleans are stored as 1 or 0 because SQLite has no boolean type.
                supportStatement.K(dbAccount.hasScanbox ? 1L : 0L, 5);
                String str = dbAccount.avatar;
                if (str == null) {
                    supportStatement.z0(6);
                } else {
                    supportStatement.r(6, str);
                }
                supportStatement.K(dbAccount.roleId, 7);
                String str2 = dbAccount.gatewayId;
                if (str2 == null) {
                    supportStatement.z0(8);
                } else {
                    supportStatement.r(8, str2);
                }
                // The getClass() result is unused. The call throws NullPointerException if the
                // converter field is null, before column 9 is bound.
                DummyDrmHelper dummyDrmHelper = ((AccountDatabase) this.owner).stringListConverter;
                List<String> list = dbAccount.practiceIds;
                dummyDrmHelper.getClass();
                // The practiceIds list is stored in the single text column `practice_ids`, so it
                // is passed with a "," argument to produce one string.
                supportStatement.r(9, me.n_2.Q(list, ",", null, null, null, 62));
                AccountDatabase accountDatabase = (AccountDatabase) this.owner;
                accountDatabase.dateConverter.getClass();
                // When the converted login timestamp is null, column 10 is bound to SQL NULL
                // rather than a number.
                Long loginTimestamp = DateConverter.dateToTimestamp(dbAccount.loginDate);
                if (loginTimestamp == null) {
                    supportStatement.z0(10);
                } else {
                    supportStatement.K(loginTimestamp, 10);
                }
                supportStatement.K(dbAccount.mfaEnabled ? 1L : 0L, 11);
                supportStatement.K(dbAccount.mfaEligible ? 1L : 0L, 12);
                // auth is read without a null check. A null auth throws here, after columns 1 to
                // 12 are bound and before any auth or monitoring column is.
                DBAuth auth = dbAccount.auth;
                supportStatement.r(13, auth.role);
                String str3 = auth.cookie;
                if (str3 == null) {
                    supportStatement.z0(14);
                } else {
                    supportStatement.r(14, str3);
                }
                // baseUrl goes to `auth_url` (15), while authUrl goes to `auth_auth_url` (17).
                // Swapping these would write each value into the other column without any error.
                supportStatement.r(15, auth.baseUrl);
                supportStatement.r(16, auth.envName);
                String str4 = auth.authUrl;
                if (str4 == null) {
                    supportStatement.z0(17);
                } else {
                    supportStatement.r(17, str4);
                }
                String str5 = auth.idToken;
                if (str5 == null) {
                    supportStatement.z0(18);
                } else {
                    supportStatement.r(18, str5);
                }
                String str6 = auth.refreshToken;
                if (str6 == null) {
                    supportStatement.z0(19);
                } else {
                    supportStatement.r(19, str6);
                }
                String str7 = auth.logoutEndpoint;
                if (str7 == null) {
                    supportStatement.z0(20);
                } else {
                    supportStatement.r(20, str7);
                }
                String str8 = auth.clientId;
                if (str8 == null) {
                    supportStatement.z0(21);
                } else {
                    supportStatement.r(21, str8);
                }
                String str9 = auth.scope;
                if (str9 == null) {
                    supportStatement.z0(22);
                } else {
                    supportStatement.r(22, str9);
                }
                // The expiration date is converted the same way as the login date. A null result
                // leaves column 23 as SQL NULL.
                Long expirationTimestamp = DateConverter.dateToTimestamp(auth.expirationDate);
                if (expirationTimestamp == null) {
                    supportStatement.z0(23);
                } else {
                    supportStatement.K(expirationTimestamp, 23);
                }
                // Every one of the sixteen monitoring columns, 24 through 39, must be bound on
                // both branches, or the statement keeps an unbound placeholder.
                DBMonitoring dbMonitoring = dbAccount.monitoring;
                if (dbMonitoring != null) {
                    Long l = dbMonitoring.start;
                    if (l == null) {
                        supportStatement.z0(24);
                    } else {
                        supportStatement.K(l, 24);
                    }
                    Long l2 = dbMonitoring.end;
                    if (l2 == null) {
                        supportStatement.z0(25);
                    } else {
                        supportStatement.K(l2, 25);
                    }
                    Long l3 = dbMonitoring.resumingAfterPauseDate;
                    if (l3 == null) {
                        supportStatement.z0(26);
                    } else {
                        supportStatement.K(l3, 26);
                    }
                    String str10 = dbMonitoring.imageModeSteps;
                    if (str10 == null) {
                        supportStatement.z0(27);
                    } else {
                        supportStatement.r(27, str10);
                    }
                    String str11 = dbMonitoring.hybridModeSteps;
                    if (str11 == null) {
                        supportStatement.z0(28);
                    } else {
                        supportStatement.r(28, str11);
                    }
                    String str12 = dbMonitoring.makeMd;
                    if (str12 == null) {
                        supportStatement.z0(29);
                    } else {
                        supportStatement.r(29, str12);
                    }
                    String str13 = dbMonitoring.makeMx;
                    if (str13 == null) {
                        supportStatement.z0(30);
                    } else {
                        supportStatement.r(30, str13);
                    }
                    String str14 = dbMonitoring.applianceMd;
                    if (str14 == null) {
                        supportStatement.z0(31);
                    } else {
                        supportStatement.r(31, str14);
                    }
                    String str15 = dbMonitoring.applianceMx;
                    if (str15 == null) {
                        supportStatement.z0(32);
                    } else {
                        supportStatement.r(32, str15);
                    }
                    String str16 = dbMonitoring.status;
                    if (str16 == null) {
                        supportStatement.z0(33);
                    } else {
                        supportStatement.r(33, str16);
                    }
                    Long l4 = dbMonitoring.pause;
                    if (l4 == null) {
                        supportStatement.z0(34);
                    } else {
                        supportStatement.K(l4, 34);
                    }
                    supportStatement.K(dbMonitoring.goLive ? 1L : 0L, 35);
                    supportStatement.K(dbMonitoring.showDueDate ? 1L : 0L, 36);
                    Long l5 = dbMonitoring.dueDate;
                    if (l5 == null) {
                        supportStatement.z0(37);
                    } else {
                        supportStatement.K(l5, 37);
                    }
                    // The upfront product is turned into text through the owning AccountDatabase.
                    // A null product becomes SQL NULL.
                    HealthService healthService = dbMonitoring.upfrontProduct;
                    if (healthService == null) {
                        supportStatement.z0(38);
                    } else {
                        supportStatement.r(38, AccountDatabase.healthSystemToString(accountDatabase, healthService));
                    }
                    Product product = dbMonitoring.product;
                    if (product != null) {
                        supportStatement.r(39, product.name);
                    } else {
                        supportStatement.z0(39);
                    }
                } else {
                    // These four calls pass exactly 24 through 39, the same sixteen indexes the
                    // non-null branch binds.
                    StatementBindingHelper.bindNulls(supportStatement, 24, 25, 26, 27);
                    StatementBindingHelper.bindNulls(supportStatement, 28, 29, 30, 31);
                    StatementBindingHelper.bindNulls(supportStatement, 32, 33, 34, 35);
                    StatementBindingHelper.bindNulls(supportStatement, 36, 37, 38, 39);
                }
                // This is the WHERE key, the 40th placeholder: 39 SET columns plus one key.
                supportStatement.K(dbAccount.userId, 40);
                return;
            // kind 1: a scan row. The SQL from c() has 22 SET columns plus the key at 23.
            case 1:
                DBScan dbScan = (DBScan) obj;
                Integer num = dbScan.persistenceId;
                // persistenceId may be null. It is bound here for the SET and again at 23 for the
                // WHERE.
                if (num == null) {
                    supportStatement.z0(1);
                } else {
                    supportStatement.K(num.intValue(), 1);
                }
                supportStatement.K(dbScan.patientPersistenceId, 2);
                String str17 = dbScan.message;
                if (str17 == null) {
                    supportStatement.z0(3);
                } else {
                    supportStatement.r(3, str17);
                }
                supportStatement.K(dbScan.dueDate, 4);
                String str18 = dbScan.photosetId;
                if (str18 == null) {
                    supportStatement.z0(5);
                } else {
                    supportStatement.r(5, str18);
                }
                supportStatement.K(dbScan.timeOutMillis, 6);
                supportStatement.K(dbScan.monitoringProtocolId, 7);
                supportStatement.K(dbScan.revisionProtocolId, 8);
                Long l6 = dbScan.expirationDate;
                if (l6 == null) {
                    supportStatement.z0(9);
                } else {
                    supportStatement.K(l6, 9);
                }
                Integer num2 = dbScan.currentAlignerNumber;
                if (num2 == null) {
                    supportStatement.z0(10);
                } else {
                    supportStatement.K(num2.intValue(), 10);
                }
                supportStatement.K(dbScan.advancedMode ? 1L : 0L, 11);
                String str19 = dbScan.patientComment;
                if (str19 == null) {
                    supportStatement.z0(12);
                } else {
                    supportStatement.r(12, str19);
                }
                supportStatement.r(13, dbScan.type);
                supportStatement.K(dbScan.createdByPatient ? 1L : 0L, 14);
                // This is the only line that differs from the default branch: the version is
                // converted through an AccountScanDao owner instead of DatabaseDaos.
                supportStatement.r(15, AccountScanDao.scanProcessVersionToString((AccountScanDao) this.owner, dbScan.scanProcessVersion));
                supportStatement.K(dbScan.hasAdapter ? 1L : 0L, 16);
                // A null capture leaves all four capture columns, 17 to 20, unset by value and
                // passed to bindNulls together.
                DBScanCapture dbScanCapture = dbScan.capture;
                if (dbScanCapture != null) {
                    supportStatement.K(dbScanCapture.startDate, 17);
                    supportStatement.K(dbScanCapture.uploadState, 18);
                    Long l7 = dbScanCapture.totalBytes;
                    if (l7 == null) {
                        supportStatement.z0(19);
                    } else {
                        supportStatement.K(l7, 19);
                    }
                    supportStatement.K(dbScanCapture.uploadedBytes, 20);
                } else {
                    StatementBindingHelper.bindNulls(supportStatement, 17, 18, 19, 20);
                }
                // When config is present, equipment and assistance are bound with no null branch.
                // When config is absent, both become SQL NULL.
                DBScanConfig dbScanConfig = dbScan.config;
                if (dbScanConfig != null) {
                    supportStatement.r(21, dbScanConfig.equipment);
                    supportStatement.r(22, dbScanConfig.assistance);
                } else {
                    supportStatement.z0(21);
                    supportStatement.z0(22);
                }
                // With a null persistenceId the WHERE becomes `persistence_id = NULL`, which is
                // never true in SQL, so no row is updated.
                Integer num3 = dbScan.persistenceId;
                if (num3 == null) {
                    supportStatement.z0(23);
                    return;
                } else {
                    supportStatement.K(num3.intValue(), 23);
                    return;
                }
            // This binds the same 23 placeholders in the same order as kind 1. The owner must be a
            // DatabaseDaos.
            default:
                DBScan dbScan2 = (DBScan) obj;
                Integer num4 = dbScan2.persistenceId;
                if (num4 == null) {
                    supportStatement.z0(1);
                } else {
                    supportStatement.K(num4.intValue(), 1);
                }
                supportStatement.K(dbScan2.patientPersistenceId, 2);
                String str20 = dbScan2.message;
                if (str20 == null) {
                    supportStatement.z0(3);
                } else {
                    supportStatement.r(3, str20);
                }
                supportStatement.K(dbScan2.dueDate, 4);
                String str21 = dbScan2.photosetId;
                if (str21 == null) {
                    supportStatement.z0(5);
                } else {
                    supportStatement.r(5, str21);
                }
                supportStatement.K(dbScan2.timeOutMillis, 6);
                supportStatement.K(dbScan2.monitoringProtocolId, 7);
                supportStatement.K(dbScan2.revisionProtocolId, 8);
                Long l8 = dbScan2.expirationDate;
                if (l8 == null) {
                    supportStatement.z0(9);
                } else {
                    supportStatement.K(l8, 9);
                }
                Integer num5 = dbScan2.currentAlignerNumber;
                if (num5 == null) {
                    supportStatement.z0(10);
                } else {
                    supportStatement.K(num5.intValue(), 10);
                }
                supportStatement.K(dbScan2.advancedMode ? 1L : 0L, 11);
                String str22 = dbScan2.patientComment;
                if (str22 == null) {
                    supportStatement.z0(12);
                } else {
                    supportStatement.r(12, str22);
                }
                supportStatement.r(13, dbScan2.type);
                supportStatement.K(dbScan2.createdByPatient ? 1L : 0L, 14);
                supportStatement.r(15, DatabaseDaos.scanProcessVersionToString((DatabaseDaos) this.owner, dbScan2.scanProcessVersion));
                supportStatement.K(dbScan2.hasAdapter ? 1L : 0L, 16);
                DBScanCapture dbScanCapture2 = dbScan2.capture;
                if (dbScanCapture2 != null) {
                    supportStatement.K(dbScanCapture2.startDate, 17);
                    supportStatement.K(dbScanCapture2.uploadState, 18);
                    Long l9 = dbScanCapture2.totalBytes;
                    if (l9 == null) {
                        supportStatement.z0(19);
                    } else {
                        supportStatement.K(l9, 19);
                    }
                    supportStatement.K(dbScanCapture2.uploadedBytes, 20);
                } else {
                    StatementBindingHelper.bindNulls(supportStatement, 17, 18, 19, 20);
                }
                DBScanConfig dbScanConfig2 = dbScan2.config;
                if (dbScanConfig2 != null) {
                    supportStatement.r(21, dbScanConfig2.equipment);
                    supportStatement.r(22, dbScanConfig2.assistance);
                } else {
                    supportStatement.z0(21);
                    supportStatement.z0(22);
                }
                Integer num6 = dbScan2.persistenceId;
                if (num6 == null) {
                    supportStatement.z0(23);
                    return;
                } else {
                    supportStatement.K(num6.intValue(), 23);
                    return;
                }
        }
    }

    @Override
    public final String c() {
        // The placeholder counts must match A: 40 for account, 23 for scan. OR ABORT makes a
        // constraint violation abort this statement and undo its changes.
        switch (this.kind) {
            case 0:
                return "UPDATE OR ABORT `account` SET `user_id` = ?,`profile_id` = ?,`full_name` = ?,`email` = ?,`has_scanbox` = ?,`avatar` = ?,`role_id` = ?,`gw_id` = ?,`practice_ids` = ?,`login_date` = ?,`mfa_enabled` = ?,`mfa_eligible` = ?,`auth_role` = ?,`auth_cookie` = ?,`auth_url` = ?,`auth_name_env` = ?,`auth_auth_url` = ?,`auth_id_token` = ?,`auth_refresh_token` = ?,`auth_logout_endpoint` = ?,`auth_client_id` = ?,`auth_scope` = ?,`auth_token_expiration_date` = ?,`monitoring_start` = ?,`monitoring_end` = ?,`monitoring_resuming_after_pause_date` = ?,`monitoring_image_mode_steps` = ?,`monitoring_hybrid_mode_steps` = ?,`monitoring_make_md` = ?,`monitoring_make_mx` = ?,`monitoring_appliance_md` = ?,`monitoring_appliance_mx` = ?,`monitoring_status` = ?,`monitoring_pause` = ?,`monitoring_is_go_live` = ?,`monitoring_show_due_date` = ?,`monitoring_due_date` = ?,`monitoring_upfront_product` = ?,`monitoring_product_name` = ? WHERE `user_id` = ?";
            case 1:
                return "UPDATE OR ABORT `scan` SET `persistence_id` = ?,`patient_persistence_id` = ?,`message` = ?,`due_date` = ?,`photoset_id` = ?,`time_out_millis` = ?,`monitoring_protocol_id` = ?,`revision_protocol_id` = ?,`expiration_date` = ?,`current_aligner_number` = ?,`advanced_mode` = ?,`patient_comment` = ?,`type` = ?,`created_by_patient` = ?,`scan_process_version` = ?,`has_adapter` = ?,`capture_start_date` = ?,`capture_upload_state` = ?,`capture_total_bytes` = ?,`capture_uploaded_bytes` = ?,`config_equipment` = ?,`config_assistance` = ? WHERE `persistence_id` = ?";
            default:
                return "UPDATE OR ABORT `scan` SET `persistence_id` = ?,`patient_persistence_id` = ?,`message` = ?,`due_date` = ?,`photoset_id` = ?,`time_out_millis` = ?,`monitoring_protocol_id` = ?,`revision_protocol_id` = ?,`expiration_date` = ?,`current_aligner_number` = ?,`advanced_mode` = ?,`patient_comment` = ?,`type` = ?,`created_by_patient` = ?,`scan_process_version` = ?,`has_adapter` = ?,`capture_start_date` = ?,`capture_upload_state` = ?,`capture_total_bytes` = ?,`capture_uploaded_bytes` = ?,`config_equipment` = ?,`config_assistance` = ? WHERE `persistence_id` = ?";
        }
    }
}
