/*
 * Upgrades the app's on-device SQLite schema one version at a time, through Room migration objects
 * that each carry a start and an end version. Each step runs plain SQL through execSQL: it adds
 * columns with defaults, creates tables, or rebuilds a table by renaming it, creating the new
 * shape, copying rows and dropping the old one. ALL_MIGRATIONS gathers the steps, with the 51 to
 * 52 step held in its own static field and appended last. Room, when given these objects, chains
 * them by version, so a database at 9 opening at 12 runs 9→10, 10→11 and 11→12 in turn. Several
 * steps drop and recreate tables without copying, so the rows in those tables do not survive the
 * upgrade.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state; every member is a static migration object, and the class only groups
 * them.
 */
public final class Migration {

    /**
     * Must stay declared above ALL_MIGRATIONS: static fields initialize in textual order, so if it
     * were moved below, the array would capture null in its last slot. The field is not final, so
     * a reassignment after class load would not change the array, which has already copied the
     * reference.
     */
    public static androidx.room.migration.Migration migration52 = new androidx.room.migration.Migration(51, 52) {
        @Override
        public void migrate(@NonNull @NotNull SupportSQLiteDatabase database) {
            // The Java transaction calls make the whole step atomic. If any statement throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // back every change made so far. The exception then leaves migrate.
            try {
                database.beginTransaction( );
                // Stores placeholder fields with a composite key of placeholderId and id, so the
                // same id may repeat under different placeholders. The x, y and fontSize columns
                // are nullable REAL. required is an INTEGER flag that has no default, so every
                // insert must supply it.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `fillable_fields` (\n" +
                                "    `placeholderId` TEXT NOT NULL,\n" +
                                "    `id` TEXT NOT NULL,\n" +
                                "    `userId` TEXT NOT NULL,\n" +
                                "    `targetId` TEXT NOT NULL,\n" +
                                "    `key` TEXT NOT NULL,\n" +
                                "    `x` REAL,\n" +
                                "    `y` REAL,\n" +
                                "    `fontSize` REAL,\n" +
                                "    `required` INTEGER NOT NULL,\n" +
                                "    PRIMARY KEY(`placeholderId`,`id`)\n" +
                                ")\n"
                );

                // Builds a replacement for image_files rather than altering it in place. The new
                // table leaves out staticImage, which the UPDATE below still reads from the old
                // table, and adds targetType as NOT NULL with default 'regular'. Rows are keyed by
                // the four columns userId, vehicleId, presetId and targetId.
                String newImageFilesTable =
                        "CREATE TABLE IF NOT EXISTS `image_files_new` (\n" +
                                "    `userId` TEXT NOT NULL,\n" +
                                "    `vehicleId` TEXT NOT NULL,\n" +
                                "    `presetId` TEXT NOT NULL,\n" +
                                "    `targetId` TEXT NOT NULL,\n" +
                                "    `imageId` TEXT,\n" +
                                "    `dmsId` TEXT,\n" +
                                "    `helpMask` TEXT,\n" +
                                "    `type` TEXT,\n" +
                                "    `localPath` TEXT,\n" +
                                "    `url` TEXT,\n" +
                                "    `position` INTEGER NOT NULL,\n" +
                                "    `timestamp` INTEGER NOT NULL,\n" +
                                "    `status` INTEGER,\n" +
                                "    `derivedFromImageId` TEXT,\n" +
                                "    `derivedPart` TEXT,\n" +
                                "    `targetType` TEXT NOT NULL DEFAULT 'regular',\n" +
                                "    PRIMARY KEY (`userId`, `vehicleId`, `presetId`, `targetId`)\n" +
                                ");\n\n";

                database.execSQL( newImageFilesTable );

                // Copies every old row and writes the literal 'regular' into targetType for now;
                // the next statement sets the real value. If two old rows share the same four key
                // values, the insert raises a constraint error, and the transaction rolls the
                // whole step back.
                database.execSQL(
                        "INSERT INTO `image_files_new` (`userId`, `vehicleId`, `presetId`,`targetId`,`imageId`,`dmsId`,`helpMask`,`type`,`localPath`,`url`,`position`,`timestamp`,`status`,`derivedFromImageId`,`derivedPart`,`targetType`)\n" +
                                "SELECT `userId`, `vehicleId`, `presetId`,`targetId`,`imageId`,`dmsId`,`helpMask`,`type`,`localPath`,`url`,`position`,`timestamp`,`status`,`derivedFromImageId`,`derivedPart`, 'regular' FROM `image_files`\n"
                );

                // Sets targetType from the old staticImage flag. Example: an old row with
                // staticImage = 1 becomes 'static', while 0 or NULL becomes 'regular'. Each new
                // row was copied from an old row with the same presetId and targetId, so the
                // subquery always finds a match and never yields NULL, which the NOT NULL column
                // would reject. Because the match uses only presetId and targetId, a pair shared
                // by several old rows takes its value from whichever matching row SQLite returns
                // first. This must run before the old table is dropped.
                database.execSQL( "" +
                        "    UPDATE `image_files_new` SET `targetType` = (SELECT CASE WHEN `staticImage` = 1 THEN 'static' ELSE 'regular' END\n" +
                        "    FROM `image_files` where `image_files_new`.`presetId`=`image_files`.`presetId` AND `image_files_new`.`targetId`=`image_files`.`targetId`)\n"
                );

                // The drop must come before the rename, because the rename cannot take the name
                // image_files while that table still exists.
                database.execSQL("DROP TABLE IF EXISTS `image_files`");
                database.execSQL("ALTER TABLE `image_files_new` RENAME TO `image_files`");

                // SQLite requires a non-NULL default when adding a NOT NULL column, so every
                // existing target row gets 'regular'.
                database.execSQL(
                        "    ALTER TABLE `camera_targets` ADD COLUMN `targetType` TEXT NOT NULL DEFAULT 'regular'\n"
                );

                // Existing users get 0 here, so the new flag starts off for all of them.
                database.execSQL( "ALTER TABLE `users` ADD COLUMN `fillableImageEnabled` INTEGER NOT NULL DEFAULT 0" );

                // Without this call, endTransaction would roll back every statement above even
                // when none of them failed.
                database.setTransactionSuccessful( );
            } finally {
                // Runs on both the success path and the exception path, so the transaction opened
                // above is always closed.
                database.endTransaction( );
            }
        }
    };

    /**
     * Entries are matched by their start and end versions, not by their place in the array. A
     * database whose version has no step starting from it cannot be upgraded through this list
     * alone.
     */
    public final static androidx.room.migration.Migration[] ALL_MIGRATIONS = new androidx.room.migration.Migration[]{
            new androidx.room.migration.Migration(1, 2) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    // Existing rows get 'off' for the licence-plate setting and 0 for the per-user
                    // flag. Both columns are later lost when the 10→11 step recreates these
                    // tables.
                    database.execSQL("ALTER TABLE user_settings ADD COLUMN 'licencePlate' TEXT NOT NULL DEFAULT 'off'" );
                    database.execSQL("ALTER TABLE users ADD COLUMN 'licensePlateEnabled' INTEGER NOT NULL DEFAULT 0" );
                }
            },
            new androidx.room.migration.Migration(2, 3) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    // The NOT NULL column needs the default 0, so existing settings rows get
                    // reflectiveFloor off.
                    database.execSQL("ALTER TABLE user_settings ADD COLUMN 'reflectiveFloor' INTEGER NOT NULL DEFAULT 0" );
                }
            },
            new androidx.room.migration.Migration(3, 4) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    // Existing users get the flag as 0.
                    database.execSQL("ALTER TABLE users ADD COLUMN 'reflectiveFloorEnabled' INTEGER NOT NULL DEFAULT 0" );
                }
            },
            new androidx.room.migration.Migration(5, 6) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    // The features columns are nullable TEXT with no default, so existing rows
                    // read NULL. legacyPayment starts as 0 for every user.
                    database.execSQL("ALTER TABLE vehicles ADD COLUMN 'features' TEXT" );
                    database.execSQL("ALTER TABLE user_settings ADD COLUMN 'features' TEXT" );
                    database.execSQL("ALTER TABLE users ADD COLUMN 'legacyPayment' INTEGER NOT NULL DEFAULT 0" );
                }
            },
            new androidx.room.migration.Migration(6, 7) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    // feature_price exists only until the 7→8 step drops it and creates
                    // processing_features in its place.
                    database.execSQL("CREATE TABLE IF NOT EXISTS feature_price (feature TEXT NOT NULL, price REAL NOT NULL DEFAULT 1, PRIMARY KEY(feature))" );
                }
            },
            new androidx.room.migration.Migration(7, 8) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    // This step and those after it open and commit their transaction with plain
                    // SQL. COMMIT is reached only when every earlier statement succeeds, because
                    // an exception from execSQL leaves migrate before it.
                    database.execSQL("BEGIN TRANSACTION;" );
                    // Existing settings rows get a retention of 30 days.
                    database.execSQL("ALTER TABLE user_settings ADD COLUMN 'keepOriginalImagesInDays' INTEGER NOT NULL DEFAULT 30");
                    // The price rows are dropped without being copied into the table created next.
                    database.execSQL("DROP TABLE IF EXISTS feature_price" );
                    // processing_features is keyed by both id and name, and price is an INTEGER
                    // with default 1 at this version. It is rebuilt later with a profileId key
                    // column and, in 18→19, a REAL price.
                    database.execSQL("CREATE TABLE IF NOT EXISTS processing_features (id TEXT NOT NULL, 'name' TEXT NOT NULL, displayName TEXT, description TEXT, price INTEGER NOT NULL DEFAULT 1,  previewImageId TEXT, path TEXT, thumbnailPath TEXT, dependencies TEXT, PRIMARY KEY (id, 'name'))" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(8, 9) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // The default 1 makes every existing feature active; conflicts is nullable and
                    // starts as NULL.
                    database.execSQL("ALTER TABLE processing_features ADD COLUMN 'active' INTEGER NOT NULL DEFAULT 1");
                    database.execSQL("ALTER TABLE processing_features ADD COLUMN 'conflicts' TEXT" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(9, 10) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // Existing targets get NULL for availableFeatures.
                    database.execSQL("ALTER TABLE camera_targets ADD COLUMN 'availableFeatures' TEXT DEFAULT NULL");
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(10, 11) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // Drops and recreates both user tables, so every stored user and settings row
                    // is discarded. Columns added by earlier steps, such as licensePlateEnabled,
                    // reflectiveFloorEnabled and legacyPayment, are absent from the new
                    // definitions.
                    database.execSQL("DROP TABLE IF EXISTS user_settings" );
                    database.execSQL("DROP TABLE IF EXISTS users" );
                    // maxCount defaults to 12 and creditTotal to 0, both as INTEGER here. The
                    // 18→19 step recreates this table with REAL for these two columns.
                    database.execSQL("CREATE TABLE IF NOT EXISTS users (id TEXT NOT NULL, email TEXT DEFAULT NULL, name TEXT DEFAULT NULL, status TEXT DEFAULT NULL, phone TEXT DEFAULT NULL, address TEXT DEFAULT NULL,  maxCount INTEGER NOT NULL DEFAULT 12, creditTotal INTEGER NOT NULL DEFAULT 0, qcEnabled INTEGER NOT NULL DEFAULT 0,  expireAt INTEGER DEFAULT NULL, createdAt INTEGER DEFAULT NULL, updatedAt INTEGER DEFAULT NULL, deletedAt INTEGER DEFAULT NULL, PRIMARY KEY(id))");
                    database.execSQL("CREATE TABLE IF NOT EXISTS user_settings (userId TEXT NOT NULL, qualityCheck INTEGER NOT NULL DEFAULT 0, defaultCropType TEXT DEFAULT NULL, blurAmount INTEGER NOT NULL DEFAULT 4,  showTutorials INTEGER NOT NULL DEFAULT 1, speechCommands INTEGER NOT NULL DEFAULT 0, logo TEXT DEFAULT NULL, defaultBackground TEXT DEFAULT NULL, backgroundType TEXT DEFAULT NULL,  modifiedAt INTEGER DEFAULT NULL, defaultPreset TEXT DEFAULT NULL, logoPosition TEXT DEFAULT NULL, features TEXT DEFAULT NULL,  keepOriginalImagesInDays INTEGER NOT NULL DEFAULT 30, PRIMARY KEY(userId))");
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(11, 12) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // All three new columns get defaults, so existing users read 'user' for both
                    // modes and NULL for the picture.
                    database.execSQL("ALTER TABLE users ADD COLUMN 'useCreditsFrom' TEXT NOT NULL DEFAULT 'user'" );
                    database.execSQL("ALTER TABLE users ADD COLUMN 'userSettingsMode' TEXT NOT NULL DEFAULT 'user'" );
                    database.execSQL("ALTER TABLE users ADD COLUMN 'profilePictureUrl' TEXT DEFAULT NULL" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(12, 13) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // Creates license_plate_images keyed by id, with every other column nullable.
                    database.execSQL("CREATE TABLE IF NOT EXISTS license_plate_images (id TEXT NOT NULL, name TEXT DEFAULT NULL, fileId TEXT DEFAULT NULL,  fileName TEXT DEFAULT NULL, thumbnailPath TEXT DEFAULT NULL, path TEXT DEFAULT NULL, localPath TEXT DEFAULT NULL, PRIMARY KEY(id))" );
                    // Existing targets get isRequired = 0, and settings rows get NULL for
                    // defaultLicensePlate.
                    database.execSQL("ALTER TABLE camera_targets ADD COLUMN isRequired INTEGER NOT NULL DEFAULT 0" );
                    database.execSQL("ALTER TABLE user_settings ADD COLUMN defaultLicensePlate TEXT DEFAULT NULL" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(13, 14) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // profile_group defaults its id to 'DEFAULT_PROFILE_ID'. That is the same
                    // value every profileId column in this step defaults to, so pre-existing rows
                    // all land in that one profile.
                    database.execSQL("CREATE TABLE IF NOT EXISTS profile_group (id TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', userId TEXT DEFAULT NULL, name TEXT NOT NULL DEFAULT 'Main', regex TEXT DEFAULT NULL, PRIMARY KEY(id))" );
                    // user_settings is dropped and recreated with the key (userId, profileId), so
                    // existing settings rows are discarded rather than copied.
                    database.execSQL("DROP TABLE IF EXISTS user_settings" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS user_settings (userId TEXT NOT NULL, profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', qualityCheck INTEGER NOT NULL DEFAULT 0, defaultCropType TEXT DEFAULT NULL, blurAmount INTEGER NOT NULL DEFAULT 4,  showTutorials INTEGER NOT NULL DEFAULT 1, speechCommands INTEGER NOT NULL DEFAULT 0, logo TEXT DEFAULT NULL, defaultBackground TEXT DEFAULT NULL, backgroundType TEXT DEFAULT NULL,  modifiedAt INTEGER DEFAULT NULL, defaultPreset TEXT DEFAULT NULL, logoPosition TEXT DEFAULT NULL, features TEXT DEFAULT NULL,  keepOriginalImagesInDays INTEGER NOT NULL DEFAULT 30, defaultLicensePlate TEXT DEFAULT NULL, PRIMARY KEY(userId, profileId))" );
                    // profileId is first added to the old table so that the INSERT … SELECT below
                    // can read it from old_camera_targets. The rename then frees the name
                    // camera_targets for the new shape, which has profileId in its primary key.
                    database.execSQL("ALTER TABLE camera_targets ADD COLUMN profileId NOT NULL DEFAULT 'DEFAULT_PROFILE_ID'" );
                    database.execSQL("ALTER TABLE camera_targets RENAME TO old_camera_targets" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS camera_targets (id TEXT NOT NULL, profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', userId TEXT NOT NULL,  position INTEGER NOT NULL, targetKey TEXT DEFAULT NULL, cropType TEXT DEFAULT NULL, helpMask TEXT DEFAULT NULL, showLibela INTEGER NOT NULL, clearType TEXT DEFAULT NULL, extraParam TEXT DEFAULT NULL, equipment TEXT DEFAULT NULL, presetId TEXT,  tutorialPath TEXT DEFAULT NULL, tutorialFileId TEXT DEFAULT NULL, targetPath TEXT DEFAULT NULL, targetFileId TEXT DEFAULT NULL, localTutorialPath TEXT DEFAULT NULL,  localTargetPath TEXT DEFAULT NULL, availableFeatures TEXT DEFAULT NULL, useFrame INTEGER NOT NULL DEFAULT 0, isRequired INTEGER NOT NULL,  PRIMARY KEY(id, profileId, userId))" );
                    // The copy does not list targetKey, cropType or useFrame, so the copied rows
                    // get NULL or 0 for them. showLibela and isRequired have no default in the new
                    // table and must come from the old rows. The copy must precede the drop on the
                    // next line.
                    database.execSQL("INSERT INTO camera_targets(id, profileId, userId, position, helpMask, showLibela, clearType, extraParam, equipment, presetId, tutorialPath, tutorialFileId, targetPath,  targetFileId, localTutorialPath, localTargetPath, availableFeatures, isRequired)  SELECT id, profileId, userId, position, helpMask, showLibela, clearType, extraParam, equipment, presetId, tutorialPath, tutorialFileId, targetPath,  targetFileId, localTutorialPath, localTargetPath, availableFeatures, isRequired FROM old_camera_targets" );
                    database.execSQL("DROP TABLE IF EXISTS old_camera_targets" );
                    // default_dms is dropped and not recreated in this step.
                    database.execSQL("DROP TABLE IF EXISTS default_dms" );
                    // camera_presets is rebuilt the same way as camera_targets: add profileId,
                    // rename to old_, create the new table with profileId in its key, copy the
                    // rows, then drop the old table.
                    database.execSQL("ALTER TABLE camera_presets ADD COLUMN profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID'" );
                    database.execSQL("ALTER TABLE camera_presets RENAME TO old_camera_presets" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS camera_presets (id TEXT NOT NULL, name TEXT NOT NULL, userId TEXT NOT NULL,  profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', createdAt INTEGER NOT NULL DEFAULT 0, updatedAt INTEGER DEFAULT NULL, deletedAt INTEGER DEFAULT NULL, frameId TEXT DEFAULT NULL, collageId TEXT DEFAULT NULL,  PRIMARY KEY(id, userId, profileId))" );
                    database.execSQL("INSERT INTO camera_presets(id, name, userId, profileId, createdAt, updatedAt, deletedAt, frameId, collageId)  SELECT id, name, userId, profileId, createdAt, updatedAt, deletedAt, frameId, collageId FROM old_camera_presets" );
                    database.execSQL("DROP TABLE IF EXISTS old_camera_presets" );
                    // dms is rebuilt in the same order. createdAt, updatedAt and deletedAt are not
                    // copied, so migrated rows read createdAt = 0 and NULL for the other two.
                    database.execSQL("ALTER TABLE dms ADD COLUMN profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID'" );
                    database.execSQL("ALTER TABLE dms RENAME TO old_dms" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS dms (dmsId TEXT NOT NULL, userId TEXT NOT NULL, profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID',  name TEXT NOT NULL, autoUpload INTEGER NOT NULL DEFAULT 0,  username TEXT DEFAULT NULL, password TEXT DEFAULT NULL, token TEXT DEFAULT NULL, supports TEXT DEFAULT NULL, settings TEXT DEFAULT NULL,  createdAt INTEGER NOT NULL DEFAULT 0, updatedAt INTEGER DEFAULT NULL, deletedAt INTEGER DEFAULT NULL, PRIMARY KEY(dmsId, userId, profileId))" );
                    database.execSQL("INSERT INTO dms (dmsId, userId, profileId, name, autoUpload, username, password, token, supports, settings)  SELECT dmsId, userId, profileId, name, autoUpload, username, password, token, supports, settings FROM old_dms" );
                    database.execSQL("DROP TABLE IF EXISTS old_dms" );
                    // processing_features follows the same sequence. Every column of the new table
                    // appears in the copy, so feature rows carry over fully, with profileId set to
                    // the default.
                    database.execSQL("ALTER TABLE processing_features ADD COLUMN profileId NOT NULL DEFAULT 'DEFAULT_PROFILE_ID'" );
                    database.execSQL("ALTER TABLE processing_features RENAME TO old_processing_features" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS processing_features (id TEXT NOT NULL, profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID',  name TEXT NOT NULL, displayName TEXT, description TEXT, price INTEGER NOT NULL DEFAULT 1, previewImageId TEXT, path TEXT, thumbnailPath TEXT,  active INTEGER NOT NULL DEFAULT 1, conflicts TEXT, dependencies TEXT, PRIMARY KEY(id, profileId, name))" );
                    database.execSQL("INSERT INTO processing_features (id, profileId, name, displayName, description, price, previewImageId, path, thumbnailPath, active, conflicts, dependencies)  SELECT id, profileId, name, displayName, description, price, previewImageId, path, thumbnailPath, active, conflicts, dependencies FROM old_processing_features" );
                    database.execSQL("DROP TABLE IF EXISTS old_processing_features" );
                    // SQLite table names are case-insensitive, so VEHICLES refers to the vehicles
                    // table.
                    database.execSQL("ALTER TABLE VEHICLES ADD COLUMN profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID'" );
                    // The three collage tables are dropped and recreated with profileId in their
                    // primary keys, so their existing rows are discarded.
                    database.execSQL("DROP TABLE IF EXISTS collage_presets" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS collage_presets(userId TEXT NOT NULL, presetId TEXT NOT NULL, collageId TEXT NOT NULL,  profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', createdAt INTEGER, updatedAt INTEGER, PRIMARY KEY(userId, presetId, collageId, profileId))" );
                    database.execSQL("DROP TABLE IF EXISTS collage_preset_positions" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS collage_preset_positions(userId TEXT NOT NULL, collageId TEXT NOT NULL, presetId TEXT NOT NULL,  profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `key` TEXT NOT NULL, `value` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(userId, collageId, presetId, `key`, profileId))" );
                    database.execSQL("DROP TABLE IF EXISTS collage_presets_texts" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS collage_presets_texts(userId TEXT NOT NULL, collageId TEXT NOT NULL, presetId TEXT NOT NULL,  profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `key` TEXT NOT NULL, value TEXT, PRIMARY KEY(userId, collageId, presetId, `key`, profileId))" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(14, 15) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // accounts is keyed by id, and every column except profileImageUrl is
                    // required.
                    database.execSQL("CREATE TABLE IF NOT EXISTS accounts (id TEXT NOT NULL, name TEXT NOT NULL, email TEXT NOT NULL, password TEXT NOT NULL, profileImageUrl TEXT DEFAULT NULL, PRIMARY KEY(id))" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(15, 16) {
                @Override
                public void migrate(@NonNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // dms_field_labels keys labels by dmsId, name and lan, so each field can hold
                    // one label per language.
                    database.execSQL("CREATE TABLE IF NOT EXISTS dms_field_labels (dmsId TEXT NOT NULL, name TEXT NOT NULL, type TEXT NOT NULL, lan TEXT NOT NULL, label TEXT NOT NULL, `order` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(dmsId, name, lan))" );
                    // Because names are case-insensitive, this drops the dms table from 13→14. Its
                    // rows are discarded, and the recreated table has no password or token
                    // columns.
                    database.execSQL("DROP TABLE IF EXISTS DMS" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS dms (dmsId TEXT NOT NULL, userId TEXT NOT NULL, profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID',  name TEXT NOT NULL, username TEXT, autoUpload INTEGER NOT NULL DEFAULT 0, settings TEXT, supports TEXT, createdAt INTEGER NOT NULL DEFAULT 0, updatedAt INTEGER, deletedAt INTEGER,  PRIMARY KEY(dmsId, userId, profileId))" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(16, 17) {
                @Override
                public void migrate(@NonNull @NotNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // The derived-image columns added to image_files here are among those the
                    // 51→52 step copies into the rebuilt image_files.
                    database.execSQL("ALTER TABLE camera_targets ADD COLUMN deriveFromPresetTargetId TEXT DEFAULT NULL" );
                    database.execSQL("ALTER TABLE camera_targets ADD COLUMN derivePresetTargets TEXT DEFAULT NULL" );
                    database.execSQL("ALTER TABLE image_files ADD COLUMN derivedFromImageId TEXT DEFAULT NULL" );
                    database.execSQL("ALTER TABLE image_files ADD COLUMN derivedPart TEXT DEFAULT NULL" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(17, 18) {
                @Override
                public void migrate(@NonNull @NotNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // Existing settings rows get lockCameraCapture = 1.
                    database.execSQL("ALTER TABLE user_settings ADD COLUMN lockCameraCapture INTEGER NOT NULL DEFAULT 1" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(18, 19) {
                @Override
                public void migrate(@NonNull @NotNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // users is recreated rather than altered so that maxCount and creditTotal
                    // become REAL and paymentType is added with default 'prepaid'. All stored user
                    // rows are discarded.
                    database.execSQL("DROP TABLE IF EXISTS users" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS users (id TEXT NOT NULL, email TEXT DEFAULT NULL, name TEXT DEFAULT NULL, status TEXT DEFAULT NULL, phone TEXT DEFAULT NULL, address TEXT DEFAULT NULL,  maxCount REAL NOT NULL DEFAULT 12, creditTotal REAL NOT NULL DEFAULT 0, qcEnabled INTEGER NOT NULL DEFAULT 0,  expireAt INTEGER DEFAULT NULL, createdAt INTEGER DEFAULT NULL, updatedAt INTEGER DEFAULT NULL, deletedAt INTEGER DEFAULT NULL, useCreditsFrom TEXT NOT NULL DEFAULT 'user', userSettingsMode TEXT NOT NULL DEFAULT 'user', profilePictureUrl TEXT DEFAULT NULL,  paymentType TEXT NOT NULL DEFAULT 'prepaid', PRIMARY KEY(id))" );
                    // processing_features is recreated to make price REAL, which discards every
                    // stored feature row.
                    database.execSQL("DROP TABLE IF EXISTS processing_features" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS processing_features (id TEXT NOT NULL, profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID',  name TEXT NOT NULL, displayName TEXT, description TEXT, price REAL NOT NULL DEFAULT 1, previewImageId TEXT, path TEXT, thumbnailPath TEXT,  active INTEGER NOT NULL DEFAULT 1, conflicts TEXT, dependencies TEXT, PRIMARY KEY(id, profileId, name))" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(19, 20) {
                @Override
                public void migrate(@NonNull @NotNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // Existing users get vinScannerEnabled = 1.
                    database.execSQL("ALTER TABLE users ADD COLUMN vinScannerEnabled INTEGER NOT NULL DEFAULT 1;" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(20, 21) {
                @Override
                public void migrate(@NonNull @NotNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // available_importers is keyed by id. importer_fields holds labels per
                    // importer, field name and language, mirroring dms_field_labels.
                    database.execSQL("CREATE TABLE IF NOT EXISTS available_importers (id TEXT NOT NULL, name TEXT NOT NULL, description TEXT, module TEXT, supports TEXT, available INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(id))" );
                    database.execSQL("CREATE TABLE IF NOT EXISTS importer_fields (importerId TEXT NOT NULL, name TEXT NOT NULL, lan TEXT NOT NULL, label TEXT NOT NULL, type TEXT NOT NULL, `order` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(importerId, name, lan))" );
                    // connected_importers is keyed per importer, profile and user, with autoImport
                    // on by default.
                    database.execSQL("CREATE TABLE IF NOT EXISTS connected_importers (importerId TEXT NOT NULL, profileId TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', userId TEXT NOT NULL, name TEXT NOT NULL, settings TEXT, autoImport INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(importerId, profileId, userId))" );
                    // Every existing vehicle gets importStatus 'not_imported'.
                    database.execSQL("ALTER TABLE vehicles ADD COLUMN importStatus TEXT NOT NULL DEFAULT 'not_imported'" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(21, 22) {
                @Override
                public void migrate(@NonNull @NotNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // Both logo columns start as NULL for existing users.
                    database.execSQL("ALTER TABLE users ADD COLUMN logo TEXT DEFAULT NULL" );
                    database.execSQL("ALTER TABLE users ADD COLUMN logoId TEXT DEFAULT NULL" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(22, 23) {
                @Override
                public void migrate(@NonNull @NotNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // Existing targets get useLogo = 0.
                    database.execSQL("ALTER TABLE camera_targets ADD COLUMN useLogo INTEGER NOT NULL DEFAULT 0" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(23, 24) {
                @Override
                public void migrate(@NonNull @NotNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // Existing users get vinDecodeAvailable = 0.
                    database.execSQL("ALTER TABLE users ADD COLUMN vinDecodeAvailable INTEGER NOT NULL DEFAULT 0" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(24, 25) {
                @Override
                public void migrate(@NonNull @NotNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // This CREATE has no IF NOT EXISTS, so it raises an error if a videos table
                    // already exists. Rows are keyed by localId; status defaults to 'default'.
                    database.execSQL("CREATE TABLE videos (localId TEXT NOT NULL, userId TEXT NOT NULL, vehicleId TEXT NOT NULL, videoId TEXT DEFAULT NULL, localPath TEXT DEFAULT NULL, serverUrl TEXT DEFAULT NULL, status TEXT NOT NULL DEFAULT 'default', createdAt INTEGER, PRIMARY KEY(localId))" );
                    database.execSQL("COMMIT;" );
                }
            },
            new androidx.room.migration.Migration(25, 26) {
                @Override
                public void migrate(@NonNull @NotNull SupportSQLiteDatabase database) {
                    database.execSQL("BEGIN TRANSACTION;" );
                    // Existing targets get NULL for derivePart.
                    database.execSQL("ALTER TABLE camera_targets ADD COLUMN derivePart TEXT DEFAULT NULL" );
                    database.execSQL("COMMIT;" );
                }
            },
            Migration.migration52,
    };
}
