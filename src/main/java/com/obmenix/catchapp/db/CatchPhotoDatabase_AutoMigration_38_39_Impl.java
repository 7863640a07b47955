/*
 * Upgrades from 38 to 39 by first adding gifId to camera_presets and then rebuilding
 * camera_targets. The rebuild creates a replacement table, copies rows into it, drops the old
 * table and renames the copy. Only the columns named in the copy survive, which is how this
 * sequence removes columns or changes constraints in SQLite. After the rebuild, migrate hands the
 * finished database to the spec held in callback.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class CatchPhotoDatabase_AutoMigration_38_39_Impl extends Migration {
  /**
   * Spec whose onPostMigrate is called at the end of migrate, after every statement above has run.
   */
  private final AutoMigrationSpec callback = new AutoMigrate.DeleteColumnTargetKey();

  public CatchPhotoDatabase_AutoMigration_38_39_Impl() {
    super(38, 39);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `camera_presets` ADD COLUMN `gifId` TEXT DEFAULT ''");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_camera_targets` (`id` TEXT NOT NULL, `profileId` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `userId` TEXT NOT NULL, `position` INTEGER NOT NULL, `cropType` TEXT, `helpMask` TEXT, `showLibela` INTEGER NOT NULL, `clearType` TEXT, `extraParam` TEXT, `equipment` TEXT, `presetId` TEXT NOT NULL, `tutorialPath` TEXT, `tutorialFileId` TEXT, `targetPath` TEXT, `targetFileId` TEXT, `localTutorialPath` TEXT, `localTargetPath` TEXT, `availableFeatures` TEXT, `useFrame` INTEGER NOT NULL DEFAULT 0, `useLogo` INTEGER NOT NULL DEFAULT 0, `isRequired` INTEGER NOT NULL, `deriveFromPresetTargetId` TEXT, `derivePresetTargets` TEXT, `derivePart` TEXT, `useStaticFile` INTEGER NOT NULL DEFAULT 0, `staticFileId` TEXT, `staticFilePath` TEXT, `staticFileLocalPath` TEXT, PRIMARY KEY(`id`, `presetId`, `profileId`, `userId`))");
    // Every selected column must already exist in the old camera_targets table or the statement
    // fails. Rows sharing the same id, presetId, profileId and userId would violate the new
    // primary key and abort the copy.
    db.execSQL("INSERT INTO `_new_camera_targets` (`id`,`profileId`,`userId`,`position`,`cropType`,`helpMask`,`showLibela`,`clearType`,`extraParam`,`equipment`,`presetId`,`tutorialPath`,`tutorialFileId`,`targetPath`,`targetFileId`,`localTutorialPath`,`localTargetPath`,`availableFeatures`,`useFrame`,`useLogo`,`isRequired`,`deriveFromPresetTargetId`,`derivePresetTargets`,`derivePart`,`useStaticFile`,`staticFileId`,`staticFilePath`,`staticFileLocalPath`) SELECT `id`,`profileId`,`userId`,`position`,`cropType`,`helpMask`,`showLibela`,`clearType`,`extraParam`,`equipment`,`presetId`,`tutorialPath`,`tutorialFileId`,`targetPath`,`targetFileId`,`localTutorialPath`,`localTargetPath`,`availableFeatures`,`useFrame`,`useLogo`,`isRequired`,`deriveFromPresetTargetId`,`derivePresetTargets`,`derivePart`,`useStaticFile`,`staticFileId`,`staticFilePath`,`staticFileLocalPath` FROM `camera_targets`");
    // The copy has to be filled before this drop, because the old rows would be lost otherwise.
    db.execSQL("DROP TABLE `camera_targets`");
    // The rename can only follow the drop, since renaming to a name that is still taken fails.
    db.execSQL("ALTER TABLE `_new_camera_targets` RENAME TO `camera_targets`");
    callback.onPostMigrate(db);
  }
}
