/*
 * Upgrades from 4 to 5 by rebuilding vehicles through a copy table and then calling the spec in
 * callback once the renamed table is in place. Old columns that are missing from the copy list are
 * dropped.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_4_5_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrate.DeleteColumnVehicleProcessing();

  public CatchPhotoDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_vehicles` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `vin` TEXT, `make` TEXT, `model` TEXT, `visible` INTEGER NOT NULL DEFAULT 1, `tokenCount` INTEGER NOT NULL DEFAULT 0, `currentProcessingCount` INTEGER NOT NULL DEFAULT 0, `imagesCount` INTEGER NOT NULL DEFAULT 0, `exteriorCount` INTEGER NOT NULL DEFAULT 0, `interiorCount` INTEGER NOT NULL DEFAULT 0, `detailsCount` INTEGER NOT NULL DEFAULT 0, `collageCount` INTEGER NOT NULL DEFAULT 0, `isImported` INTEGER NOT NULL DEFAULT 0, `uploaded` INTEGER NOT NULL DEFAULT 0, `completedProcessing` INTEGER NOT NULL DEFAULT 0, `failedProcessing` INTEGER NOT NULL DEFAULT 0, `status` TEXT NOT NULL DEFAULT 'unprocessed', `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`, `userId`))");
    // interiorCount, detailsCount, collageCount and status exist in the new table but are not
    // copied, so every existing vehicle takes their defaults: the three counts become 0 and status
    // becomes 'unprocessed'. Duplicate id and userId pairs would violate the new key and abort the
    // insert.
    db.execSQL("INSERT INTO `_new_vehicles` (`id`,`userId`,`vin`,`make`,`model`,`visible`,`tokenCount`,`currentProcessingCount`,`imagesCount`,`exteriorCount`,`isImported`,`uploaded`,`completedProcessing`,`failedProcessing`,`createdAt`,`updatedAt`,`deletedAt`) SELECT `id`,`userId`,`vin`,`make`,`model`,`visible`,`tokenCount`,`currentProcessingCount`,`imagesCount`,`exteriorCount`,`isImported`,`uploaded`,`completedProcessing`,`failedProcessing`,`createdAt`,`updatedAt`,`deletedAt` FROM `vehicles`");
    db.execSQL("DROP TABLE `vehicles`");
    db.execSQL("ALTER TABLE `_new_vehicles` RENAME TO `vehicles`");
    // Runs after the rename, so the spec sees the final vehicles table.
    callback.onPostMigrate(db);
  }
}
