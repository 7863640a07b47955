/*
 * Upgrades users from 43 to 44 by adding panoramaEnabled and then rebuilding the table through a
 * copy, so that only the columns named in the copy survive. Afterwards it calls the spec in
 * callback. The rebuild runs in the order create, copy, drop, rename, and each step relies on the
 * one before it.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_43_44_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrate.DeleteColumnsPanoramaFromUsers();

  public CatchPhotoDatabase_AutoMigration_43_44_Impl() {
    super(43, 44);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `users` ADD COLUMN `panoramaEnabled` INTEGER NOT NULL DEFAULT 0");
    // Defaults here only fill columns that are left out of the INSERT list. For listed columns the
    // old value is copied even when it is NULL, so a NULL landing in a NOT NULL column aborts the
    // migration.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_users` (`id` TEXT NOT NULL, `email` TEXT, `name` TEXT, `status` TEXT, `phone` TEXT, `address` TEXT, `maxCount` REAL NOT NULL, `creditTotal` REAL NOT NULL, `qcEnabled` INTEGER NOT NULL, `useCreditsFrom` TEXT NOT NULL DEFAULT 'user', `userSettingsMode` TEXT NOT NULL DEFAULT 'user', `profilePictureUrl` TEXT, `paymentType` TEXT NOT NULL DEFAULT 'prepaid', `vinScannerEnabled` INTEGER NOT NULL DEFAULT 1, `vinDecodeAvailable` INTEGER NOT NULL DEFAULT 0, `interiorBackgroundEnabled` INTEGER NOT NULL DEFAULT 0, `removeReflectionsEnabled` INTEGER NOT NULL DEFAULT 0, `expireAt` INTEGER, `logo` TEXT, `logoId` TEXT, `clientId` TEXT, `clientName` TEXT, `customerId` TEXT, `customerName` TEXT, `geoLocationEnabled` INTEGER NOT NULL DEFAULT 0, `duplicateVehicleEnabled` INTEGER NOT NULL DEFAULT 0, `guidelineLink` TEXT DEFAULT '', `panoramaEnabled` INTEGER NOT NULL DEFAULT 0, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`))");
    // panoramaEnabled is not in the copied list, so the value just added by the ALTER is not
    // carried over and each copied row takes this table's default of 0. Every listed column,
    // duplicateVehicleEnabled from the 39 to 40 step for example, must already exist in the old
    // users table, or the SELECT fails.
    db.execSQL("INSERT INTO `_new_users` (`id`,`email`,`name`,`status`,`phone`,`address`,`maxCount`,`creditTotal`,`qcEnabled`,`useCreditsFrom`,`userSettingsMode`,`profilePictureUrl`,`paymentType`,`vinScannerEnabled`,`vinDecodeAvailable`,`interiorBackgroundEnabled`,`removeReflectionsEnabled`,`expireAt`,`logo`,`logoId`,`clientId`,`clientName`,`customerId`,`customerName`,`geoLocationEnabled`,`duplicateVehicleEnabled`,`guidelineLink`,`createdAt`,`updatedAt`,`deletedAt`) SELECT `id`,`email`,`name`,`status`,`phone`,`address`,`maxCount`,`creditTotal`,`qcEnabled`,`useCreditsFrom`,`userSettingsMode`,`profilePictureUrl`,`paymentType`,`vinScannerEnabled`,`vinDecodeAvailable`,`interiorBackgroundEnabled`,`removeReflectionsEnabled`,`expireAt`,`logo`,`logoId`,`clientId`,`clientName`,`customerId`,`customerName`,`geoLocationEnabled`,`duplicateVehicleEnabled`,`guidelineLink`,`createdAt`,`updatedAt`,`deletedAt` FROM `users`");
    db.execSQL("DROP TABLE `users`");
    db.execSQL("ALTER TABLE `_new_users` RENAME TO `users`");
    // Runs after the rename, so the spec sees the final users table.
    callback.onPostMigrate(db);
  }
}
