/*
 * Upgrades the schema from version 37 to 38 by adding columns in place with ALTER TABLE, so
 * existing rows keep all their data and only gain the new columns.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_37_38_Impl extends Migration {
  public CatchPhotoDatabase_AutoMigration_37_38_Impl() {
    super(37, 38);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // SQLite refuses to add a NOT NULL column without a non-null default, so DEFAULT 0 is required
    // here and every existing target row reads 0.
    db.execSQL("ALTER TABLE `camera_targets` ADD COLUMN `useStaticFile` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `camera_targets` ADD COLUMN `staticFileId` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `camera_targets` ADD COLUMN `staticFilePath` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `camera_targets` ADD COLUMN `staticFileLocalPath` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `image_files` ADD COLUMN `staticImage` INTEGER NOT NULL DEFAULT 0");
  }
}
