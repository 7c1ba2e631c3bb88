/*
 * Binds patient objects into SQLite UPDATE statements for Room, in one of two layouts chosen by
 * the variant given at construction: a full row from DBPatient or a narrower set of columns from
 * DBRemotePatient. Room compiles the text returned by createQuery, then calls bind for each entity
 * to fill the numbered placeholders before running the update. The two methods share only the
 * variant and the converters object, and they must agree exactly: the Nth column in a SET list is
 * the Nth index bound. The row's persistence id is bound again as the last placeholder, for the
 * WHERE clause. Some typed fields, such as scan process version, aligner order, teeth preview
 * visibility and upfront product, become strings through static helpers on PatientDaoImpl, and
 * each helper is handed the converters instance.
 */
package app.persistence.dao;

import app.db.DBPatient;
import app.db.DBRemotePatient;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import java.util.ArrayList;

import app.ui.MediaPlatformAdapter;
import app.format.StatementBindingHelper;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * One class serves two entity types. The variant is final, so a single instance only ever accepts
 * one of them, and full and remote updates each need their own instance.
 */
public final class PatientUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    // 0 updates a full patient row, any other value a remote patient row
    public final int variant;
    /**
     * Only passed on, as the first argument of every PatientDaoImpl conversion helper that bind
     * calls; nothing in this class reads its fields.
     */
    public final PatientDaoImpl converters;

    /**
     * The variant set here fixes which object type A() expects for the adapter's whole lifetime. A
     * DBRemotePatient passed to a variant-0 adapter, or a DBPatient passed to any other variant,
     * fails at the cast with a ClassCastException.
     */
    public PatientUpdateAdapter(final PatientDaoImpl converters, final AppDatabase database, final int variant) {
        // The base adapter keeps the database so it can compile the text from createQuery and run
        // each bound statement against it.
        super(database);
        this.variant = variant;
        this.converters = converters;
    }

    /**
     * Called once per entity, with a statement already compiled from createQuery for the same
     * variant. Every placeholder gets either a value or an explicit NULL on every call, so no
     * index keeps a value bound for a previous entity when the statement is reused. Indexes are
     * 1-based, as SQLite requires, and each one must match its column's position in the matching
     * SET list.
     */
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // The branch chosen here must match the statement text that createQuery built for the same
        // variant, since both methods switch on this one field.
        switch (this.variant) {
            case 0: {
                // A null obj gets past this cast but fails with a NullPointerException at the
                // first field read below.
                DBPatient patient = (DBPatient) obj;
                // The persistence id is bound twice: here for SET persistence_id, and again as
                // placeholder 87 for the WHERE clause. The key column is therefore rewritten with
                // the value it already holds. The boxed Integer is widened to long because the
                // statement only binds 64-bit integers.
                if (patient.persistenceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long) patient.persistenceId.intValue());
                }
                // userId and id have no null branch, unlike the boxed nullable fields further
                // down, so the code counts on them always holding a value.
                statement.bindLong(2, patient.userId);
                statement.bindLong(3, patient.id);
                // profileId, the name fields and email go straight to bindString with no null
                // branch, so the code relies on them being set. Optional text such as avatar gets
                // an explicit NULL instead.
                statement.bindString(4, patient.profileId);
                statement.bindString(5, patient.firstName);
                statement.bindString(6, patient.lastName);
                statement.bindString(7, patient.fullName);
                statement.bindString(8, patient.email);
                statement.bindLong(9, patient.accountPersistenceId);
                if (patient.avatar == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, patient.avatar);
                }
                // SQLite has no boolean type, so each flag is stored as the integer 1 for true and
                // 0 for false.
                statement.bindLong(11, patient.isMatchingAuthorized ? 1 : 0);
                statement.bindLong(12, patient.hasRatedApp ? 1 : 0);
                statement.bindLong(13, patient.dontShowTuto ? 1 : 0);
                statement.bindLong(14, patient.hasLoadedJournalOnce ? 1 : 0);
                // Nullable numbers follow one pattern: a null box becomes SQL NULL rather than 0,
                // so NULL and 0 stay distinct. For example, a pushNotificationHour of 9 binds the
                // long 9 at index 15, while null binds NULL there.
                if (patient.pushNotificationHour == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, (long) patient.pushNotificationHour.intValue());
                }
                // Date fields go through longValue() as raw integers; this adapter applies no unit
                // or time zone conversion.
                if (patient.journalLastUpdateDate == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, patient.journalLastUpdateDate.longValue());
                }
                if (patient.currentAlignerNumber == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, (long) patient.currentAlignerNumber.intValue());
                }
                if (patient.totalAlignerNumber == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, (long) patient.totalAlignerNumber.intValue());
                }
                statement.bindLong(19, patient.hasScanbox ? 1 : 0);
                statement.bindLong(20, patient.forcePhotoMode ? 1 : 0);
                if (patient.appointmentLastUpdateDate == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, patient.appointmentLastUpdateDate.longValue());
                }
                if (patient.planningLastUpdateDate == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, patient.planningLastUpdateDate.longValue());
                }
                if (patient.messageLastOpenedDate == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, patient.messageLastOpenedDate.longValue());
                }
                if (patient.photosetLastUpdateDate == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, patient.photosetLastUpdateDate.longValue());
                }
                statement.bindLong(25, patient.advancedScanMode ? 1 : 0);
                // scanProcessVersion is not null-checked before conversion, and the helper's
                // result is bound directly. The helper must therefore return a non-null string for
                // every value it gets; the practice copy at index 81 works the same way.
                statement.bindString(26, PatientDaoImpl.scanVersionToString(this.converters, patient.scanProcessVersion));
                if (patient.gatewayId == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, patient.gatewayId);
                }
                statement.bindLong(28, patient.onboardingShown ? 1 : 0);
                statement.bindLong(29, patient.forceNextGo ? 1 : 0);
                statement.bindLong(30, patient.numGuardians);
                if (patient.birthdate == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, patient.birthdate.longValue());
                }
                if (patient.phoneNumber == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, patient.phoneNumber);
                }
                if (patient.lastScanStartedDate == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, patient.lastScanStartedDate.longValue());
                }
                statement.bindLong(34, patient.linkedWithCandidPractice ? 1 : 0);
                statement.bindLong(35, patient.notifyEvent ? 1 : 0);
                // Unlike scanProcessVersion, alignerOrder is checked first, so a null order is
                // stored as NULL and its conversion helper is never called with null.
                if (patient.alignerOrder == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, PatientDaoImpl.nameOrderToString(this.converters, patient.alignerOrder));
                }
                // teethPreviewVisibility is converted with no null check, and the helper's text
                // for whatever value is present is bound at index 37.
                statement.bindString(37, PatientDaoImpl.syncModeToString(this.converters, patient.teethPreviewVisibility));
                statement.bindLong(38, patient.hasAdapter ? 1 : 0);
                // Embedded groups are flattened into prefixed columns. When monitoring is present,
                // each of its fields fills one of indexes 39 to 54; when it is absent, all sixteen
                // are bound NULL, so no monitoring values from before the update survive. A
                // present monitoring object whose fields are all null gives the same NULL columns,
                // except the two flags at 50 and 51, which bind 0 or 1 rather than NULL.
                if (patient.monitoring != null) {
                    if (patient.monitoring.start == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindLong(39, patient.monitoring.start.longValue());
                    }
                    if (patient.monitoring.end == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindLong(40, patient.monitoring.end.longValue());
                    }
                    if (patient.monitoring.resumingAfterPause == null) {
                        statement.bindNull(41);
                    } else {
                        statement.bindLong(41, patient.monitoring.resumingAfterPause.longValue());
                    }
                    if (patient.monitoring.imageModeSteps == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindString(42, patient.monitoring.imageModeSteps);
                    }
                    if (patient.monitoring.hybridModeSteps == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, patient.monitoring.hybridModeSteps);
                    }
                    if (patient.monitoring.make_md == null) {
                        statement.bindNull(44);
                    } else {
                        statement.bindString(44, patient.monitoring.make_md);
                    }
                    if (patient.monitoring.make_mx == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, patient.monitoring.make_mx);
                    }
                    if (patient.monitoring.applianceMD == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, patient.monitoring.applianceMD);
                    }
                    if (patient.monitoring.applianceMX == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, patient.monitoring.applianceMX);
                    }
                    if (patient.monitoring.status == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, patient.monitoring.status);
                    }
                    if (patient.monitoring.pause == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindLong(49, patient.monitoring.pause.longValue());
                    }
                    statement.bindLong(50, patient.monitoring.is_go_live ? 1 : 0);
                    statement.bindLong(51, patient.monitoring.showDueDate ? 1 : 0);
                    if (patient.monitoring.dueDate == null) {
                        statement.bindNull(52);
                    } else {
                        statement.bindLong(52, patient.monitoring.dueDate.longValue());
                    }
                    if (patient.monitoring.upfrontProduct == null) {
                        statement.bindNull(53);
                    } else {
                        // upfrontProduct is converted to text through PatientDaoImpl.dsoToString
                        // only when it is present; otherwise index 53 is NULL.
                        statement.bindString(53, PatientDaoImpl.dsoToString(this.converters, patient.monitoring.upfrontProduct));
                    }
                    // Only the product's name is persisted, in monitoring_product_name; NULL is
                    // bound here only when the product object itself is null.
                    if (patient.monitoring.product != null) {
                        statement.bindString(54, patient.monitoring.product.name);
                    } else {
                        statement.bindNull(54);
                    }
                } else {
                    // These four bindNulls calls pass indexes 39 through 54 in order, the same
                    // sixteen slots the branch above fills, so the full layout reaches 87
                    // placeholders whichever branch runs.
                    StatementBindingHelper.bindNulls(statement, 39, 40, 41, 42);
                    StatementBindingHelper.bindNulls(statement, 43, 44, 45, 46);
                    StatementBindingHelper.bindNulls(statement, 47, 48, 49, 50);
                    StatementBindingHelper.bindNulls(statement, 51, 52, 53, 54);
                }
                // messageInfo fills indexes 55 and 56. unread is a boxed count widened to long, so
                // an unread value of 3 binds 3, and a null unread binds NULL rather than 0.
                if (patient.messageInfo != null) {
                    if (patient.messageInfo.lastUpdate == null) {
                        statement.bindNull(55);
                    } else {
                        statement.bindLong(55, patient.messageInfo.lastUpdate.longValue());
                    }
                    if (patient.messageInfo.unread == null) {
                        statement.bindNull(56);
                    } else {
                        statement.bindLong(56, (long) patient.messageInfo.unread.intValue());
                    }
                } else {
                    statement.bindNull(55);
                    statement.bindNull(56);
                }
                // matching covers indexes 57 and 58; its photos list is serialised into a single
                // JSON text column.
                if (patient.matching != null) {
                    if (patient.matching.lastUpdateDate == null) {
                        statement.bindNull(57);
                    } else {
                        statement.bindLong(57, patient.matching.lastUpdateDate.longValue());
                    }
                    // The raw ArrayList cast accepts null but requires any non-null photos value
                    // to be an ArrayList at run time. Whenever toJson returns null, index 58 is
                    // bound NULL rather than an empty string.
                    String photos = MediaPlatformAdapter.toJson((ArrayList) patient.matching.photos);
                    if (photos == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindString(58, photos);
                    }
                } else {
                    statement.bindNull(57);
                    statement.bindNull(58);
                }
                // beforeAfterInfo fills indexes 59 to 63: two dates as integers and three URL
                // strings, each NULL when unset.
                if (patient.beforeAfterInfo != null) {
                    if (patient.beforeAfterInfo.beforeDate == null) {
                        statement.bindNull(59);
                    } else {
                        statement.bindLong(59, patient.beforeAfterInfo.beforeDate.longValue());
                    }
                    if (patient.beforeAfterInfo.afterDate == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindLong(60, patient.beforeAfterInfo.afterDate.longValue());
                    }
                    if (patient.beforeAfterInfo.videoUrl == null) {
                        statement.bindNull(61);
                    } else {
                        statement.bindString(61, patient.beforeAfterInfo.videoUrl);
                    }
                    if (patient.beforeAfterInfo.afterUrl == null) {
                        statement.bindNull(62);
                    } else {
                        statement.bindString(62, patient.beforeAfterInfo.afterUrl);
                    }
                    if (patient.beforeAfterInfo.beforeUrl == null) {
                        statement.bindNull(63);
                    } else {
                        statement.bindString(63, patient.beforeAfterInfo.beforeUrl);
                    }
                } else {
                    // The absent case nulls 59 to 62 in one grouped call and 63 on its own,
                    // covering the same five slots as the branch above.
                    StatementBindingHelper.bindNulls(statement, 59, 60, 61, 62);
                    statement.bindNull(63);
                }
                // doctor fills indexes 64 to 69. Its two boxed ids are widened to long and the
                // messaging flag becomes 1 or 0. When doctor is null, the flag column is NULL
                // rather than 0, so a missing doctor can be told apart from a false flag.
                if (patient.doctor != null) {
                    if (patient.doctor.userId == null) {
                        statement.bindNull(64);
                    } else {
                        statement.bindLong(64, (long) patient.doctor.userId.intValue());
                    }
                    if (patient.doctor.firstName == null) {
                        statement.bindNull(65);
                    } else {
                        statement.bindString(65, patient.doctor.firstName);
                    }
                    if (patient.doctor.lastName == null) {
                        statement.bindNull(66);
                    } else {
                        statement.bindString(66, patient.doctor.lastName);
                    }
                    if (patient.doctor.fullName == null) {
                        statement.bindNull(67);
                    } else {
                        statement.bindString(67, patient.doctor.fullName);
                    }
                    if (patient.doctor.dsoId == null) {
                        statement.bindNull(68);
                    } else {
                        statement.bindLong(68, (long) patient.doctor.dsoId.intValue());
                    }
                    statement.bindLong(69, patient.doctor.hasAllowedDirectMessaging ? 1 : 0);
                } else {
                    // Indexes 64 to 67 are grouped and 68 and 69 are bound singly: six slots,
                    // matching the present branch.
                    StatementBindingHelper.bindNulls(statement, 64, 65, 66, 67);
                    statement.bindNull(68);
                    statement.bindNull(69);
                }
                // Once config exists, its two strings are bound with no null branch, so both must
                // be set whenever config is non-null. A null config stores NULL in both columns.
                if (patient.config != null) {
                    statement.bindString(70, patient.config.equipment);
                    statement.bindString(71, patient.config.assistance);
                } else {
                    statement.bindNull(70);
                    statement.bindNull(71);
                }
                // practice fills indexes 72 to 82. This includes its own scan process version at
                // 81 and, through the nested dso object, the name at 82.
                if (patient.practice != null) {
                    if (patient.practice.practiceId == null) {
                        statement.bindNull(72);
                    } else {
                        statement.bindLong(72, (long) patient.practice.practiceId.intValue());
                    }
                    if (patient.practice.name == null) {
                        statement.bindNull(73);
                    } else {
                        statement.bindString(73, patient.practice.name);
                    }
                    if (patient.practice.address == null) {
                        statement.bindNull(74);
                    } else {
                        statement.bindString(74, patient.practice.address);
                    }
                    if (patient.practice.zipCode == null) {
                        statement.bindNull(75);
                    } else {
                        statement.bindString(75, patient.practice.zipCode);
                    }
                    if (patient.practice.city == null) {
                        statement.bindNull(76);
                    } else {
                        statement.bindString(76, patient.practice.city);
                    }
                    if (patient.practice.country == null) {
                        statement.bindNull(77);
                    } else {
                        statement.bindString(77, patient.practice.country);
                    }
                    if (patient.practice.phone == null) {
                        statement.bindNull(78);
                    } else {
                        statement.bindString(78, patient.practice.phone);
                    }
                    statement.bindLong(79, patient.practice.enableAppointments ? 1 : 0);
                    statement.bindLong(80, patient.practice.enablePayments ? 1 : 0);
                    statement.bindString(81, PatientDaoImpl.scanVersionToString(this.converters, patient.practice.scanProcessVersion));
                    // dso is a second level of nesting. Whether practice is present with a null
                    // dso, or dso is present with a null name, index 82 gets NULL, so the stored
                    // column cannot tell those two cases apart.
                    if (patient.practice.dso != null) {
                        if (patient.practice.dso.name == null) {
                            statement.bindNull(82);
                        } else {
                            statement.bindString(82, patient.practice.dso.name);
                        }
                    } else {
                        statement.bindNull(82);
                    }
                } else {
                    // Eight grouped slots from 72 to 79, plus single ones at 80, 81 and 82, give
                    // the eleven columns the present branch writes. Here the two enable flags
                    // become NULL rather than 0.
                    StatementBindingHelper.bindNulls(statement, 72, 73, 74, 75);
                    StatementBindingHelper.bindNulls(statement, 76, 77, 78, 79);
                    statement.bindNull(80);
                    statement.bindNull(81);
                    statement.bindNull(82);
                }
                // billing fills indexes 83 to 86 with two amounts and their currency strings. The
                // amounts are bound as REAL through bindDouble, so a balance of 12.5 is stored as
                // the floating-point 12.5, with no rounding done here.
                if (patient.billing != null) {
                    if (patient.billing.remainingBalanceDue == null) {
                        statement.bindNull(83);
                    } else {
                        statement.bindDouble(83, patient.billing.remainingBalanceDue.doubleValue());
                    }
                    if (patient.billing.remainingBalanceDueCurrency == null) {
                        statement.bindNull(84);
                    } else {
                        statement.bindString(84, patient.billing.remainingBalanceDueCurrency);
                    }
                    if (patient.billing.currentBalance == null) {
                        statement.bindNull(85);
                    } else {
                        statement.bindDouble(85, patient.billing.currentBalance.doubleValue());
                    }
                    if (patient.billing.currentBalanceCurrency == null) {
                        statement.bindNull(86);
                    } else {
                        statement.bindString(86, patient.billing.currentBalanceCurrency);
                    }
                } else {
                    StatementBindingHelper.bindNulls(statement, 83, 84, 85, 86);
                }
                // The last placeholder belongs to WHERE persistence_id = ?. If persistenceId is
                // null, the comparison with NULL is never true in SQL, so the update matches no
                // row and leaves the table unchanged without raising an error.
                if (patient.persistenceId == null) {
                    statement.bindNull(87);
                } else {
                    statement.bindLong(87, (long) patient.persistenceId.intValue());
                }
                // Without this return, the full-row case would fall through into the remote branch
                // below and rebind the statement with a cast that fails.
                return;
            }
            // Remote patients use a 53-placeholder layout. Where columns overlap with the full row
            // they keep the same names but sit at different indexes, so no index from the case
            // above can be copied here unchanged.
            default: {
                // As in the full-row branch, a null obj gets past the cast and fails at the first
                // field read.
                DBRemotePatient remotePatient = (DBRemotePatient) obj;
                if (remotePatient.persistenceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long) remotePatient.persistenceId.intValue());
                }
                statement.bindLong(2, remotePatient.userId);
                statement.bindLong(3, remotePatient.id);
                statement.bindString(4, remotePatient.profileId);
                statement.bindString(5, remotePatient.firstName);
                statement.bindString(6, remotePatient.lastName);
                // This layout has no full_name, so email sits at 7 and avatar at 8, where the full
                // row uses 8 and 10.
                statement.bindString(7, remotePatient.email);
                if (remotePatient.avatar == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, remotePatient.avatar);
                }
                statement.bindLong(9, remotePatient.isMatchingAuthorized ? 1 : 0);
                if (remotePatient.pushNotificationHour == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, (long) remotePatient.pushNotificationHour.intValue());
                }
                if (remotePatient.currentAlignerNumber == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) remotePatient.currentAlignerNumber.intValue());
                }
                if (remotePatient.totalAlignerNumber == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, (long) remotePatient.totalAlignerNumber.intValue());
                }
                // The remaining flags and converted values follow this branch's own order. For
                // example, has_adapter is at 16 and has_scanbox at 17, the reverse of their
                // relative order in the full row.
                statement.bindLong(13, remotePatient.linkedWithCandidPractice ? 1 : 0);
                // As in the full row, scanProcessVersion goes to the converter with no null check,
                // and the result is bound directly.
                statement.bindString(14, PatientDaoImpl.scanVersionToString(this.converters, remotePatient.scanProcessVersion));
                if (remotePatient.alignerOrder == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, PatientDaoImpl.nameOrderToString(this.converters, remotePatient.alignerOrder));
                }
                statement.bindLong(16, remotePatient.hasAdapter ? 1 : 0);
                statement.bindLong(17, remotePatient.hasScanbox ? 1 : 0);
                if (remotePatient.birthdate == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, remotePatient.birthdate.longValue());
                }
                if (remotePatient.phoneNumber == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, remotePatient.phoneNumber);
                }
                // Monitoring occupies 20 to 35 here: the same sixteen fields in the same order as
                // 39 to 54 in the full row, shifted down by 19.
                if (remotePatient.monitoring != null) {
                    if (remotePatient.monitoring.start == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, remotePatient.monitoring.start.longValue());
                    }
                    if (remotePatient.monitoring.end == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindLong(21, remotePatient.monitoring.end.longValue());
                    }
                    if (remotePatient.monitoring.resumingAfterPause == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindLong(22, remotePatient.monitoring.resumingAfterPause.longValue());
                    }
                    if (remotePatient.monitoring.imageModeSteps == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, remotePatient.monitoring.imageModeSteps);
                    }
                    if (remotePatient.monitoring.hybridModeSteps == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, remotePatient.monitoring.hybridModeSteps);
                    }
                    if (remotePatient.monitoring.make_md == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, remotePatient.monitoring.make_md);
                    }
                    if (remotePatient.monitoring.make_mx == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, remotePatient.monitoring.make_mx);
                    }
                    if (remotePatient.monitoring.applianceMD == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, remotePatient.monitoring.applianceMD);
                    }
                    if (remotePatient.monitoring.applianceMX == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, remotePatient.monitoring.applianceMX);
                    }
                    if (remotePatient.monitoring.status == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, remotePatient.monitoring.status);
                    }
                    if (remotePatient.monitoring.pause == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindLong(30, remotePatient.monitoring.pause.longValue());
                    }
                    statement.bindLong(31, remotePatient.monitoring.is_go_live ? 1 : 0);
                    statement.bindLong(32, remotePatient.monitoring.showDueDate ? 1 : 0);
                    if (remotePatient.monitoring.dueDate == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindLong(33, remotePatient.monitoring.dueDate.longValue());
                    }
                    if (remotePatient.monitoring.upfrontProduct == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindString(34, PatientDaoImpl.dsoToString(this.converters, remotePatient.monitoring.upfrontProduct));
                    }
                    if (remotePatient.monitoring.product != null) {
                        statement.bindString(35, remotePatient.monitoring.product.name);
                    } else {
                        statement.bindNull(35);
                    }
                } else {
                    // Grouped NULLs for 20 through 35 mirror the present branch slot for slot.
                    StatementBindingHelper.bindNulls(statement, 20, 21, 22, 23);
                    StatementBindingHelper.bindNulls(statement, 24, 25, 26, 27);
                    StatementBindingHelper.bindNulls(statement, 28, 29, 30, 31);
                    StatementBindingHelper.bindNulls(statement, 32, 33, 34, 35);
                }
                // Doctor occupies 36 to 41, shifted down by 28 from the full row's 64 to 69. This
                // layout has no message_info, matching or before_after columns, so an update
                // through it leaves those stored values as they were.
                if (remotePatient.doctor != null) {
                    if (remotePatient.doctor.userId == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindLong(36, (long) remotePatient.doctor.userId.intValue());
                    }
                    if (remotePatient.doctor.firstName == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindString(37, remotePatient.doctor.firstName);
                    }
                    if (remotePatient.doctor.lastName == null) {
                        statement.bindNull(38);
                    } else {
                        statement.bindString(38, remotePatient.doctor.lastName);
                    }
                    if (remotePatient.doctor.fullName == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindString(39, remotePatient.doctor.fullName);
                    }
                    if (remotePatient.doctor.dsoId == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindLong(40, (long) remotePatient.doctor.dsoId.intValue());
                    }
                    statement.bindLong(41, remotePatient.doctor.hasAllowedDirectMessaging ? 1 : 0);
                } else {
                    // Six NULL slots, 36 to 41, matching the doctor branch above.
                    StatementBindingHelper.bindNulls(statement, 36, 37, 38, 39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                }
                // Practice occupies 42 to 52, 30 below the full row's 72 to 82, with the same
                // two-level handling of dso for the name at 52.
                if (remotePatient.practice != null) {
                    if (remotePatient.practice.practiceId == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindLong(42, (long) remotePatient.practice.practiceId.intValue());
                    }
                    if (remotePatient.practice.name == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, remotePatient.practice.name);
                    }
                    if (remotePatient.practice.address == null) {
                        statement.bindNull(44);
                    } else {
                        statement.bindString(44, remotePatient.practice.address);
                    }
                    if (remotePatient.practice.zipCode == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, remotePatient.practice.zipCode);
                    }
                    if (remotePatient.practice.city == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, remotePatient.practice.city);
                    }
                    if (remotePatient.practice.country == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, remotePatient.practice.country);
                    }
                    if (remotePatient.practice.phone == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, remotePatient.practice.phone);
                    }
                    statement.bindLong(49, remotePatient.practice.enableAppointments ? 1 : 0);
                    statement.bindLong(50, remotePatient.practice.enablePayments ? 1 : 0);
                    statement.bindString(51, PatientDaoImpl.scanVersionToString(this.converters, remotePatient.practice.scanProcessVersion));
                    if (remotePatient.practice.dso != null) {
                        if (remotePatient.practice.dso.name == null) {
                            statement.bindNull(52);
                        } else {
                            statement.bindString(52, remotePatient.practice.dso.name);
                        }
                    } else {
                        statement.bindNull(52);
                    }
                } else {
                    // Eight grouped slots from 42 to 49, plus 50, 51 and 52 bound singly, make
                    // eleven in all.
                    StatementBindingHelper.bindNulls(statement, 42, 43, 44, 45);
                    StatementBindingHelper.bindNulls(statement, 46, 47, 48, 49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                }
                // This is the WHERE placeholder for the remote layout; as in the full row, a null
                // persistenceId matches no row. The layout has no config or billing columns, so
                // those stored values survive the update.
                if (remotePatient.persistenceId == null) {
                    statement.bindNull(53);
                } else {
                    statement.bindLong(53, (long) remotePatient.persistenceId.intValue());
                }
                return;
            }
        }
    }

    /**
     * Returns the SQL that Room compiles for this adapter. It depends only on the variant, so one
     * compiled statement serves every entity this instance binds. UPDATE OR ABORT makes a
     * constraint violation abort the current statement, undo any change it made and surface as an
     * exception, while earlier statements in the same transaction are kept.
     */
    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // 86 SET columns plus the WHERE key make 87 placeholders, exactly the indexes bind
                // writes for variant 0. Adding, removing or reordering a column here requires the
                // same change to every later index in the full-row branch of bind.
                return "UPDATE OR ABORT `patient` SET `persistence_id` = ?,`user_id` = ?,`id` = ?,`profile_id` = ?,`first_name` = ?,`last_name` = ?,`full_name` = ?,`email` = ?,`account_persistence_id` = ?,`avatar` = ?,`is_matching_authorized` = ?,`has_rated_app` = ?,`dont_show_tuto` = ?,`has_loaded_journal_once` = ?,`push_notification_hour` = ?,`journal_last_update_date` = ?,`current_aligner_number` = ?,`total_aligner_number` = ?,`has_scanbox` = ?,`force_photo_mode` = ?,`appointment_last_update_date` = ?,`planning_last_update_date` = ?,`message_last_opened_date` = ?,`photoset_last_update_date` = ?,`advanced_scan_mode` = ?,`scan_process_version` = ?,`gw_id` = ?,`onboarding_shown` = ?,`force_next_go` = ?,`num_guardians` = ?,`date_of_birth` = ?,`phone_number` = ?,`last_scan_started_date` = ?,`is_candid_practice` = ?,`notify_event` = ?,`aligners_in_order` = ?,`teeth_preview_visibility` = ?,`has_adapter` = ?,`monitoring_start` = ?,`monitoring_end` = ?,`monitoring_resuming_after_pause_date` = ?,`monitoring_image_mode_steps` = ?,`monitoring_hybrid_mode_steps` = ?,`monitoring_make_md` = ?,`monitoring_make_mx` = ?,`monitoring_appliance_md` = ?,`monitoring_appliance_mx` = ?,`monitoring_status` = ?,`monitoring_pause` = ?,`monitoring_is_go_live` = ?,`monitoring_show_due_date` = ?,`monitoring_due_date` = ?,`monitoring_upfront_product` = ?,`monitoring_product_name` = ?,`message_info_last_update` = ?,`message_info_unread` = ?,`matching_last_update_date` = ?,`matching_photos` = ?,`before_after_date_before` = ?,`before_after_date_after` = ?,`before_after_video_url` = ?,`before_after_after_url` = ?,`before_after_before_url` = ?,`doctor_user_id` = ?,`doctor_first_name` = ?,`doctor_last_name` = ?,`doctor_full_name` = ?,`doctor_dso_id` = ?,`doctor_has_allowed_direct_messaging` = ?,`config_equipment` = ?,`config_assistance` = ?,`practice_id` = ?,`practice_name` = ?,`practice_address` = ?,`practice_zip_code` = ?,`practice_city` = ?,`practice_country` = ?,`practice_phone` = ?,`practice_enable_appointments` = ?,`practice_enable_payments` = ?,`practice_scan_process_version` = ?,`practice_dso_name` = ?,`billing_remaining` = ?,`billing_remaining_currency` = ?,`billing_current` = ?,`billing_current_currency` = ? WHERE `persistence_id` = ?";
            // 52 SET columns plus the key make 53 placeholders. Columns missing from this list
            // keep the values already stored in the row. These include full_name,
            // account_persistence_id, has_rated_app, gw_id and teeth_preview_visibility, plus
            // every message_info, matching, before_after, config and billing column.
            default:
                return "UPDATE OR ABORT `patient` SET `persistence_id` = ?,`user_id` = ?,`id` = ?,`profile_id` = ?,`first_name` = ?,`last_name` = ?,`email` = ?,`avatar` = ?,`is_matching_authorized` = ?,`push_notification_hour` = ?,`current_aligner_number` = ?,`total_aligner_number` = ?,`is_candid_practice` = ?,`scan_process_version` = ?,`aligners_in_order` = ?,`has_adapter` = ?,`has_scanbox` = ?,`date_of_birth` = ?,`phone_number` = ?,`monitoring_start` = ?,`monitoring_end` = ?,`monitoring_resuming_after_pause_date` = ?,`monitoring_image_mode_steps` = ?,`monitoring_hybrid_mode_steps` = ?,`monitoring_make_md` = ?,`monitoring_make_mx` = ?,`monitoring_appliance_md` = ?,`monitoring_appliance_mx` = ?,`monitoring_status` = ?,`monitoring_pause` = ?,`monitoring_is_go_live` = ?,`monitoring_show_due_date` = ?,`monitoring_due_date` = ?,`monitoring_upfront_product` = ?,`monitoring_product_name` = ?,`doctor_user_id` = ?,`doctor_first_name` = ?,`doctor_last_name` = ?,`doctor_full_name` = ?,`doctor_dso_id` = ?,`doctor_has_allowed_direct_messaging` = ?,`practice_id` = ?,`practice_name` = ?,`practice_address` = ?,`practice_zip_code` = ?,`practice_city` = ?,`practice_country` = ?,`practice_phone` = ?,`practice_enable_appointments` = ?,`practice_enable_payments` = ?,`practice_scan_process_version` = ?,`practice_dso_name` = ? WHERE `persistence_id` = ?";
        }
    }
}
