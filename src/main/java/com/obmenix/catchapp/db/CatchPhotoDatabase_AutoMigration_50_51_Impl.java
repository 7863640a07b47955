/*
 * Upgrades from 50 to 51 in two steps. It adds showVideoTutorial to user_settings, so every
 * existing row reads 1 from its default. It then creates video_tutorials, keyed on vt_tutorialId
 * alone.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_50_51_Impl extends Migration {
  public CatchPhotoDatabase_AutoMigration_50_51_Impl() {
    super(50, 51);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `user_settings` ADD COLUMN `showVideoTutorial` INTEGER NOT NULL DEFAULT 1");
    db.execSQL("CREATE TABLE IF NOT EXISTS `video_tutorials` (`vt_tutorialId` TEXT NOT NULL, `vt_targetId` TEXT NOT NULL, `vt_locale` TEXT NOT NULL, `vt_remoteUrl` TEXT, `vt_localUrl` TEXT, `vt_type` TEXT, PRIMARY KEY(`vt_tutorialId`))");
  }
}
