/*
 * Supplies Room with the INSERT statement and the bindings for one table, chosen by the fixed kind
 * the adapter is built with. The inherited adapter gets the statement text from createQuery, then
 * calls bind for each entity before it runs the insert, so a case in bind must fill exactly the
 * columns of the matching statement, by position. Every statement except the one for step uses
 * INSERT OR REPLACE, so a row that clashes with an existing key replaces it. The one for step uses
 * INSERT OR ABORT, which fails on a clash instead. Three helpers cover the value mappings:
 * bindText and bindNumber turn null into NULL, and flag stores a boolean as 0 or 1.
 */
package app.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.AppointmentSlot;
import app.db.DBAlignerInfo;
import app.db.DBCapture;
import app.db.DBDashboardInfo;
import app.db.DBEvent;
import app.db.DBMessage;
import app.db.DBMessageContent;
import app.db.DBMessageV2;
import app.db.DBMigrationFlag;
import app.db.DBStep;
import app.db.DBUserInfo;
import app.db.PreviousScan;
import app.db.RegulatoryDocument;
import app.settings3.DoctorAppSettings;

/**
 * Insertion adapter of the DAOs whose rows need no DAO converter, one kind per table, numbered in
 * the order of the DAOs that build them: 0 appointment_slot, 1 dashboard, 2 event, 3 message,
 * 4 message_v2, 5 migration_flag, 6 previous_scan, 7 regulatory_document, 8 step, 10
 * doctor_app_settings, 11 user_info. Kind 9 (built and dropped by DatabaseDaos) has no statement
 * of its own. The callers name it also InsertionAdapters. Positions in bind follow the
 * column list of createQuery for the same kind.
 */
public final class InsertionAdapters extends EntityInsertionAdapter {
    /**
     * Read by both createQuery and bind; it is final, so the statement text and its bindings stay
     * paired for as long as the adapter exists.
     */
    public final int kind;

