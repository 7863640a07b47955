package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_47_48_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrate.UpdateMarkersEntityAddUserId();

  public CatchPhotoDatabase_AutoMigration_47_48_Impl() {
    super(47, 48);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `markers` ADD COLUMN `userId` TEXT NOT NULL DEFAULT ''");
    // The spec hook then stamps the existing markers with a user id.
    callback.onPostMigrate(db);
  }
}
