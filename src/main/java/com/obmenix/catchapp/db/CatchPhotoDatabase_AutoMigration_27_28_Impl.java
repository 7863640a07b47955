/*
 * Upgrades version 27 to 28 by rebuilding the videos table, since SQLite's ALTER cannot drop a
 * column or change a primary key. It then runs the DeleteColumnVideosLocalId spec's hook.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_27_28_Impl extends androidx.room.migration.Migration {
  private final AutoMigrationSpec callback;

  public CatchPhotoDatabase_AutoMigration_27_28_Impl() {
    super(27, 28);
    this.callback = new AutoMigrate.DeleteColumnVideosLocalId();
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Copied rows get presetId and targetId set to '' and name set to NULL, so their key becomes
    // userId, vehicleId, '', ''.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_videos` (`userId` TEXT NOT NULL, `vehicleId` TEXT NOT NULL, `presetId` TEXT NOT NULL DEFAULT '', `targetId` TEXT NOT NULL DEFAULT '', `videoId` TEXT, `name` TEXT, `localPath` TEXT, `serverUrl` TEXT, `status` TEXT NOT NULL DEFAULT 'default', `createdAt` INTEGER, PRIMARY KEY(`userId`, `vehicleId`, `presetId`, `targetId`))");
    // localId is absent from this column list, which is how that column disappears from the
    // rebuilt table.
    db.execSQL("INSERT INTO `_new_videos` (`userId`,`vehicleId`,`videoId`,`localPath`,`serverUrl`,`status`,`createdAt`) SELECT `userId`,`vehicleId`,`videoId`,`localPath`,`serverUrl`,`status`,`createdAt` FROM `videos`");
    db.execSQL("DROP TABLE `videos`");
    db.execSQL("ALTER TABLE `_new_videos` RENAME TO `videos`");
    // Runs only after the rename, so the hook sees the final videos table.
    callback.onPostMigrate(db);
  }
}
