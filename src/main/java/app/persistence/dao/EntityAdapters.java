/*
 * Supplies Room with the SQL and the bindings for one deletion or update statement, chosen by the
 * fixed kind the adapter is built with. The inherited adapter asks createQuery for the statement
 * text, then calls bind once per entity before it runs the statement, so both switches must agree
 * on the kind and on the placeholder positions. The update statements bind the row's persistence
 * id twice: once as a SET value and once in the WHERE clause. Each case casts the entity to its
 * own row type, so an entity of another type fails with a ClassCastException.
 */
package app.persistence.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.DBBilling;
import app.db.DBEventReview;
import app.db.DBMessagesInfo;
import app.db.DBUnreadMessagePatient;
import app.db.DBForceGoPatient;
import app.db.DBMigrationFlag;
import app.db.DBScan;

/**
 * Deletion and update adapter of the DAOs whose rows need no DAO converter, numbered in the order
 * of the DAOs that build them (0-1 account, 2-9 dashboard, 10 event, 11-12 migration_flag, 13-16
 * patient, 17 step, 18-20 scan). Only the kinds that a job runs through have a statement here:
 * 1 deletes an account through DbAccountUserId, 12 updates a migration flag, 14 sets a patient's
 * force_next_go through DBForceGoPatient, 18 deletes a scan. The others are built by their DAO and never used. Positions in bind follow the
 * placeholders of createQuery for the same kind.
 */
public final class EntityAdapters extends EntityDeletionOrUpdateAdapter {
    /**
     * Set once in the constructor and read by both switches, so an adapter never pairs one kind's
     * SQL with another kind's bindings.
     */
    public final int kind;

