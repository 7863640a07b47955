/*
 * Upgrades 36 to 37 by adding a geolocation flag to users and adding coordinates plus an address
 * to vehicles.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_36_37_Impl extends androidx.room.migration.Migration {
  public CatchPhotoDatabase_AutoMigration_36_37_Impl() {
    super(36, 37);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `users` ADD COLUMN `geoLocationEnabled` INTEGER NOT NULL DEFAULT 0");
    // Vehicles saved before this step read latitude 0, longitude 0 and a NULL address, and every
    // user's geoLocationEnabled starts at 0.
    db.execSQL("ALTER TABLE `vehicles` ADD COLUMN `latitude` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `vehicles` ADD COLUMN `longitude` REAL NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `vehicles` ADD COLUMN `address` TEXT DEFAULT NULL");
  }
}
