package app.persistence.dao;

import app.capture.Anchor;
import app.capture.ProtocolVersion;
import app.converter.DateConverter;
import app.db.Achievement;
import app.db.DBAppointmentInformation;
import app.db.DBAuth;
import app.db.BadgeEvent;
import app.db.DBBeforeAfter;
import app.db.DBBilling;
import app.db.DBMatching;
import app.db.DBAccount;
import app.db.DBAppointment;
import app.db.DBMessagesInfo;
import app.db.DBMonitoring;
import app.db.DBOffice;
import app.db.DBPatient;
import app.db.DBScan;
import app.db.DBScanCapture;
import app.db.DBScanConfig;
import app.db.DBDSO;
import app.db.DoctorInfo;
import app.db.PreviousScanV2;
import app.db.Practice;
import app.db.Product;
import app.domain.user.Codecs;
import app.format.StatementBindingHelper;
import app.model.HealthService;
import app.scan.ui3.IntHasher;
import app.ui.MediaPlatformAdapter;
import com.h43.jalrarix.persistence.impl.db.AppDatabase;
import j4.j_2;
import me.n_2;
import o4.g_2;

import java.util.ArrayList;

/**
 * Writes rows for six tables through one class. kind picks both the INSERT text in c() and the
 * branch in A that fills its positions. Each position number in A must equal the column's place in
 * the list c() returns for the same kind.
 */
public final class EntityInsertAdapter extends j_2 {
    /**
     * 0 account, 1 appointment, 2 badge_event, 3 patient, 4 previous_scan_v2, 5 scan. Any other
     * value also writes scan, through the default branches.
     */
    public final int kind;
    /**
     * Must be the DAO whose helpers the chosen branch casts to. A wrong type surfaces as a
     * ClassCastException inside A, not at construction.
     */
    public final Object converters;

