package app.persistence.dao;

import app.db.DBPatient;
import app.db.DBRemotePatient;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import java.util.ArrayList;

import app.format.ListConverter;
import app.format.StatementBindingHelper;
import o4.g_2;
import j4.j_2;

/**
 * Update adapter for the `patient` table that serves two row shapes from one class. The variant
 * picks both the SQL text in c() and the binding order in A(), so the two switches must always
 * branch the same way.
 */
public final class PatientUpdateAdapter extends j_2 {
    // 0 updates a full patient row, any other value a remote patient row
    public final int variant;
    /**
     * Passed to the PatientDaoImpl static helpers that produce the text for the scan version,
     * aligner order, teeth preview visibility and upfront product columns.
     */
    public final PatientDaoImpl converters;

    /**
     * The variant set here fixes which object type A() expects for the adapter's whole lifetime. A
     * DBRemotePatient passed to a variant-0 adapter, or a DBPatient passed to any other variant,
     * fails at the cast with a ClassCastException.
     */
    public PatientUpdateAdapter(final PatientDaoImpl converters, final AppDatabase database, final int variant) {
        super(database, 0);
        this.variant = variant;
        this.converters = converters;
    }

    /**
     * Binds one object's fields to the numbered positions of the statement from c(), following the
     * order of its ? marks. Position N is the Nth ?, counting through the SET list and then the
     * WHERE clause. Inserting a column means renumbering every later position in the same branch.
     */
    @Override
    public final void A(g_2 statement, Object obj) {
        switch (this.variant) {
            case 0: {
                // Full-row shape: 86 SET positions followed by the key at position 87.
                DBPatient patient = (DBPatient) obj;
                if (patient.persistenceId == null) {
                    statement.z0(1);
                } else {
                    // Nullable Integer fields are widened to long through intValue(). The null
                    // check must come first, because calling intValue() on a null Integer throws a
                    // NullPointerException.
                    statement.K((long) patient.persistenceId.intValue(), 1);
                }
                statement.K(patient.userId, 2);
                statement.K(patient.id, 3);
                statement.r(4, patient.profileId);
                statement.r(5, patient.firstName);
                statement.r(6, patient.lastName);
                statement.r(7, patient.fullName);
                statement.r(8, patient.email);
                statement.K(patient.accountPersistenceId, 9);
                if (patient.avatar == null) {
                    statement.z0(10);
                } else {
                    statement.r(10, patient.avatar);
                }
                // Booleans are stored as integers, with true becoming 1 and false becoming 0.
                statement.K(patient.isMatchingAuthorized ? 1 : 0, 11);
                statement.K(patient.hasRatedApp ? 1 : 0, 12);
                statement.K(patient.dontShowTuto ? 1 : 0, 13);
                statement.K(patient.hasLoadedJournalOnce ? 1 : 0, 14);
                if (patient.pushNotificationHour == null) {
                    statement.z0(15);
                } else {
                    statement.K((long) patient.pushNotificationHour.intValue(), 15);
                }
                if (patient.journalLastUpdateDate == null) {
                    statement.z0(16);
                } else {
                    statement.K(patient.journalLastUpdateDate.longValue(), 16);
                }
                if (patient.currentAlignerNumber == null) {
                    statement.z0(17);
                } else {
                    statement.K((long) patient.currentAlignerNumber.intValue(), 17);
                }
                if (patient.totalAlignerNumber == null) {
                    statement.z0(18);
                } else {
                    statement.K((long) patient.totalAlignerNumber.intValue(), 18);
                }
                statement.K(patient.hasScanbox ? 1 : 0, 19);
                statement.K(patient.isForcePhotoMode ? 1 : 0, 20);
                if (patient.appointmentLastUpdateDate == null) {
                    statement.z0(21);
                } else {
                    statement.K(patient.appointmentLastUpdateDate.longValue(), 21);
                }
                if (patient.planningLastUpdateDate == null) {
                    statement.z0(22);
                } else {
                    statement.K(patient.planningLastUpdateDate.longValue(), 22);
                }
                if (patient.messageLastOpenedDate == null) {
                    statement.z0(23);
                } else {
                    statement.K(patient.messageLastOpenedDate.longValue(), 23);
                }
                if (patient.photosetLastUpdateDate == null) {
                    statement.z0(24);
                } else {
                    statement.K(patient.photosetLastUpdateDate.longValue(), 24);
                }
                statement.K(patient.isAdvancedScanMode ? 1 : 0, 25);
                // The scan version is converted by the PatientDaoImpl helper using this adapter's
                // converters. The same helper fills practice_scan_process_version at position 81.
                statement.r(26, PatientDaoImpl.scanVersionToString(this.converters, patient.scanProcessVersion));
                if (patient.gatewayId == null) {
                    statement.z0(27);
                } else {
                    statement.r(27, patient.gatewayId);
                }
                statement.K(patient.hasOnboardingShown ? 1 : 0, 28);
                statement.K(patient.hasForceNextGo ? 1 : 0, 29);
                statement.K(patient.numGuardians, 30);
                if (patient.birthdate == null) {
                    statement.z0(31);
                } else {
                    statement.K(patient.birthdate.longValue(), 31);
                }
                if (patient.phoneNumber == null) {
                    statement.z0(32);
                } else {
                    statement.r(32, patient.phoneNumber);
                }
                if (patient.lastScanStartedDate == null) {
                    statement.z0(33);
                } else {
                    statement.K(patient.lastScanStartedDate.longValue(), 33);
                }
                statement.K(patient.isLinkedWithCandidPractice ? 1 : 0, 34);
                statement.K(patient.isNotifyEvent ? 1 : 0, 35);
                if (patient.aligners == null) {
                    statement.z0(36);
                } else {
                    // The aligners list is converted to text for `aligners_in_order` only when the
                    // list is non-null. Otherwise position 36 takes the z0 call.
                    statement.r(36, PatientDaoImpl.nameOrderToString(this.converters, patient.aligners));
                }
                statement.r(37, PatientDaoImpl.syncModeToString(this.converters, patient.teethPreviewVisibility));
                statement.K(patient.hasAdapter ? 1 : 0, 38);
                // The embedded monitoring group fills positions 39 to 54. Each nested field keeps
                // its own null check because the group can be present with some fields unset.
                if (patient.monitoring != null) {
                    if (patient.monitoring.start == null) {
                        statement.z0(39);
                    } else {
                        statement.K(patient.monitoring.start.longValue(), 39);
                    }
                    if (patient.monitoring.end == null) {
                        statement.z0(40);
                    } else {
                        statement.K(patient.monitoring.end.longValue(), 40);
                    }
                    if (patient.monitoring.resumingAfterPauseDate == null) {
                        statement.z0(41);
                    } else {
                        statement.K(patient.monitoring.resumingAfterPauseDate.longValue(), 41);
                    }
                    if (patient.monitoring.imageModeSteps == null) {
                        statement.z0(42);
                    } else {
                        statement.r(42, patient.monitoring.imageModeSteps);
                    }
                    if (patient.monitoring.hybridModeSteps == null) {
                        statement.z0(43);
                    } else {
                        statement.r(43, patient.monitoring.hybridModeSteps);
                    }
                    if (patient.monitoring.makeMd == null) {
                        statement.z0(44);
                    } else {
                        statement.r(44, patient.monitoring.makeMd);
                    }
                    if (patient.monitoring.makeMx == null) {
                        statement.z0(45);
                    } else {
                        statement.r(45, patient.monitoring.makeMx);
                    }
                    if (patient.monitoring.applianceMd == null) {
                        statement.z0(46);
                    } else {
                        statement.r(46, patient.monitoring.applianceMd);
                    }
                    if (patient.monitoring.applianceMx == null) {
                        statement.z0(47);
                    } else {
                        statement.r(47, patient.monitoring.applianceMx);
                    }
                    if (patient.monitoring.status == null) {
                        statement.z0(48);
                    } else {
                        statement.r(48, patient.monitoring.status);
                    }
                    if (patient.monitoring.pause == null) {
                        statement.z0(49);
                    } else {
                        statement.K(patient.monitoring.pause.longValue(), 49);
                    }
                    statement.K(patient.monitoring.isGoLive ? 1 : 0, 50);
                    statement.K(patient.monitoring.showDueDate ? 1 : 0, 51);
                    if (patient.monitoring.dueDate == null) {
                        statement.z0(52);
                    } else {
                        statement.K(patient.monitoring.dueDate.longValue(), 52);
                    }
                    if (patient.monitoring.upfrontProduct == null) {
                        statement.z0(53);
                    } else {
                        statement.r(53, PatientDaoImpl.dsoToString(this.converters, patient.monitoring.upfrontProduct));
                    }
                    // The product name is read only when a product exists. Otherwise position 54
                    // takes the z0 call, like the other unset fields.
                    if (patient.monitoring.product != null) {
                        statement.r(54, patient.monitoring.product.name);
                    } else {
                        statement.z0(54);
                    }
                } else {
                    // With no monitoring object, every position from 39 to 54 still receives a
                    // call. These four-position helper calls must cover exactly the same range as
                    // the non-null branch above.
                    StatementBindingHelper.bindNulls(statement, 39, 40, 41, 42);
                    StatementBindingHelper.bindNulls(statement, 43, 44, 45, 46);
                    StatementBindingHelper.bindNulls(statement, 47, 48, 49, 50);
                    StatementBindingHelper.bindNulls(statement, 51, 52, 53, 54);
                }
                // Message info occupies positions 55 and 56. A missing object and missing fields
                // both end in the z0 call.
                if (patient.messageInfo != null) {
                    if (patient.messageInfo.lastUpdate == null) {
                        statement.z0(55);
                    } else {
                        statement.K(patient.messageInfo.lastUpdate.longValue(), 55);
                    }
                    if (patient.messageInfo.unread == null) {
                        statement.z0(56);
                    } else {
                        statement.K((long) patient.messageInfo.unread.intValue(), 56);
                    }
                } else {
                    statement.z0(55);
                    statement.z0(56);
                }
                if (patient.matching != null) {
                    if (patient.matching.lastUpdateDate == null) {
                        statement.z0(57);
                    } else {
                        statement.K(patient.matching.lastUpdateDate.longValue(), 57);
                    }
                    // The photo list is turned into one string before binding, and a null result
                    // goes to the z0 call at 58. The list is cast to ArrayList, so a non-null list
                    // of another List type throws a ClassCastException here.
                    String photos = ListConverter.fromList((ArrayList) patient.matching.photos);
                    if (photos == null) {
                        statement.z0(58);
                    } else {
                        statement.r(58, photos);
                    }
                } else {
                    statement.z0(57);
                    statement.z0(58);
                }
                if (patient.beforeAfterInfo != null) {
                    if (patient.beforeAfterInfo.beforeDate == null) {
                        statement.z0(59);
                    } else {
                        statement.K(patient.beforeAfterInfo.beforeDate.longValue(), 59);
                    }
                    if (patient.beforeAfterInfo.afterDate == null) {
                        statement.z0(60);
                    } else {
                        statement.K(patient.beforeAfterInfo.afterDate.longValue(), 60);
                    }
                    if (patient.beforeAfterInfo.videoUrl == null) {
                        statement.z0(61);
                    } else {
                        statement.r(61, patient.beforeAfterInfo.videoUrl);
                    }
                    if (patient.beforeAfterInfo.afterUrl == null) {
                        statement.z0(62);
                    } else {
                        statement.r(62, patient.beforeAfterInfo.afterUrl);
                    }
                    if (patient.beforeAfterInfo.beforeUrl == null) {
                        statement.z0(63);
                    } else {
                        statement.r(63, patient.beforeAfterInfo.beforeUrl);
                    }
                } else {
                    // Before/after info has five positions, 59 to 63: one group of four plus a
                    // single call for 63.
                    StatementBindingHelper.bindNulls(statement, 59, 60, 61, 62);
                    statement.z0(63);
                }
                if (patient.doctor != null) {
                    if (patient.doctor.userId == null) {
                        statement.z0(64);
                    } else {
                        statement.K((long) patient.doctor.userId.intValue(), 64);
                    }
                    if (patient.doctor.firstName == null) {
                        statement.z0(65);
                    } else {
                        statement.r(65, patient.doctor.firstName);
                    }
                    if (patient.doctor.lastName == null) {
                        statement.z0(66);
                    } else {
                        statement.r(66, patient.doctor.lastName);
                    }
                    if (patient.doctor.fullName == null) {
                        statement.z0(67);
                    } else {
                        statement.r(67, patient.doctor.fullName);
                    }
                    if (patient.doctor.dsoId == null) {
                        statement.z0(68);
                    } else {
                        statement.K((long) patient.doctor.dsoId.intValue(), 68);
                    }
                    statement.K(patient.doctor.hasAllowedDirectMessaging ? 1 : 0, 69);
                } else {
                    // The doctor group has six positions, 64 to 69: one group of four plus single
                    // calls for 68 and 69.
                    StatementBindingHelper.bindNulls(statement, 64, 65, 66, 67);
                    statement.z0(68);
                    statement.z0(69);
                }
                if (patient.config != null) {
                    statement.r(70, patient.config.equipment);
                    statement.r(71, patient.config.assistance);
                } else {
                    statement.z0(70);
                    statement.z0(71);
                }
                // Practice occupies positions 72 to 82. The nested dso contributes only its name
                // at 82, and both a missing dso and a missing name end in the same z0 call.
                if (patient.practice != null) {
                    if (patient.practice.id == null) {
                        statement.z0(72);
                    } else {
                        statement.K((long) patient.practice.id.intValue(), 72);
                    }
                    if (patient.practice.name == null) {
                        statement.z0(73);
                    } else {
                        statement.r(73, patient.practice.name);
                    }
                    if (patient.practice.address == null) {
                        statement.z0(74);
                    } else {
                        statement.r(74, patient.practice.address);
                    }
                    if (patient.practice.zipCode == null) {
                        statement.z0(75);
                    } else {
                        statement.r(75, patient.practice.zipCode);
                    }
                    if (patient.practice.city == null) {
                        statement.z0(76);
                    } else {
                        statement.r(76, patient.practice.city);
                    }
                    if (patient.practice.country == null) {
                        statement.z0(77);
                    } else {
                        statement.r(77, patient.practice.country);
                    }
                    if (patient.practice.phone == null) {
                        statement.z0(78);
                    } else {
                        statement.r(78, patient.practice.phone);
                    }
                    statement.K(patient.practice.isEnableAppointments ? 1 : 0, 79);
                    statement.K(patient.practice.isEnablePayments ? 1 : 0, 80);
                    statement.r(81, PatientDaoImpl.scanVersionToString(this.converters, patient.practice.scanProcessVersion));
                    if (patient.practice.dso != null) {
                        if (patient.practice.dso.name == null) {
                            statement.z0(82);
                        } else {
                            statement.r(82, patient.practice.dso.name);
                        }
                    } else {
                        statement.z0(82);
                    }
                } else {
                    // All eleven practice positions are covered: two groups of four (72 to 79),
                    // then 80, 81 and 82 singly.
                    StatementBindingHelper.bindNulls(statement, 72, 73, 74, 75);
                    StatementBindingHelper.bindNulls(statement, 76, 77, 78, 79);
                    statement.z0(80);
                    statement.z0(81);
                    statement.z0(82);
                }
                // Billing amounts go through doubleValue() at positions 83 and 85. The currencies
                // go in as text at 84 and 86.
                if (patient.billing != null) {
                    if (patient.billing.remainingBalanceDue == null) {
                        statement.z0(83);
                    } else {
                        statement.C(83, patient.billing.remainingBalanceDue.doubleValue());
                    }
                    if (patient.billing.remainingBalanceDueCurrency == null) {
                        statement.z0(84);
                    } else {
                        statement.r(84, patient.billing.remainingBalanceDueCurrency);
                    }
                    if (patient.billing.currentBalance == null) {
                        statement.z0(85);
                    } else {
                        statement.C(85, patient.billing.currentBalance.doubleValue());
                    }
                    if (patient.billing.currentBalanceCurrency == null) {
                        statement.z0(86);
                    } else {
                        statement.r(86, patient.billing.currentBalanceCurrency);
                    }
                } else {
                    StatementBindingHelper.bindNulls(statement, 83, 84, 85, 86);
                }
                // Position 87 is the ? in WHERE `persistence_id` = ?. It takes the same
                // persistenceId as position 1, so the row is located by its key and the key column
                // is written back with the same value.
                if (patient.persistenceId == null) {
                    statement.z0(87);
                } else {
                    statement.K((long) patient.persistenceId.intValue(), 87);
                }
                return;
            }
            default: {
                // Remote shape: 52 SET positions followed by the key at 53. Fields shared with the
                // full shape sit at different positions here. For example, email is 7 instead of 8
                // and monitoring_start is 20 instead of 39, so binding code cannot be copied
                // between branches unchanged.
                DBRemotePatient remotePatient = (DBRemotePatient) obj;
                if (remotePatient.persistenceId == null) {
                    statement.z0(1);
                } else {
                    statement.K((long) remotePatient.persistenceId.intValue(), 1);
                }
                statement.K(remotePatient.userId, 2);
                statement.K(remotePatient.id, 3);
                statement.r(4, remotePatient.profileId);
                statement.r(5, remotePatient.firstName);
                statement.r(6, remotePatient.lastName);
                statement.r(7, remotePatient.email);
                if (remotePatient.avatar == null) {
                    statement.z0(8);
                } else {
                    statement.r(8, remotePatient.avatar);
                }
                statement.K(remotePatient.isMatchingAuthorized ? 1 : 0, 9);
                if (remotePatient.pushNotificationHour == null) {
                    statement.z0(10);
                } else {
                    statement.K((long) remotePatient.pushNotificationHour.intValue(), 10);
                }
                if (remotePatient.currentAlignerNumber == null) {
                    statement.z0(11);
                } else {
                    statement.K((long) remotePatient.currentAlignerNumber.intValue(), 11);
                }
                if (remotePatient.totalAlignerNumber == null) {
                    statement.z0(12);
                } else {
                    statement.K((long) remotePatient.totalAlignerNumber.intValue(), 12);
                }
                statement.K(remotePatient.isLinkedWithCandidPractice ? 1 : 0, 13);
                statement.r(14, PatientDaoImpl.scanVersionToString(this.converters, remotePatient.scanProcessVersion));
                if (remotePatient.alignerOrder == null) {
                    statement.z0(15);
                } else {
                    statement.r(15, PatientDaoImpl.nameOrderToString(this.converters, remotePatient.alignerOrder));
                }
                statement.K(remotePatient.hasAdapter ? 1 : 0, 16);
                statement.K(remotePatient.hasScanbox ? 1 : 0, 17);
                if (remotePatient.birthdate == null) {
                    statement.z0(18);
                } else {
                    statement.K(remotePatient.birthdate.longValue(), 18);
                }
                if (remotePatient.phoneNumber == null) {
                    statement.z0(19);
                } else {
                    statement.r(19, remotePatient.phoneNumber);
                }
                // Same sixteen monitoring fields in the same order as the full shape, shifted down
                // to positions 20 to 35.
                if (remotePatient.monitoring != null) {
                    if (remotePatient.monitoring.start == null) {
                        statement.z0(20);
                    } else {
                        statement.K(remotePatient.monitoring.start.longValue(), 20);
                    }
                    if (remotePatient.monitoring.end == null) {
                        statement.z0(21);
                    } else {
                        statement.K(remotePatient.monitoring.end.longValue(), 21);
                    }
                    if (remotePatient.monitoring.resumingAfterPauseDate == null) {
                        statement.z0(22);
                    } else {
                        statement.K(remotePatient.monitoring.resumingAfterPauseDate.longValue(), 22);
                    }
                    if (remotePatient.monitoring.imageModeSteps == null) {
                        statement.z0(23);
                    } else {
                        statement.r(23, remotePatient.monitoring.imageModeSteps);
                    }
                    if (remotePatient.monitoring.hybridModeSteps == null) {
                        statement.z0(24);
                    } else {
                        statement.r(24, remotePatient.monitoring.hybridModeSteps);
                    }
                    if (remotePatient.monitoring.makeMd == null) {
                        statement.z0(25);
                    } else {
                        statement.r(25, remotePatient.monitoring.makeMd);
                    }
                    if (remotePatient.monitoring.makeMx == null) {
                        statement.z0(26);
                    } else {
                        statement.r(26, remotePatient.monitoring.makeMx);
                    }
                    if (remotePatient.monitoring.applianceMd == null) {
                        statement.z0(27);
                    } else {
                        statement.r(27, remotePatient.monitoring.applianceMd);
                    }
                    if (remotePatient.monitoring.applianceMx == null) {
                        statement.z0(28);
                    } else {
                        statement.r(28, remotePatient.monitoring.applianceMx);
                    }
                    if (remotePatient.monitoring.status == null) {
                        statement.z0(29);
                    } else {
                        statement.r(29, remotePatient.monitoring.status);
                    }
                    if (remotePatient.monitoring.pause == null) {
                        statement.z0(30);
                    } else {
                        statement.K(remotePatient.monitoring.pause.longValue(), 30);
                    }
                    statement.K(remotePatient.monitoring.isGoLive ? 1 : 0, 31);
                    statement.K(remotePatient.monitoring.showDueDate ? 1 : 0, 32);
                    if (remotePatient.monitoring.dueDate == null) {
                        statement.z0(33);
                    } else {
                        statement.K(remotePatient.monitoring.dueDate.longValue(), 33);
                    }
                    if (remotePatient.monitoring.upfrontProduct == null) {
                        statement.z0(34);
                    } else {
                        statement.r(34, PatientDaoImpl.dsoToString(this.converters, remotePatient.monitoring.upfrontProduct));
                    }
                    if (remotePatient.monitoring.product != null) {
                        statement.r(35, remotePatient.monitoring.product.name);
                    } else {
                        statement.z0(35);
                    }
                } else {
                    // With no monitoring object, these helper calls must cover exactly 20 to 35,
                    // matching the non-null branch.
                    StatementBindingHelper.bindNulls(statement, 20, 21, 22, 23);
                    StatementBindingHelper.bindNulls(statement, 24, 25, 26, 27);
                    StatementBindingHelper.bindNulls(statement, 28, 29, 30, 31);
                    StatementBindingHelper.bindNulls(statement, 32, 33, 34, 35);
                }
                // The doctor group sits at positions 36 to 41 here.
                if (remotePatient.doctor != null) {
                    if (remotePatient.doctor.userId == null) {
                        statement.z0(36);
                    } else {
                        statement.K((long) remotePatient.doctor.userId.intValue(), 36);
                    }
                    if (remotePatient.doctor.firstName == null) {
                        statement.z0(37);
                    } else {
                        statement.r(37, remotePatient.doctor.firstName);
                    }
                    if (remotePatient.doctor.lastName == null) {
                        statement.z0(38);
                    } else {
                        statement.r(38, remotePatient.doctor.lastName);
                    }
                    if (remotePatient.doctor.fullName == null) {
                        statement.z0(39);
                    } else {
                        statement.r(39, remotePatient.doctor.fullName);
                    }
                    if (remotePatient.doctor.dsoId == null) {
                        statement.z0(40);
                    } else {
                        statement.K((long) remotePatient.doctor.dsoId.intValue(), 40);
                    }
                    statement.K(remotePatient.doctor.hasAllowedDirectMessaging ? 1 : 0, 41);
                } else {
                    StatementBindingHelper.bindNulls(statement, 36, 37, 38, 39);
                    statement.z0(40);
                    statement.z0(41);
                }
                // Practice sits at positions 42 to 52 here, with the dso name last at 52.
                if (remotePatient.practice != null) {
                    if (remotePatient.practice.id == null) {
                        statement.z0(42);
                    } else {
                        statement.K((long) remotePatient.practice.id.intValue(), 42);
                    }
                    if (remotePatient.practice.name == null) {
                        statement.z0(43);
                    } else {
                        statement.r(43, remotePatient.practice.name);
                    }
                    if (remotePatient.practice.address == null) {
                        statement.z0(44);
                    } else {
                        statement.r(44, remotePatient.practice.address);
                    }
                    if (remotePatient.practice.zipCode == null) {
                        statement.z0(45);
                    } else {
                        statement.r(45, remotePatient.practice.zipCode);
                    }
                    if (remotePatient.practice.city == null) {
                        statement.z0(46);
                    } else {
                        statement.r(46, remotePatient.practice.city);
                    }
                    if (remotePatient.practice.country == null) {
                        statement.z0(47);
                    } else {
                        statement.r(47, remotePatient.practice.country);
                    }
                    if (remotePatient.practice.phone == null) {
                        statement.z0(48);
                    } else {
                        statement.r(48, remotePatient.practice.phone);
                    }
                    statement.K(remotePatient.practice.isEnableAppointments ? 1 : 0, 49);
                    statement.K(remotePatient.practice.isEnablePayments ? 1 : 0, 50);
                    statement.r(51, PatientDaoImpl.scanVersionToString(this.converters, remotePatient.practice.scanProcessVersion));
                    if (remotePatient.practice.dso != null) {
                        if (remotePatient.practice.dso.name == null) {
                            statement.z0(52);
                        } else {
                            statement.r(52, remotePatient.practice.dso.name);
                        }
                    } else {
                        statement.z0(52);
                    }
                } else {
                    // All eleven practice positions are covered: two groups of four (42 to 49),
                    // then 50, 51 and 52 singly.
                    StatementBindingHelper.bindNulls(statement, 42, 43, 44, 45);
                    StatementBindingHelper.bindNulls(statement, 46, 47, 48, 49);
                    statement.z0(50);
                    statement.z0(51);
                    statement.z0(52);
                }
                // Position 53 is the WHERE key and takes the same value as position 1.
                if (remotePatient.persistenceId == null) {
                    statement.z0(53);
                } else {
                    statement.K((long) remotePatient.persistenceId.intValue(), 53);
                }
                return;
            }
        }
    }

