/*
 * Jumps from version 31 to 35 at once, adding a flag to users, client fields to dms and a type
 * column to collage.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_31_35_Impl extends androidx.room.migration.Migration {
  public CatchPhotoDatabase_AutoMigration_31_35_Impl() {
    super(31, 35);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `users` ADD COLUMN `removeReflectionsEnabled` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `dms` ADD COLUMN `isClientDms` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `dms` ADD COLUMN `clientId` TEXT DEFAULT NULL");
    // Existing collage rows become type 'collage'. Existing dms rows get isClientDms false and a
    // NULL clientId.
    db.execSQL("ALTER TABLE `collage` ADD COLUMN `type` TEXT NOT NULL DEFAULT 'collage'");
  }
}