    /**
     * Fills every position of the statement from c() for this kind, from 1 up to the column count.
     * A position skipped or shifted by one lands a value in the neighbouring column without any
     * error here.
     */
    @Override
    public void A(g_2 supportStatement, Object entity) {
        // kind selects the entity type; bind indexes follow the column order of c()
        switch (kind) {
            // Same 22 scan columns as case 5. The only difference is that converters is cast to
            // DatabaseDaos at position 15, where case 5 casts to AccountScanDao.
            default:
                DBScan dbScan = (DBScan) entity;
                // A null persistenceId takes the null branch at position 1 (persistence_id)
                // instead of being unboxed.
                if (dbScan.persistenceId == null) {
                    supportStatement.z0(1);
                } else {
                    supportStatement.K(dbScan.persistenceId.intValue(), 1);
                }
                supportStatement.K(dbScan.patientPersistenceId, 2);
                if (dbScan.message == null) {
                    supportStatement.z0(3);
                } else {
                    supportStatement.r(3, dbScan.message);
                }
                supportStatement.K(dbScan.dueDate, 4);
                if (dbScan.photosetId == null) {
                    supportStatement.z0(5);
                } else {
                    supportStatement.r(5, dbScan.photosetId);
                }
                supportStatement.K(dbScan.timeOutMillis, 6);
                supportStatement.K(dbScan.monitoringProtocolId, 7);
                supportStatement.K(dbScan.revisionProtocolId, 8);
                if (dbScan.expirationDate == null) {
                    supportStatement.z0(9);
                } else {
                    supportStatement.K(dbScan.expirationDate.longValue(), 9);
                }
                if (dbScan.currentAlignerNumber == null) {
                    supportStatement.z0(10);
                } else {
                    supportStatement.K(dbScan.currentAlignerNumber.intValue(), 10);
                }
                // Booleans are stored as 1 or 0. The field advanceMode goes to the column
                // advanced_mode.
                supportStatement.K(dbScan.advanceMode ? 1L : 0L, 11);
                if (dbScan.patientComment == null) {
                    supportStatement.z0(12);
                } else {
                    supportStatement.r(12, dbScan.patientComment);
                }
                supportStatement.r(13, dbScan.type);
                supportStatement.K(dbScan.createdByPatient ? 1L : 0L, 14);
                // The cast here makes DatabaseDaos the required converters type for any kind
                // outside 0 to 5.
                supportStatement.r(15, DatabaseDaos.versionToString((DatabaseDaos) this.converters, dbScan.scanProcessVersion));
                supportStatement.K(dbScan.hasAdapter ? 1L : 0L, 16);
                // The capture block owns positions 17 to 20. An absent capture sends all four to
                // the helper. A present capture with null totalBytes sends only 19 to the null
                // branch, and 17, 18 and 20 still get numbers.
                DBScanCapture dbScanCapture = dbScan.capture;
                if (dbScanCapture != null) {
                    supportStatement.K(dbScanCapture.startDate, 17);
                    supportStatement.K(dbScanCapture.uploadState, 18);

                    if (dbScanCapture.totalBytes == null) {
                        supportStatement.z0(19);
                    } else {
                        supportStatement.K(dbScanCapture.totalBytes.longValue(), 19);
                    }
                    supportStatement.K(dbScanCapture.uploadedBytes, 20);
                } else {
                    StatementBindingHelper.bindNulls(supportStatement, 17, 18, 19, 20);
                }
                // The config block owns 21 and 22. Both go to the null branch together when config
                // is absent.
                DBScanConfig dbScanConfig = dbScan.config;
                if (dbScanConfig != null) {
                    supportStatement.r(21, dbScanConfig.equipment);
                    supportStatement.r(22, dbScanConfig.assistance);
                } else {
                    supportStatement.z0(21);
                    supportStatement.z0(22);
                }
                break;
            // account is inserted with OR ABORT, so a row whose key already exists makes the
            // insert fail instead of replacing the row. This branch fills 39 positions.
            case 0:
                DBAccount dbAccount = (DBAccount) entity;
                supportStatement.K(dbAccount.userId, 1);
                supportStatement.r(2, dbAccount.profileId);
                supportStatement.r(3, dbAccount.fullName);
                supportStatement.r(4, dbAccount.email);
                supportStatement.K(dbAccount.hasScanbox ? 1L : 0L, 5);
                if (dbAccount.avatar == null) {
                    supportStatement.z0(6);
                } else {
                    supportStatement.r(6, dbAccount.avatar);
                }
                supportStatement.K(dbAccount.roleId, 7);
                if (dbAccount.gatewayId == null) {
                    supportStatement.z0(8);
                } else {
                    supportStatement.r(8, dbAccount.gatewayId);
                }
                // Runs for every account row, so converters must be an AccountDao whenever kind is
                // 0.
                AccountDao accountDao = (AccountDao) this.converters;
                accountDao.stringListConverter.getClass();
                supportStatement.r(9, n_2.Q(dbAccount.practiceIds, ",", null, null, null, 62));
                accountDao.dateConverter.getClass();
                // A null loginDate, or a null result from the conversion, takes the null branch at
                // position 10 (login_date).
                Long localTimestamp = DateConverter.toTimestamp(dbAccount.loginDate);
                if (localTimestamp == null) {
                    supportStatement.z0(10);
                } else {
                    supportStatement.K(localTimestamp.longValue(), 10);
                }
                supportStatement.K(dbAccount.mfaEnabled ? 1L : 0L, 11);
                supportStatement.K(dbAccount.mfaEligible ? 1L : 0L, 12);
                // auth is read with no null check, so every account must carry one. role, baseUrl
                // and envName are bound with no null branch. The other auth fields may be null.
                DBAuth auth = dbAccount.auth;
                supportStatement.r(13, auth.role);
                if (auth.cookie == null) {
                    supportStatement.z0(14);
                } else {
                    supportStatement.r(14, auth.cookie);
                }
                // baseUrl goes to auth_url at 15 and authUrl goes to auth_auth_url at 17. The
                // similar names make these two easy to swap.
                supportStatement.r(15, auth.baseUrl);
                supportStatement.r(16, auth.envName);
                if (auth.authUrl == null) {
                    supportStatement.z0(17);
                } else {
                    supportStatement.r(17, auth.authUrl);
                }
                if (auth.idToken == null) {
                    supportStatement.z0(18);
                } else {
                    supportStatement.r(18, auth.idToken);
                }
                if (auth.refreshToken == null) {
                    supportStatement.z0(19);
                } else {
                    supportStatement.r(19, auth.refreshToken);
                }
                if (auth.logoutEndpoint == null) {
                    supportStatement.z0(20);
                } else {
                    supportStatement.r(20, auth.logoutEndpoint);
                }
                if (auth.clientId == null) {
                    supportStatement.z0(21);
                } else {
                    supportStatement.r(21, auth.clientId);
                }
                if (auth.scope == null) {
                    supportStatement.z0(22);
                } else {
                    supportStatement.r(22, auth.scope);
                }
                // Same conversion as login_date, written to auth_token_expiration_date at 23.
                Long expirationTimestamp = DateConverter.toTimestamp(auth.expirationDate);
                if (expirationTimestamp == null) {
                    supportStatement.z0(23);
                } else {
                    supportStatement.K(expirationTimestamp.longValue(), 23);
                }
                // The monitoring block fills 24 to 39. Field k of the block (start is 1, product
                // is 16) sits at 23 + k, for example status (k = 10) at 33. The same block starts
                // at 39 for patient and at 21 for previous_scan_v2.
                DBMonitoring dbMonitoring = dbAccount.monitoring;
                if (dbMonitoring != null) {
                    Long start = dbMonitoring.start;
                    if (start == null) {
                        supportStatement.z0(24);
                    } else {
                        supportStatement.K(start.longValue(), 24);
                    }
                    Long end = dbMonitoring.end;
                    if (end == null) {
                        supportStatement.z0(25);
                    } else {
                        supportStatement.K(end.longValue(), 25);
                    }
                    Long resumingAfterPause = dbMonitoring.resumingAfterPause;
                    if (resumingAfterPause == null) {
                        supportStatement.z0(26);
                    } else {
                        supportStatement.K(resumingAfterPause.longValue(), 26);
                    }
                    if (dbMonitoring.imageModeSteps == null) {
                        supportStatement.z0(27);
                    } else {
                        supportStatement.r(27, dbMonitoring.imageModeSteps);
                    }
                    if (dbMonitoring.hybridModeSteps == null) {
                        supportStatement.z0(28);
                    } else {
                        supportStatement.r(28, dbMonitoring.hybridModeSteps);
                    }
                    if (dbMonitoring.makeMd == null) {
                        supportStatement.z0(29);
                    } else {
                        supportStatement.r(29, dbMonitoring.makeMd);
                    }
                    if (dbMonitoring.makeMx == null) {
                        supportStatement.z0(30);
                    } else {
                        supportStatement.r(30, dbMonitoring.makeMx);
                    }
                    if (dbMonitoring.applianceMd == null) {
                        supportStatement.z0(31);
                    } else {
                        supportStatement.r(31, dbMonitoring.applianceMd);
                    }
                    if (dbMonitoring.applianceMx == null) {
                        supportStatement.z0(32);
                    } else {
                        supportStatement.r(32, dbMonitoring.applianceMx);
                    }
                    if (dbMonitoring.status == null) {
                        supportStatement.z0(33);
                    } else {
                        supportStatement.r(33, dbMonitoring.status);
                    }
                    Long pause = dbMonitoring.pause;
                    if (pause == null) {
                        supportStatement.z0(34);
                    } else {
                        supportStatement.K(pause.longValue(), 34);
                    }
                    // These are 1 or 0 only when monitoring is present. When it is absent,
                    // positions 35 and 36 take the null path in the else branch.
                    supportStatement.K(dbMonitoring.isGoLive ? 1L : 0L, 35);
                    supportStatement.K(dbMonitoring.showDueDate ? 1L : 0L, 36);
                    Long dueDate = dbMonitoring.dueDate;
                    if (dueDate == null) {
                        supportStatement.z0(37);
                    } else {
                        supportStatement.K(dueDate.longValue(), 37);
                    }
                    // The account table's upfront name comes from the AccountDao helper. The
                    // patient and previous_scan_v2 branches use their own converters for the same
                    // column name.
                    HealthService healthService = dbMonitoring.upfrontProduct;
                    if (healthService == null) {
                        supportStatement.z0(38);
                    } else {
                        supportStatement.r(38, AccountDao.healthSystemToString(accountDao, healthService));
                    }
                    Product product = dbMonitoring.product;
                    if (product != null) {
                        supportStatement.r(39, product.name);
                    } else {
                        supportStatement.z0(39);
                    }
                } else {
                    // The four calls pass positions 24 to 39, the same sixteen that the present
                    // branch fills. The block has to be kept whole because nothing follows it in
                    // this insert.
                    StatementBindingHelper.bindNulls(supportStatement, 24, 25, 26, 27);
                    StatementBindingHelper.bindNulls(supportStatement, 28, 29, 30, 31);
                    StatementBindingHelper.bindNulls(supportStatement, 32, 33, 34, 35);
                    StatementBindingHelper.bindNulls(supportStatement, 36, 37, 38, 39);
                }
                break;
            // appointment uses OR REPLACE, so a conflicting row is replaced. This branch fills 12
            // positions.
            case 1:
                DBAppointment dbAppointment = (DBAppointment) entity;
                supportStatement.K(dbAppointment.patientPersistenceId, 1);
                if (dbAppointment.date == null) {
                    supportStatement.z0(2);
                } else {
                    supportStatement.K(dbAppointment.date.longValue(), 2);
                }
                supportStatement.r(3, dbAppointment.timeZone);
                supportStatement.r(4, dbAppointment.status);
                // A bookType of 0 means no book type and takes the null branch at position 5.
                // Every non-zero value is converted.
                int bookType = dbAppointment.appointmentToBookType;
                if (bookType == 0) {
                    supportStatement.z0(5);
                } else {
                    ((AppointmentDao) this.converters).getClass();
                    // Only results 0 and 1 have a stored name. Any other result throws out of A
                    // before positions 5 to 12 are filled.
                    int bookTypeOrdinal = IntHasher.ordinalOf(bookType);
                    String bookTypeName;
                    if (bookTypeOrdinal != 0) {
                        if (bookTypeOrdinal == 1) {
                            // These literal strings are what book_type holds. Renaming them
                            // changes the stored data.
                            bookTypeName = "InTreatment";
                        } else {
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                                    .concat(Codecs.nameOf(bookType)));
                        }
                    } else {
                        bookTypeName = "Comfort";
                    }
                    supportStatement.r(5, bookTypeName);
                }
                supportStatement.r(6, dbAppointment.cancelPath);
                // office and info are read with no null check, so both must be present. Their six
                // fields fill 7 to 12 with no null branch.
                DBOffice dbOffice = dbAppointment.office;
                supportStatement.r(7, dbOffice.address);
                supportStatement.r(8, dbOffice.phoneNumber);
                DBAppointmentInformation appointmentInformation = dbAppointment.info;
                supportStatement.r(9, appointmentInformation.patientName);
                supportStatement.r(10, appointmentInformation.type);
                supportStatement.r(11, appointmentInformation.description);
                supportStatement.r(12, appointmentInformation.durationInMinute);
                break;
            // badge_event uses OR REPLACE and fills 5 positions. converters must be a
            // BadgeEventDao for the cast to pass, even though the conversion is a static call.
            case 2:
                BadgeEvent badgeEvent = (BadgeEvent) entity;
                Achievement achievement = badgeEvent.badgeType;
                ((BadgeEventDao) this.converters).getClass();
                supportStatement.r(1, BadgeEventDao.badgeTypeToString(achievement));
                supportStatement.K(badgeEvent.patientUserId, 2);
                supportStatement.K(badgeEvent.accountUserId, 3);
                supportStatement.K(badgeEvent.indicator, 4);
                supportStatement.K(badgeEvent.acknowledged ? 1L : 0L, 5);
                break;
            // patient uses OR REPLACE and fills 86 positions, the widest insert here. converters
            // must be a PatientDaoImpl, which is cast at position 26 for every row.
            case 3:
                DBPatient dbPatient = (DBPatient) entity;
                // A null persistenceId takes the null branch at position 1 (persistence_id).
                if (dbPatient.persistenceId == null) {
                    supportStatement.z0(1);
                } else {
                    supportStatement.K(dbPatient.persistenceId.intValue(), 1);
                }
                supportStatement.K(dbPatient.userId, 2);
                supportStatement.K(dbPatient.id, 3);
                supportStatement.r(4, dbPatient.profileId);
                supportStatement.r(5, dbPatient.firstName);
                supportStatement.r(6, dbPatient.lastName);
                supportStatement.r(7, dbPatient.fullName);
                supportStatement.r(8, dbPatient.email);
                supportStatement.K(dbPatient.accountPersistenceId, 9);
                if (dbPatient.avatar == null) {
                    supportStatement.z0(10);
                } else {
                    supportStatement.r(10, dbPatient.avatar);
                }
                supportStatement.K(dbPatient.isMatchingAuthorized ? 1L : 0L, 11);
                supportStatement.K(dbPatient.hasRatedApp ? 1L : 0L, 12);
                supportStatement.K(dbPatient.dontShowTuto ? 1L : 0L, 13);
                supportStatement.K(dbPatient.hasLoadedJournalOnce ? 1L : 0L, 14);
                if (dbPatient.pushNotificationHour == null) {
                    supportStatement.z0(15);
                } else {
                    supportStatement.K(dbPatient.pushNotificationHour.intValue(), 15);
                }

                if (dbPatient.journalLastUpdateDate == null) {
                    supportStatement.z0(16);
                } else {
                    supportStatement.K(dbPatient.journalLastUpdateDate.longValue(), 16);
                }
                if (dbPatient.currentAlignerNumber == null) {
                    supportStatement.z0(17);
                } else {
                    supportStatement.K(dbPatient.currentAlignerNumber.intValue(), 17);
                }
                if (dbPatient.totalAlignerNumber == null) {
                    supportStatement.z0(18);
                } else {
                    supportStatement.K(dbPatient.totalAlignerNumber.intValue(), 18);
                }
                supportStatement.K(dbPatient.hasScanbox ? 1L : 0L, 19);
                supportStatement.K(dbPatient.forcePhotoMode ? 1L : 0L, 20);
                if (dbPatient.appointmentLastUpdateDate == null) {
                    supportStatement.z0(21);
                } else {
                    supportStatement.K(dbPatient.appointmentLastUpdateDate.longValue(), 21);
                }
                if (dbPatient.planningLastUpdateDate == null) {
                    supportStatement.z0(22);
                } else {
                    supportStatement.K(dbPatient.planningLastUpdateDate.longValue(), 22);
                }
                if (dbPatient.messageLastOpenedDate == null) {
                    supportStatement.z0(23);
                } else {
                    supportStatement.K(dbPatient.messageLastOpenedDate.longValue(), 23);
                }
                if (dbPatient.photosetLastUpdateDate == null) {
                    supportStatement.z0(24);
                } else {
                    supportStatement.K(dbPatient.photosetLastUpdateDate.longValue(), 24);
                }
                supportStatement.K(dbPatient.advancedScanMode ? 1L : 0L, 25);
                // scan_process_version at 26 goes through the same helper as
                // practice_scan_process_version at 81.
                ProtocolVersion version = dbPatient.scanProcessVersion;
                PatientDaoImpl patientDaoImpl = (PatientDaoImpl) this.converters;
                supportStatement.r(26, PatientDaoImpl.scanVersionToString(patientDaoImpl, version));
                if (dbPatient.gatewayId == null) {
                    supportStatement.z0(27);
                } else {
                    supportStatement.r(27, dbPatient.gatewayId);
                }
                supportStatement.K(dbPatient.onboardingShown ? 1L : 0L, 28);
                supportStatement.K(dbPatient.forceNextGo ? 1L : 0L, 29);
                supportStatement.K(dbPatient.numGuardians, 30);
                if (dbPatient.birthdate == null) {
                    supportStatement.z0(31);
                } else {
                    supportStatement.K(dbPatient.birthdate.longValue(), 31);
                }
                if (dbPatient.phoneNumber == null) {
                    supportStatement.z0(32);
                } else {
                    supportStatement.r(32, dbPatient.phoneNumber);
                }
                if (dbPatient.lastScanStartedDate == null) {
                    supportStatement.z0(33);
                } else {
                    supportStatement.K(dbPatient.lastScanStartedDate.longValue(), 33);
                }
                supportStatement.K(dbPatient.linkedWithCandidPractice ? 1L : 0L, 34);
                supportStatement.K(dbPatient.notifyEvent ? 1L : 0L, 35);
                // nameOrder goes to the column aligners_in_order at 36, and a null value takes the
                // null branch. teethPreviewVisibility at 37 is converted with no null check.
                Anchor anchor = dbPatient.nameOrder;
                if (anchor == null) {
                    supportStatement.z0(36);
                } else {
                    supportStatement.r(36, PatientDaoImpl.nameOrderToString(patientDaoImpl, anchor));
                }
                supportStatement.r(37, PatientDaoImpl.syncModeToString(patientDaoImpl, dbPatient.teethPreviewVisibility));
                supportStatement.K(dbPatient.hasAdapter ? 1L : 0L, 38);
                // The patient monitoring block fills 39 to 54, at 38 + k for field k. That is the
                // account layout shifted by 15.
                DBMonitoring patientMonitoring = dbPatient.monitoring;
                if (patientMonitoring != null) {
                    Long patientMonitoringStart = patientMonitoring.start;
                    if (patientMonitoringStart == null) {
                        supportStatement.z0(39);
                    } else {
                        supportStatement.K(patientMonitoringStart.longValue(), 39);
                    }
                    Long patientMonitoringEnd = patientMonitoring.end;
                    if (patientMonitoringEnd == null) {
                        supportStatement.z0(40);
                    } else {
                        supportStatement.K(patientMonitoringEnd.longValue(), 40);
                    }
                    Long patientResumingAfterPause = patientMonitoring.resumingAfterPause;
                    if (patientResumingAfterPause == null) {
                        supportStatement.z0(41);
                    } else {
                        supportStatement.K(patientResumingAfterPause.longValue(), 41);
                    }
                    if (patientMonitoring.imageModeSteps == null) {
                        supportStatement.z0(42);
                    } else {
                        supportStatement.r(42, patientMonitoring.imageModeSteps);
                    }
                    if (patientMonitoring.hybridModeSteps == null) {
                        supportStatement.z0(43);
                    } else {
                        supportStatement.r(43, patientMonitoring.hybridModeSteps);
                    }
                    if (patientMonitoring.makeMd == null) {
                        supportStatement.z0(44);
                    } else {
                        supportStatement.r(44, patientMonitoring.makeMd);
                    }
                    if (patientMonitoring.makeMx == null) {
                        supportStatement.z0(45);
                    } else {
                        supportStatement.r(45, patientMonitoring.makeMx);
                    }
                    if (patientMonitoring.applianceMd == null) {
                        supportStatement.z0(46);
                    } else {
                        supportStatement.r(46, patientMonitoring.applianceMd);
                    }
                    if (patientMonitoring.applianceMx == null) {
                        supportStatement.z0(47);
                    } else {
                        supportStatement.r(47, patientMonitoring.applianceMx);
                    }
                    if (patientMonitoring.status == null) {
                        supportStatement.z0(48);
                    } else {
                        supportStatement.r(48, patientMonitoring.status);
                    }
                    Long patientMonitoringPause = patientMonitoring.pause;
                    if (patientMonitoringPause == null) {
                        supportStatement.z0(49);
                    } else {
                        supportStatement.K(patientMonitoringPause.longValue(), 49);
                    }
                    supportStatement.K(patientMonitoring.isGoLive ? 1L : 0L, 50);
                    supportStatement.K(patientMonitoring.showDueDate ? 1L : 0L, 51);
                    Long patientMonitoringDueDate = patientMonitoring.dueDate;
                    if (patientMonitoringDueDate == null) {
                        supportStatement.z0(52);
                    } else {
                        supportStatement.K(patientMonitoringDueDate.longValue(), 52);
                    }
                    HealthService patientUpfrontProduct = patientMonitoring.upfrontProduct;
                    if (patientUpfrontProduct == null) {
                        supportStatement.z0(53);
                    } else {
                        // Here the upfront value goes through dsoToString. This is a different
                        // helper from the ones the account and previous_scan_v2 branches use.
                        supportStatement.r(53, PatientDaoImpl.dsoToString(patientDaoImpl, patientUpfrontProduct));
                    }
                    Product patientProduct = patientMonitoring.product;
                    if (patientProduct != null) {
                        supportStatement.r(54, patientProduct.name);
                    } else {
                        supportStatement.z0(54);
                    }
                } else {
                    // These cover 39 to 54. That includes 50 and 51, which hold 1 or 0 when
                    // monitoring is present and take the null path when it is absent.
                    StatementBindingHelper.bindNulls(supportStatement, 39, 40, 41, 42);
                    StatementBindingHelper.bindNulls(supportStatement, 43, 44, 45, 46);
                    StatementBindingHelper.bindNulls(supportStatement, 47, 48, 49, 50);
                    StatementBindingHelper.bindNulls(supportStatement, 51, 52, 53, 54);
                }
                // message info fills 55 and 56. An absent object sends both to the null branch.
                DBMessagesInfo dbMessagesInfo = dbPatient.messageInfo;
                if (dbMessagesInfo != null) {
                    Long messagesLastUpdate = dbMessagesInfo.lastUpdate;
                    if (messagesLastUpdate == null) {
                        supportStatement.z0(55);
                    } else {
                        supportStatement.K(messagesLastUpdate.longValue(), 55);
                    }
                    if (dbMessagesInfo.unread == null) {
                        supportStatement.z0(56);
                    } else {
                        supportStatement.K(dbMessagesInfo.unread.intValue(), 56);
                    }
                } else {
                    supportStatement.z0(55);
                    supportStatement.z0(56);
                }
                // matching fills 57 and 58. The cast requires photos to be an ArrayList at
                // runtime. A null list passes the cast.
                DBMatching dBMatching = dbPatient.matching;
                if (dBMatching != null) {
                    Long matchingLastUpdate = dBMatching.lastUpdateDate;
                    if (matchingLastUpdate == null) {
                        supportStatement.z0(57);
                    } else {
                        supportStatement.K(matchingLastUpdate.longValue(), 57);
                    }
                    patientDaoImpl.converter.getClass();
                    String json = MediaPlatformAdapter.toJson((ArrayList) dBMatching.photos);
                    // A null result from toJson takes the null branch at 58, the same as an absent
                    // matching object.
                    if (json == null) {
                        supportStatement.z0(58);
                    } else {
                        supportStatement.r(58, json);
                    }
                } else {
                    supportStatement.z0(57);
                    supportStatement.z0(58);
                }
                // before_after fills 59 to 63. The dates go before then after (59, 60), but the
                // URLs go video, after, before (61, 62, 63), so the two halves are ordered
                // differently.
                DBBeforeAfter beforeAfter = dbPatient.beforeAfterInfo;
                if (beforeAfter != null) {
                    Long beforeDate = beforeAfter.beforeDate;
                    if (beforeDate == null) {
                        supportStatement.z0(59);
                    } else {
                        supportStatement.K(beforeDate.longValue(), 59);
                    }
                    Long afterDate = beforeAfter.afterDate;
                    if (afterDate == null) {
                        supportStatement.z0(60);
                    } else {
                        supportStatement.K(afterDate.longValue(), 60);
                    }
                    if (beforeAfter.videoUrl == null) {
                        supportStatement.z0(61);
                    } else {
                        supportStatement.r(61, beforeAfter.videoUrl);
                    }
                    if (beforeAfter.afterUrl == null) {
                        supportStatement.z0(62);
                    } else {
                        supportStatement.r(62, beforeAfter.afterUrl);
                    }
                    if (beforeAfter.beforeUrl == null) {
                        supportStatement.z0(63);
                    } else {
                        supportStatement.r(63, beforeAfter.beforeUrl);
                    }
                } else {
                    // The helper takes four positions, so the fifth column (63) goes to the null
                    // branch on its own.
                    StatementBindingHelper.bindNulls(supportStatement, 59, 60, 61, 62);
                    supportStatement.z0(63);
                }
                // The doctor block fills 64 to 69. An Integer userId or dsoId is unboxed only when
                // it is non-null.
                DoctorInfo doctorInfo = dbPatient.doctor;
                if (doctorInfo != null) {
                    if (doctorInfo.userId == null) {
                        supportStatement.z0(64);
                    } else {
                        supportStatement.K(doctorInfo.userId.intValue(), 64);
                    }
                    if (doctorInfo.firstName == null) {
                        supportStatement.z0(65);
                    } else {
                        supportStatement.r(65, doctorInfo.firstName);
                    }
                    if (doctorInfo.lastName == null) {
                        supportStatement.z0(66);
                    } else {
                        supportStatement.r(66, doctorInfo.lastName);
                    }
                    if (doctorInfo.fullName == null) {
                        supportStatement.z0(67);
                    } else {
                        supportStatement.r(67, doctorInfo.fullName);
                    }
                    if (doctorInfo.dsoId == null) {
                        supportStatement.z0(68);
                    } else {
                        supportStatement.K(doctorInfo.dsoId.intValue(), 68);
                    }
                    supportStatement.K(doctorInfo.hasAllowedDirectMessaging ? 1L : 0L, 69);
                } else {
                    // 64 to 67 go through the helper, and 68 and 69 go to the null branch singly.
                    // When doctor is absent, has_allowed_direct_messaging is left null rather than
                    // 0.
                    StatementBindingHelper.bindNulls(supportStatement, 64, 65, 66, 67);
                    supportStatement.z0(68);
                    supportStatement.z0(69);
                }
                DBScanConfig patientConfig = dbPatient.config;
                if (patientConfig != null) {
                    supportStatement.r(70, patientConfig.equipment);
                    supportStatement.r(71, patientConfig.assistance);
                } else {
                    supportStatement.z0(70);
                    supportStatement.z0(71);
                }
                // The practice block fills 72 to 82. Only enableAppointments and enablePayments
                // are bound as plain 1 or 0 while practice is present.
                Practice practice = dbPatient.practice;
                if (practice != null) {
                    if (practice.practiceId == null) {
                        supportStatement.z0(72);
                    } else {
                        supportStatement.K(practice.practiceId.intValue(), 72);
                    }
                    if (practice.name == null) {
                        supportStatement.z0(73);
                    } else {
                        supportStatement.r(73, practice.name);
                    }
                    if (practice.address == null) {
                        supportStatement.z0(74);
                    } else {
                        supportStatement.r(74, practice.address);
                    }
                    if (practice.zipCode == null) {
                        supportStatement.z0(75);
                    } else {
                        supportStatement.r(75, practice.zipCode);
                    }
                    if (practice.city == null) {
                        supportStatement.z0(76);
                    } else {
                        supportStatement.r(76, practice.city);
                    }
                    if (practice.country == null) {
                        supportStatement.z0(77);
                    } else {
                        supportStatement.r(77, practice.country);
                    }
                    if (practice.phone == null) {
                        supportStatement.z0(78);
                    } else {
                        supportStatement.r(78, practice.phone);
                    }
                    supportStatement.K(practice.enableAppointments ? 1L : 0L, 79);
                    supportStatement.K(practice.enablePayments ? 1L : 0L, 80);
                    supportStatement.r(81, PatientDaoImpl.scanVersionToString(patientDaoImpl, practice.scanProcessVersion));
                    // practice_dso_name at 82 takes the null branch both when dso is absent and
                    // when its name is null.
                    DBDSO dso = practice.dso;
                    if (dso != null) {
                        if (dso.name == null) {
                            supportStatement.z0(82);
                        } else {
                            supportStatement.r(82, dso.name);
                        }
                    } else {
                        supportStatement.z0(82);
                    }
                } else {
                    // The helper covers 72 to 79, and 80, 81 and 82 go singly, eleven positions in
                    // all. The two boolean columns 79 and 80 end up on the null path here.
                    StatementBindingHelper.bindNulls(supportStatement, 72, 73, 74, 75);
                    StatementBindingHelper.bindNulls(supportStatement, 76, 77, 78, 79);
                    supportStatement.z0(80);
                    supportStatement.z0(81);
                    supportStatement.z0(82);
                }
                // DBBilling fills 83 to 86. Each amount is followed by its own currency column:
                // remaining balance at 83 and 84, current balance at 85 and 86.
                DBBilling billing = dbPatient.billing;
                if (billing != null) {
                    Double remainingBalanceDue = billing.remainingBalanceDue;
                    if (remainingBalanceDue == null) {
                        supportStatement.z0(83);
                    } else {
                        supportStatement.C(83, remainingBalanceDue.doubleValue());
                    }
                    if (billing.remainingBalanceDueCurrency == null) {
                        supportStatement.z0(84);
                    } else {
                        supportStatement.r(84, billing.remainingBalanceDueCurrency);
                    }

                    if (billing.currentBalance == null) {
                        supportStatement.z0(85);
                    } else {
                        supportStatement.C(85, billing.currentBalance.doubleValue());
                    }
                    if (billing.currentBalanceCurrency == null) {
                        supportStatement.z0(86);
                    } else {
                        supportStatement.r(86, billing.currentBalanceCurrency);
                    }
                } else {
                    StatementBindingHelper.bindNulls(supportStatement, 83, 84, 85, 86);
                }
                break;
            // previous_scan_v2 uses OR REPLACE and fills 38 positions. scanId goes to the column
            // id at 3.
            case 4:
                PreviousScanV2 previousScanV2 = (PreviousScanV2) entity;
                supportStatement.K(previousScanV2.accountUserId, 1);
                supportStatement.K(previousScanV2.patientId, 2);
                supportStatement.K(previousScanV2.scanId, 3);
                supportStatement.K(previousScanV2.dueDate, 4);
                if (previousScanV2.expiredDate == null) {
                    supportStatement.z0(5);
                } else {
                    supportStatement.K(previousScanV2.expiredDate.longValue(), 5);
                }
                if (previousScanV2.startDate == null) {
                    supportStatement.z0(6);
                } else {
                    supportStatement.K(previousScanV2.startDate.longValue(), 6);
                }
                if (previousScanV2.uploadDate == null) {
                    supportStatement.z0(7);
                } else {
                    supportStatement.K(previousScanV2.uploadDate.longValue(), 7);
                }
                if (previousScanV2.publicationDate == null) {
                    supportStatement.z0(8);
                } else {
                    supportStatement.K(previousScanV2.publicationDate.longValue(), 8);
                }
                supportStatement.r(9, previousScanV2.type);
                supportStatement.r(10, previousScanV2.status);
                supportStatement.r(11, previousScanV2.expectedImageModeSteps);
                supportStatement.r(12, previousScanV2.expectedHybridModeSteps);
                supportStatement.r(13, previousScanV2.steps);
                if (previousScanV2.alignerIndex == null) {
                    supportStatement.z0(14);
                } else {
                    supportStatement.K(previousScanV2.alignerIndex.intValue(), 14);
                }
                if (previousScanV2.alignerChangeInstruction == null) {
                    supportStatement.z0(15);
                } else {
                    supportStatement.r(15, previousScanV2.alignerChangeInstruction);
                }
                if (previousScanV2.alignerChangeComment == null) {
                    supportStatement.z0(16);
                } else {
                    supportStatement.r(16, previousScanV2.alignerChangeComment);
                }
                supportStatement.r(17, previousScanV2.patientComments);
                supportStatement.r(18, previousScanV2.doctorComments);
                if (previousScanV2.scanbox == null) {
                    supportStatement.z0(19);
                } else {
                    supportStatement.r(19, previousScanV2.scanbox);
                }
                supportStatement.K(previousScanV2.hasAdapter ? 1L : 0L, 20);
                // The monitoring block here fills 21 to 36, at 20 + k for field k.
                DBMonitoring scanMonitoring = previousScanV2.monitoring;
                if (scanMonitoring != null) {
                    if (scanMonitoring.start == null) {
                        supportStatement.z0(21);
                    } else {
                        supportStatement.K(scanMonitoring.start.longValue(), 21);
                    }

                    if (scanMonitoring.end == null) {
                        supportStatement.z0(22);
                    } else {
                        supportStatement.K(scanMonitoring.end.longValue(), 22);
                    }
                    if (scanMonitoring.resumingAfterPause == null) {
                        supportStatement.z0(23);
                    } else {
                        supportStatement.K(scanMonitoring.resumingAfterPause.longValue(), 23);
                    }
                    if (scanMonitoring.imageModeSteps == null) {
                        supportStatement.z0(24);
                    } else {
                        supportStatement.r(24, scanMonitoring.imageModeSteps);
                    }
                    if (scanMonitoring.hybridModeSteps == null) {
                        supportStatement.z0(25);
                    } else {
                        supportStatement.r(25, scanMonitoring.hybridModeSteps);
                    }
                    if (scanMonitoring.makeMd == null) {
                        supportStatement.z0(26);
                    } else {
                        supportStatement.r(26, scanMonitoring.makeMd);
                    }

                    if (scanMonitoring.makeMx == null) {
                        supportStatement.z0(27);
                    } else {
                        supportStatement.r(27, scanMonitoring.makeMx);
                    }
                    if (scanMonitoring.applianceMd == null) {
                        supportStatement.z0(28);
                    } else {
                        supportStatement.r(28, scanMonitoring.applianceMd);
                    }

                    if (scanMonitoring.applianceMx == null) {
                        supportStatement.z0(29);
                    } else {
                        supportStatement.r(29, scanMonitoring.applianceMx);
                    }
                    if (scanMonitoring.status == null) {
                        supportStatement.z0(30);
                    } else {
                        supportStatement.r(30, scanMonitoring.status);
                    }

                    if (scanMonitoring.pause == null) {
                        supportStatement.z0(31);
                    } else {
                        supportStatement.K(scanMonitoring.pause.longValue(), 31);
                    }
                    supportStatement.K(scanMonitoring.isGoLive ? 1L : 0L, 32);
                    supportStatement.K(scanMonitoring.showDueDate ? 1L : 0L, 33);
                    if (scanMonitoring.dueDate == null) {
                        supportStatement.z0(34);
                    } else {
                        supportStatement.K(scanMonitoring.dueDate.longValue(), 34);
                    }
                    // The mapping goes by the enum's ordinal: ordinal 0 is stored as "NHS" and
                    // ordinal 1 as "HSE". Reordering HealthService's constants changes what gets
                    // written. Any further constant throws. converters is cast to PreviousScanDao
                    // only on this path.
                    HealthService scanUpfrontProduct = scanMonitoring.upfrontProduct;
                    if (scanUpfrontProduct == null) {
                        supportStatement.z0(35);
                    } else {
                        ((PreviousScanDao) this.converters).getClass();
                        int upfrontOrdinal = scanUpfrontProduct.ordinal();
                        String upfrontName;
                        if (upfrontOrdinal != 0) {
                            if (upfrontOrdinal != 1) {
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                                        + scanUpfrontProduct);
                            }
                            upfrontName = "HSE";
                        } else {
                            upfrontName = "NHS";
                        }
                        supportStatement.r(35, upfrontName);
                    }

                    Product scanProduct = scanMonitoring.product;
                    if (scanProduct != null) {
                        supportStatement.r(36, scanProduct.name);
                    } else {
                        supportStatement.z0(36);
                    }
                } else {
                    // These cover 21 to 36, the sixteen positions the present branch fills.
                    StatementBindingHelper.bindNulls(supportStatement, 21, 22, 23, 24);
                    StatementBindingHelper.bindNulls(supportStatement, 25, 26, 27, 28);
                    StatementBindingHelper.bindNulls(supportStatement, 29, 30, 31, 32);
                    StatementBindingHelper.bindNulls(supportStatement, 33, 34, 35, 36);
                }
                // photos is read with no null check. photos_cropped and photos_extracted sit right
                // after the monitoring block at 37 and 38, so that block must keep exactly sixteen
                // positions.
                supportStatement.r(37, previousScanV2.photos.cropped);
                supportStatement.r(38, previousScanV2.photos.extracted);
                break;
            // Same columns and layout as the default branch. converters must be an AccountScanDao
            // here.
            case 5:
                DBScan _entity = (DBScan) entity;
                if (_entity.persistenceId == null) {
                    supportStatement.z0(1);
                } else {
                    supportStatement.K(_entity.persistenceId.intValue(), 1);
                }
                supportStatement.K(_entity.patientPersistenceId, 2);
                if (_entity.message == null) {
                    supportStatement.z0(3);
                } else {
                    supportStatement.r(3, _entity.message);
                }
                supportStatement.K(_entity.dueDate, 4);
                if (_entity.photosetId == null) {
                    supportStatement.z0(5);
                } else {
                    supportStatement.r(5, _entity.photosetId);
                }
                supportStatement.K(_entity.timeOutMillis, 6);
                supportStatement.K(_entity.monitoringProtocolId, 7);
                supportStatement.K(_entity.revisionProtocolId, 8);
                if (_entity.expirationDate == null) {
                    supportStatement.z0(9);
                } else {
                    supportStatement.K(_entity.expirationDate.longValue(), 9);
                }
                if (_entity.currentAlignerNumber == null) {
                    supportStatement.z0(10);
                } else {
                    supportStatement.K(_entity.currentAlignerNumber.intValue(), 10);
                }

