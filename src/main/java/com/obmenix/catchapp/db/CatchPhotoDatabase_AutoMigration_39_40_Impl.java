/*
 * Upgrades from 39 to 40 by adding one flag column to users in place; existing rows read 0 because
 * of the NOT NULL default.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_39_40_Impl extends Migration {
  public CatchPhotoDatabase_AutoMigration_39_40_Impl() {
    super(39, 40);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `users` ADD COLUMN `duplicateVehicleEnabled` INTEGER NOT NULL DEFAULT 0");
  }
}