    /**
     * Returns the SQL matching the variant. "UPDATE OR ABORT" is the SQLite conflict clause: a
     * constraint violation aborts this statement and backs out its changes, while earlier
     * statements in the same transaction stay in effect.
     */
    @Override
    public final String c() {
        switch (this.variant) {
            case 0:
                // This column order defines the position numbers used in A(). persistence_id is 1,
                // billing_current_currency is 86, and the WHERE key is 87.
                return "UPDATE OR ABORT `patient` SET `persistence_id` = ?,`user_id` = ?,`id` = ?,`profile_id` = ?,`first_name` = ?,`last_name` = ?,`full_name` = ?,`email` = ?,`account_persistence_id` = ?,`avatar` = ?,`is_matching_authorized` = ?,`has_rated_app` = ?,`dont_show_tuto` = ?,`has_loaded_journal_once` = ?,`push_notification_hour` = ?,`journal_last_update_date` = ?,`current_aligner_number` = ?,`total_aligner_number` = ?,`has_scanbox` = ?,`force_photo_mode` = ?,`appointment_last_update_date` = ?,`planning_last_update_date` = ?,`message_last_opened_date` = ?,`photoset_last_update_date` = ?,`advanced_scan_mode` = ?,`scan_process_version` = ?,`gw_id` = ?,`onboarding_shown` = ?,`force_next_go` = ?,`num_guardians` = ?,`date_of_birth` = ?,`phone_number` = ?,`last_scan_started_date` = ?,`is_candid_practice` = ?,`notify_event` = ?,`aligners_in_order` = ?,`teeth_preview_visibility` = ?,`has_adapter` = ?,`monitoring_start` = ?,`monitoring_end` = ?,`monitoring_resuming_after_pause_date` = ?,`monitoring_image_mode_steps` = ?,`monitoring_hybrid_mode_steps` = ?,`monitoring_make_md` = ?,`monitoring_make_mx` = ?,`monitoring_appliance_md` = ?,`monitoring_appliance_mx` = ?,`monitoring_status` = ?,`monitoring_pause` = ?,`monitoring_is_go_live` = ?,`monitoring_show_due_date` = ?,`monitoring_due_date` = ?,`monitoring_upfront_product` = ?,`monitoring_product_name` = ?,`message_info_last_update` = ?,`message_info_unread` = ?,`matching_last_update_date` = ?,`matching_photos` = ?,`before_after_date_before` = ?,`before_after_date_after` = ?,`before_after_video_url` = ?,`before_after_after_url` = ?,`before_after_before_url` = ?,`doctor_user_id` = ?,`doctor_first_name` = ?,`doctor_last_name` = ?,`doctor_full_name` = ?,`doctor_dso_id` = ?,`doctor_has_allowed_direct_messaging` = ?,`config_equipment` = ?,`config_assistance` = ?,`practice_id` = ?,`practice_name` = ?,`practice_address` = ?,`practice_zip_code` = ?,`practice_city` = ?,`practice_country` = ?,`practice_phone` = ?,`practice_enable_appointments` = ?,`practice_enable_payments` = ?,`practice_scan_process_version` = ?,`practice_dso_name` = ?,`billing_remaining` = ?,`billing_remaining_currency` = ?,`billing_current` = ?,`billing_current_currency` = ? WHERE `persistence_id` = ?";
            default:
                // The remote statement sets only 52 columns. Columns it leaves out keep their
                // stored values when a remote row is updated. These include full_name,
                // account_persistence_id, the journal, appointment, planning and message dates,
                // message info, matching, before/after, config and billing.
                return "UPDATE OR ABORT `patient` SET `persistence_id` = ?,`user_id` = ?,`id` = ?,`profile_id` = ?,`first_name` = ?,`last_name` = ?,`email` = ?,`avatar` = ?,`is_matching_authorized` = ?,`push_notification_hour` = ?,`current_aligner_number` = ?,`total_aligner_number` = ?,`is_candid_practice` = ?,`scan_process_version` = ?,`aligners_in_order` = ?,`has_adapter` = ?,`has_scanbox` = ?,`date_of_birth` = ?,`phone_number` = ?,`monitoring_start` = ?,`monitoring_end` = ?,`monitoring_resuming_after_pause_date` = ?,`monitoring_image_mode_steps` = ?,`monitoring_hybrid_mode_steps` = ?,`monitoring_make_md` = ?,`monitoring_make_mx` = ?,`monitoring_appliance_md` = ?,`monitoring_appliance_mx` = ?,`monitoring_status` = ?,`monitoring_pause` = ?,`monitoring_is_go_live` = ?,`monitoring_show_due_date` = ?,`monitoring_due_date` = ?,`monitoring_upfront_product` = ?,`monitoring_product_name` = ?,`doctor_user_id` = ?,`doctor_first_name` = ?,`doctor_last_name` = ?,`doctor_full_name` = ?,`doctor_dso_id` = ?,`doctor_has_allowed_direct_messaging` = ?,`practice_id` = ?,`practice_name` = ?,`practice_address` = ?,`practice_zip_code` = ?,`practice_city` = ?,`practice_country` = ?,`practice_phone` = ?,`practice_enable_appointments` = ?,`practice_enable_payments` = ?,`practice_scan_process_version` = ?,`practice_dso_name` = ? WHERE `persistence_id` = ?";
        }
    }
}
