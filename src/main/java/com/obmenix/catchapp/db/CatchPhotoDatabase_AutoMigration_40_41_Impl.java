package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_40_41_Impl extends Migration {
  public CatchPhotoDatabase_AutoMigration_40_41_Impl() {
    super(40, 41);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Both flags are dropped again by 43 -> 44, which replaces them with panoramaEnabled.
    db.execSQL("ALTER TABLE `users` ADD COLUMN `panoramaFrontEnabled` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `users` ADD COLUMN `panoramaBackEnabled` INTEGER NOT NULL DEFAULT 0");
  }
}
