/*
 * Upgrades version 26 to 27 by adding five columns to the users table and keeping all existing
 * rows.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_26_27_Impl extends androidx.room.migration.Migration {
  public CatchPhotoDatabase_AutoMigration_26_27_Impl() {
    super(26, 27);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // A NOT NULL column needs a DEFAULT here, so every existing user row gets 0. The four text
    // columns below are nullable and start as NULL.
    db.execSQL("ALTER TABLE `users` ADD COLUMN `interiorBackgroundEnabled` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `users` ADD COLUMN `clientId` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `users` ADD COLUMN `clientName` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `users` ADD COLUMN `customerId` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `users` ADD COLUMN `customerName` TEXT DEFAULT NULL");
  }
}
