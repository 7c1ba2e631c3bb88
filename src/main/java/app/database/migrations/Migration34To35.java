/*
 * Registers the Room migration from schema version 34 to 35, which runs
 * SchemaMigration.MIGRATION_16, and offers migratePatientConfig, which turns three integer flag
 * columns of one table into an equipment name and an assistance name written into another table,
 * matched by persistence_id.
 */
package app.database.migrations;

import android.database.Cursor;

import app.equipment.Equipment;
import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.text.StringConcat;
import animation.FieldHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pairs versions 34 and 35 with SchemaMigration.MIGRATION_16 and also rewrites config values.
 */
public final class Migration34To35 {
    public static final Migration migration;

    static {
        migration =
                MigrationKt.Migration(34, 35, SchemaMigration.MIGRATION_16);
    }

    // Derives config_equipment and config_assistance from the older boolean config columns.
    public static final void migratePatientConfig(SupportSQLiteDatabase database, String sourceTable, String targetTable) {
        // All rows are read into memory and the cursor is closed before any UPDATE runs, so the
        // writes never happen while the source table is still being iterated.
        Cursor cursor = database.query("SELECT persistence_id, config_scanbox, config_cheek_retractor, config_mirror FROM ".concat(sourceTable));
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            arrayList.add(new PatientConfigRow(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)));
        }
        cursor.close();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            PatientConfigRow patientConfigRow = (PatientConfigRow) it.next();
            // Scanbox takes precedence over cheek retractor: flags (1,1) give Scanbox, (0,1) give
            // CheekRetractor, (0,0) give None; any value other than exactly 1, such as 2, counts
            // as not set.
            Equipment equipment = patientConfigRow.configScanbox == 1 ? Equipment.Scanbox : patientConfigRow.configCheekRetractor == 1 ? Equipment.CheekRetractor : Equipment.None;
            // A mirror flag of 1 maps to assistance code 1 and anything else to 3;
            // FieldHelper.assistanceName turns that code into the stored text.
            int assistance = patientConfigRow.configMirror == 1 ? 1 : 3;
            String equipmentName = equipment.name();
            String assistanceName = FieldHelper.assistanceName(assistance);
            // Both names are written as quoted SQL text, while persistence_id is appended unquoted
            // as a number.
            database.execSQL(StringConcat.builder("UPDATE ", targetTable, " SET config_equipment = '", equipmentName, "', config_assistance = '").append(assistanceName).append("' WHERE persistence_id = ").append(patientConfigRow.persistenceId).toString());
        }
    }
}
