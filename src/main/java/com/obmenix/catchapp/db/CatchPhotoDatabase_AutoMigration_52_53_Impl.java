/*
 * Upgrades from 52 to 53 by adding three nullable text columns to vehicles in place. Existing rows
 * hold NULL in each new column, and no data is copied.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migracija 52 -> 53: Dodaje 3 nove kolone u vehicles tabelu:
 * - presetName
 * - profileName
 * - copyVehicleId
 */
final class CatchPhotoDatabase_AutoMigration_52_53_Impl extends Migration {
  public CatchPhotoDatabase_AutoMigration_52_53_Impl() {
    super(52, 53);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `vehicles` ADD COLUMN `presetName` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `vehicles` ADD COLUMN `profileName` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `vehicles` ADD COLUMN `copyVehicleId` TEXT DEFAULT NULL");
  }
}