                supportStatement.K(_entity.advanceMode ? 1L : 0L, 11);
                if (_entity.patientComment == null) {
                    supportStatement.z0(12);
                } else {
                    supportStatement.r(12, _entity.patientComment);
                }
                supportStatement.r(13, _entity.type);
                supportStatement.K(_entity.createdByPatient ? 1L : 0L, 14);
                supportStatement.r(15, AccountScanDao.versionToString((AccountScanDao) this.converters, _entity.scanProcessVersion));
                supportStatement.K(_entity.hasAdapter ? 1L : 0L, 16);
                DBScanCapture _capture = _entity.capture;
                if (_capture != null) {
                    supportStatement.K(_capture.startDate, 17);
                    supportStatement.K(_capture.uploadState, 18);
                    if (_capture.totalBytes == null) {
                        supportStatement.z0(19);
                    } else {
                        supportStatement.K(_capture.totalBytes.longValue(), 19);
                    }
                    supportStatement.K(_capture.uploadedBytes, 20);
                } else {
                    StatementBindingHelper.bindNulls(supportStatement, 17, 18, 19, 20);
                }
                DBScanConfig _config = _entity.config;
                if (_config != null) {
                    supportStatement.r(21, _config.equipment);
                    supportStatement.r(22, _config.assistance);
                } else {
                    supportStatement.z0(21);
                    supportStatement.z0(22);
                }
                break;
        }
    }

    /**
     * Returns the INSERT for the current kind. Each string has as many placeholders as columns:
     * 39, 12, 5, 86, 38 and 22 for kinds 0 to 5. This must equal the highest position A fills for
     * that kind.
     */
    @Override
    public String c() {
        switch (kind) {
            case 0:
                // OR ABORT: an insert that conflicts on an existing account row fails instead of
                // overwriting it.
                return "INSERT OR ABORT INTO `account` (`user_id`,`profile_id`,`full_name`,`email`,`has_scanbox`,`avatar`,`role_id`,`gw_id`,`practice_ids`,`login_date`,`mfa_enabled`,`mfa_eligible`,`auth_role`,`auth_cookie`,`auth_url`,`auth_name_env`,`auth_auth_url`,`auth_id_token`,`auth_refresh_token`,`auth_logout_endpoint`,`auth_client_id`,`auth_scope`,`auth_token_expiration_date`,`monitoring_start`,`monitoring_end`,`monitoring_resuming_after_pause_date`,`monitoring_image_mode_steps`,`monitoring_hybrid_mode_steps`,`monitoring_make_md`,`monitoring_make_mx`,`monitoring_appliance_md`,`monitoring_appliance_mx`,`monitoring_status`,`monitoring_pause`,`monitoring_is_go_live`,`monitoring_show_due_date`,`monitoring_due_date`,`monitoring_upfront_product`,`monitoring_product_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // OR REPLACE: a conflicting appointment row is replaced by the new one.
                return "INSERT OR REPLACE INTO `appointment` (`patient_persistence_id`,`date`,`timezone`,`status`,`book_type`,`cancel_path`,`office_address`,`office_phone`,`info_patient`,`info_type`,`info_description`,`info_duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `badge_event` (`badge_type`,`patient_user_id`,`account_user_id`,`indicator`,`acknowledged`) VALUES (?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `patient` (`persistence_id`,`user_id`,`id`,`profile_id`,`first_name`,`last_name`,`full_name`,`email`,`account_persistence_id`,`avatar`,`is_matching_authorized`,`has_rated_app`,`dont_show_tuto`,`has_loaded_journal_once`,`push_notification_hour`,`journal_last_update_date`,`current_aligner_number`,`total_aligner_number`,`has_scanbox`,`force_photo_mode`,`appointment_last_update_date`,`planning_last_update_date`,`message_last_opened_date`,`photoset_last_update_date`,`advanced_scan_mode`,`scan_process_version`,`gw_id`,`onboarding_shown`,`force_next_go`,`num_guardians`,`date_of_birth`,`phone_number`,`last_scan_started_date`,`is_candid_practice`,`notify_event`,`aligners_in_order`,`teeth_preview_visibility`,`has_adapter`,`monitoring_start`,`monitoring_end`,`monitoring_resuming_after_pause_date`,`monitoring_image_mode_steps`,`monitoring_hybrid_mode_steps`,`monitoring_make_md`,`monitoring_make_mx`,`monitoring_appliance_md`,`monitoring_appliance_mx`,`monitoring_status`,`monitoring_pause`,`monitoring_is_go_live`,`monitoring_show_due_date`,`monitoring_due_date`,`monitoring_upfront_product`,`monitoring_product_name`,`message_info_last_update`,`message_info_unread`,`matching_last_update_date`,`matching_photos`,`before_after_date_before`,`before_after_date_after`,`before_after_video_url`,`before_after_after_url`,`before_after_before_url`,`doctor_user_id`,`doctor_first_name`,`doctor_last_name`,`doctor_full_name`,`doctor_dso_id`,`doctor_has_allowed_direct_messaging`,`config_equipment`,`config_assistance`,`practice_id`,`practice_name`,`practice_address`,`practice_zip_code`,`practice_city`,`practice_country`,`practice_phone`,`practice_enable_appointments`,`practice_enable_payments`,`practice_scan_process_version`,`practice_dso_name`,`billing_remaining`,`billing_remaining_currency`,`billing_current`,`billing_current_currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `previous_scan_v2` (`account_user_id`,`patient_id`,`id`,`due_date`,`expired_date`,`start_date`,`upload_date`,`publication_date`,`type`,`status`,`expected_image_mode_steps`,`expected_hybrid_mode_steps`,`steps`,`aligner_index`,`aligner_change_instruction`,`aligner_change_comment`,`patient_comments`,`doctor_comments`,`scanbox`,`has_adapter`,`monitoring_start`,`monitoring_end`,`monitoring_resuming_after_pause_date`,`monitoring_image_mode_steps`,`monitoring_hybrid_mode_steps`,`monitoring_make_md`,`monitoring_make_mx`,`monitoring_appliance_md`,`monitoring_appliance_mx`,`monitoring_status`,`monitoring_pause`,`monitoring_is_go_live`,`monitoring_show_due_date`,`monitoring_due_date`,`monitoring_upfront_product`,`monitoring_product_name`,`photos_cropped`,`photos_extracted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The case 5 and default strings are identical, so a change to the scan columns has to
            // be made in both strings and in both branches of A.
            case 5:
                return "INSERT OR ABORT INTO `scan` (`persistence_id`,`patient_persistence_id`,`message`,`due_date`,`photoset_id`,`time_out_millis`,`monitoring_protocol_id`,`revision_protocol_id`,`expiration_date`,`current_aligner_number`,`advanced_mode`,`patient_comment`,`type`,`created_by_patient`,`scan_process_version`,`has_adapter`,`capture_start_date`,`capture_upload_state`,`capture_total_bytes`,`capture_uploaded_bytes`,`config_equipment`,`config_assistance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `scan` (`persistence_id`,`patient_persistence_id`,`message`,`due_date`,`photoset_id`,`time_out_millis`,`monitoring_protocol_id`,`revision_protocol_id`,`expiration_date`,`current_aligner_number`,`advanced_mode`,`patient_comment`,`type`,`created_by_patient`,`scan_process_version`,`has_adapter`,`capture_start_date`,`capture_upload_state`,`capture_total_bytes`,`capture_uploaded_bytes`,`config_equipment`,`config_assistance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * obj must match i: AccountDao for 0, AppointmentDao for 1, BadgeEventDao for 2,
     * PatientDaoImpl for 3, PreviousScanDao for 4, AccountScanDao for 5, and DatabaseDaos for any
     * other value.
     */
    public EntityInsertAdapter(Object obj, AppDatabase appDatabase, int i) {
        super(appDatabase, 0);
        this.kind = i;
        this.converters = obj;
    }
}
