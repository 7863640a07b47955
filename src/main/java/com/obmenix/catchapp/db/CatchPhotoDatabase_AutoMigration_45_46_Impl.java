/*
 * Upgrades from 45 to 46 by creating the markers table and rebuilding frames so that name becomes
 * NOT NULL. The rebuild uses the create, copy, drop, rename sequence.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_45_46_Impl extends Migration {
  public CatchPhotoDatabase_AutoMigration_45_46_Impl() {
    super(45, 46);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `markers` (`localId` TEXT NOT NULL, `serverId` TEXT, `vehicleId` TEXT NOT NULL, `targetPosition` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `markerType` TEXT, `posX` REAL NOT NULL, `posY` REAL NOT NULL, `imageId` TEXT, `localImagePath` TEXT, `serverImageUrl` TEXT, `imageStatus` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`localId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_frames` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`, `userId`))");
    // Any old frames row whose name is NULL breaks the new NOT NULL constraint, which makes this
    // insert fail and the migration with it.
    db.execSQL("INSERT INTO `_new_frames` (`id`,`userId`,`name`,`createdAt`,`updatedAt`,`deletedAt`) SELECT `id`,`userId`,`name`,`createdAt`,`updatedAt`,`deletedAt` FROM `frames`");
    db.execSQL("DROP TABLE `frames`");
    db.execSQL("ALTER TABLE `_new_frames` RENAME TO `frames`");
  }
}
