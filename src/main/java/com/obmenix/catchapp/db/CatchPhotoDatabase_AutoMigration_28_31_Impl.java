/*
 * Moves straight from version 28 to 31 in one step, adding one column to background_files and two
 * to user_settings.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_28_31_Impl extends androidx.room.migration.Migration {
  public CatchPhotoDatabase_AutoMigration_28_31_Impl() {
    super(28, 31);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `background_files` ADD COLUMN `allowedTypes` TEXT DEFAULT NULL");
    // Example: every existing settings row gets cropTypeInterior 'blur' and
    // cameraLabelsSensitivity 1.0.
    db.execSQL("ALTER TABLE `user_settings` ADD COLUMN `cropTypeInterior` TEXT NOT NULL DEFAULT 'blur'");
    db.execSQL("ALTER TABLE `user_settings` ADD COLUMN `cameraLabelsSensitivity` REAL NOT NULL DEFAULT 1");
  }
}