    public EntityAdapters(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // A kind with no case here throws when the adapter's statement text is first asked for,
        // not when the adapter is built.
        switch (kind) {
            case 1:
                // This matches on user_id, not on the persistence id, so every account row that
                // carries that user id is deleted.
                return "DELETE FROM `account` WHERE `user_id` = ?";
            case 10:
                // Five SET placeholders followed by one WHERE placeholder; bind writes the same
                // persistence id at positions 1 and 6, so the key column is set to the value it
                // already has.
                return "UPDATE OR ABORT `event` SET `persistence_id` = ?,`account_persistence_id` = ?,`id` = ?,`is_resolved` = ?,`review_status` = ? WHERE `persistence_id` = ?";
            case 12:
                // The row is found by its account_id, flag_name and version together, and bind
                // gives those the same values as in the SET part, so only shown can change.
                return "UPDATE OR ABORT `migration_flag` SET `account_id` = ?,`flag_name` = ?,`shown` = ?,`version` = ? WHERE `account_id` = ? AND `flag_name` = ? AND `version` = ?";
            case 14:
                return "UPDATE OR ABORT `patient` SET `persistence_id` = ?,`user_id` = ?,`id` = ?,`force_next_go` = ?,`account_persistence_id` = ? WHERE `persistence_id` = ?";
            case 15:
                // A patient's billing through PatientBilling (the billing_ columns of DBBilling).
                return "UPDATE OR ABORT `patient` SET `persistence_id` = ?,`billing_remaining` = ?,`billing_remaining_currency` = ?,`billing_current` = ?,`billing_current_currency` = ? WHERE `persistence_id` = ?";
            case 16:
                // A patient's message info through DBUnreadMessagePatient (the message_info_ columns).
                return "UPDATE OR ABORT `patient` SET `persistence_id` = ?,`user_id` = ?,`id` = ?,`message_info_last_update` = ?,`message_info_unread` = ?,`account_persistence_id` = ? WHERE `persistence_id` = ?";
            case 18:
                return "DELETE FROM `scan` WHERE `persistence_id` = ?";
            default:
                throw new IllegalStateException("No statement for adapter kind " + kind);
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // A case binds every placeholder of its statement, because a placeholder left unbound
        // would keep whatever value the compiled statement last held.
        switch (kind) {
            case 1:
                statement.bindLong(1, ((DbAccountUserId) entity).userId);
                return;
            case 10: {
                DBEventReview review = (DBEventReview) entity;
                // A null persistence id is bound as NULL in the WHERE clause too, and in SQL `=
                // NULL` is never true, so no row is updated.
                if (review.getPersistenceId() == null) {
                    statement.bindNull(1);
                    statement.bindNull(6);
                } else {
                    statement.bindLong(1, review.getPersistenceId());
                    statement.bindLong(6, review.getPersistenceId());
                }
                statement.bindLong(2, review.getAccountPersistenceId());
                statement.bindLong(3, review.getId());
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                statement.bindLong(4, review.isResolved() ? 1L : 0L);
                // A null review status is stored as NULL rather than passed to bindString.
                if (review.getReviewStatus() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, review.getReviewStatus());
                }
                return;
            }
            case 12: {
                DBMigrationFlag migrationFlag = (DBMigrationFlag) entity;
                // Positions 5 to 7 repeat positions 1, 2 and 4 as the row's key.
                statement.bindLong(1, migrationFlag.getAccountId());
                statement.bindString(2, migrationFlag.getFlagName());
                statement.bindLong(3, migrationFlag.getHasBeenShown() ? 1L : 0L);
                statement.bindString(4, migrationFlag.getVersion());
                statement.bindLong(5, migrationFlag.getAccountId());
                statement.bindString(6, migrationFlag.getFlagName());
                statement.bindString(7, migrationFlag.getVersion());
                return;
            }
            case 14: {
                DBForceGoPatient patient = (DBForceGoPatient) entity;
                // This uses the same null rule as kind 10: with no persistence id, the SET and the
                // WHERE both get NULL and no row matches.
                if (patient.getPersistenceId() == null) {
                    statement.bindNull(1);
                    statement.bindNull(6);
                } else {
                    statement.bindLong(1, patient.getPersistenceId());
                    statement.bindLong(6, patient.getPersistenceId());
                }
                statement.bindLong(2, patient.getUserId());
                statement.bindLong(3, patient.getId());
                statement.bindLong(4, patient.getForceNextGo() ? 1L : 0L);
                statement.bindLong(5, patient.getAccountPersistenceId());
                return;
            }
            case 15: {
                // Positions 1 and 6 carry the persistence id, and positions 2 to 5 carry the four
                // billing columns in the order that createQuery lists them.
                PatientBilling update = (PatientBilling) entity;
                if (update.getPersistenceId() == null) {
                    statement.bindNull(1);
                    statement.bindNull(6);
                } else {
                    statement.bindLong(1, update.getPersistenceId());
                    statement.bindLong(6, update.getPersistenceId());
                }
                // A null billing clears all four columns, as Room does for a null embedded value.
                DBBilling billing = update.getBilling();
                bindDouble(statement, 2, billing != null ? billing.remainingBalanceDue : null);
                bindText(statement, 3, billing != null ? billing.remainingBalanceDueCurrency : null);
                bindDouble(statement, 4, billing != null ? billing.currentBalance : null);
                bindText(statement, 5, billing != null ? billing.currentBalanceCurrency : null);
                return;
            }
            case 16: {
                DBUnreadMessagePatient update = (DBUnreadMessagePatient) entity;
                // This statement has seven placeholders, so the WHERE copy of the persistence id
                // sits at 7 rather than 6.
                if (update.getPersistenceId() == null) {
                    statement.bindNull(1);
                    statement.bindNull(7);
                } else {
                    statement.bindLong(1, update.getPersistenceId());
                    statement.bindLong(7, update.getPersistenceId());
                }
                statement.bindLong(2, update.getUserId());
                statement.bindLong(3, update.getId());
                // With no message info, both lastUpdate and unread stay null, and the code below
                // writes NULL at positions 4 and 5.
                DBMessagesInfo info = update.getMessageInfo();
                Long lastUpdate = info != null ? info.lastUpdate : null;
                Integer unread = info != null ? info.unread : null;
                if (lastUpdate == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, lastUpdate);
                }
                if (unread == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, unread);
                }
                statement.bindLong(6, update.getAccountPersistenceId());
                return;
            }
            default: {
                // This default case serves kind 18 and any other kind without a case. It binds
                // only position 1, the one placeholder of the scan delete statement.
                DBScan scan = (DBScan) entity;
                if (scan.persistenceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, scan.persistenceId);
                }
                return;
            }
        }
    }

    /**
     * This takes a boxed Double so that null can be bound as NULL; passing null straight to
     * bindDouble would throw when it is unboxed.
     */
    private static void bindDouble(SupportSQLiteStatement statement, int index, Double value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindDouble(index, value);
        }
    }

    /**
     * This sends null to bindNull so that bindString only ever gets a non-null string.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
