/*
 * Supplies the SQL text for a Room shared statement, chosen by the kind fixed at construction;
 * callers bind the ? placeholders in the order they appear. Kinds 0 to 2 rewrite account auth
 * columns, kinds 3 to 19 mostly delete rows by a parent id or key, and kind 20 onward, including
 * any value above 28 or below 0, writes to workspec.
 */
package app.persistence.dao;

public final class DeleteUpdateStatement extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public DeleteUpdateStatement(androidx.room.RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    /**
     * The kind is final, so each instance returns one fixed query.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE account SET auth_cookie = ?  where auth_cookie = ?";
            case 1:
                // Binding order is the new auth_url, the new auth_name_env, then the cookie that
                // picks the rows.
                return "UPDATE account SET auth_url = ? , auth_name_env = ? where auth_cookie = ?";
            case 2:
                return "UPDATE account SET auth_id_token = ? , auth_refresh_token = ? , auth_token_expiration_date = ? where auth_refresh_token = ?";
            case 3:
                // Matches only rows whose cancel_path holds the text 'null'; a SQL NULL in that
                // column does not match.
                return "DELETE FROM appointment WHERE patient_persistence_id = ? AND cancel_path= 'null'";
            case 4:
                return "DELETE FROM appointment WHERE patient_persistence_id = ?";
            case 5:
                return "DELETE FROM appointment_slot WHERE patient_persistence_id = ?";
            case 6:
                return "DELETE FROM event where account_persistence_id = ?";
            case 7:
                return "DELETE FROM event where account_persistence_id = ? AND about_user_id = ? AND type IN ('TimeframeNotificationPublished', 'PatientGoalOverdue', 'PatientAlignersModifiedByPatient','SupportSentMessageAboutPatient')";
            case 8:
                return "DELETE FROM message WHERE patient_persistence_id = ?";
            case 9:
                return "DELETE FROM message_v2 WHERE account_persistence_id = ? AND on_user_id = ?";
            case 10:
                // Has no WHERE clause, so it sets force_photo_mode on every patient row.
                return "UPDATE patient SET force_photo_mode = ?";
            case 11:
                return "DELETE FROM previous_scan WHERE patient_persistence_id = ?";
            case 12:
                return "DELETE FROM previous_scan_v2 WHERE account_user_id = ? AND patient_id = ? ";
            case 13:
                return "DELETE FROM regulatory_document WHERE account_id = ?";
            case 14:
                return "DELETE FROM step WHERE scan_persistence_id = ?";
            case 15:
                // Same text as kind 14.
                return "DELETE FROM step WHERE scan_persistence_id = ?";
            case 16:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 17:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 18:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 19:
                // Deletes every WorkProgress row and binds nothing.
                return "DELETE FROM WorkProgress";
            case 20:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 21:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 22:
                // 9223372036854775807 is Long.MAX_VALUE; the row changes only when both the id and
                // the override generation match the bound values.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 23:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 24:
                // Binds nothing and sets schedule_requested_at to -1 on every workspec whose state
                // is not 2, 3 or 5.
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 25:
                // A workspec in state 2, 3 or 5 is removed only when the count of dependency rows
                // naming it as prerequisite for a work spec outside those states is zero.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 26:
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 27:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 28:
                return "DELETE FROM workspec WHERE id=?";
            default:
                // Any kind not listed, including negative ones, lands here; it binds the new state
                // first, then the id.
                return "UPDATE workspec SET state=? WHERE id=?";
        }
    }
}
