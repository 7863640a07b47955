/*
 * Holds the specs Room applies during automatic schema upgrades. Some are annotation-only classes
 * that declare dropped columns, so the table is rebuilt without them. Others override
 * onPostMigrate to fill data once the schema step has run.
 */
package com.obmenix.catchapp.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.DeleteColumn;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AutoMigrate {

    public static class UpdateMarkersEntityAddUserId implements AutoMigrationSpec {
        @Override
        public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            // Picks the newest user by createdAt and assigns that id to every marker row in one
            // update.
            try (Cursor cursor = db.query("SELECT id FROM users ORDER BY createdAt DESC LIMIT 1")) {
                // If users is empty, moveToFirst returns false and getString throws. The catch
                // swallows that, and the markers stay as the schema step left them.
                cursor.moveToFirst();
                String userId = cursor.getString(0);
                try (SupportSQLiteStatement statement = db.compileStatement("UPDATE markers SET userId=:userId")) {
                    statement.bindString(1, userId);
                    statement.execute();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Lists two dropped columns of users in a single spec through DeleteColumn.Entries.
     */
    @DeleteColumn.Entries({@DeleteColumn(tableName = "users", columnName = "panoramaFrontEnabled"),
            @DeleteColumn(tableName = "users", columnName = "panoramaBackEnabled")})
    public static class DeleteColumnsPanoramaFromUsers implements AutoMigrationSpec {
    }

    @DeleteColumn(tableName = "camera_targets", columnName = "targetKey")
    public static class DeleteColumnTargetKey implements AutoMigrationSpec {
    }

    @DeleteColumn(tableName = "vehicles", columnName = "vehicleProcessing")
    public static class DeleteColumnVehicleProcessing implements AutoMigrationSpec {
    }

    @DeleteColumn(tableName = "videos", columnName = "localId")
    public static class DeleteColumnVideosLocalId implements AutoMigrationSpec {
    }

    @DeleteColumn(tableName = "image_files", columnName = "staticImage")
    public static class Migrate_52_to_53 implements AutoMigrationSpec {
    }

    // fills targetType from the old staticImage flag
    public static class Migrate_51_to_52 implements AutoMigrationSpec {
        @Override
        public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            try {
                // The transaction makes the update all-or-nothing: endTransaction in finally rolls
                // it back if execSQL throws before setTransactionSuccessful is reached.
                db.beginTransaction();
                // Example: a row with staticImage 1 gets 'static'. A row with 0 or NULL falls to
                // ELSE and gets 'regular'.
                db.execSQL("UPDATE `image_files` SET `targetType` = CASE WHEN `staticImage` = 1 THEN 'static' ELSE 'regular' END");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
