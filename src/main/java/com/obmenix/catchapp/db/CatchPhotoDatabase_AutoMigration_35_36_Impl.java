package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_35_36_Impl extends Migration {
  public CatchPhotoDatabase_AutoMigration_35_36_Impl() {
    super(35, 36);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Body types: existing vehicles and presets read an empty string.
    db.execSQL("ALTER TABLE `vehicles` ADD COLUMN `bodyType` TEXT DEFAULT ''");
    db.execSQL("ALTER TABLE `camera_presets` ADD COLUMN `allowedVehicleBodyTypes` TEXT DEFAULT ''");
  }
}
