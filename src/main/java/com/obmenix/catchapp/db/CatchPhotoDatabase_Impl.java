/*
 * Implements the Room database for the app's local store. It supplies the open helper whose
 * callback creates all 35 tables plus room_master_table, checks an existing file's schema table by
 * table, and drops or empties those same tables. It also provides the invalidation tracker, the
 * auto-migration list and lazily built DAO objects. Room drives the flow: createOpenHelper hands
 * RoomOpenHelper a delegate stamped with version 54 and an identity hash. RoomOpenHelper then
 * calls createAllTables on a new file, migrations followed by onValidateSchema on an upgrade, and
 * onOpen every time the file opens. The 35 table names recur in the create, drop, validate,
 * tracker and clear lists, which have to agree with each other and with the stored identity hash.
 */
package com.obmenix.catchapp.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obmenix.catchapp.db.dao.AccountsDao;
import com.obmenix.catchapp.db.dao.AccountsDao_Impl;
import com.obmenix.catchapp.db.dao.BackgroundsDao;
import com.obmenix.catchapp.db.dao.BackgroundsDao_Impl;
import com.obmenix.catchapp.db.dao.CollageDao;
import com.obmenix.catchapp.db.dao.CollageDao_Impl;
import com.obmenix.catchapp.db.dao.DmsDao;
import com.obmenix.catchapp.db.dao.DmsDao_Impl;
import com.obmenix.catchapp.db.dao.FillableDao;
import com.obmenix.catchapp.db.dao.FillableDao_Impl;
import com.obmenix.catchapp.db.dao.FrameDao;
import com.obmenix.catchapp.db.dao.FrameDao_Impl;
import com.obmenix.catchapp.db.dao.ImageFileDao;
import com.obmenix.catchapp.db.dao.ImageFileDao_Impl;
import com.obmenix.catchapp.db.dao.ImporterDao;
import com.obmenix.catchapp.db.dao.ImporterDao_Impl;
import com.obmenix.catchapp.db.dao.InappDao;
import com.obmenix.catchapp.db.dao.InappDao_Impl;
import com.obmenix.catchapp.db.dao.LicensePlatesDao;
import com.obmenix.catchapp.db.dao.LicensePlatesDao_Impl;
import com.obmenix.catchapp.db.dao.LogoDao;
import com.obmenix.catchapp.db.dao.LogoDao_Impl;
import com.obmenix.catchapp.db.dao.MarkersDao;
import com.obmenix.catchapp.db.dao.MarkersDao_Impl;
import com.obmenix.catchapp.db.dao.PresetDao;
import com.obmenix.catchapp.db.dao.PresetDao_Impl;
import com.obmenix.catchapp.db.dao.ProcessingFeaturesDao;
import com.obmenix.catchapp.db.dao.ProcessingFeaturesDao_Impl;
import com.obmenix.catchapp.db.dao.ProfileDao;
import com.obmenix.catchapp.db.dao.ProfileDao_Impl;
import com.obmenix.catchapp.db.dao.UserDao;
import com.obmenix.catchapp.db.dao.UserDao_Impl;
import com.obmenix.catchapp.db.dao.UserSettingsDao;
import com.obmenix.catchapp.db.dao.UserSettingsDao_Impl;
import com.obmenix.catchapp.db.dao.VehicleDao;
import com.obmenix.catchapp.db.dao.VehicleDao_Impl;
import com.obmenix.catchapp.db.dao.VideoDao;
import com.obmenix.catchapp.db.dao.VideoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's database builder finds and instantiates this subclass of CatchPhotoDatabase. It
 * implements the DAO getters declared there and the hooks RoomDatabase calls while it initializes
 * from a DatabaseConfiguration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CatchPhotoDatabase_Impl extends CatchPhotoDatabase {
  // Each of these 19 volatile fields caches one DAO implementation and stays null until its getter
  // first runs. Volatile lets the unlocked null check in a getter see a fully built object that
  // another thread wrote, rather than a half-initialized reference.
  private volatile UserDao _userDao;

  private volatile VehicleDao _vehicleDao;

  private volatile BackgroundsDao _backgroundsDao;

  private volatile LogoDao _logoDao;

  private volatile PresetDao _presetDao;

  private volatile ImageFileDao _imageFileDao;

  private volatile UserSettingsDao _userSettingsDao;

  private volatile DmsDao _dmsDao;

  private volatile FrameDao _frameDao;

  private volatile CollageDao _collageDao;

  private volatile ProcessingFeaturesDao _processingFeaturesDao;

  private volatile LicensePlatesDao _licensePlatesDao;

  private volatile ProfileDao _profileDao;

  private volatile AccountsDao _accountsDao;

  private volatile ImporterDao _importerDao;

  private volatile VideoDao _videoDao;

  private volatile InappDao _inappDao;

  private volatile MarkersDao _markersDao;

  private volatile FillableDao _fillableDao;

  // RoomDatabase calls this during initialization with the builder's configuration. The helper it
  // returns is what getOpenHelper() later gives clearAllTables and the DAOs. It wires the schema
  // delegate into the SQLite helper but does not open the file itself.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // RoomOpenHelper sits between the SQLite helper and the delegate below. On open it compares
    // the hash stored in room_master_table with the first hash string passed after the delegate,
    // accepts the second string as a legacy match, and rejects the file if neither matches. The 54
    // is the schema version, so a file reporting any other version goes through Room's upgrade or
    // downgrade handling before onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(54) {
      // RoomOpenHelper calls this when SQLite creates the file, and again after dropAllTables
      // during a destructive rebuild. Every statement uses IF NOT EXISTS, so running it over
      // tables that already exist leaves their shape and rows untouched. Any difference in such a
      // table is left for onValidateSchema to report.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Keyed by id alone. Most NOT NULL columns carry defaults such as 'user' and 'prepaid'. So
        // a raw INSERT naming only id, maxCount, creditTotal and qcEnabled still succeeds: the
        // other NOT NULL columns take their defaults and the nullable ones take NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `email` TEXT, `name` TEXT, `status` TEXT, `phone` TEXT, `address` TEXT, `maxCount` REAL NOT NULL, `creditTotal` REAL NOT NULL, `qcEnabled` INTEGER NOT NULL, `useCreditsFrom` TEXT NOT NULL DEFAULT 'user', `userSettingsMode` TEXT NOT NULL DEFAULT 'user', `profilePictureUrl` TEXT, `paymentType` TEXT NOT NULL DEFAULT 'prepaid', `vinScannerEnabled` INTEGER NOT NULL DEFAULT 1, `vinDecodeAvailable` INTEGER NOT NULL DEFAULT 0, `interiorBackgroundEnabled` INTEGER NOT NULL DEFAULT 0, `removeReflectionsEnabled` INTEGER NOT NULL DEFAULT 0, `expireAt` INTEGER, `logo` TEXT, `logoId` TEXT, `clientId` TEXT, `clientName` TEXT, `customerId` TEXT, `customerName` TEXT, `geoLocationEnabled` INTEGER NOT NULL DEFAULT 0, `duplicateVehicleEnabled` INTEGER NOT NULL DEFAULT 0, `guidelineLink` TEXT DEFAULT '', `panoramaEnabled` INTEGER NOT NULL DEFAULT 0, `markersEnabled` INTEGER NOT NULL DEFAULT 0, `fillableImageEnabled` INTEGER NOT NULL DEFAULT 0, `threeSixtyVideo` INTEGER NOT NULL DEFAULT 0, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`))");
        // Composite key (id, userId), so the same vehicle id can be stored once per user. For
        // example, rows ('v1','u1') and ('v1','u2') coexist, while a second ('v1','u1') collides.
        // Apart from id and userId, every NOT NULL column here has a default, including profileId,
        // status and importStatus.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vehicles` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `profileId` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `vin` TEXT, `make` TEXT, `model` TEXT, `presetName` TEXT, `profileName` TEXT, `copyVehicleId` TEXT, `visible` INTEGER NOT NULL DEFAULT 1, `tokenCount` INTEGER NOT NULL DEFAULT 0, `currentProcessingCount` INTEGER NOT NULL DEFAULT 0, `imagesCount` INTEGER NOT NULL DEFAULT 0, `exteriorCount` INTEGER NOT NULL DEFAULT 0, `interiorCount` INTEGER NOT NULL DEFAULT 0, `detailsCount` INTEGER NOT NULL DEFAULT 0, `collageCount` INTEGER NOT NULL DEFAULT 0, `isImported` INTEGER NOT NULL DEFAULT 0, `uploaded` INTEGER NOT NULL DEFAULT 0, `completedProcessing` INTEGER NOT NULL DEFAULT 0, `failedProcessing` INTEGER NOT NULL DEFAULT 0, `bodyType` TEXT DEFAULT '', `status` TEXT NOT NULL DEFAULT 'unprocessed', `latitude` REAL NOT NULL DEFAULT 0, `longitude` REAL NOT NULL DEFAULT 0, `address` TEXT, `importStatus` TEXT NOT NULL DEFAULT 'not_imported', `features` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`, `userId`))");
        // Keyed by (id, userId). The column `primary` is an SQL keyword, which is one reason every
        // identifier here is backtick-quoted; hand-written queries on this table need the same
        // quoting. size, primary, legacy and visible are NOT NULL with no default, so an insert
        // must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `filename` TEXT, `url` TEXT, `size` INTEGER NOT NULL, `type` TEXT, `vehicleId` TEXT, `primary` INTEGER NOT NULL, `legacy` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `dmsId` TEXT, `imageId` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`, `userId`))");
        // The key is fileId, not id. id must be non-null but may repeat: rows with id 'b1' and
        // fileIds 'f1' and 'f2' are both kept, while a second row with fileId 'f1' collides
        // whatever its id is.
        db.execSQL("CREATE TABLE IF NOT EXISTS `background_files` (`id` TEXT NOT NULL, `userId` TEXT, `name` TEXT, `active` INTEGER NOT NULL, `parameter` TEXT, `fileId` TEXT NOT NULL, `filename` TEXT, `path` TEXT, `localPath` TEXT, `type` TEXT, `isPrimary` INTEGER NOT NULL, `legacy` INTEGER NOT NULL, `allowedTypes` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`fileId`))");
        // Keyed by (id, userId) like files. size and isPrimary are NOT NULL without defaults, so
        // every insert must set them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `logos` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `filename` TEXT, `url` TEXT, `localPath` TEXT, `size` INTEGER NOT NULL, `type` TEXT, `isPrimary` INTEGER NOT NULL, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`, `userId`))");
        // Three-part key (id, userId, profileId), so one preset id can exist separately per user
        // and per profile. createdAt is NOT NULL DEFAULT 0, so an insert that leaves it out
        // records 0 instead of failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `camera_presets` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, `profileId` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `createdAt` INTEGER NOT NULL DEFAULT 0, `updatedAt` INTEGER, `deletedAt` INTEGER, `frameId` TEXT, `allowedVehicleBodyTypes` TEXT DEFAULT '', `collageId` TEXT, `gifId` TEXT DEFAULT '', PRIMARY KEY(`id`, `userId`, `profileId`))");
        // Four-part key (id, presetId, profileId, userId), so the same target id can be stored
        // once under each preset, profile and user combination. frameId's DEFAULT null gives the
        // same result as having no default on a nullable column. targetType falls back to
        // 'regular'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `camera_targets` (`id` TEXT NOT NULL, `presetId` TEXT NOT NULL, `profileId` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `userId` TEXT NOT NULL, `position` INTEGER NOT NULL, `cropType` TEXT, `helpMask` TEXT, `showLibela` INTEGER NOT NULL, `clearType` TEXT, `extraParam` TEXT, `equipment` TEXT, `tutorialPath` TEXT, `tutorialFileId` TEXT, `targetPath` TEXT, `targetFileId` TEXT, `localTutorialPath` TEXT, `localTargetPath` TEXT, `availableFeatures` TEXT, `useFrame` INTEGER NOT NULL DEFAULT 0, `frameId` TEXT DEFAULT null, `useLogo` INTEGER NOT NULL DEFAULT 0, `isRequired` INTEGER NOT NULL, `deriveFromPresetTargetId` TEXT, `derivePresetTargets` TEXT, `derivePart` TEXT, `useStaticFile` INTEGER NOT NULL DEFAULT 0, `staticFileId` TEXT, `staticFilePath` TEXT, `staticFileLocalPath` TEXT, `targetType` TEXT NOT NULL DEFAULT 'regular', PRIMARY KEY(`id`, `presetId`, `profileId`, `userId`))");
        // Keyed by (targetId, locale, type), which allows one message text per target, locale and
        // integer type. For target 't1' in locale 'en', a type 0 row and a type 1 row can coexist,
        // but two type 0 rows cannot.
        db.execSQL("CREATE TABLE IF NOT EXISTS `target_messages` (`targetId` TEXT NOT NULL, `locale` TEXT NOT NULL, `message` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`targetId`, `locale`, `type`))");
        // Keyed by (userId, vehicleId, presetId, targetId), which allows at most one row per
        // target of a preset for a user's vehicle. Storing a second image for the same four values
        // has to replace or update the first rather than add a row. position and timestamp must be
        // supplied; status may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `image_files` (`userId` TEXT NOT NULL, `vehicleId` TEXT NOT NULL, `presetId` TEXT NOT NULL, `targetId` TEXT NOT NULL, `imageId` TEXT, `dmsId` TEXT, `helpMask` TEXT, `type` TEXT, `localPath` TEXT, `url` TEXT, `position` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `status` INTEGER, `derivedFromImageId` TEXT, `derivedPart` TEXT, `targetType` TEXT NOT NULL DEFAULT 'regular', PRIMARY KEY(`userId`, `vehicleId`, `presetId`, `targetId`))");
        // Keyed by (userId, vehicleId) only, with presetId outside the key. Each vehicle of a user
        // therefore maps to at most one row here, and presetName is stored in this row rather than
        // joined from camera_presets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_presets` (`userId` TEXT NOT NULL, `vehicleId` TEXT NOT NULL, `presetId` TEXT NOT NULL, `presetName` TEXT NOT NULL, PRIMARY KEY(`userId`, `vehicleId`))");
        // One row per (userId, profileId). Later columns have defaults, such as
        // keepOriginalImagesInDays 30, lockCameraCapture 1, cropTypeInterior 'blur' and
        // cameraLabelsSensitivity 1. qualityCheck, blurAmount, showTutorials and speechCommands
        // are NOT NULL with no default and must be given on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_settings` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `qualityCheck` INTEGER NOT NULL, `defaultCropType` TEXT, `blurAmount` INTEGER NOT NULL, `showTutorials` INTEGER NOT NULL, `showVideoTutorial` INTEGER NOT NULL DEFAULT 1, `speechCommands` INTEGER NOT NULL, `logo` TEXT, `defaultBackground` TEXT, `backgroundType` TEXT, `modifiedAt` INTEGER, `defaultPreset` TEXT, `logoPosition` TEXT, `features` TEXT, `defaultLicensePlate` TEXT, `keepOriginalImagesInDays` INTEGER NOT NULL DEFAULT 30, `lockCameraCapture` INTEGER NOT NULL DEFAULT 1, `cropTypeInterior` TEXT NOT NULL DEFAULT 'blur', `cameraLabelsSensitivity` REAL NOT NULL DEFAULT 1, PRIMARY KEY(`userId`, `profileId`))");
        // Keyed by (dmsId, userId, profileId). name is required with no default, and autoUpload
        // and createdAt fall back to 0 when an insert omits them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dms` (`dmsId` TEXT NOT NULL, `userId` TEXT NOT NULL, `profileId` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `name` TEXT NOT NULL, `autoUpload` INTEGER NOT NULL DEFAULT 0, `settings` TEXT, `username` TEXT, `supports` TEXT, `createdAt` INTEGER NOT NULL DEFAULT 0, `updatedAt` INTEGER, `deletedAt` INTEGER, `isClientDms` INTEGER NOT NULL DEFAULT false, `clientId` TEXT, PRIMARY KEY(`dmsId`, `userId`, `profileId`))");
        // A link table whose three columns form the whole key. It records that a (userId,
        // vehicleId) pair is linked to a dmsId, holds each triple at most once, and stores nothing
        // else.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_dms` (`userId` TEXT NOT NULL, `vehicleId` TEXT NOT NULL, `dmsId` TEXT NOT NULL, PRIMARY KEY(`userId`, `vehicleId`, `dmsId`))");
        // Keyed by dmsId alone, with no userId column, so rows here are not separated per user in
        // this file. available is NOT NULL without a default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `available_dms` (`dmsId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `module` TEXT, `supports` TEXT, `available` INTEGER NOT NULL, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`dmsId`))");
        // Keyed by (id, userId); only the two key columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `frames` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`, `userId`))");
        // Keyed by id alone. frameId is a plain nullable column with no foreign key, so the tie to
        // frames exists only in the code that writes both tables. Deleting a frames row leaves its
        // frame_files rows in place. `key` is an SQL keyword and stays quoted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `frame_files` (`id` TEXT NOT NULL, `key` TEXT, `frameId` TEXT, `fileId` TEXT, `fileName` TEXT, `url` TEXT, `localPath` TEXT, PRIMARY KEY(`id`))");
        // Keyed by (id, userId); type falls back to 'collage' when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `collage` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT, `type` TEXT NOT NULL DEFAULT 'collage', `previewUrl` TEXT, `previewFileId` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`id`, `userId`))");
        // Both columns form the key, so this table is a set of key names per collage: adding 'k1'
        // twice for collage 'c1' collides.
        db.execSQL("CREATE TABLE IF NOT EXISTS `collage_position_keys` (`collageId` TEXT NOT NULL, `keyName` TEXT NOT NULL, PRIMARY KEY(`collageId`, `keyName`))");
        // The key includes required, so one keyName can appear twice for a collage, once with
        // required 0 and once with 1. maxCharacters and maxLines are NOT NULL with no default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `collage_text_keys` (`collageId` TEXT NOT NULL, `keyName` TEXT NOT NULL, `required` INTEGER NOT NULL, `maxCharacters` INTEGER NOT NULL, `maxLines` INTEGER NOT NULL, PRIMARY KEY(`collageId`, `keyName`, `required`))");
        // Four-part key (userId, presetId, collageId, profileId). A preset can be linked to
        // several collages and a collage to several presets, with each link stored once per user
        // and profile.
        db.execSQL("CREATE TABLE IF NOT EXISTS `collage_presets` (`userId` TEXT NOT NULL, `presetId` TEXT NOT NULL, `collageId` TEXT NOT NULL, `profileId` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `createdAt` INTEGER, `updatedAt` INTEGER, PRIMARY KEY(`userId`, `presetId`, `collageId`, `profileId`))");
        // A five-part key ending in key and profileId stores one nullable text value per key for
        // each user, collage, preset and profile.
        db.execSQL("CREATE TABLE IF NOT EXISTS `collage_presets_texts` (`userId` TEXT NOT NULL, `collageId` TEXT NOT NULL, `presetId` TEXT NOT NULL, `key` TEXT NOT NULL, `profileId` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `value` TEXT, PRIMARY KEY(`userId`, `collageId`, `presetId`, `key`, `profileId`))");
        // Same five-part key as collage_presets_texts, but value is INTEGER NOT NULL DEFAULT 0. A
        // position row inserted without a value therefore holds 0, never NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `collage_preset_positions` (`userId` TEXT NOT NULL, `collageId` TEXT NOT NULL, `presetId` TEXT NOT NULL, `key` TEXT NOT NULL, `profileId` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `value` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`userId`, `collageId`, `presetId`, `key`, `profileId`))");
        // Keyed by (id, profileId, name). price defaults to 1 and active to 1. dependencies and
        // conflicts are free TEXT columns whose content the schema does not constrain.
        db.execSQL("CREATE TABLE IF NOT EXISTS `processing_features` (`id` TEXT NOT NULL, `profileId` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `name` TEXT NOT NULL, `displayName` TEXT, `description` TEXT, `price` REAL NOT NULL DEFAULT 1, `previewImageId` TEXT, `path` TEXT, `thumbnailPath` TEXT, `dependencies` TEXT, `active` INTEGER NOT NULL DEFAULT 1, `conflicts` TEXT, PRIMARY KEY(`id`, `profileId`, `name`))");
        // Keyed by id alone, with no userId column; every column other than id may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `license_plate_images` (`id` TEXT NOT NULL, `name` TEXT, `fileId` TEXT, `fileName` TEXT, `thumbnailPath` TEXT, `path` TEXT, `localPath` TEXT, PRIMARY KEY(`id`))");
        // id is both the key and defaulted to 'DEFAULT_PROFILE_ID', so a raw insert without an id
        // takes that value and a second such insert collides with the first. The same literal is
        // the profileId default in several other tables, so rows inserted there without a profile
        // carry this id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile_group` (`id` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `name` TEXT NOT NULL, `regex` TEXT, `userId` TEXT, PRIMARY KEY(`id`))");
        // Keyed by id. name, email and password are NOT NULL without defaults, so an insert
        // missing any of them fails; profileImageUrl may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `password` TEXT NOT NULL, `profileImageUrl` TEXT, PRIMARY KEY(`id`))");
        // Keyed by (dmsId, name, lan), which allows one label per field name and lan value for
        // each dmsId. `order` is an SQL keyword, must stay backtick-quoted in any query, and
        // defaults to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dms_field_labels` (`dmsId` TEXT NOT NULL, `name` TEXT NOT NULL, `lan` TEXT NOT NULL, `type` TEXT NOT NULL, `label` TEXT NOT NULL, `order` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`dmsId`, `name`, `lan`))");
        // Keyed by id with no user column. available defaults to 1 here, whereas
        // available_dms.available has no default and must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `available_importers` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `module` TEXT, `supports` TEXT, `available` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
        // Same layout as dms_field_labels with importerId in place of dmsId: the same key shape
        // and the same quoted `order` column defaulting to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `importer_fields` (`importerId` TEXT NOT NULL, `name` TEXT NOT NULL, `lan` TEXT NOT NULL, `type` TEXT NOT NULL, `label` TEXT NOT NULL, `order` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`importerId`, `name`, `lan`))");
        // Keyed by (importerId, profileId, userId). autoImport is NOT NULL with no default and
        // must be supplied on every insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `connected_importers` (`importerId` TEXT NOT NULL, `profileId` TEXT NOT NULL DEFAULT 'DEFAULT_PROFILE_ID', `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `settings` TEXT, `autoImport` INTEGER NOT NULL, PRIMARY KEY(`importerId`, `profileId`, `userId`))");
        // Keyed by (userId, vehicleId, presetId, targetId), the same shape as image_files.
        // presetId and targetId carry defaults even though they are key columns. status defaults
        // to 'default'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`userId` TEXT NOT NULL, `vehicleId` TEXT NOT NULL, `presetId` TEXT NOT NULL DEFAULT '', `targetId` TEXT NOT NULL DEFAULT '', `videoId` TEXT, `name` TEXT, `localPath` TEXT, `serverUrl` TEXT, `status` TEXT NOT NULL DEFAULT 'default', `createdAt` INTEGER, PRIMARY KEY(`userId`, `vehicleId`, `presetId`, `targetId`))");
        // Keyed by (userId, messageId). notificationId, headline, createdAt, readStatus, priority
        // and contentType are NOT NULL without defaults, so each insert must set all six.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inapp_messages` (`userId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `notificationId` TEXT NOT NULL, `headline` TEXT NOT NULL, `shortContent` TEXT, `content` TEXT, `language` TEXT, `createdAt` INTEGER NOT NULL, `readStatus` TEXT NOT NULL, `priority` TEXT NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(`userId`, `messageId`))");
        // Keyed by localId alone. serverId may be NULL, so a marker row exists whether or not a
        // server id is stored. userId is NOT NULL but has a default, and imageStatus defaults to
        // 0. vehicleId, targetPosition, posX and posY must be supplied.
        db.execSQL("CREATE TABLE IF NOT EXISTS `markers` (`localId` TEXT NOT NULL, `serverId` TEXT, `userId` TEXT NOT NULL DEFAULT '', `vehicleId` TEXT NOT NULL, `targetPosition` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `markerType` TEXT, `posX` REAL NOT NULL, `posY` REAL NOT NULL, `imageId` TEXT, `localImagePath` TEXT, `serverImageUrl` TEXT, `imageStatus` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`localId`))");
        // Every column name carries the vt_ prefix, so queries must use those exact names.
        // vt_tutorialId is the only key column; vt_targetId and vt_locale are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_tutorials` (`vt_tutorialId` TEXT NOT NULL, `vt_targetId` TEXT NOT NULL, `vt_locale` TEXT NOT NULL, `vt_remoteUrl` TEXT, `vt_localUrl` TEXT, `vt_type` TEXT, PRIMARY KEY(`vt_tutorialId`))");
        // Keyed by (placeholderId, id). x, y and fontSize are nullable REAL columns, while userId,
        // targetId, `key` and required must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fillable_fields` (`placeholderId` TEXT NOT NULL, `id` TEXT NOT NULL, `userId` TEXT NOT NULL, `targetId` TEXT NOT NULL, `key` TEXT NOT NULL, `x` REAL, `y` REAL, `fontSize` REAL, `required` INTEGER NOT NULL, PRIMARY KEY(`placeholderId`, `id`))");
        // Room's bookkeeping table. It is absent from dropAllTables, clearAllTables and the
        // invalidation tracker list, so it survives both the drop and the clear and keeps the
        // schema identity across a destructive rebuild.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, overwritten each time
        // this method runs. The stored string is the same text as the first hash argument given to
        // RoomOpenHelper; if the two ever differ, the next open is rejected.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '768b6e3060a46eec1adcaad04666f3d0')");
      }

      // RoomOpenHelper calls this when a version change has no migration path and destructive
      // fallback is allowed. It then calls createAllTables, so the result is an empty database
      // with the current schema, and all rows in the 35 tables are lost.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Drops follow the creation order. No foreign keys are declared anywhere in this schema,
        // so the order carries no constraint. IF EXISTS lets a drop go ahead when a table did not
        // exist at the file's old version.
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `vehicles`");
        db.execSQL("DROP TABLE IF EXISTS `files`");
        db.execSQL("DROP TABLE IF EXISTS `background_files`");
        db.execSQL("DROP TABLE IF EXISTS `logos`");
        db.execSQL("DROP TABLE IF EXISTS `camera_presets`");
        db.execSQL("DROP TABLE IF EXISTS `camera_targets`");
        db.execSQL("DROP TABLE IF EXISTS `target_messages`");
        db.execSQL("DROP TABLE IF EXISTS `image_files`");
        db.execSQL("DROP TABLE IF EXISTS `vehicle_presets`");
        db.execSQL("DROP TABLE IF EXISTS `user_settings`");
        db.execSQL("DROP TABLE IF EXISTS `dms`");
        db.execSQL("DROP TABLE IF EXISTS `vehicle_dms`");
        db.execSQL("DROP TABLE IF EXISTS `available_dms`");
        db.execSQL("DROP TABLE IF EXISTS `frames`");
        db.execSQL("DROP TABLE IF EXISTS `frame_files`");
        db.execSQL("DROP TABLE IF EXISTS `collage`");
        db.execSQL("DROP TABLE IF EXISTS `collage_position_keys`");
        db.execSQL("DROP TABLE IF EXISTS `collage_text_keys`");
        db.execSQL("DROP TABLE IF EXISTS `collage_presets`");
        db.execSQL("DROP TABLE IF EXISTS `collage_presets_texts`");
        db.execSQL("DROP TABLE IF EXISTS `collage_preset_positions`");
        db.execSQL("DROP TABLE IF EXISTS `processing_features`");
        db.execSQL("DROP TABLE IF EXISTS `license_plate_images`");
        db.execSQL("DROP TABLE IF EXISTS `profile_group`");
        db.execSQL("DROP TABLE IF EXISTS `accounts`");
        db.execSQL("DROP TABLE IF EXISTS `dms_field_labels`");
        db.execSQL("DROP TABLE IF EXISTS `available_importers`");
        db.execSQL("DROP TABLE IF EXISTS `importer_fields`");
        db.execSQL("DROP TABLE IF EXISTS `connected_importers`");
        db.execSQL("DROP TABLE IF EXISTS `videos`");
        db.execSQL("DROP TABLE IF EXISTS `inapp_messages`");
        db.execSQL("DROP TABLE IF EXISTS `markers`");
        db.execSQL("DROP TABLE IF EXISTS `video_tutorials`");
        db.execSQL("DROP TABLE IF EXISTS `fillable_fields`");
        // mCallbacks holds the callbacks registered on the database builder and is checked for
        // null because it may be unset. Each callback gets onDestructiveMigration after the drops,
        // so it can react to the data loss.
        if (mCallbacks != null) {
          // The size is read once and the callbacks run in list order on the same handle, inside
          // the transaction the SQLite helper opens around creation and upgrades.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables when the file is first created and only forwards to the builder
      // callbacks. The tables exist by then, so a callback can insert seed rows.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // The same null guard as in dropAllTables, because no callbacks may have been registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Called on every open, after RoomOpenHelper has accepted the version and identity hash.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Stores the live handle in RoomDatabase's mDatabase field first, so the database already
        // counts as open while the tracker is set up and the callbacks run.
        mDatabase = db;
        // Sets up the invalidation tracker's tracking table and triggers on this connection.
        // Without it, observers of the tables listed in createInvalidationTracker would not hear
        // about writes.
        internalInitInvalidationTracker(db);
        // Builder callbacks get onOpen last, when the handle is stored and change tracking is
        // already live.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs once before any migration step of an upgrade.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // Removes any Room FTS content-sync triggers, so migration statements that rebuild or
        // alter tables do not fire them partway through the upgrade.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty. After migrations and validation, the only work left is RoomOpenHelper's own update
      // of the stored identity hash.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Capacity 34 matches the users column count. HashMap rounds it to 64 buckets with a
        // resize threshold of 48, so the 34 puts never rehash. Keys are column names, so a column
        // missing from either side makes the column maps differ.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(34);
        // Column arguments are the name, declared type, NOT NULL flag, 1-based position in the
        // primary key (0 for non-key columns), and default expression text. id has position 1
        // because it is the only key column.
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // maxCount and creditTotal are REAL NOT NULL without an expected default, so their on-disk
        // default, if any, is not compared.
        _columnsUsers.put("maxCount", new TableInfo.Column("maxCount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("creditTotal", new TableInfo.Column("creditTotal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("qcEnabled", new TableInfo.Column("qcEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("useCreditsFrom", new TableInfo.Column("useCreditsFrom", "TEXT", true, 0, "'user'", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("userSettingsMode", new TableInfo.Column("userSettingsMode", "TEXT", true, 0, "'user'", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("profilePictureUrl", new TableInfo.Column("profilePictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("paymentType", new TableInfo.Column("paymentType", "TEXT", true, 0, "'prepaid'", TableInfo.CREATED_FROM_ENTITY));
        // vinScannerEnabled is the only users flag column whose expected default is 1; every other
        // INTEGER default in this table is 0.
        _columnsUsers.put("vinScannerEnabled", new TableInfo.Column("vinScannerEnabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("vinDecodeAvailable", new TableInfo.Column("vinDecodeAvailable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("interiorBackgroundEnabled", new TableInfo.Column("interiorBackgroundEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("removeReflectionsEnabled", new TableInfo.Column("removeReflectionsEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("expireAt", new TableInfo.Column("expireAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("logoId", new TableInfo.Column("logoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("geoLocationEnabled", new TableInfo.Column("geoLocationEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("duplicateVehicleEnabled", new TableInfo.Column("duplicateVehicleEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("guidelineLink", new TableInfo.Column("guidelineLink", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("panoramaEnabled", new TableInfo.Column("panoramaEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("markersEnabled", new TableInfo.Column("markersEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("fillableImageEnabled", new TableInfo.Column("fillableImageEnabled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("threeSixtyVideo", new TableInfo.Column("threeSixtyVideo", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // The three timestamp columns are nullable INTEGER with no default, so a NOT NULL on any
        // of them on disk would fail validation.
        _columnsUsers.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets, because no table in this schema declares foreign keys or indices.
        // TableInfo.equals still compares them, so an index present on disk but absent here would
        // fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        // The table name given here has to match the one passed to TableInfo.read on the next
        // line; renaming the table means changing both strings.
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // Reads the columns, foreign keys and indices of the on-disk users table. If the table is
        // missing, the result has no columns, so the comparison below fails rather than throwing.
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        // Columns are compared by type affinity rather than exact spelling, and by NOT NULL and
        // key position. Default text is compared only where an expected default is given; a column
        // whose expected default is null has its on-disk default ignored.
        if (!_infoUsers.equals(_existingUsers)) {
          // Returns at the first bad table, so when several differ only the earliest in this order
          // is reported. The message names the table and its entity class, then the expected and
          // found descriptions for side-by-side reading.
          return new RoomOpenHelper.ValidationResult(false, "users(com.obmenix.catchapp.db.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Capacity 31 for the 31 vehicles columns. Key positions 1 and 2 on id and userId mirror
        // PRIMARY KEY(`id`, `userId`). Room compares the positions when SQLite reports them, so a
        // file keyed (userId, id) would fail even though the same columns are keyed.
        final HashMap<String, TableInfo.Column> _columnsVehicles = new HashMap<String, TableInfo.Column>(31);
        _columnsVehicles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // profileId is NOT NULL with the quoted default 'DEFAULT_PROFILE_ID' but position 0. Here
        // it is an ordinary column, unlike camera_presets, where the same column is key position
        // 3.
        _columnsVehicles.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, "'DEFAULT_PROFILE_ID'", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("make", new TableInfo.Column("make", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("presetName", new TableInfo.Column("presetName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("profileName", new TableInfo.Column("profileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("copyVehicleId", new TableInfo.Column("copyVehicleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("tokenCount", new TableInfo.Column("tokenCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("currentProcessingCount", new TableInfo.Column("currentProcessingCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("imagesCount", new TableInfo.Column("imagesCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("exteriorCount", new TableInfo.Column("exteriorCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("interiorCount", new TableInfo.Column("interiorCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("detailsCount", new TableInfo.Column("detailsCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("collageCount", new TableInfo.Column("collageCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("isImported", new TableInfo.Column("isImported", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("completedProcessing", new TableInfo.Column("completedProcessing", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("failedProcessing", new TableInfo.Column("failedProcessing", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("bodyType", new TableInfo.Column("bodyType", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // status expects the default text 'unprocessed' with its quotes, matching the CREATE
        // statement exactly.
        _columnsVehicles.put("status", new TableInfo.Column("status", "TEXT", true, 0, "'unprocessed'", TableInfo.CREATED_FROM_ENTITY));
        // latitude and longitude are REAL NOT NULL with the default text 0. A file whose column
        // says DEFAULT 0.0 would compare as different text.
        _columnsVehicles.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // importStatus is NOT NULL with the quoted default 'not_imported', so a raw insert without
        // it stores that string.
        _columnsVehicles.put("importStatus", new TableInfo.Column("importStatus", "TEXT", true, 0, "'not_imported'", TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("features", new TableInfo.Column("features", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicles = new TableInfo("vehicles", _columnsVehicles, _foreignKeysVehicles, _indicesVehicles);
        final TableInfo _existingVehicles = TableInfo.read(db, "vehicles");
        if (!_infoVehicles.equals(_existingVehicles)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicles(com.obmenix.catchapp.db.entity.VehicleEntity).\n"
                  + " Expected:\n" + _infoVehicles + "\n"
                  + " Found:\n" + _existingVehicles);
        }
        // Capacity 15 for 15 columns. Key positions 1 and 2 again reflect PRIMARY KEY(`id`,
        // `userId`).
        final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(15);
        _columnsFiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("primary", new TableInfo.Column("primary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("legacy", new TableInfo.Column("legacy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("dmsId", new TableInfo.Column("dmsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("imageId", new TableInfo.Column("imageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final TableInfo _existingFiles = TableInfo.read(db, "files");
        if (!_infoFiles.equals(_existingFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "files(com.obmenix.catchapp.db.entity.FileEntity).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // id is listed first but has position 0, and fileId has position 1, matching PRIMARY
        // KEY(`fileId`). Swapping the two positions would make validation fail on every upgrade.
        final HashMap<String, TableInfo.Column> _columnsBackgroundFiles = new HashMap<String, TableInfo.Column>(16);
        _columnsBackgroundFiles.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("parameter", new TableInfo.Column("parameter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fileId is NOT NULL and the only key column, so it is this table's row identity.
        _columnsBackgroundFiles.put("fileId", new TableInfo.Column("fileId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("legacy", new TableInfo.Column("legacy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("allowedTypes", new TableInfo.Column("allowedTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundFiles.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackgroundFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackgroundFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackgroundFiles = new TableInfo("background_files", _columnsBackgroundFiles, _foreignKeysBackgroundFiles, _indicesBackgroundFiles);
        final TableInfo _existingBackgroundFiles = TableInfo.read(db, "background_files");
        if (!_infoBackgroundFiles.equals(_existingBackgroundFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "background_files(com.obmenix.catchapp.db.entity.BackgroundFileEntity).\n"
                  + " Expected:\n" + _infoBackgroundFiles + "\n"
                  + " Found:\n" + _existingBackgroundFiles);
        }
        // Eleven columns with key (id, userId) at positions 1 and 2. size and isPrimary are NOT
        // NULL with no expected default.
        final HashMap<String, TableInfo.Column> _columnsLogos = new HashMap<String, TableInfo.Column>(11);
        _columnsLogos.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogos.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogos.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogos.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogos.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogos.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogos.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogos.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogos.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogos.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogos.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogos = new TableInfo("logos", _columnsLogos, _foreignKeysLogos, _indicesLogos);
        final TableInfo _existingLogos = TableInfo.read(db, "logos");
        if (!_infoLogos.equals(_existingLogos)) {
          return new RoomOpenHelper.ValidationResult(false, "logos(com.obmenix.catchapp.db.entity.LogoEntity).\n"
                  + " Expected:\n" + _infoLogos + "\n"
                  + " Found:\n" + _existingLogos);
        }
        // Eleven columns. profileId sits at key position 3 and also expects a default, and
        // createdAt is NOT NULL with the expected default 0.
        final HashMap<String, TableInfo.Column> _columnsCameraPresets = new HashMap<String, TableInfo.Column>(11);
        _columnsCameraPresets.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraPresets.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraPresets.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // A key column with a default: inserts that omit profileId still produce a complete
        // three-part key, using 'DEFAULT_PROFILE_ID'.
        _columnsCameraPresets.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 3, "'DEFAULT_PROFILE_ID'", TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraPresets.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraPresets.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraPresets.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraPresets.put("frameId", new TableInfo.Column("frameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraPresets.put("allowedVehicleBodyTypes", new TableInfo.Column("allowedVehicleBodyTypes", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraPresets.put("collageId", new TableInfo.Column("collageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraPresets.put("gifId", new TableInfo.Column("gifId", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCameraPresets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCameraPresets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCameraPresets = new TableInfo("camera_presets", _columnsCameraPresets, _foreignKeysCameraPresets, _indicesCameraPresets);
        final TableInfo _existingCameraPresets = TableInfo.read(db, "camera_presets");
        if (!_infoCameraPresets.equals(_existingCameraPresets)) {
          return new RoomOpenHelper.ValidationResult(false, "camera_presets(com.obmenix.catchapp.db.entity.CameraPresetEntity).\n"
                  + " Expected:\n" + _infoCameraPresets + "\n"
                  + " Found:\n" + _existingCameraPresets);
        }
        // Thirty columns, with the four key columns at positions 1 to 4 in the order id, presetId,
        // profileId, userId, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCameraTargets = new HashMap<String, TableInfo.Column>(30);
        _columnsCameraTargets.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("presetId", new TableInfo.Column("presetId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 3, "'DEFAULT_PROFILE_ID'", TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("userId", new TableInfo.Column("userId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("cropType", new TableInfo.Column("cropType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("helpMask", new TableInfo.Column("helpMask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("showLibela", new TableInfo.Column("showLibela", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("clearType", new TableInfo.Column("clearType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("extraParam", new TableInfo.Column("extraParam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("equipment", new TableInfo.Column("equipment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("tutorialPath", new TableInfo.Column("tutorialPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("tutorialFileId", new TableInfo.Column("tutorialFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("targetPath", new TableInfo.Column("targetPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("targetFileId", new TableInfo.Column("targetFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("localTutorialPath", new TableInfo.Column("localTutorialPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("localTargetPath", new TableInfo.Column("localTargetPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("availableFeatures", new TableInfo.Column("availableFeatures", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("useFrame", new TableInfo.Column("useFrame", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the four-letter text null, matching DEFAULT null on disk. A Java
        // null in this argument would instead mean there is no default to compare.
        _columnsCameraTargets.put("frameId", new TableInfo.Column("frameId", "TEXT", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("useLogo", new TableInfo.Column("useLogo", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("deriveFromPresetTargetId", new TableInfo.Column("deriveFromPresetTargetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("derivePresetTargets", new TableInfo.Column("derivePresetTargets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("derivePart", new TableInfo.Column("derivePart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("useStaticFile", new TableInfo.Column("useStaticFile", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("staticFileId", new TableInfo.Column("staticFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("staticFilePath", new TableInfo.Column("staticFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTargets.put("staticFileLocalPath", new TableInfo.Column("staticFileLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // targetType expects the quoted default 'regular', the same default image_files uses for
        // its own targetType column.
        _columnsCameraTargets.put("targetType", new TableInfo.Column("targetType", "TEXT", true, 0, "'regular'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCameraTargets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCameraTargets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCameraTargets = new TableInfo("camera_targets", _columnsCameraTargets, _foreignKeysCameraTargets, _indicesCameraTargets);
        final TableInfo _existingCameraTargets = TableInfo.read(db, "camera_targets");
        if (!_infoCameraTargets.equals(_existingCameraTargets)) {
          return new RoomOpenHelper.ValidationResult(false, "camera_targets(com.obmenix.catchapp.db.entity.CameraTargetEntity).\n"
                  + " Expected:\n" + _infoCameraTargets + "\n"
                  + " Found:\n" + _existingCameraTargets);
        }
        // Four columns, three of them keyed.
        final HashMap<String, TableInfo.Column> _columnsTargetMessages = new HashMap<String, TableInfo.Column>(4);
        _columnsTargetMessages.put("targetId", new TableInfo.Column("targetId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetMessages.put("locale", new TableInfo.Column("locale", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTargetMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type is INTEGER at key position 3, so its integer value is part of row identity
        // alongside targetId and locale.
        _columnsTargetMessages.put("type", new TableInfo.Column("type", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTargetMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTargetMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTargetMessages = new TableInfo("target_messages", _columnsTargetMessages, _foreignKeysTargetMessages, _indicesTargetMessages);
        final TableInfo _existingTargetMessages = TableInfo.read(db, "target_messages");
        if (!_infoTargetMessages.equals(_existingTargetMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "target_messages(com.obmenix.catchapp.db.entity.TargetMessageEntity).\n"
                  + " Expected:\n" + _infoTargetMessages + "\n"
                  + " Found:\n" + _existingTargetMessages);
        }
        // userId, vehicleId, presetId and targetId hold positions 1 to 4. position and timestamp
        // are ordinary NOT NULL columns, not key columns.
        final HashMap<String, TableInfo.Column> _columnsImageFiles = new HashMap<String, TableInfo.Column>(16);
        _columnsImageFiles.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("presetId", new TableInfo.Column("presetId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("targetId", new TableInfo.Column("targetId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("imageId", new TableInfo.Column("imageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("dmsId", new TableInfo.Column("dmsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("helpMask", new TableInfo.Column("helpMask", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // status is a nullable INTEGER here, whereas vehicles.status is TEXT NOT NULL; the two
        // columns share only the name.
        _columnsImageFiles.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("derivedFromImageId", new TableInfo.Column("derivedFromImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("derivedPart", new TableInfo.Column("derivedPart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFiles.put("targetType", new TableInfo.Column("targetType", "TEXT", true, 0, "'regular'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageFiles = new TableInfo("image_files", _columnsImageFiles, _foreignKeysImageFiles, _indicesImageFiles);
        final TableInfo _existingImageFiles = TableInfo.read(db, "image_files");
        if (!_infoImageFiles.equals(_existingImageFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "image_files(com.obmenix.catchapp.db.entity.ImageFileEntity).\n"
                  + " Expected:\n" + _infoImageFiles + "\n"
                  + " Found:\n" + _existingImageFiles);
        }
        // Four columns with only userId and vehicleId keyed.
        final HashMap<String, TableInfo.Column> _columnsVehiclePresets = new HashMap<String, TableInfo.Column>(4);
        _columnsVehiclePresets.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclePresets.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // presetId is NOT NULL but has position 0, so it is not part of the key and a vehicle
        // cannot hold two preset rows.
        _columnsVehiclePresets.put("presetId", new TableInfo.Column("presetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclePresets.put("presetName", new TableInfo.Column("presetName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehiclePresets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehiclePresets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehiclePresets = new TableInfo("vehicle_presets", _columnsVehiclePresets, _foreignKeysVehiclePresets, _indicesVehiclePresets);
        final TableInfo _existingVehiclePresets = TableInfo.read(db, "vehicle_presets");
        if (!_infoVehiclePresets.equals(_existingVehiclePresets)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicle_presets(com.obmenix.catchapp.db.entity.VehiclePresetEntity).\n"
                  + " Expected:\n" + _infoVehiclePresets + "\n"
                  + " Found:\n" + _existingVehiclePresets);
        }
        // Twenty columns. The defaults from showVideoTutorial onward must match the CREATE text
        // exactly, for example 30 for keepOriginalImagesInDays and 'blur' with quotes for
        // cropTypeInterior.
        final HashMap<String, TableInfo.Column> _columnsUserSettings = new HashMap<String, TableInfo.Column>(20);
        _columnsUserSettings.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // profileId is key position 2 with a default, so settings rows are separate per user and
        // profile.
        _columnsUserSettings.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 2, "'DEFAULT_PROFILE_ID'", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("qualityCheck", new TableInfo.Column("qualityCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("defaultCropType", new TableInfo.Column("defaultCropType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("blurAmount", new TableInfo.Column("blurAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("showTutorials", new TableInfo.Column("showTutorials", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("showVideoTutorial", new TableInfo.Column("showVideoTutorial", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("speechCommands", new TableInfo.Column("speechCommands", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("defaultBackground", new TableInfo.Column("defaultBackground", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("backgroundType", new TableInfo.Column("backgroundType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("modifiedAt", new TableInfo.Column("modifiedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("defaultPreset", new TableInfo.Column("defaultPreset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("logoPosition", new TableInfo.Column("logoPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("features", new TableInfo.Column("features", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("defaultLicensePlate", new TableInfo.Column("defaultLicensePlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("keepOriginalImagesInDays", new TableInfo.Column("keepOriginalImagesInDays", "INTEGER", true, 0, "30", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("lockCameraCapture", new TableInfo.Column("lockCameraCapture", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("cropTypeInterior", new TableInfo.Column("cropTypeInterior", "TEXT", true, 0, "'blur'", TableInfo.CREATED_FROM_ENTITY));
        // cameraLabelsSensitivity is REAL with the default text 1, because the comparison uses the
        // text SQLite stored from DEFAULT 1, not a numeric value.
        _columnsUserSettings.put("cameraLabelsSensitivity", new TableInfo.Column("cameraLabelsSensitivity", "REAL", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSettings = new TableInfo("user_settings", _columnsUserSettings, _foreignKeysUserSettings, _indicesUserSettings);
        final TableInfo _existingUserSettings = TableInfo.read(db, "user_settings");
        if (!_infoUserSettings.equals(_existingUserSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "user_settings(com.obmenix.catchapp.db.entity.UserSettingsEntity).\n"
                  + " Expected:\n" + _infoUserSettings + "\n"
                  + " Found:\n" + _existingUserSettings);
        }
        // Thirteen columns keyed by dmsId, userId and profileId at positions 1 to 3.
        final HashMap<String, TableInfo.Column> _columnsDms = new HashMap<String, TableInfo.Column>(13);
        _columnsDms.put("dmsId", new TableInfo.Column("dmsId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDms.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDms.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 3, "'DEFAULT_PROFILE_ID'", TableInfo.CREATED_FROM_ENTITY));
        _columnsDms.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // autoUpload and createdAt both expect the default text 0 and are NOT NULL.
        _columnsDms.put("autoUpload", new TableInfo.Column("autoUpload", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDms.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDms.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDms.put("supports", new TableInfo.Column("supports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDms.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDms.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDms.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDms.put("isClientDms", new TableInfo.Column("isClientDms", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDms.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDms = new TableInfo("dms", _columnsDms, _foreignKeysDms, _indicesDms);
        final TableInfo _existingDms = TableInfo.read(db, "dms");
        if (!_infoDms.equals(_existingDms)) {
          return new RoomOpenHelper.ValidationResult(false, "dms(com.obmenix.catchapp.db.entity.DmsEntity).\n"
                  + " Expected:\n" + _infoDms + "\n"
                  + " Found:\n" + _existingDms);
        }
        // All three columns are key columns at positions 1 to 3, and no other column is expected.
        final HashMap<String, TableInfo.Column> _columnsVehicleDms = new HashMap<String, TableInfo.Column>(3);
        _columnsVehicleDms.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDms.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleDms.put("dmsId", new TableInfo.Column("dmsId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleDms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleDms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleDms = new TableInfo("vehicle_dms", _columnsVehicleDms, _foreignKeysVehicleDms, _indicesVehicleDms);
        final TableInfo _existingVehicleDms = TableInfo.read(db, "vehicle_dms");
        if (!_infoVehicleDms.equals(_existingVehicleDms)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicle_dms(com.obmenix.catchapp.db.entity.VehicleDmsEntity).\n"
                  + " Expected:\n" + _infoVehicleDms + "\n"
                  + " Found:\n" + _existingVehicleDms);
        }
        // Nine columns. Only dmsId is keyed, and available is NOT NULL with no expected default.
        final HashMap<String, TableInfo.Column> _columnsAvailableDms = new HashMap<String, TableInfo.Column>(9);
        _columnsAvailableDms.put("dmsId", new TableInfo.Column("dmsId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableDms.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableDms.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableDms.put("module", new TableInfo.Column("module", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableDms.put("supports", new TableInfo.Column("supports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableDms.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableDms.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableDms.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableDms.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvailableDms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvailableDms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvailableDms = new TableInfo("available_dms", _columnsAvailableDms, _foreignKeysAvailableDms, _indicesAvailableDms);
        final TableInfo _existingAvailableDms = TableInfo.read(db, "available_dms");
        if (!_infoAvailableDms.equals(_existingAvailableDms)) {
          return new RoomOpenHelper.ValidationResult(false, "available_dms(com.obmenix.catchapp.db.entity.AvailableDmsEntity).\n"
                  + " Expected:\n" + _infoAvailableDms + "\n"
                  + " Found:\n" + _existingAvailableDms);
        }
        // Six columns with the (id, userId) key used by several tables here.
        final HashMap<String, TableInfo.Column> _columnsFrames = new HashMap<String, TableInfo.Column>(6);
        _columnsFrames.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrames = new TableInfo("frames", _columnsFrames, _foreignKeysFrames, _indicesFrames);
        final TableInfo _existingFrames = TableInfo.read(db, "frames");
        if (!_infoFrames.equals(_existingFrames)) {
          return new RoomOpenHelper.ValidationResult(false, "frames(com.obmenix.catchapp.db.entity.FrameEntity).\n"
                  + " Expected:\n" + _infoFrames + "\n"
                  + " Found:\n" + _existingFrames);
        }
        // Only id is keyed and NOT NULL. The other six columns are nullable, so frameId may be
        // NULL on disk without failing validation.
        final HashMap<String, TableInfo.Column> _columnsFrameFiles = new HashMap<String, TableInfo.Column>(7);
        _columnsFrameFiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameFiles.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameFiles.put("frameId", new TableInfo.Column("frameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameFiles.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameFiles.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameFiles.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameFiles.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrameFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrameFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrameFiles = new TableInfo("frame_files", _columnsFrameFiles, _foreignKeysFrameFiles, _indicesFrameFiles);
        final TableInfo _existingFrameFiles = TableInfo.read(db, "frame_files");
        if (!_infoFrameFiles.equals(_existingFrameFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "frame_files(com.obmenix.catchapp.db.entity.FrameFileEntity).\n"
                  + " Expected:\n" + _infoFrameFiles + "\n"
                  + " Found:\n" + _existingFrameFiles);
        }
        // Nine columns keyed by (id, userId). type expects the quoted default 'collage'; the
        // remaining non-key columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsCollage = new HashMap<String, TableInfo.Column>(9);
        _columnsCollage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollage.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollage.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'collage'", TableInfo.CREATED_FROM_ENTITY));
        _columnsCollage.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollage.put("previewFileId", new TableInfo.Column("previewFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollage.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollage.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollage.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollage = new TableInfo("collage", _columnsCollage, _foreignKeysCollage, _indicesCollage);
        final TableInfo _existingCollage = TableInfo.read(db, "collage");
        if (!_infoCollage.equals(_existingCollage)) {
          return new RoomOpenHelper.ValidationResult(false, "collage(com.obmenix.catchapp.db.entity.CollageEntity).\n"
                  + " Expected:\n" + _infoCollage + "\n"
                  + " Found:\n" + _existingCollage);
        }
        // Two columns, both keyed, with a map capacity of 2.
        final HashMap<String, TableInfo.Column> _columnsCollagePositionKeys = new HashMap<String, TableInfo.Column>(2);
        _columnsCollagePositionKeys.put("collageId", new TableInfo.Column("collageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePositionKeys.put("keyName", new TableInfo.Column("keyName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollagePositionKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollagePositionKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollagePositionKeys = new TableInfo("collage_position_keys", _columnsCollagePositionKeys, _foreignKeysCollagePositionKeys, _indicesCollagePositionKeys);
        final TableInfo _existingCollagePositionKeys = TableInfo.read(db, "collage_position_keys");
        if (!_infoCollagePositionKeys.equals(_existingCollagePositionKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "collage_position_keys(com.obmenix.catchapp.db.entity.CollagePositionKeyEntity).\n"
                  + " Expected:\n" + _infoCollagePositionKeys + "\n"
                  + " Found:\n" + _existingCollagePositionKeys);
        }
        // Five columns, three of them keyed.
        final HashMap<String, TableInfo.Column> _columnsCollageTextKeys = new HashMap<String, TableInfo.Column>(5);
        _columnsCollageTextKeys.put("collageId", new TableInfo.Column("collageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollageTextKeys.put("keyName", new TableInfo.Column("keyName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // required is INTEGER at key position 3, matching its place in PRIMARY KEY(`collageId`,
        // `keyName`, `required`).
        _columnsCollageTextKeys.put("required", new TableInfo.Column("required", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollageTextKeys.put("maxCharacters", new TableInfo.Column("maxCharacters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollageTextKeys.put("maxLines", new TableInfo.Column("maxLines", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollageTextKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollageTextKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollageTextKeys = new TableInfo("collage_text_keys", _columnsCollageTextKeys, _foreignKeysCollageTextKeys, _indicesCollageTextKeys);
        final TableInfo _existingCollageTextKeys = TableInfo.read(db, "collage_text_keys");
        if (!_infoCollageTextKeys.equals(_existingCollageTextKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "collage_text_keys(com.obmenix.catchapp.db.entity.CollageTextKeyEntity).\n"
                  + " Expected:\n" + _infoCollageTextKeys + "\n"
                  + " Found:\n" + _existingCollageTextKeys);
        }
        // Six columns. profileId is the fourth key column here and carries the profile default.
        final HashMap<String, TableInfo.Column> _columnsCollagePresets = new HashMap<String, TableInfo.Column>(6);
        _columnsCollagePresets.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresets.put("presetId", new TableInfo.Column("presetId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresets.put("collageId", new TableInfo.Column("collageId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresets.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 4, "'DEFAULT_PROFILE_ID'", TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresets.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresets.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollagePresets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollagePresets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollagePresets = new TableInfo("collage_presets", _columnsCollagePresets, _foreignKeysCollagePresets, _indicesCollagePresets);
        final TableInfo _existingCollagePresets = TableInfo.read(db, "collage_presets");
        if (!_infoCollagePresets.equals(_existingCollagePresets)) {
          return new RoomOpenHelper.ValidationResult(false, "collage_presets(com.obmenix.catchapp.db.entity.CollagePresetEntity).\n"
                  + " Expected:\n" + _infoCollagePresets + "\n"
                  + " Found:\n" + _existingCollagePresets);
        }
        // Five key columns: userId, collageId, presetId, key and profileId at positions 1 to 5.
        // value is the only non-key column and may be NULL.
        final HashMap<String, TableInfo.Column> _columnsCollagePresetsTexts = new HashMap<String, TableInfo.Column>(6);
        _columnsCollagePresetsTexts.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresetsTexts.put("collageId", new TableInfo.Column("collageId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresetsTexts.put("presetId", new TableInfo.Column("presetId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresetsTexts.put("key", new TableInfo.Column("key", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresetsTexts.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 5, "'DEFAULT_PROFILE_ID'", TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresetsTexts.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollagePresetsTexts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollagePresetsTexts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollagePresetsTexts = new TableInfo("collage_presets_texts", _columnsCollagePresetsTexts, _foreignKeysCollagePresetsTexts, _indicesCollagePresetsTexts);
        final TableInfo _existingCollagePresetsTexts = TableInfo.read(db, "collage_presets_texts");
        if (!_infoCollagePresetsTexts.equals(_existingCollagePresetsTexts)) {
          return new RoomOpenHelper.ValidationResult(false, "collage_presets_texts(com.obmenix.catchapp.db.entity.CollagePresetsTextEntity).\n"
                  + " Expected:\n" + _infoCollagePresetsTexts + "\n"
                  + " Found:\n" + _existingCollagePresetsTexts);
        }
        // Same key layout as collage_presets_texts. value is INTEGER NOT NULL with the expected
        // default 0, where the texts table allows NULL.
        final HashMap<String, TableInfo.Column> _columnsCollagePresetPositions = new HashMap<String, TableInfo.Column>(6);
        _columnsCollagePresetPositions.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresetPositions.put("collageId", new TableInfo.Column("collageId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresetPositions.put("presetId", new TableInfo.Column("presetId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresetPositions.put("key", new TableInfo.Column("key", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresetPositions.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 5, "'DEFAULT_PROFILE_ID'", TableInfo.CREATED_FROM_ENTITY));
        _columnsCollagePresetPositions.put("value", new TableInfo.Column("value", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollagePresetPositions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollagePresetPositions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollagePresetPositions = new TableInfo("collage_preset_positions", _columnsCollagePresetPositions, _foreignKeysCollagePresetPositions, _indicesCollagePresetPositions);
        final TableInfo _existingCollagePresetPositions = TableInfo.read(db, "collage_preset_positions");
        if (!_infoCollagePresetPositions.equals(_existingCollagePresetPositions)) {
          return new RoomOpenHelper.ValidationResult(false, "collage_preset_positions(com.obmenix.catchapp.db.entity.CollagePresetPositionEntity).\n"
                  + " Expected:\n" + _infoCollagePresetPositions + "\n"
                  + " Found:\n" + _existingCollagePresetPositions);
        }
        // Twelve columns keyed by (id, profileId, name).
        final HashMap<String, TableInfo.Column> _columnsProcessingFeatures = new HashMap<String, TableInfo.Column>(12);
        _columnsProcessingFeatures.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingFeatures.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 2, "'DEFAULT_PROFILE_ID'", TableInfo.CREATED_FROM_ENTITY));
        // name is key position 3, so two features with the same id and profile but different names
        // are separate rows.
        _columnsProcessingFeatures.put("name", new TableInfo.Column("name", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingFeatures.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingFeatures.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // price is REAL NOT NULL with the default text 1; active likewise expects 1.
        _columnsProcessingFeatures.put("price", new TableInfo.Column("price", "REAL", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingFeatures.put("previewImageId", new TableInfo.Column("previewImageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingFeatures.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingFeatures.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingFeatures.put("dependencies", new TableInfo.Column("dependencies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingFeatures.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessingFeatures.put("conflicts", new TableInfo.Column("conflicts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessingFeatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProcessingFeatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProcessingFeatures = new TableInfo("processing_features", _columnsProcessingFeatures, _foreignKeysProcessingFeatures, _indicesProcessingFeatures);
        final TableInfo _existingProcessingFeatures = TableInfo.read(db, "processing_features");
        if (!_infoProcessingFeatures.equals(_existingProcessingFeatures)) {
          return new RoomOpenHelper.ValidationResult(false, "processing_features(com.obmenix.catchapp.db.entity.ProcessingFeatureEntity).\n"
                  + " Expected:\n" + _infoProcessingFeatures + "\n"
                  + " Found:\n" + _existingProcessingFeatures);
        }
        // Seven columns with only id keyed; the rest are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsLicensePlateImages = new HashMap<String, TableInfo.Column>(7);
        _columnsLicensePlateImages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicensePlateImages.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicensePlateImages.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicensePlateImages.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicensePlateImages.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicensePlateImages.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLicensePlateImages.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLicensePlateImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLicensePlateImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLicensePlateImages = new TableInfo("license_plate_images", _columnsLicensePlateImages, _foreignKeysLicensePlateImages, _indicesLicensePlateImages);
        final TableInfo _existingLicensePlateImages = TableInfo.read(db, "license_plate_images");
        if (!_infoLicensePlateImages.equals(_existingLicensePlateImages)) {
          return new RoomOpenHelper.ValidationResult(false, "license_plate_images(com.obmenix.catchapp.db.entity.LicensePlateImageEntity).\n"
                  + " Expected:\n" + _infoLicensePlateImages + "\n"
                  + " Found:\n" + _existingLicensePlateImages);
        }
        // Four columns keyed by id alone.
        final HashMap<String, TableInfo.Column> _columnsProfileGroup = new HashMap<String, TableInfo.Column>(4);
        // id is key position 1 and also expects the 'DEFAULT_PROFILE_ID' default, the only key
        // column in this schema that is solely a defaulted single key.
        _columnsProfileGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, "'DEFAULT_PROFILE_ID'", TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileGroup.put("regex", new TableInfo.Column("regex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileGroup.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileGroup = new TableInfo("profile_group", _columnsProfileGroup, _foreignKeysProfileGroup, _indicesProfileGroup);
        final TableInfo _existingProfileGroup = TableInfo.read(db, "profile_group");
        if (!_infoProfileGroup.equals(_existingProfileGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_group(com.obmenix.catchapp.db.entity.ProfileGroup).\n"
                  + " Expected:\n" + _infoProfileGroup + "\n"
                  + " Found:\n" + _existingProfileGroup);
        }
        // Five columns. Four are NOT NULL with no default, so only profileImageUrl may be NULL on
        // disk.
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(5);
        _columnsAccounts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("profileImageUrl", new TableInfo.Column("profileImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(db, "accounts");
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.obmenix.catchapp.db.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        // Six columns keyed by (dmsId, name, lan).
        final HashMap<String, TableInfo.Column> _columnsDmsFieldLabels = new HashMap<String, TableInfo.Column>(6);
        _columnsDmsFieldLabels.put("dmsId", new TableInfo.Column("dmsId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmsFieldLabels.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmsFieldLabels.put("lan", new TableInfo.Column("lan", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmsFieldLabels.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmsFieldLabels.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // order appears under its bare name here, since the backticks in the CREATE statement are
        // quoting and not part of the name. It expects the default text 0.
        _columnsDmsFieldLabels.put("order", new TableInfo.Column("order", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDmsFieldLabels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDmsFieldLabels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDmsFieldLabels = new TableInfo("dms_field_labels", _columnsDmsFieldLabels, _foreignKeysDmsFieldLabels, _indicesDmsFieldLabels);
        final TableInfo _existingDmsFieldLabels = TableInfo.read(db, "dms_field_labels");
        if (!_infoDmsFieldLabels.equals(_existingDmsFieldLabels)) {
          return new RoomOpenHelper.ValidationResult(false, "dms_field_labels(com.obmenix.catchapp.db.entity.DmsFieldLabel).\n"
                  + " Expected:\n" + _infoDmsFieldLabels + "\n"
                  + " Found:\n" + _existingDmsFieldLabels);
        }
        // Six columns keyed by id. available expects default 1, unlike available_dms, where no
        // default is expected.
        final HashMap<String, TableInfo.Column> _columnsAvailableImporters = new HashMap<String, TableInfo.Column>(6);
        _columnsAvailableImporters.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableImporters.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableImporters.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableImporters.put("module", new TableInfo.Column("module", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableImporters.put("supports", new TableInfo.Column("supports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableImporters.put("available", new TableInfo.Column("available", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvailableImporters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvailableImporters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvailableImporters = new TableInfo("available_importers", _columnsAvailableImporters, _foreignKeysAvailableImporters, _indicesAvailableImporters);
        final TableInfo _existingAvailableImporters = TableInfo.read(db, "available_importers");
        if (!_infoAvailableImporters.equals(_existingAvailableImporters)) {
          return new RoomOpenHelper.ValidationResult(false, "available_importers(com.obmenix.catchapp.db.entity.importer.AvailableImporterEntity).\n"
                  + " Expected:\n" + _infoAvailableImporters + "\n"
                  + " Found:\n" + _existingAvailableImporters);
        }
        // Key (importerId, name, lan) at positions 1 to 3, the same layout as dms_field_labels.
        final HashMap<String, TableInfo.Column> _columnsImporterFields = new HashMap<String, TableInfo.Column>(6);
        _columnsImporterFields.put("importerId", new TableInfo.Column("importerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImporterFields.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImporterFields.put("lan", new TableInfo.Column("lan", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImporterFields.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImporterFields.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImporterFields.put("order", new TableInfo.Column("order", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImporterFields = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImporterFields = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImporterFields = new TableInfo("importer_fields", _columnsImporterFields, _foreignKeysImporterFields, _indicesImporterFields);
        final TableInfo _existingImporterFields = TableInfo.read(db, "importer_fields");
        if (!_infoImporterFields.equals(_existingImporterFields)) {
          return new RoomOpenHelper.ValidationResult(false, "importer_fields(com.obmenix.catchapp.db.entity.importer.ImporterFieldsEntity).\n"
                  + " Expected:\n" + _infoImporterFields + "\n"
                  + " Found:\n" + _existingImporterFields);
        }
        // Six columns.
        final HashMap<String, TableInfo.Column> _columnsConnectedImporters = new HashMap<String, TableInfo.Column>(6);
        _columnsConnectedImporters.put("importerId", new TableInfo.Column("importerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // profileId is key position 2 here, between importerId and userId, following PRIMARY
        // KEY(`importerId`, `profileId`, `userId`).
        _columnsConnectedImporters.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 2, "'DEFAULT_PROFILE_ID'", TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectedImporters.put("userId", new TableInfo.Column("userId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectedImporters.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectedImporters.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectedImporters.put("autoImport", new TableInfo.Column("autoImport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnectedImporters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnectedImporters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConnectedImporters = new TableInfo("connected_importers", _columnsConnectedImporters, _foreignKeysConnectedImporters, _indicesConnectedImporters);
        final TableInfo _existingConnectedImporters = TableInfo.read(db, "connected_importers");
        if (!_infoConnectedImporters.equals(_existingConnectedImporters)) {
          return new RoomOpenHelper.ValidationResult(false, "connected_importers(com.obmenix.catchapp.db.entity.importer.ConnectedImporterEntity).\n"
                  + " Expected:\n" + _infoConnectedImporters + "\n"
                  + " Found:\n" + _existingConnectedImporters);
        }
        // Ten columns. userId, vehicleId, presetId and targetId hold key positions 1 to 4, and the
        // last two also expect defaults.
        final HashMap<String, TableInfo.Column> _columnsVideos = new HashMap<String, TableInfo.Column>(10);
        _columnsVideos.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("presetId", new TableInfo.Column("presetId", "TEXT", true, 3, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("targetId", new TableInfo.Column("targetId", "TEXT", true, 4, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("serverUrl", new TableInfo.Column("serverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // status is TEXT NOT NULL with the quoted default 'default'.
        _columnsVideos.put("status", new TableInfo.Column("status", "TEXT", true, 0, "'default'", TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideos = new TableInfo("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos);
        final TableInfo _existingVideos = TableInfo.read(db, "videos");
        if (!_infoVideos.equals(_existingVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "videos(com.obmenix.catchapp.db.entity.VideoEntity).\n"
                  + " Expected:\n" + _infoVideos + "\n"
                  + " Found:\n" + _existingVideos);
        }
        // Eleven columns keyed by (userId, messageId). The six other NOT NULL columns expect no
        // default.
        final HashMap<String, TableInfo.Column> _columnsInappMessages = new HashMap<String, TableInfo.Column>(11);
        _columnsInappMessages.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInappMessages.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInappMessages.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInappMessages.put("headline", new TableInfo.Column("headline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInappMessages.put("shortContent", new TableInfo.Column("shortContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInappMessages.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInappMessages.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInappMessages.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInappMessages.put("readStatus", new TableInfo.Column("readStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInappMessages.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInappMessages.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInappMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInappMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInappMessages = new TableInfo("inapp_messages", _columnsInappMessages, _foreignKeysInappMessages, _indicesInappMessages);
        final TableInfo _existingInappMessages = TableInfo.read(db, "inapp_messages");
        if (!_infoInappMessages.equals(_existingInappMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "inapp_messages(com.obmenix.catchapp.db.entity.InappMessage).\n"
                  + " Expected:\n" + _infoInappMessages + "\n"
                  + " Found:\n" + _existingInappMessages);
        }
        // Fourteen columns with only localId keyed.
        final HashMap<String, TableInfo.Column> _columnsMarkers = new HashMap<String, TableInfo.Column>(14);
        _columnsMarkers.put("localId", new TableInfo.Column("localId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkers.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userId is NOT NULL with an expected default, so files whose column lacks that default
        // fail validation.
        _columnsMarkers.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkers.put("vehicleId", new TableInfo.Column("vehicleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkers.put("targetPosition", new TableInfo.Column("targetPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkers.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkers.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkers.put("markerType", new TableInfo.Column("markerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkers.put("posX", new TableInfo.Column("posX", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkers.put("posY", new TableInfo.Column("posY", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkers.put("imageId", new TableInfo.Column("imageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkers.put("localImagePath", new TableInfo.Column("localImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkers.put("serverImageUrl", new TableInfo.Column("serverImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // imageStatus is INTEGER NOT NULL with the default text 0.
        _columnsMarkers.put("imageStatus", new TableInfo.Column("imageStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarkers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarkers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarkers = new TableInfo("markers", _columnsMarkers, _foreignKeysMarkers, _indicesMarkers);
        final TableInfo _existingMarkers = TableInfo.read(db, "markers");
        if (!_infoMarkers.equals(_existingMarkers)) {
          return new RoomOpenHelper.ValidationResult(false, "markers(com.obmenix.catchapp.db.entity.MarkerEntity).\n"
                  + " Expected:\n" + _infoMarkers + "\n"
                  + " Found:\n" + _existingMarkers);
        }
        // Map keys use the vt_-prefixed names exactly as stored; unprefixed names here would fail
        // the comparison.
        final HashMap<String, TableInfo.Column> _columnsVideoTutorials = new HashMap<String, TableInfo.Column>(6);
        _columnsVideoTutorials.put("vt_tutorialId", new TableInfo.Column("vt_tutorialId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTutorials.put("vt_targetId", new TableInfo.Column("vt_targetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTutorials.put("vt_locale", new TableInfo.Column("vt_locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTutorials.put("vt_remoteUrl", new TableInfo.Column("vt_remoteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTutorials.put("vt_localUrl", new TableInfo.Column("vt_localUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTutorials.put("vt_type", new TableInfo.Column("vt_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoTutorials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoTutorials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoTutorials = new TableInfo("video_tutorials", _columnsVideoTutorials, _foreignKeysVideoTutorials, _indicesVideoTutorials);
        final TableInfo _existingVideoTutorials = TableInfo.read(db, "video_tutorials");
        if (!_infoVideoTutorials.equals(_existingVideoTutorials)) {
          return new RoomOpenHelper.ValidationResult(false, "video_tutorials(com.obmenix.catchapp.db.entity.VideoTutorialEntity).\n"
                  + " Expected:\n" + _infoVideoTutorials + "\n"
                  + " Found:\n" + _existingVideoTutorials);
        }
        // Nine columns keyed by (placeholderId, id) at positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsFillableFields = new HashMap<String, TableInfo.Column>(9);
        _columnsFillableFields.put("placeholderId", new TableInfo.Column("placeholderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFillableFields.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFillableFields.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFillableFields.put("targetId", new TableInfo.Column("targetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFillableFields.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // x, y and fontSize are nullable REAL columns with no expected default.
        _columnsFillableFields.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFillableFields.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFillableFields.put("fontSize", new TableInfo.Column("fontSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFillableFields.put("required", new TableInfo.Column("required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFillableFields = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFillableFields = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFillableFields = new TableInfo("fillable_fields", _columnsFillableFields, _foreignKeysFillableFields, _indicesFillableFields);
        final TableInfo _existingFillableFields = TableInfo.read(db, "fillable_fields");
        if (!_infoFillableFields.equals(_existingFillableFields)) {
          return new RoomOpenHelper.ValidationResult(false, "fillable_fields(com.obmenix.catchapp.db.entity.FillableField).\n"
                  + " Expected:\n" + _infoFillableFields + "\n"
                  + " Found:\n" + _existingFillableFields);
        }
        // Reached only when all 35 tables matched; success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "768b6e3060a46eec1adcaad04666f3d0", "df3bdf51e1e7d811434c9f8a7b06b5d5");
    // Builds the SQLite helper configuration from the builder's context and file name, with the
    // RoomOpenHelper above as the callback for create, upgrade, downgrade and open events. As with
    // SQLiteOpenHelper, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Uses the factory set on the builder. The returned helper does not open the file until a
    // readable or writable database is first requested, and that is when the callbacks above run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that turns writes on the listed tables into notifications for Room
  // observers.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS tables exist in this schema, so the shadow-table map stays empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so there is no view-to-table mapping. An observer registered
    // on a name outside the list below is rejected by the tracker.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the created tables exactly. The tracker gives each one an internal id
    // in this order. A table created above but left out here would never notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","vehicles","files","background_files","logos","camera_presets","camera_targets","target_messages","image_files","vehicle_presets","user_settings","dms","vehicle_dms","available_dms","frames","frame_files","collage","collage_position_keys","collage_text_keys","collage_presets","collage_presets_texts","collage_preset_positions","processing_features","license_plate_images","profile_group","accounts","dms_field_labels","available_importers","importer_fields","connected_importers","videos","inapp_messages","markers","video_tutorials","fillable_fields");
  }

  // Deletes every row from all 35 tables in one transaction while keeping the tables and
  // room_master_table, then checkpoints and compacts the file. Observers hear about the change
  // once the transaction ends.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM can take long on a large file.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which runs onOpen first, so the
    // tracker is ready before the deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // RoomDatabase.beginTransaction is used instead of the handle's own method, so the
      // invalidation tracker syncs its triggers first and notifications follow the end of the
      // transaction.
      super.beginTransaction();
      // No table declares a foreign key, so the order of these deletes does not change the
      // outcome.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `vehicles`");
      _db.execSQL("DELETE FROM `files`");
      _db.execSQL("DELETE FROM `background_files`");
      _db.execSQL("DELETE FROM `logos`");
      _db.execSQL("DELETE FROM `camera_presets`");
      _db.execSQL("DELETE FROM `camera_targets`");
      _db.execSQL("DELETE FROM `target_messages`");
      _db.execSQL("DELETE FROM `image_files`");
      _db.execSQL("DELETE FROM `vehicle_presets`");
      _db.execSQL("DELETE FROM `user_settings`");
      _db.execSQL("DELETE FROM `dms`");
      _db.execSQL("DELETE FROM `vehicle_dms`");
      _db.execSQL("DELETE FROM `available_dms`");
      _db.execSQL("DELETE FROM `frames`");
      _db.execSQL("DELETE FROM `frame_files`");
      _db.execSQL("DELETE FROM `collage`");
      _db.execSQL("DELETE FROM `collage_position_keys`");
      _db.execSQL("DELETE FROM `collage_text_keys`");
      _db.execSQL("DELETE FROM `collage_presets`");
      _db.execSQL("DELETE FROM `collage_presets_texts`");
      _db.execSQL("DELETE FROM `collage_preset_positions`");
      _db.execSQL("DELETE FROM `processing_features`");
      _db.execSQL("DELETE FROM `license_plate_images`");
      _db.execSQL("DELETE FROM `profile_group`");
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `dms_field_labels`");
      _db.execSQL("DELETE FROM `available_importers`");
      _db.execSQL("DELETE FROM `importer_fields`");
      _db.execSQL("DELETE FROM `connected_importers`");
      _db.execSQL("DELETE FROM `videos`");
      _db.execSQL("DELETE FROM `inapp_messages`");
      _db.execSQL("DELETE FROM `markers`");
      _db.execSQL("DELETE FROM `video_tutorials`");
      _db.execSQL("DELETE FROM `fillable_fields`");
      // Reached only when all 35 deletes succeeded. If any delete throws, this is skipped and
      // endTransaction rolls every delete back, so the table contents are all-or-nothing.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in the finally block on both paths. After a successful commit, the
      // tracker refreshes observers of the cleared tables.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file, so deleted data does
      // not stay behind in the log. The cursor is closed at once because its result is not used.
      // This also runs after a rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside an open transaction, so it is skipped while a caller's
      // outer transaction is still active. Otherwise VACUUM rebuilds the file and releases the
      // freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells RoomDatabase which converter classes each DAO implementation needs. During
  // initialization Room looks each one up among the converters added on the builder and fails if a
  // required one is absent.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Nineteen entries, one per DAO interface, each keyed by the interface class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // getRequiredConverters is static, so no DAO instance is built here; the map only names
    // classes.
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BackgroundsDao.class, BackgroundsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogoDao.class, LogoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PresetDao.class, PresetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImageFileDao.class, ImageFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserSettingsDao.class, UserSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DmsDao.class, DmsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FrameDao.class, FrameDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollageDao.class, CollageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProcessingFeaturesDao.class, ProcessingFeaturesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LicensePlatesDao.class, LicensePlatesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountsDao.class, AccountsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImporterDao.class, ImporterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoDao.class, VideoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InappDao.class, InappDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MarkersDao.class, MarkersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FillableDao.class, FillableDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set. None of the auto migrations below needs a spec object, so Room requires
  // no spec from the builder.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Supplies Room's auto-migration steps. The spec map argument goes unread because the spec set
  // above is empty.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Room adds each step to its migration container unless the builder already registered a
    // migration with the same start and end versions. In that case the hand-written migration is
    // used instead.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Each class name states its start and end version, and on upgrade Room chains steps. For
    // example, from 35 it runs 35 to 36, then 36 to 37, and so on; a file at 28 moves straight to
    // 31 through the 28_31 step, and 31_35 follows.
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_4_5_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_26_27_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_27_28_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_28_31_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_31_35_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_35_36_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_36_37_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_37_38_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_38_39_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_39_40_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_40_41_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_41_42_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_42_43_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_43_44_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_44_45_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_45_46_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_46_47_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_47_48_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_48_49_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_49_50_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_50_51_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_52_53_Impl());
    _autoMigrations.add(new CatchPhotoDatabase_AutoMigration_53_54_Impl());
    // The list order does not choose the path: Room indexes these steps by start and end version.
    return _autoMigrations;
  }

  // Returns the single UserDao_Impl for this database, creating it on first use with
  // double-checked locking.
  @Override
  public UserDao userDao() {
    // Fast path without a lock: once the volatile field is non-null, later calls return it
    // directly.
    if (_userDao != null) {
      return _userDao;
    } else {
      // The lock is the database object itself, shared by all 19 getters, so first-time creation
      // of different DAOs is serialized.
      synchronized(this) {
        // Re-checked under the lock, because another thread may have created the DAO between the
        // unlocked check and taking the lock; without this check two instances could be built.
        if(_userDao == null) {
          // The implementation receives this database and runs its queries through it.
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy, lock-guarded creation as userDao, caching the VehicleDao_Impl in _vehicleDao.
  @Override
  public VehicleDao vehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDao_Impl(this);
        }
        return _vehicleDao;
      }
    }
  }

  // Lazily builds the one BackgroundsDao_Impl under the database lock and keeps it in
  // _backgroundsDao.
  @Override
  public BackgroundsDao backgroundsDao() {
    if (_backgroundsDao != null) {
      return _backgroundsDao;
    } else {
      synchronized(this) {
        if(_backgroundsDao == null) {
          _backgroundsDao = new BackgroundsDao_Impl(this);
        }
        return _backgroundsDao;
      }
    }
  }

  // Returns the cached LogoDao_Impl, building it on the first call with the same locked re-check.
  @Override
  public LogoDao logoDao() {
    if (_logoDao != null) {
      return _logoDao;
    } else {
      synchronized(this) {
        if(_logoDao == null) {
          _logoDao = new LogoDao_Impl(this);
        }
        return _logoDao;
      }
    }
  }

  // PresetDao_Impl is built once and kept in _presetDao; later calls skip the lock.
  @Override
  public PresetDao presetDao() {
    if (_presetDao != null) {
      return _presetDao;
    } else {
      synchronized(this) {
        if(_presetDao == null) {
          _presetDao = new PresetDao_Impl(this);
        }
        return _presetDao;
      }
    }
  }

  // Single ImageFileDao_Impl, created lazily under the shared lock.
  @Override
  public ImageFileDao imageFileDao() {
    if (_imageFileDao != null) {
      return _imageFileDao;
    } else {
      synchronized(this) {
        if(_imageFileDao == null) {
          _imageFileDao = new ImageFileDao_Impl(this);
        }
        return _imageFileDao;
      }
    }
  }

  // Lazily creates the UserSettingsDao_Impl and caches it in _userSettingsDao.
  @Override
  public UserSettingsDao userSettingsDao() {
    if (_userSettingsDao != null) {
      return _userSettingsDao;
    } else {
      synchronized(this) {
        if(_userSettingsDao == null) {
          _userSettingsDao = new UserSettingsDao_Impl(this);
        }
        return _userSettingsDao;
      }
    }
  }

  // One DmsDao_Impl per database instance, built on first request.
  @Override
  public DmsDao dmsDao() {
    if (_dmsDao != null) {
      return _dmsDao;
    } else {
      synchronized(this) {
        if(_dmsDao == null) {
          _dmsDao = new DmsDao_Impl(this);
        }
        return _dmsDao;
      }
    }
  }

  // FrameDao_Impl, created once under the database lock and then returned without locking.
  @Override
  public FrameDao frameDao() {
    if (_frameDao != null) {
      return _frameDao;
    } else {
      synchronized(this) {
        if(_frameDao == null) {
          _frameDao = new FrameDao_Impl(this);
        }
        return _frameDao;
      }
    }
  }

  // Lazily creates the CollageDao_Impl and keeps it in _collageDao.
  @Override
  public CollageDao collageDao() {
    if (_collageDao != null) {
      return _collageDao;
    } else {
      synchronized(this) {
        if(_collageDao == null) {
          _collageDao = new CollageDao_Impl(this);
        }
        return _collageDao;
      }
    }
  }

  // Single ProcessingFeaturesDao_Impl, built on first call.
  @Override
  public ProcessingFeaturesDao processingFeaturesDao() {
    if (_processingFeaturesDao != null) {
      return _processingFeaturesDao;
    } else {
      synchronized(this) {
        if(_processingFeaturesDao == null) {
          _processingFeaturesDao = new ProcessingFeaturesDao_Impl(this);
        }
        return _processingFeaturesDao;
      }
    }
  }

  // LicensePlatesDao_Impl, created once with the same double-checked pattern.
  @Override
  public LicensePlatesDao licensePlatesDao() {
    if (_licensePlatesDao != null) {
      return _licensePlatesDao;
    } else {
      synchronized(this) {
        if(_licensePlatesDao == null) {
          _licensePlatesDao = new LicensePlatesDao_Impl(this);
        }
        return _licensePlatesDao;
      }
    }
  }

  // Returns the cached ProfileDao_Impl, creating it under the lock on first use.
  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  // AccountsDao_Impl is built once and held in _accountsDao.
  @Override
  public AccountsDao accountsDao() {
    if (_accountsDao != null) {
      return _accountsDao;
    } else {
      synchronized(this) {
        if(_accountsDao == null) {
          _accountsDao = new AccountsDao_Impl(this);
        }
        return _accountsDao;
      }
    }
  }

  // Lazily creates the one ImporterDao_Impl for this database.
  @Override
  public ImporterDao importerDao() {
    if (_importerDao != null) {
      return _importerDao;
    } else {
      synchronized(this) {
        if(_importerDao == null) {
          _importerDao = new ImporterDao_Impl(this);
        }
        return _importerDao;
      }
    }
  }

  // Single VideoDao_Impl, cached after the first locked creation.
  @Override
  public VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  // InappDao_Impl, built on first request and reused afterwards.
  @Override
  public InappDao inappDao() {
    if (_inappDao != null) {
      return _inappDao;
    } else {
      synchronized(this) {
        if(_inappDao == null) {
          _inappDao = new InappDao_Impl(this);
        }
        return _inappDao;
      }
    }
  }

  // Lazily creates the MarkersDao_Impl and caches it in _markersDao.
  @Override
  public MarkersDao markersDao() {
    if (_markersDao != null) {
      return _markersDao;
    } else {
      synchronized(this) {
        if(_markersDao == null) {
          _markersDao = new MarkersDao_Impl(this);
        }
        return _markersDao;
      }
    }
  }

  // The last of the 19 getters: builds the FillableDao_Impl once and returns the cached instance
  // after that.
  @Override
  public FillableDao fillableDao() {
    if (_fillableDao != null) {
      return _fillableDao;
    } else {
      synchronized(this) {
        if(_fillableDao == null) {
          _fillableDao = new FillableDao_Impl(this);
        }
        return _fillableDao;
      }
    }
  }
}
