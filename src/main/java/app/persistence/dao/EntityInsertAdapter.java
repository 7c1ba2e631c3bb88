/*
 * Turns app entities into rows for Room inserts, with one adapter class serving six insert shapes
 * picked by an integer kind. The constructor stores the kind and a converter holder. createQuery
 * returns the INSERT text for that kind, and bind fills its positional placeholders from one
 * entity, so the two switches must agree column for column. Nested parts such as auth, monitoring,
 * capture, config, practice and billing are flattened into prefixed columns, and when a nested
 * part is null its whole column group is bound as absent. The converter holder is cast to a
 * different DAO type in each branch and supplies the enum, version, date and list conversions.
 */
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
import app.ui.MediaPlatformAdapter;
import com.h43.jalrarix.persistence.impl.db.AppDatabase;
import androidx.room.EntityInsertionAdapter;
import app.converter.PracticeIdsConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * Room compiles the text from createQuery into a statement and then calls bind once for each
 * entity it inserts. Kind 0 writes account rows, 1 appointment rows, 2 badge_event rows, 3 patient
 * rows and 4 previous_scan_v2 rows. Kind 5, or any other value, writes scan rows.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter {
    /**
     * Set once in the constructor and read by both switches. It decides the SQL text and also the
     * Java type each entity is cast to in bind. A kind that does not match the entities passed in
     * fails with ClassCastException at the first cast.
     */
    public final int kind;
    /**
     * Holds the DAO object whose converters bind calls, so its runtime type must match kind. That
     * is AccountDao for 0, AppointmentDao for 1, BadgeEventDao for 2, PatientDaoImpl for 3,
     * PreviousScanDao for 4, AccountScanDao for 5 and DatabaseDaos for any other kind. Each branch
     * casts it when it first needs a conversion, so a wrong holder fails partway through binding.
     */
    public final Object converters;

    /**
     * Fills the statement for one entity. Indexes are 1-based and run from 1 up to the column
     * count of the matching INSERT. Missing values are bound as explicit NULLs rather than
     * skipped, because Room reuses one compiled statement across a batch and a skipped slot could
     * keep the previous entity's value. Nullable wrappers are tested before unboxing, since
     * intValue or longValue on null would throw. Booleans become 1 or 0 because SQLite keeps them
     * as integers.
     */
    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement supportStatement, Object entity) {
        // kind selects the entity type; bind indexes follow the column order of c()
        switch (kind) {
            // The default label is written first, but Java still takes it only when no case label
            // matches. Kind values outside 0 to 5 therefore land here and bind the same 22 scan
            // columns as case 5.
            default:
                DBScan dbScan = (DBScan) entity;
                // persistenceId is an Integer. Null is written as SQL NULL, and any other value is
                // widened to long for bindLong.
                if (dbScan.persistenceId == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindLong(1, dbScan.persistenceId.intValue());
                }
                // patientPersistenceId, dueDate, timeOutMillis and the two protocol ids are
                // primitives with no null state, so they are bound directly.
                supportStatement.bindLong(2, dbScan.patientPersistenceId);
                if (dbScan.message == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, dbScan.message);
                }
                supportStatement.bindLong(4, dbScan.dueDate);
                if (dbScan.photosetId == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, dbScan.photosetId);
                }
                supportStatement.bindLong(6, dbScan.timeOutMillis);
                supportStatement.bindLong(7, dbScan.monitoringProtocolId);
                supportStatement.bindLong(8, dbScan.revisionProtocolId);
                if (dbScan.expirationDate == null) {
                    supportStatement.bindNull(9);
                } else {
                    supportStatement.bindLong(9, dbScan.expirationDate.longValue());
                }
                if (dbScan.currentAlignerNumber == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindLong(10, dbScan.currentAlignerNumber.intValue());
                }
                // advanceMode is stored in the advanced_mode column; true becomes 1 and false
                // becomes 0.
                supportStatement.bindLong(11, dbScan.advanceMode ? 1L : 0L);
                if (dbScan.patientComment == null) {
                    supportStatement.bindNull(12);
                } else {
                    supportStatement.bindString(12, dbScan.patientComment);
                }
                // type is handed to bindString with no null check, so a scan must carry a non-null
                // type before it is inserted.
                supportStatement.bindString(13, dbScan.type);
                supportStatement.bindLong(14, dbScan.createdByPatient ? 1L : 0L);
                // The scan process version is turned into text by a DatabaseDaos helper, which is
                // also where converters is cast for this branch. A holder of another type throws
                // ClassCastException here, after slots 1 to 14 are already bound.
                supportStatement.bindString(15, DatabaseDaos.versionToString((DatabaseDaos) this.converters, dbScan.scanProcessVersion));
                supportStatement.bindLong(16, dbScan.hasAdapter ? 1L : 0L);
                // A present capture fills slots 17 to 20: start date, upload state, total bytes
                // and uploaded bytes. Only totalBytes is a nullable wrapper inside it; the other
                // three are primitives.
                DBScanCapture dbScanCapture = dbScan.capture;
                if (dbScanCapture != null) {
                    supportStatement.bindLong(17, dbScanCapture.startDate);
                    supportStatement.bindLong(18, dbScanCapture.uploadState);

                    if (dbScanCapture.totalBytes == null) {
                        supportStatement.bindNull(19);
                    } else {
                        supportStatement.bindLong(19, dbScanCapture.totalBytes.longValue());
                    }
                    supportStatement.bindLong(20, dbScanCapture.uploadedBytes);
                } else {
                    // With no capture, the four capture slots are passed to bindNulls. These are
                    // the same slots the other branch fills, so every slot up to 22 is covered in
                    // both cases.
                    StatementBindingHelper.bindNulls(supportStatement, 17, 18, 19, 20);
                }
                // config maps to config_equipment at 21 and config_assistance at 22. A present
                // config must have both strings non-null, because they go straight to bindString.
                // A null config leaves both columns NULL.
                DBScanConfig dbScanConfig = dbScan.config;
                if (dbScanConfig != null) {
                    supportStatement.bindString(21, dbScanConfig.equipment);
                    supportStatement.bindString(22, dbScanConfig.assistance);
                } else {
                    supportStatement.bindNull(21);
                    supportStatement.bindNull(22);
                }
                // This break keeps the default branch from falling through into case 0. Without
                // it, the DBScan would be cast to DBAccount and throw ClassCastException.
                break;
            case 0:
                // Account rows bind 39 slots: twelve account fields at 1 to 12, eleven auth fields
                // at 13 to 23 and sixteen monitoring fields at 24 to 39.
                DBAccount dbAccount = (DBAccount) entity;
                // profileId, fullName and email are handed to bindString with no null check, so an
                // account must carry all three.
                supportStatement.bindLong(1, dbAccount.userId);
                supportStatement.bindString(2, dbAccount.profileId);
                supportStatement.bindString(3, dbAccount.fullName);
                supportStatement.bindString(4, dbAccount.email);
                supportStatement.bindLong(5, dbAccount.hasScanbox ? 1L : 0L);
                if (dbAccount.avatar == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindString(6, dbAccount.avatar);
                }
                supportStatement.bindLong(7, dbAccount.roleId);
                if (dbAccount.gatewayId == null) {
                    supportStatement.bindNull(8);
                } else {
                    supportStatement.bindString(8, dbAccount.gatewayId);
                }
                // For kind 0, converters must be an AccountDao. The cast comes after slot 8, so a
                // wrong holder type fails with the first eight slots already bound.
                AccountDao accountDao = (AccountDao) this.converters;
                // The getClass result is thrown away. The call only throws NullPointerException
                // when the converter field is null, so a missing converter fails before its column
                // is bound. The same pattern appears before the date conversion and in the other
                // branches.
                accountDao.stringListConverter.getClass();
                // The practice id list is flattened into the single practice_ids text column by
                // PracticeIdsConverter.fromList. Its result goes to bindString with no null check.
                supportStatement.bindString(9, PracticeIdsConverter.fromList(dbAccount.practiceIds));
                accountDao.dateConverter.getClass();
                // loginDate is converted to an epoch Long by DateConverter. A null result is
                // stored as NULL in login_date at slot 10, so a missing login date does not throw.
                Long localTimestamp = DateConverter.dateToTimestamp(dbAccount.loginDate);
                if (localTimestamp == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindLong(10, localTimestamp.longValue());
                }
                supportStatement.bindLong(11, dbAccount.mfaEnabled ? 1L : 0L);
                supportStatement.bindLong(12, dbAccount.mfaEligible ? 1L : 0L);
                // auth is read without a null check, so an account with no auth object throws
                // NullPointerException here. Its role, baseUrl and envName strings must also be
                // non-null, because they go straight to bindString.
                DBAuth auth = dbAccount.auth;
                supportStatement.bindString(13, auth.role);
                if (auth.cookie == null) {
                    supportStatement.bindNull(14);
                } else {
                    supportStatement.bindString(14, auth.cookie);
                }
                // Field and column names differ here. baseUrl goes to auth_url at 15, envName goes
                // to auth_name_env at 16, and authUrl goes to auth_auth_url at 17.
                supportStatement.bindString(15, auth.baseUrl);
                supportStatement.bindString(16, auth.envName);
                if (auth.authUrl == null) {
                    supportStatement.bindNull(17);
                } else {
                    supportStatement.bindString(17, auth.authUrl);
                }
                if (auth.idToken == null) {
                    supportStatement.bindNull(18);
                } else {
                    supportStatement.bindString(18, auth.idToken);
                }
                if (auth.refreshToken == null) {
                    supportStatement.bindNull(19);
                } else {
                    supportStatement.bindString(19, auth.refreshToken);
                }
                if (auth.logoutEndpoint == null) {
                    supportStatement.bindNull(20);
                } else {
                    supportStatement.bindString(20, auth.logoutEndpoint);
                }
                if (auth.clientId == null) {
                    supportStatement.bindNull(21);
                } else {
                    supportStatement.bindString(21, auth.clientId);
                }
                if (auth.scope == null) {
                    supportStatement.bindNull(22);
                } else {
                    supportStatement.bindString(22, auth.scope);
                }
                // The token expiration date goes through the same DateConverter as the login date
                // and lands in auth_token_expiration_date at 23. A null date gives NULL.
                Long expirationTimestamp = DateConverter.dateToTimestamp(auth.expirationDate);
                if (expirationTimestamp == null) {
                    supportStatement.bindNull(23);
                } else {
                    supportStatement.bindLong(23, expirationTimestamp.longValue());
                }
                // Monitoring fills slots 24 to 39. The same 16-field DBMonitoring layout appears
                // in patient rows at 39 to 54 and in previous scans at 21 to 36. Each index is the
                // group's first slot plus the field's offset: start has offset 0 and product name
                // has offset 15, so here 24 plus 15 gives 39.
                DBMonitoring dbMonitoring = dbAccount.monitoring;
                if (dbMonitoring != null) {
                    // start, end, resumingAfterPause, pause and dueDate are Long wrappers. Each is
                    // copied to a local and null-checked before longValue, so a null field becomes
                    // NULL instead of throwing.
                    Long start = dbMonitoring.start;
                    if (start == null) {
                        supportStatement.bindNull(24);
                    } else {
                        supportStatement.bindLong(24, start.longValue());
                    }
                    Long end = dbMonitoring.end;
                    if (end == null) {
                        supportStatement.bindNull(25);
                    } else {
                        supportStatement.bindLong(25, end.longValue());
                    }
                    Long resumingAfterPause = dbMonitoring.resumingAfterPause;
                    if (resumingAfterPause == null) {
                        supportStatement.bindNull(26);
                    } else {
                        supportStatement.bindLong(26, resumingAfterPause.longValue());
                    }
                    // The step and make strings, the two appliance strings and status are each
                    // nullable and are stored as NULL when absent.
                    if (dbMonitoring.imageModeSteps == null) {
                        supportStatement.bindNull(27);
                    } else {
                        supportStatement.bindString(27, dbMonitoring.imageModeSteps);
                    }
                    if (dbMonitoring.hybridModeSteps == null) {
                        supportStatement.bindNull(28);
                    } else {
                        supportStatement.bindString(28, dbMonitoring.hybridModeSteps);
                    }
                    if (dbMonitoring.make_md == null) {
                        supportStatement.bindNull(29);
                    } else {
                        supportStatement.bindString(29, dbMonitoring.make_md);
                    }
                    if (dbMonitoring.make_mx == null) {
                        supportStatement.bindNull(30);
                    } else {
                        supportStatement.bindString(30, dbMonitoring.make_mx);
                    }
                    if (dbMonitoring.applianceMD == null) {
                        supportStatement.bindNull(31);
                    } else {
                        supportStatement.bindString(31, dbMonitoring.applianceMD);
                    }
                    if (dbMonitoring.applianceMX == null) {
                        supportStatement.bindNull(32);
                    } else {
                        supportStatement.bindString(32, dbMonitoring.applianceMX);
                    }
                    if (dbMonitoring.status == null) {
                        supportStatement.bindNull(33);
                    } else {
                        supportStatement.bindString(33, dbMonitoring.status);
                    }
                    Long pause = dbMonitoring.pause;
                    if (pause == null) {
                        supportStatement.bindNull(34);
                    } else {
                        supportStatement.bindLong(34, pause.longValue());
                    }
                    // is_go_live and showDueDate are primitive booleans inside the group. They get
                    // 1 or 0 whenever monitoring exists, and NULL only when the whole monitoring
                    // object is missing.
                    supportStatement.bindLong(35, dbMonitoring.is_go_live ? 1L : 0L);
                    supportStatement.bindLong(36, dbMonitoring.showDueDate ? 1L : 0L);
                    Long dueDate = dbMonitoring.dueDate;
                    if (dueDate == null) {
                        supportStatement.bindNull(37);
                    } else {
                        supportStatement.bindLong(37, dueDate.longValue());
                    }
                    // A null upfrontProduct is stored as NULL without reaching the converter. Any
                    // other value is turned into text by the AccountDao helper.
                    HealthService healthService = dbMonitoring.upfrontProduct;
                    if (healthService == null) {
                        supportStatement.bindNull(38);
                    } else {
                        supportStatement.bindString(38, AccountDao.__HealthService_enumToString(accountDao, healthService));
                    }
                    // Only the product's name is stored, in monitoring_product_name. A null
                    // product leaves the column NULL. A present product must have a non-null name,
                    // because it goes straight to bindString.
                    Product product = dbMonitoring.product;
                    if (product != null) {
                        supportStatement.bindString(39, product.name);
                    } else {
                        supportStatement.bindNull(39);
                    }
                } else {
                    // Four calls of four indexes cover all sixteen monitoring slots, 24 through
                    // 39, matching what the present branch fills.
                    StatementBindingHelper.bindNulls(supportStatement, 24, 25, 26, 27);
                    StatementBindingHelper.bindNulls(supportStatement, 28, 29, 30, 31);
                    StatementBindingHelper.bindNulls(supportStatement, 32, 33, 34, 35);
                    StatementBindingHelper.bindNulls(supportStatement, 36, 37, 38, 39);
                }
                break;
            // Appointment rows bind 12 slots: patient id, date, time zone, status, book type and
            // cancel path, then two office fields and four info fields.
            case 1:
                DBAppointment dbAppointment = (DBAppointment) entity;
                supportStatement.bindLong(1, dbAppointment.patientPersistenceId);
                // date is a Long wrapper. A null date is stored as NULL rather than unboxed.
                if (dbAppointment.date == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindLong(2, dbAppointment.date.longValue());
                }
                // timeZone, status and cancelPath are handed to bindString unchecked, so they must
                // be non-null.
                supportStatement.bindString(3, dbAppointment.timeZone);
                supportStatement.bindString(4, dbAppointment.status);
                // appointmentToBookType is an int code in which 0 means no book type and is stored
                // as NULL. Any other code is shifted down by one to choose the stored name.
                int bookType = dbAppointment.appointmentToBookType;
                if (bookType == 0) {
                    supportStatement.bindNull(5);
                } else {
                    ((AppointmentDao) this.converters).getClass();
                    // Worked example: code 1 gives ordinal 0 and the text Comfort, and code 2
                    // gives ordinal 1 and InTreatment. Code 3, or a negative code, gives an
                    // ordinal outside 0 and 1 and throws IllegalArgumentException. The cast of
                    // converters to AppointmentDao just above runs only for non-zero codes.
                    int bookTypeOrdinal = bookType - 1;
                    String bookTypeName;
                    if (bookTypeOrdinal != 0) {
                        if (bookTypeOrdinal == 1) {
                            bookTypeName = "InTreatment";
                        } else {
                            // The exception leaves bind, so the insert call fails for this
                            // appointment. Its message includes the name that
                            // Codecs.appointmentToBookTypeName gives for the raw code.
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                                    .concat(String.valueOf(Codecs.appointmentToBookTypeName(bookType))));
                        }
                    } else {
                        bookTypeName = "Comfort";
                    }
                    supportStatement.bindString(5, bookTypeName);
                }
                supportStatement.bindString(6, dbAppointment.cancelPath);
                // office and info are dereferenced without null checks, so both must be present.
                // Each of their six string fields goes straight to bindString and must be
                // non-null.
                DBOffice dbOffice = dbAppointment.office;
                supportStatement.bindString(7, dbOffice.address);
                supportStatement.bindString(8, dbOffice.phoneNumber);
                DBAppointmentInformation appointmentInformation = dbAppointment.info;
                supportStatement.bindString(9, appointmentInformation.patientName);
                supportStatement.bindString(10, appointmentInformation.type);
                supportStatement.bindString(11, appointmentInformation.description);
                // durationInMinute is a String here and is stored as text in info_duration.
                supportStatement.bindString(12, appointmentInformation.durationInMinute);
                break;
            case 2:
                // Badge events bind five slots: the badge type as text, the patient and account
                // user ids, the indicator, and the acknowledged flag as 1 or 0.
                BadgeEvent badgeEvent = (BadgeEvent) entity;
                Achievement achievement = badgeEvent.badgeType;
                ((BadgeEventDao) this.converters).getClass();
                // converters is cast to BadgeEventDao and null-checked by getClass, even though
                // toStorageName is then called statically. A wrong holder type therefore still
                // fails before slot 1 is bound.
                supportStatement.bindString(1, BadgeEventDao.toStorageName(achievement));
                supportStatement.bindLong(2, badgeEvent.patientUserId);
                supportStatement.bindLong(3, badgeEvent.accountUserId);
                supportStatement.bindLong(4, badgeEvent.indicator);
                supportStatement.bindLong(5, badgeEvent.acknowledged ? 1L : 0L);
                break;
            case 3:
                // Patient rows are the widest at 86 slots. Thirty-eight patient fields come first,
                // followed by groups for monitoring, message info, matching, before/after, doctor,
                // config, practice and billing.
                DBPatient dbPatient = (DBPatient) entity;
                if (dbPatient.persistenceId == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindLong(1, dbPatient.persistenceId.intValue());
                }
                supportStatement.bindLong(2, dbPatient.userId);
                supportStatement.bindLong(3, dbPatient.id);
                // profileId, firstName, lastName, fullName and email are handed to bindString
                // unchecked, so a patient must carry all five.
                supportStatement.bindString(4, dbPatient.profileId);
                supportStatement.bindString(5, dbPatient.firstName);
                supportStatement.bindString(6, dbPatient.lastName);
                supportStatement.bindString(7, dbPatient.fullName);
                supportStatement.bindString(8, dbPatient.email);
                supportStatement.bindLong(9, dbPatient.accountPersistenceId);
                if (dbPatient.avatar == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindString(10, dbPatient.avatar);
                }
                supportStatement.bindLong(11, dbPatient.isMatchingAuthorized ? 1L : 0L);
                supportStatement.bindLong(12, dbPatient.hasRatedApp ? 1L : 0L);
                supportStatement.bindLong(13, dbPatient.dontShowTuto ? 1L : 0L);
                supportStatement.bindLong(14, dbPatient.hasLoadedJournalOnce ? 1L : 0L);
                // pushNotificationHour and the two aligner counts are Integer wrappers, and the
                // update dates that follow are Long wrappers. Each null becomes NULL instead of
                // being unboxed.
                if (dbPatient.pushNotificationHour == null) {
                    supportStatement.bindNull(15);
                } else {
                    supportStatement.bindLong(15, dbPatient.pushNotificationHour.intValue());
                }

                if (dbPatient.journalLastUpdateDate == null) {
                    supportStatement.bindNull(16);
                } else {
                    supportStatement.bindLong(16, dbPatient.journalLastUpdateDate.longValue());
                }
                if (dbPatient.currentAlignerNumber == null) {
                    supportStatement.bindNull(17);
                } else {
                    supportStatement.bindLong(17, dbPatient.currentAlignerNumber.intValue());
                }
                if (dbPatient.totalAlignerNumber == null) {
                    supportStatement.bindNull(18);
                } else {
                    supportStatement.bindLong(18, dbPatient.totalAlignerNumber.intValue());
                }
                supportStatement.bindLong(19, dbPatient.hasScanbox ? 1L : 0L);
                supportStatement.bindLong(20, dbPatient.forcePhotoMode ? 1L : 0L);
                if (dbPatient.appointmentLastUpdateDate == null) {
                    supportStatement.bindNull(21);
                } else {
                    supportStatement.bindLong(21, dbPatient.appointmentLastUpdateDate.longValue());
                }
                if (dbPatient.planningLastUpdateDate == null) {
                    supportStatement.bindNull(22);
                } else {
                    supportStatement.bindLong(22, dbPatient.planningLastUpdateDate.longValue());
                }
                if (dbPatient.messageLastOpenedDate == null) {
                    supportStatement.bindNull(23);
                } else {
                    supportStatement.bindLong(23, dbPatient.messageLastOpenedDate.longValue());
                }
                if (dbPatient.photosetLastUpdateDate == null) {
                    supportStatement.bindNull(24);
                } else {
                    supportStatement.bindLong(24, dbPatient.photosetLastUpdateDate.longValue());
                }
                supportStatement.bindLong(25, dbPatient.advancedScanMode ? 1L : 0L);
                // One PatientDaoImpl supplies every enum and version conversion in this branch.
                // The cast runs here, before slot 26, so slots 1 to 25 are already bound if the
                // holder has the wrong type.
                ProtocolVersion version = dbPatient.scanProcessVersion;
                PatientDaoImpl patientDaoImpl = (PatientDaoImpl) this.converters;
                // The patient's scanProcessVersion is passed to scanVersionToString with no null
                // check on the value. The resulting text is bound with bindString.
                supportStatement.bindString(26, PatientDaoImpl.scanVersionToString(patientDaoImpl, version));
                if (dbPatient.gatewayId == null) {
                    supportStatement.bindNull(27);
                } else {
                    supportStatement.bindString(27, dbPatient.gatewayId);
                }
                supportStatement.bindLong(28, dbPatient.onboardingShown ? 1L : 0L);
                supportStatement.bindLong(29, dbPatient.forceNextGo ? 1L : 0L);
                // numGuardians is a primitive count and is always bound as a number. birthdate,
                // which follows, is a nullable Long stored in date_of_birth.
                supportStatement.bindLong(30, dbPatient.numGuardians);
                if (dbPatient.birthdate == null) {
                    supportStatement.bindNull(31);
                } else {
                    supportStatement.bindLong(31, dbPatient.birthdate.longValue());
                }
                if (dbPatient.phoneNumber == null) {
                    supportStatement.bindNull(32);
                } else {
                    supportStatement.bindString(32, dbPatient.phoneNumber);
                }
                if (dbPatient.lastScanStartedDate == null) {
                    supportStatement.bindNull(33);
                } else {
                    supportStatement.bindLong(33, dbPatient.lastScanStartedDate.longValue());
                }
                supportStatement.bindLong(34, dbPatient.linkedWithCandidPractice ? 1L : 0L);
                supportStatement.bindLong(35, dbPatient.notifyEvent ? 1L : 0L);
                // alignerOrder is an Anchor. Null is stored as NULL; any other value is converted
                // by nameOrderToString and stored in aligners_in_order.
                Anchor anchor = dbPatient.alignerOrder;
                if (anchor == null) {
                    supportStatement.bindNull(36);
                } else {
                    supportStatement.bindString(36, PatientDaoImpl.nameOrderToString(patientDaoImpl, anchor));
                }
                // teethPreviewVisibility is not null-checked here. It is converted by
                // syncModeToString and bound as text.
                supportStatement.bindString(37, PatientDaoImpl.syncModeToString(patientDaoImpl, dbPatient.teethPreviewVisibility));
                supportStatement.bindLong(38, dbPatient.hasAdapter ? 1L : 0L);
                // Patient monitoring starts at slot 39, so with offset 0 for start and offset 15
                // for product name, the group ends at 39 plus 15, which is 54. The field handling
                // matches the account branch.
                DBMonitoring patientMonitoring = dbPatient.monitoring;
                if (patientMonitoring != null) {
                    Long patientMonitoringStart = patientMonitoring.start;
                    if (patientMonitoringStart == null) {
                        supportStatement.bindNull(39);
                    } else {
                        supportStatement.bindLong(39, patientMonitoringStart.longValue());
                    }
                    Long patientMonitoringEnd = patientMonitoring.end;
                    if (patientMonitoringEnd == null) {
                        supportStatement.bindNull(40);
                    } else {
                        supportStatement.bindLong(40, patientMonitoringEnd.longValue());
                    }
                    Long patientResumingAfterPause = patientMonitoring.resumingAfterPause;
                    if (patientResumingAfterPause == null) {
                        supportStatement.bindNull(41);
                    } else {
                        supportStatement.bindLong(41, patientResumingAfterPause.longValue());
                    }
                    if (patientMonitoring.imageModeSteps == null) {
                        supportStatement.bindNull(42);
                    } else {
                        supportStatement.bindString(42, patientMonitoring.imageModeSteps);
                    }
                    if (patientMonitoring.hybridModeSteps == null) {
                        supportStatement.bindNull(43);
                    } else {
                        supportStatement.bindString(43, patientMonitoring.hybridModeSteps);
                    }
                    if (patientMonitoring.make_md == null) {
                        supportStatement.bindNull(44);
                    } else {
                        supportStatement.bindString(44, patientMonitoring.make_md);
                    }
                    if (patientMonitoring.make_mx == null) {
                        supportStatement.bindNull(45);
                    } else {
                        supportStatement.bindString(45, patientMonitoring.make_mx);
                    }
                    if (patientMonitoring.applianceMD == null) {
                        supportStatement.bindNull(46);
                    } else {
                        supportStatement.bindString(46, patientMonitoring.applianceMD);
                    }
                    if (patientMonitoring.applianceMX == null) {
                        supportStatement.bindNull(47);
                    } else {
                        supportStatement.bindString(47, patientMonitoring.applianceMX);
                    }
                    if (patientMonitoring.status == null) {
                        supportStatement.bindNull(48);
                    } else {
                        supportStatement.bindString(48, patientMonitoring.status);
                    }
                    Long patientMonitoringPause = patientMonitoring.pause;
                    if (patientMonitoringPause == null) {
                        supportStatement.bindNull(49);
                    } else {
                        supportStatement.bindLong(49, patientMonitoringPause.longValue());
                    }
                    supportStatement.bindLong(50, patientMonitoring.is_go_live ? 1L : 0L);
                    supportStatement.bindLong(51, patientMonitoring.showDueDate ? 1L : 0L);
                    Long patientMonitoringDueDate = patientMonitoring.dueDate;
                    if (patientMonitoringDueDate == null) {
                        supportStatement.bindNull(52);
                    } else {
                        supportStatement.bindLong(52, patientMonitoringDueDate.longValue());
                    }
                    HealthService patientUpfrontProduct = patientMonitoring.upfrontProduct;
                    if (patientUpfrontProduct == null) {
                        supportStatement.bindNull(53);
                    } else {
                        // In patient rows the upfront product text comes from dsoToString, a
                        // different helper from the one the account branch uses.
                        supportStatement.bindString(53, PatientDaoImpl.dsoToString(patientDaoImpl, patientUpfrontProduct));
                    }
                    Product patientProduct = patientMonitoring.product;
                    if (patientProduct != null) {
                        supportStatement.bindString(54, patientProduct.name);
                    } else {
                        supportStatement.bindNull(54);
                    }
                } else {
                    // Four calls of four indexes cover slots 39 through 54, the same sixteen slots
                    // that the present monitoring branch fills.
                    StatementBindingHelper.bindNulls(supportStatement, 39, 40, 41, 42);
                    StatementBindingHelper.bindNulls(supportStatement, 43, 44, 45, 46);
                    StatementBindingHelper.bindNulls(supportStatement, 47, 48, 49, 50);
                    StatementBindingHelper.bindNulls(supportStatement, 51, 52, 53, 54);
                }
                // Message info fills 55 and 56. lastUpdate is a Long and unread is an Integer,
                // each stored as NULL when absent, and both are NULL when messageInfo itself is
                // missing.
                DBMessagesInfo dbMessagesInfo = dbPatient.messageInfo;
                if (dbMessagesInfo != null) {
                    Long messagesLastUpdate = dbMessagesInfo.lastUpdate;
                    if (messagesLastUpdate == null) {
                        supportStatement.bindNull(55);
                    } else {
                        supportStatement.bindLong(55, messagesLastUpdate.longValue());
                    }
                    if (dbMessagesInfo.unread == null) {
                        supportStatement.bindNull(56);
                    } else {
                        supportStatement.bindLong(56, dbMessagesInfo.unread.intValue());
                    }
                } else {
                    supportStatement.bindNull(55);
                    supportStatement.bindNull(56);
                }
                // Matching fills 57 and 58: the last update date and the photo list encoded as one
                // text column.
                DBMatching dBMatching = dbPatient.matching;
                if (dBMatching != null) {
                    Long matchingLastUpdate = dBMatching.lastUpdateDate;
                    if (matchingLastUpdate == null) {
                        supportStatement.bindNull(57);
                    } else {
                        supportStatement.bindLong(57, matchingLastUpdate.longValue());
                    }
                    // This null-checks the converter field of patientDaoImpl before toJson is
                    // called statically, so a holder without that converter fails here.
                    patientDaoImpl.converter.getClass();
                    // photos is cast to ArrayList, so a list of another class throws
                    // ClassCastException. toJson's result is null-checked, and a null result is
                    // stored as NULL in matching_photos.
                    String json = MediaPlatformAdapter.toJson((ArrayList) dBMatching.photos);
                    if (json == null) {
                        supportStatement.bindNull(58);
                    } else {
                        supportStatement.bindString(58, json);
                    }
                } else {
                    supportStatement.bindNull(57);
                    supportStatement.bindNull(58);
                }
                // Before/after fills 59 to 63 in this order: before date, after date, then
                // videoUrl at 61, afterUrl at 62 and beforeUrl at 63. The URL order differs from
                // the column names' reading order, so any reordering must follow the INSERT list.
                DBBeforeAfter beforeAfter = dbPatient.beforeAfterInfo;
                if (beforeAfter != null) {
                    Long beforeDate = beforeAfter.beforeDate;
                    if (beforeDate == null) {
                        supportStatement.bindNull(59);
                    } else {
                        supportStatement.bindLong(59, beforeDate.longValue());
                    }
                    Long afterDate = beforeAfter.afterDate;
                    if (afterDate == null) {
                        supportStatement.bindNull(60);
                    } else {
                        supportStatement.bindLong(60, afterDate.longValue());
                    }
                    if (beforeAfter.videoUrl == null) {
                        supportStatement.bindNull(61);
                    } else {
                        supportStatement.bindString(61, beforeAfter.videoUrl);
                    }
                    if (beforeAfter.afterUrl == null) {
                        supportStatement.bindNull(62);
                    } else {
                        supportStatement.bindString(62, beforeAfter.afterUrl);
                    }
                    if (beforeAfter.beforeUrl == null) {
                        supportStatement.bindNull(63);
                    } else {
                        supportStatement.bindString(63, beforeAfter.beforeUrl);
                    }
                } else {
                    // bindNulls covers 59 to 62, and 63 is bound separately, giving the same five
                    // slots as the present branch.
                    StatementBindingHelper.bindNulls(supportStatement, 59, 60, 61, 62);
                    supportStatement.bindNull(63);
                }
                // Doctor fills 64 to 69. userId and dsoId are Integer wrappers, the three name
                // strings are nullable, and hasAllowedDirectMessaging is a primitive flag.
                DoctorInfo doctorInfo = dbPatient.doctor;
                if (doctorInfo != null) {
                    if (doctorInfo.userId == null) {
                        supportStatement.bindNull(64);
                    } else {
                        supportStatement.bindLong(64, doctorInfo.userId.intValue());
                    }
                    if (doctorInfo.firstName == null) {
                        supportStatement.bindNull(65);
                    } else {
                        supportStatement.bindString(65, doctorInfo.firstName);
                    }
                    if (doctorInfo.lastName == null) {
                        supportStatement.bindNull(66);
                    } else {
                        supportStatement.bindString(66, doctorInfo.lastName);
                    }
                    if (doctorInfo.fullName == null) {
                        supportStatement.bindNull(67);
                    } else {
                        supportStatement.bindString(67, doctorInfo.fullName);
                    }
                    if (doctorInfo.dsoId == null) {
                        supportStatement.bindNull(68);
                    } else {
                        supportStatement.bindLong(68, doctorInfo.dsoId.intValue());
                    }
                    supportStatement.bindLong(69, doctorInfo.hasAllowedDirectMessaging ? 1L : 0L);
                } else {
                    // Slots 64 to 67 go through bindNulls, and 68 and 69 are bound separately, six
                    // slots in all.
                    StatementBindingHelper.bindNulls(supportStatement, 64, 65, 66, 67);
                    supportStatement.bindNull(68);
                    supportStatement.bindNull(69);
                }
                // The patient's config uses slots 70 and 71 with the same rule as in scan rows:
                // when config is present, both strings must be non-null.
                DBScanConfig patientConfig = dbPatient.config;
                if (patientConfig != null) {
                    supportStatement.bindString(70, patientConfig.equipment);
                    supportStatement.bindString(71, patientConfig.assistance);
                } else {
                    supportStatement.bindNull(70);
                    supportStatement.bindNull(71);
                }
                // Practice fills 72 to 82: seven nullable fields, two flags, the practice's own
                // scan process version, and the DSO name.
                Practice practice = dbPatient.practice;
                if (practice != null) {
                    if (practice.practiceId == null) {
                        supportStatement.bindNull(72);
                    } else {
                        supportStatement.bindLong(72, practice.practiceId.intValue());
                    }
                    if (practice.name == null) {
                        supportStatement.bindNull(73);
                    } else {
                        supportStatement.bindString(73, practice.name);
                    }
                    if (practice.address == null) {
                        supportStatement.bindNull(74);
                    } else {
                        supportStatement.bindString(74, practice.address);
                    }
                    if (practice.zipCode == null) {
                        supportStatement.bindNull(75);
                    } else {
                        supportStatement.bindString(75, practice.zipCode);
                    }
                    if (practice.city == null) {
                        supportStatement.bindNull(76);
                    } else {
                        supportStatement.bindString(76, practice.city);
                    }
                    if (practice.country == null) {
                        supportStatement.bindNull(77);
                    } else {
                        supportStatement.bindString(77, practice.country);
                    }
                    if (practice.phone == null) {
                        supportStatement.bindNull(78);
                    } else {
                        supportStatement.bindString(78, practice.phone);
                    }
                    supportStatement.bindLong(79, practice.enableAppointments ? 1L : 0L);
                    supportStatement.bindLong(80, practice.enablePayments ? 1L : 0L);
                    // The practice's scan process version goes through the same
                    // scanVersionToString helper as slot 26, again with no null check on the
                    // value.
                    supportStatement.bindString(81, PatientDaoImpl.scanVersionToString(patientDaoImpl, practice.scanProcessVersion));
                    // dso is nested one level deeper, and only its name is kept. A null dso and a
                    // null name both give NULL at 82.
                    DBDSO dso = practice.dso;
                    if (dso != null) {
                        if (dso.name == null) {
                            supportStatement.bindNull(82);
                        } else {
                            supportStatement.bindString(82, dso.name);
                        }
                    } else {
                        supportStatement.bindNull(82);
                    }
                } else {
                    // Two calls cover 72 to 79, and 80, 81 and 82 are bound one by one, eleven
                    // slots in all, matching the present branch.
                    StatementBindingHelper.bindNulls(supportStatement, 72, 73, 74, 75);
                    StatementBindingHelper.bindNulls(supportStatement, 76, 77, 78, 79);
                    supportStatement.bindNull(80);
                    supportStatement.bindNull(81);
                    supportStatement.bindNull(82);
                }
                // DBBilling fills 83 to 86. Each amount is followed by its own currency column:
                // remaining balance at 83 and 84, current balance at 85 and 86.
                DBBilling billing = dbPatient.billing;
                if (billing != null) {
                    // The balances are Double wrappers bound with bindDouble. A null amount is
                    // stored as NULL regardless of whether its currency is present.
                    Double remainingBalanceDue = billing.remainingBalanceDue;
                    if (remainingBalanceDue == null) {
                        supportStatement.bindNull(83);
                    } else {
                        supportStatement.bindDouble(83, remainingBalanceDue.doubleValue());
                    }
                    if (billing.remainingBalanceDueCurrency == null) {
                        supportStatement.bindNull(84);
                    } else {
                        supportStatement.bindString(84, billing.remainingBalanceDueCurrency);
                    }

                    if (billing.currentBalance == null) {
                        supportStatement.bindNull(85);
                    } else {
                        supportStatement.bindDouble(85, billing.currentBalance.doubleValue());
                    }
                    if (billing.currentBalanceCurrency == null) {
                        supportStatement.bindNull(86);
                    } else {
                        supportStatement.bindString(86, billing.currentBalanceCurrency);
                    }
                } else {
                    // With no billing object, all four billing slots, 83 to 86, are passed to
                    // bindNulls.
                    StatementBindingHelper.bindNulls(supportStatement, 83, 84, 85, 86);
                }
                // This break keeps the patient branch from running into case 4, where the entity
                // would be cast to PreviousScanV2.
                break;
            case 4:
                // Previous scans bind 38 slots: twenty scan fields at 1 to 20, sixteen monitoring
                // fields at 21 to 36, and two photo strings at 37 and 38.
                PreviousScanV2 previousScanV2 = (PreviousScanV2) entity;
                supportStatement.bindLong(1, previousScanV2.accountUserId);
                supportStatement.bindLong(2, previousScanV2.patientId);
                // scanId is stored in the column named id, third in the INSERT list.
                supportStatement.bindLong(3, previousScanV2.scanId);
                supportStatement.bindLong(4, previousScanV2.dueDate);
                if (previousScanV2.expiredDate == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindLong(5, previousScanV2.expiredDate.longValue());
                }
                if (previousScanV2.startDate == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindLong(6, previousScanV2.startDate.longValue());
                }
                if (previousScanV2.uploadDate == null) {
                    supportStatement.bindNull(7);
                } else {
                    supportStatement.bindLong(7, previousScanV2.uploadDate.longValue());
                }
                if (previousScanV2.publicationDate == null) {
                    supportStatement.bindNull(8);
                } else {
                    supportStatement.bindLong(8, previousScanV2.publicationDate.longValue());
                }
                // type, status, both expected step strings, steps, patientComments and
                // doctorComments are all handed to bindString unchecked, so they must be non-null.
                supportStatement.bindString(9, previousScanV2.type);
                supportStatement.bindString(10, previousScanV2.status);
                supportStatement.bindString(11, previousScanV2.expectedImageModeSteps);
                supportStatement.bindString(12, previousScanV2.expectedHybridModeSteps);
                supportStatement.bindString(13, previousScanV2.steps);
                // alignerIndex is an Integer, and the two aligner change strings and scanbox are
                // nullable. Each absent value becomes NULL.
                if (previousScanV2.alignerIndex == null) {
                    supportStatement.bindNull(14);
                } else {
                    supportStatement.bindLong(14, previousScanV2.alignerIndex.intValue());
                }
                if (previousScanV2.alignerChangeInstruction == null) {
                    supportStatement.bindNull(15);
                } else {
                    supportStatement.bindString(15, previousScanV2.alignerChangeInstruction);
                }
                if (previousScanV2.alignerChangeComment == null) {
                    supportStatement.bindNull(16);
                } else {
                    supportStatement.bindString(16, previousScanV2.alignerChangeComment);
                }
                supportStatement.bindString(17, previousScanV2.patientComments);
                supportStatement.bindString(18, previousScanV2.doctorComments);
                if (previousScanV2.scanbox == null) {
                    supportStatement.bindNull(19);
                } else {
                    supportStatement.bindString(19, previousScanV2.scanbox);
                }
                supportStatement.bindLong(20, previousScanV2.hasAdapter ? 1L : 0L);
                // Here monitoring starts at slot 21, so start is at 21 and product name at 21 plus
                // 15, which is 36. The field handling matches the other branches.
                DBMonitoring scanMonitoring = previousScanV2.monitoring;
                if (scanMonitoring != null) {
                    if (scanMonitoring.start == null) {
                        supportStatement.bindNull(21);
                    } else {
                        supportStatement.bindLong(21, scanMonitoring.start.longValue());
                    }

                    if (scanMonitoring.end == null) {
                        supportStatement.bindNull(22);
                    } else {
                        supportStatement.bindLong(22, scanMonitoring.end.longValue());
                    }
                    if (scanMonitoring.resumingAfterPause == null) {
                        supportStatement.bindNull(23);
                    } else {
                        supportStatement.bindLong(23, scanMonitoring.resumingAfterPause.longValue());
                    }
                    if (scanMonitoring.imageModeSteps == null) {
                        supportStatement.bindNull(24);
                    } else {
                        supportStatement.bindString(24, scanMonitoring.imageModeSteps);
                    }
                    if (scanMonitoring.hybridModeSteps == null) {
                        supportStatement.bindNull(25);
                    } else {
                        supportStatement.bindString(25, scanMonitoring.hybridModeSteps);
                    }
                    if (scanMonitoring.make_md == null) {
                        supportStatement.bindNull(26);
                    } else {
                        supportStatement.bindString(26, scanMonitoring.make_md);
                    }

                    if (scanMonitoring.make_mx == null) {
                        supportStatement.bindNull(27);
                    } else {
                        supportStatement.bindString(27, scanMonitoring.make_mx);
                    }
                    if (scanMonitoring.applianceMD == null) {
                        supportStatement.bindNull(28);
                    } else {
                        supportStatement.bindString(28, scanMonitoring.applianceMD);
                    }

                    if (scanMonitoring.applianceMX == null) {
                        supportStatement.bindNull(29);
                    } else {
                        supportStatement.bindString(29, scanMonitoring.applianceMX);
                    }
                    if (scanMonitoring.status == null) {
                        supportStatement.bindNull(30);
                    } else {
                        supportStatement.bindString(30, scanMonitoring.status);
                    }

                    if (scanMonitoring.pause == null) {
                        supportStatement.bindNull(31);
                    } else {
                        supportStatement.bindLong(31, scanMonitoring.pause.longValue());
                    }
                    supportStatement.bindLong(32, scanMonitoring.is_go_live ? 1L : 0L);
                    supportStatement.bindLong(33, scanMonitoring.showDueDate ? 1L : 0L);
                    if (scanMonitoring.dueDate == null) {
                        supportStatement.bindNull(34);
                    } else {
                        supportStatement.bindLong(34, scanMonitoring.dueDate.longValue());
                    }
                    HealthService scanUpfrontProduct = scanMonitoring.upfrontProduct;
                    if (scanUpfrontProduct == null) {
                        supportStatement.bindNull(35);
                    } else {
                        ((PreviousScanDao) this.converters).getClass();
                        // The enum-to-text mapping is written out inline: ordinal 0 binds NHS,
                        // ordinal 1 binds HSE, and any other ordinal throws
                        // IllegalArgumentException naming the constant. The cast of converters to
                        // PreviousScanDao just above runs only when upfrontProduct is non-null.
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
                        supportStatement.bindString(35, upfrontName);
                    }

                    // As in the other branches, only the product name is stored, and a null
                    // product gives NULL at 36.
                    Product scanProduct = scanMonitoring.product;
                    if (scanProduct != null) {
                        supportStatement.bindString(36, scanProduct.name);
                    } else {
                        supportStatement.bindNull(36);
                    }
                } else {
                    // Four calls of four indexes cover slots 21 through 36, the full monitoring
                    // group.
                    StatementBindingHelper.bindNulls(supportStatement, 21, 22, 23, 24);
                    StatementBindingHelper.bindNulls(supportStatement, 25, 26, 27, 28);
                    StatementBindingHelper.bindNulls(supportStatement, 29, 30, 31, 32);
                    StatementBindingHelper.bindNulls(supportStatement, 33, 34, 35, 36);
                }
                // photos is dereferenced without a null check, so a previous scan with no photos
                // object throws NullPointerException here. Its cropped and extracted strings must
                // also be non-null.
                supportStatement.bindString(37, previousScanV2.photos.cropped);
                supportStatement.bindString(38, previousScanV2.photos.extracted);
                break;
            // Kind 5 binds the same 22 scan columns as the default branch, index for index.
            case 5:
                // The only difference from the default branch is the version helper, which comes
                // from AccountScanDao instead of DatabaseDaos.
                DBScan _entity = (DBScan) entity;
                if (_entity.persistenceId == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindLong(1, _entity.persistenceId.intValue());
                }
                supportStatement.bindLong(2, _entity.patientPersistenceId);
                if (_entity.message == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, _entity.message);
                }
                supportStatement.bindLong(4, _entity.dueDate);
                if (_entity.photosetId == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, _entity.photosetId);
                }
                supportStatement.bindLong(6, _entity.timeOutMillis);
                supportStatement.bindLong(7, _entity.monitoringProtocolId);
                supportStatement.bindLong(8, _entity.revisionProtocolId);
                if (_entity.expirationDate == null) {
                    supportStatement.bindNull(9);
                } else {
                    supportStatement.bindLong(9, _entity.expirationDate.longValue());
                }
                if (_entity.currentAlignerNumber == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindLong(10, _entity.currentAlignerNumber.intValue());
                }

                supportStatement.bindLong(11, _entity.advanceMode ? 1L : 0L);
                if (_entity.patientComment == null) {
                    supportStatement.bindNull(12);
                } else {
                    supportStatement.bindString(12, _entity.patientComment);
                }
                supportStatement.bindString(13, _entity.type);
                supportStatement.bindLong(14, _entity.createdByPatient ? 1L : 0L);
                // converters must be an AccountScanDao for kind 5. The cast happens at slot 15,
                // after fourteen slots are already bound.
                supportStatement.bindString(15, AccountScanDao.versionToString((AccountScanDao) this.converters, _entity.scanProcessVersion));
                supportStatement.bindLong(16, _entity.hasAdapter ? 1L : 0L);
                // Capture and config fill 17 to 22 exactly as in the default branch, with the same
                // null rules.
                DBScanCapture _capture = _entity.capture;
                if (_capture != null) {
                    supportStatement.bindLong(17, _capture.startDate);
                    supportStatement.bindLong(18, _capture.uploadState);
                    if (_capture.totalBytes == null) {
                        supportStatement.bindNull(19);
                    } else {
                        supportStatement.bindLong(19, _capture.totalBytes.longValue());
                    }
                    supportStatement.bindLong(20, _capture.uploadedBytes);
                } else {
                    StatementBindingHelper.bindNulls(supportStatement, 17, 18, 19, 20);
                }
                DBScanConfig _config = _entity.config;
                if (_config != null) {
                    supportStatement.bindString(21, _config.equipment);
                    supportStatement.bindString(22, _config.assistance);
                } else {
                    supportStatement.bindNull(21);
                    supportStatement.bindNull(22);
                }
                break;
        }
    }

    /**
     * Returns the SQL text for kind, with one ? per listed column. The column order is the order
     * bind uses for its indexes, so adding or moving a column means changing both places.
     */
    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                // INSERT OR ABORT makes SQLite abort the statement and raise an error on a
                // constraint conflict such as a duplicate key, leaving the existing row in place.
                // Kind 0 and the scan kinds use this.
                return "INSERT OR ABORT INTO `account` (`user_id`,`profile_id`,`full_name`,`email`,`has_scanbox`,`avatar`,`role_id`,`gw_id`,`practice_ids`,`login_date`,`mfa_enabled`,`mfa_eligible`,`auth_role`,`auth_cookie`,`auth_url`,`auth_name_env`,`auth_auth_url`,`auth_id_token`,`auth_refresh_token`,`auth_logout_endpoint`,`auth_client_id`,`auth_scope`,`auth_token_expiration_date`,`monitoring_start`,`monitoring_end`,`monitoring_resuming_after_pause_date`,`monitoring_image_mode_steps`,`monitoring_hybrid_mode_steps`,`monitoring_make_md`,`monitoring_make_mx`,`monitoring_appliance_md`,`monitoring_appliance_mx`,`monitoring_status`,`monitoring_pause`,`monitoring_is_go_live`,`monitoring_show_due_date`,`monitoring_due_date`,`monitoring_upfront_product`,`monitoring_product_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // INSERT OR REPLACE deletes any row that conflicts on a unique or primary key and
                // then inserts the new one, so re-inserting the same key overwrites it. Kinds 1 to
                // 4 use this.
                return "INSERT OR REPLACE INTO `appointment` (`patient_persistence_id`,`date`,`timezone`,`status`,`book_type`,`cancel_path`,`office_address`,`office_phone`,`info_patient`,`info_type`,`info_description`,`info_duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // The five columns here match the five binds in case 2, with badge_type first.
                return "INSERT OR REPLACE INTO `badge_event` (`badge_type`,`patient_user_id`,`account_user_id`,`indicator`,`acknowledged`) VALUES (?,?,?,?,?)";
            case 3:
                // Lists 86 columns. For example, billing_remaining is the 83rd, which is why bind
                // puts remainingBalanceDue at 83.
                return "INSERT OR REPLACE INTO `patient` (`persistence_id`,`user_id`,`id`,`profile_id`,`first_name`,`last_name`,`full_name`,`email`,`account_persistence_id`,`avatar`,`is_matching_authorized`,`has_rated_app`,`dont_show_tuto`,`has_loaded_journal_once`,`push_notification_hour`,`journal_last_update_date`,`current_aligner_number`,`total_aligner_number`,`has_scanbox`,`force_photo_mode`,`appointment_last_update_date`,`planning_last_update_date`,`message_last_opened_date`,`photoset_last_update_date`,`advanced_scan_mode`,`scan_process_version`,`gw_id`,`onboarding_shown`,`force_next_go`,`num_guardians`,`date_of_birth`,`phone_number`,`last_scan_started_date`,`is_candid_practice`,`notify_event`,`aligners_in_order`,`teeth_preview_visibility`,`has_adapter`,`monitoring_start`,`monitoring_end`,`monitoring_resuming_after_pause_date`,`monitoring_image_mode_steps`,`monitoring_hybrid_mode_steps`,`monitoring_make_md`,`monitoring_make_mx`,`monitoring_appliance_md`,`monitoring_appliance_mx`,`monitoring_status`,`monitoring_pause`,`monitoring_is_go_live`,`monitoring_show_due_date`,`monitoring_due_date`,`monitoring_upfront_product`,`monitoring_product_name`,`message_info_last_update`,`message_info_unread`,`matching_last_update_date`,`matching_photos`,`before_after_date_before`,`before_after_date_after`,`before_after_video_url`,`before_after_after_url`,`before_after_before_url`,`doctor_user_id`,`doctor_first_name`,`doctor_last_name`,`doctor_full_name`,`doctor_dso_id`,`doctor_has_allowed_direct_messaging`,`config_equipment`,`config_assistance`,`practice_id`,`practice_name`,`practice_address`,`practice_zip_code`,`practice_city`,`practice_country`,`practice_phone`,`practice_enable_appointments`,`practice_enable_payments`,`practice_scan_process_version`,`practice_dso_name`,`billing_remaining`,`billing_remaining_currency`,`billing_current`,`billing_current_currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // Lists 38 columns, ending with photos_cropped and photos_extracted at 37 and 38.
                return "INSERT OR REPLACE INTO `previous_scan_v2` (`account_user_id`,`patient_id`,`id`,`due_date`,`expired_date`,`start_date`,`upload_date`,`publication_date`,`type`,`status`,`expected_image_mode_steps`,`expected_hybrid_mode_steps`,`steps`,`aligner_index`,`aligner_change_instruction`,`aligner_change_comment`,`patient_comments`,`doctor_comments`,`scanbox`,`has_adapter`,`monitoring_start`,`monitoring_end`,`monitoring_resuming_after_pause_date`,`monitoring_image_mode_steps`,`monitoring_hybrid_mode_steps`,`monitoring_make_md`,`monitoring_make_mx`,`monitoring_appliance_md`,`monitoring_appliance_mx`,`monitoring_status`,`monitoring_pause`,`monitoring_is_go_live`,`monitoring_show_due_date`,`monitoring_due_date`,`monitoring_upfront_product`,`monitoring_product_name`,`photos_cropped`,`photos_extracted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                // Lists 22 columns with persistence_id first, which bind fills with NULL when the
                // scan has no persistence id yet.
                return "INSERT OR ABORT INTO `scan` (`persistence_id`,`patient_persistence_id`,`message`,`due_date`,`photoset_id`,`time_out_millis`,`monitoring_protocol_id`,`revision_protocol_id`,`expiration_date`,`current_aligner_number`,`advanced_mode`,`patient_comment`,`type`,`created_by_patient`,`scan_process_version`,`has_adapter`,`capture_start_date`,`capture_upload_state`,`capture_total_bytes`,`capture_uploaded_bytes`,`config_equipment`,`config_assistance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Uses the same text as case 5, so kind values outside 0 to 5 still produce a scan
            // insert that matches the default bind branch.
            default:
                return "INSERT OR ABORT INTO `scan` (`persistence_id`,`patient_persistence_id`,`message`,`due_date`,`photoset_id`,`time_out_millis`,`monitoring_protocol_id`,`revision_protocol_id`,`expiration_date`,`current_aligner_number`,`advanced_mode`,`patient_comment`,`type`,`created_by_patient`,`scan_process_version`,`has_adapter`,`capture_start_date`,`capture_upload_state`,`capture_total_bytes`,`capture_uploaded_bytes`,`config_equipment`,`config_assistance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * obj is the converter holder, appDatabase is handed to Room's base class, and i is the kind.
     * No check is made here, so a kind and holder that do not fit each other only fail once bind
     * runs.
     */
    public EntityInsertAdapter(Object obj, AppDatabase appDatabase, int i) {
        // Java requires the super call to come first. The base class keeps the database so that it
        // can compile the statement from createQuery later.
        super(appDatabase);
        this.kind = i;
        this.converters = obj;
    }
}
