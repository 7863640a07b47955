/*
 * Upgrades from 46 to 47 by rebuilding two tables in turn, first image_files and then frames, each
 * with the create, copy, drop, rename sequence. Only the columns in each copy list are kept, and
 * frames.name goes back to allowing NULL.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_46_47_Impl extends Migration {
  public CatchPhotoDatabase_AutoMigration_46_47_Impl() {
    super(46, 47);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_image_files` (`userId` TEXT NOT NULL, `vehicleId` TEXT NOT NULL, `presetId` TEXT NOT NULL, `targetId` TEXT NOT NULL, `imageId` TEXT, `dmsId` TEXT, `helpMask` TEXT, `type` TEXT, `localPath` TEXT, `url` TEXT, `position` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `status` INTEGER, `derivedFromImageId` TEXT, `derivedPart` TEXT, `staticImage` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`userId`, `vehicleId`, `presetId`, `targetId`))");
    // The old image_files table must already have every selected column, including staticImage.
    // Rows that collide on userId, vehicleId, presetId and targetId violate the primary key and
    // abort the copy.
    db.execSQL("INSERT INTO `_new_image_files` (`userId`,`vehicleId`,`presetId`,`targetId`,`imageId`,`dmsId`,`helpMask`,`type`,`localPath`,`url`,`position`,`timestamp`,`status`,`derivedFromImageId`,`derivedPart`,`staticImage`) SELECT `userId`,`vehicleId`,`presetId`,`targetId`,`imageId`,`dmsId`,`helpMask`,`type`,`localPath`,`url`,`position`,`timestamp`,`status`,`derivedFromImageId`,`derivedPart`,`staticImage` FROM `image_files`");
    db.execSQL("DROP TABLE `image_files`");
    db.execSQL("ALTER TABLE `_new_image_files` RENAME TO `image_files`");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_frames` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`, `userId`))");
    // With name nullable again, every frames row copies over as it is, including rows whose name
    // is NULL.
    db.execSQL("INSERT INTO `_new_frames` (`id`,`userId`,`name`,`createdAt`,`updatedAt`,`deletedAt`) SELECT `id`,`userId`,`name`,`createdAt`,`updatedAt`,`deletedAt` FROM `frames`");
    db.execSQL("DROP TABLE `frames`");
    db.execSQL("ALTER TABLE `_new_frames` RENAME TO `frames`");
  }
}