    public InsertionAdapters(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * A nullable column goes through this helper, so a null value becomes NULL and bindString only
     * ever sees a non-null string.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * This accepts any boxed number and binds its long value, so Integer and Long columns share
     * one helper: an Integer 7 is bound as 7L, and null is bound as NULL.
     */
    private static void bindNumber(SupportSQLiteStatement statement, int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    /**
     * Booleans are stored as INTEGER 1 or 0, because SQLite has no boolean type.
     */
    private static long flag(boolean value) {
        return value ? 1L : 0L;
    }

    @Override
    public String createQuery() {
        // The default case gives the user_info statement to kind 11 and to any other kind without
        // a case.
        switch (kind) {
            case 0:
                // Three columns, all bound as longs from the slot's fields.
                return "INSERT OR REPLACE INTO `appointment_slot` (`patient_persistence_id`,`startDate`,`endDate`) VALUES (?,?,?)";
            case 1:
                // The eight unread columns after the account id are bound as text, and each of
                // them may be NULL.
                return "INSERT OR REPLACE INTO `dashboard` (`account_persistence_id`,`unread_messages`,`unread_event`,`unread_comfort_scan`,`unread_event_all`,`unread_event_info`,`unread_event_warning`,`unread_event_goal`,`unread_event_alert`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 2:
                // Fifteen columns. Position 1, persistence_id, may be NULL, and so may
                // review_status and about_scan_id at 14 and 15.
                return "INSERT OR REPLACE INTO `event` (`persistence_id`,`account_persistence_id`,`id`,`creation_date`,`type`,`action_required`,`is_resolved`,`level`,`title`,`content`,`metadata`,`by_user_id`,`about_user_id`,`review_status`,`about_scan_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // Sixteen columns. Positions 12 to 15 come from the message's aligner info and
                // position 16 comes from its aligner notification; the other positions come from
                // the message itself.
                return "INSERT OR REPLACE INTO `message` (`patient_persistence_id`,`id`,`sent`,`text`,`type`,`subtype`,`photoset_id`,`is_from_doctor`,`is_from_dso`,`attachment_url`,`attachment_mime_type`,`aligner_info_action`,`aligner_info_from_aligner_number`,`aligner_info_current_aligner_number`,`aligner_info_total_aligner_number`,`aligner_notif_aligner_remaining`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // Ten columns. The last three come from the message's content object.
                return "INSERT OR REPLACE INTO `message_v2` (`account_persistence_id`,`id`,`on_user_id`,`creation_date`,`event_id`,`from_user_id`,`to_user_id`,`content_original_url`,`content_original_mime_type`,`content_text`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `migration_flag` (`account_id`,`flag_name`,`shown`,`version`) VALUES (?,?,?,?)";
            case 6:
                // Twenty-seven columns, in the same order as the case 6 bindings; a column added
                // here needs a binding at the matching position.
                return "INSERT OR REPLACE INTO `previous_scan` (`persistence_id`,`id`,`status`,`patient_persistence_id`,`photoset_id`,`start_date`,`last_update_date`,`upload_date`,`upload_done`,`publication_date`,`upload_and_computation_done`,`public_status`,`comment`,`steps`,`photosetPhotos`,`type`,`created_by_patient`,`patient_comment`,`cancelled_reason`,`cancelled_by_patient`,`aligner_action`,`due_date`,`exam_id`,`aligner_index`,`is_extra`,`monitoring_id`,`has_adapter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `regulatory_document` (`id`,`account_id`,`title`,`url`,`signDate`) VALUES (?,?,?,?,?)";
            case 8:
                // OR ABORT makes a conflicting step row fail the insert with a constraint error
                // instead of replacing the stored step.
                return "INSERT OR ABORT INTO `step` (`persistence_id`,`scan_persistence_id`,`name`,`step_index`,`mode`,`capture_file_path`,`capture_take_date`,`capture_file_size`,`capture_exifs`,`capture_exifs_array`,`capture_upload_state`,`capture_metadata_file_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 10:
                // The account id followed by nine notification settings, each stored as 0 or 1.
                return "INSERT OR REPLACE INTO `doctor_app_settings` (`account_persistence_id`,`comfort_scan_cancelled_by_patient`,`comfort_scan_published`,`message_sent_to_team`,`patient_aligners_modified_by_patient`,`patient_goal_overdue`,`patient_sent_message_to_doctor`,`planning_scan_published`,`support_sent_message_about_patient`,`timeframe_notification_published`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            default:
                // Ten columns, filled by the default case of bind.
                return "INSERT OR REPLACE INTO `user_info` (`account_persistence_id`,`fullname`,`type`,`firstname`,`lastname`,`email`,`id`,`profile_id`,`avatar_url`,`role`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Each case binds every column of its statement, so that no value from the previous
        // entity's insert stays bound on the reused statement.
        switch (kind) {
            case 0: {
                AppointmentSlot slot = (AppointmentSlot) entity;
                // These three values are read as primitive fields, so none of them can be NULL.
                statement.bindLong(1, slot.patientPersistenceId);
                statement.bindLong(2, slot.startDate);
                statement.bindLong(3, slot.endDate);
                return;
            }
            case 1: {
                DBDashboardInfo info = (DBDashboardInfo) entity;
                statement.bindLong(1, info.getAccountPersistenceId());
                // The unread counts are strings and may be null, so they go through bindText.
                bindText(statement, 2, info.getUnreadMessagesCount());
                bindText(statement, 3, info.getUnreadEventCount());
                bindText(statement, 4, info.getUnreadComfortScanCount());
                bindText(statement, 5, info.getUnreadEventAllCount());
                bindText(statement, 6, info.getUnreadEventInfoCount());
                bindText(statement, 7, info.getUnreadEventWarningCount());
                bindText(statement, 8, info.getUnreadEventGoalCount());
                bindText(statement, 9, info.getUnreadEventAlertCount());
                return;
            }
            case 2: {
                DBEvent event = (DBEvent) entity;
                // A null persistence id is bound as NULL, and the other columns are still written.
                bindNumber(statement, 1, event.getPersistenceId());
                statement.bindLong(2, event.getAccountPersistenceId());
                statement.bindLong(3, event.getId());
                statement.bindLong(4, event.getCreationDate());
                // Type, level, title, content and metadata go straight to bindString, so they must
                // be non-null. Only review status and scan id at 14 and 15 may be absent.
                statement.bindString(5, event.getType());
                statement.bindLong(6, flag(event.getActionRequired()));
                statement.bindLong(7, flag(event.isResolved()));
                statement.bindString(8, event.getLevel());
                statement.bindString(9, event.getTitle());
                statement.bindString(10, event.getContent());
                statement.bindString(11, event.getMetadata());
                statement.bindLong(12, event.getByUserInfoID());
                statement.bindLong(13, event.getAboutUserInfoID());
                bindText(statement, 14, event.getReviewStatus());
                bindNumber(statement, 15, event.getScanId());
                return;
            }
            case 3: {
                DBMessage message = (DBMessage) entity;
                statement.bindLong(1, message.getPatientPersistenceId());
                statement.bindLong(2, message.getId());
                statement.bindLong(3, message.getSent());
                bindText(statement, 4, message.getText());
                bindText(statement, 5, message.getType());
                bindText(statement, 6, message.getSubtype());
                bindNumber(statement, 7, message.getPhotosetId());
                statement.bindLong(8, flag(message.isFromDoctor()));
                statement.bindLong(9, flag(message.isFromDSO()));
                bindText(statement, 10, message.getAttachmentUrl());
                bindText(statement, 11, message.getAttachmentMimeType());
                // Without aligner info, columns 12 to 15 are NULL together. With it, the action
                // must be non-null, while each aligner number may be null on its own.
                DBAlignerInfo alignerInfo = message.getAlignerInfo();
                if (alignerInfo != null) {
                    statement.bindString(12, alignerInfo.getAction());
                    bindNumber(statement, 13, alignerInfo.getFromAlignerNumber());
                    bindNumber(statement, 14, alignerInfo.getCurrentAlignerNumber());
                    bindNumber(statement, 15, alignerInfo.getTotalAlignerNumber());
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                }
                // Only the remaining count of the notification is stored, and a missing
                // notification leaves column 16 NULL.
                if (message.getAlignerNotification() != null) {
                    statement.bindLong(16, message.getAlignerNotification().remaining);
                } else {
                    statement.bindNull(16);
                }
                return;
            }
            case 4: {
                DBMessageV2 message = (DBMessageV2) entity;
                statement.bindLong(1, message.getAccountPersistenceId());
                statement.bindLong(2, message.getId());
                statement.bindLong(3, message.getOnUserId());
                statement.bindLong(4, message.getCreationDate());
                statement.bindLong(5, message.getEventId());
                statement.bindLong(6, message.getFromUserInfoID());
                statement.bindLong(7, message.getToUserInfoID());
                // The content object is read without a null check, so every message_v2 row must
                // have content. Each of its three values may still be null.
                DBMessageContent content = message.getContent();
                bindText(statement, 8, content.getOriginalUrl());
                bindText(statement, 9, content.getOriginalType());
                bindText(statement, 10, content.getText());
                return;
            }
            case 5: {
                DBMigrationFlag migrationFlag = (DBMigrationFlag) entity;
                // This binds the same four columns as the update for migration_flag in
                // EntityAdapters, but without the WHERE copies.
                statement.bindLong(1, migrationFlag.getAccountId());
                statement.bindString(2, migrationFlag.getFlagName());
                statement.bindLong(3, flag(migrationFlag.getHasBeenShown()));
                statement.bindString(4, migrationFlag.getVersion());
                return;
            }
            case 6: {
                PreviousScan scan = (PreviousScan) entity;
                // Position 1 may be NULL. The scan number, not the persistence id, goes into the
                // `id` column at position 2.
                bindNumber(statement, 1, scan.getPersistenceId());
                statement.bindLong(2, scan.getScanNumber());
                statement.bindString(3, scan.getStatus());
                statement.bindLong(4, scan.getPatientPersistenceId());
                statement.bindString(5, scan.getPhotosetId());
                statement.bindLong(6, scan.getStartDate());
                statement.bindLong(7, scan.getLastUpdateDate());
                statement.bindLong(8, scan.getUploadDate());
                statement.bindLong(9, flag(scan.getUploadDone()));
                // The publication date is the one date that may be missing; the start, last
                // update, upload and due dates are bound as plain longs.
                bindNumber(statement, 10, scan.getPublicationDate());
                statement.bindLong(11, flag(scan.getUploadAndComputationDone()));
                statement.bindString(12, scan.getPublicStatus());
                statement.bindString(13, scan.getComment());
                bindText(statement, 14, scan.getSteps());
                bindText(statement, 15, scan.getPhotosetPhotos());
                statement.bindString(16, scan.getType());
                // The creator, cancellation and extra flags are stored as 0 or 1, while the
                // patient comment and the cancelled reason must be non-null strings.
                statement.bindLong(17, flag(scan.getCreatedByPatient()));
                statement.bindString(18, scan.getPatientComment());
                statement.bindString(19, scan.getCancelledReason());
                statement.bindLong(20, flag(scan.getCancelledByPatient()));
                bindText(statement, 21, scan.getAlignerAction());
                statement.bindLong(22, scan.getDueDate());
                bindText(statement, 23, scan.getExamId());
                bindNumber(statement, 24, scan.getAlignerIndex());
                statement.bindLong(25, flag(scan.isExtra()));
                statement.bindLong(26, scan.getMonitoringId());
                statement.bindLong(27, flag(scan.getHasAdapter()));
                return;
            }
            case 7: {
                RegulatoryDocument document = (RegulatoryDocument) entity;
                // The document id fills the table's `id` column, which comes first in the
                // statement.
                statement.bindLong(1, document.getDocumentId());
                statement.bindLong(2, document.getAccountId());
                statement.bindString(3, document.getTitle());
                statement.bindString(4, document.getUrl());
                statement.bindLong(5, document.getSignDate());
                return;
            }
            case 8: {
                DBStep step = (DBStep) entity;
                // The step's own fields fill positions 1 to 5, and only the persistence id among
                // them may be null.
                bindNumber(statement, 1, step.getPersistenceId());
                statement.bindLong(2, step.getScanPersistenceId());
                statement.bindString(3, step.getName());
                statement.bindLong(4, step.getIndex());
                statement.bindString(5, step.getMode());
                // Positions 6 to 12 are exactly the seven capture columns, so a step without a
                // capture has all of them set to NULL by the loop.
                DBCapture capture = step.getDbCapture();
                if (capture != null) {
                    statement.bindString(6, capture.getFilePath());
                    statement.bindLong(7, capture.getTakeDate());
                    statement.bindLong(8, capture.getFileSize());
                    bindText(statement, 9, capture.getExifs());
                    bindText(statement, 10, capture.getExifsArray());
                    // The upload state is stored as an integer. The exifs, the exifs array and the
                    // metadata path may each be null.
                    statement.bindLong(11, capture.getUploadState());
                    bindText(statement, 12, capture.getMetadataFilePath());
                } else {
                    for (int index = 6; index <= 12; index++) {
                        statement.bindNull(index);
                    }
                }
                return;
            }
            case 10: {
                DoctorAppSettings settings = (DoctorAppSettings) entity;
                // These values are read as public primitive fields, so every column gets a value
                // and none is NULL.
                statement.bindLong(1, settings.accountPersistenceId);
                statement.bindLong(2, flag(settings.comfortScanCancelledByPatient));
                statement.bindLong(3, flag(settings.comfortScanPublished));
                statement.bindLong(4, flag(settings.messageSentToTeam));
                statement.bindLong(5, flag(settings.patientAlignersModifiedByPatient));
                statement.bindLong(6, flag(settings.patientGoalOverdue));
                statement.bindLong(7, flag(settings.patientSentMessageToDoctor));
                statement.bindLong(8, flag(settings.planningScanPublished));
                statement.bindLong(9, flag(settings.supportSentMessageAboutPatient));
                statement.bindLong(10, flag(settings.timeframeNotificationPublished));
                return;
            }
            default: {
                // This default case binds kind 11 and any other kind not matched above, and it
                // assumes the entity is a user info row.
                DBUserInfo userInfo = (DBUserInfo) entity;
                statement.bindLong(1, userInfo.getAccountPersistenceId());
                // Fullname and type must be non-null. Firstname, lastname, email, profile id,
                // avatar URL and role may each be NULL.
                statement.bindString(2, userInfo.getFullname());
                statement.bindString(3, userInfo.getType());
                bindText(statement, 4, userInfo.getFirstname());
                bindText(statement, 5, userInfo.getLastname());
                bindText(statement, 6, userInfo.getEmail());
                // The user's id sits at position 7, between email and profile_id, as in the column
                // list of the statement.
                statement.bindLong(7, userInfo.getId());
                bindText(statement, 8, userInfo.getProfileId());
                bindText(statement, 9, userInfo.getAvatarUrl());
                bindText(statement, 10, userInfo.getRole());
                return;
            }
        }
    }
}
