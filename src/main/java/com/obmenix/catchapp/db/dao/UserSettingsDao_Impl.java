/*
 * Stores and reads per-user, per-profile settings rows in the user_settings table, and joins them
 * with user, preset, background, logo and license plate image rows into one combined view. Each
 * write (insert, update, delete-all) runs inside a database transaction through the coroutine
 * executor and returns Unit. Reads come in two forms: suspend calls that release their query after
 * one run, and LiveData that runs its query again whenever a watched table changes. Two SQL column
 * layouts are shared across methods: the twenty-column user_settings layout and the
 * forty-two-column joined layout. The insert and update adapters bind the first in the same order,
 * and the entity queries read it by name; the joined layout is read by fixed position. One
 * converter instance turns modifiedAt values into nullable Long timestamps and back.
 */
package com.obmenix.catchapp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obmenix.catchapp.db.CatchPhotoDatabase;
import com.obmenix.catchapp.db.entity.UserSettingsEntity;
import com.obmenix.catchapp.db.relation.UserAndSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract UserSettingsDao against one RoomDatabase. The statements, adapters and
 * converter are created once and reused by every call.
 */
public final class UserSettingsDao_Impl extends UserSettingsDao {
  /**
   * Database that every query, transaction and invalidation tracker call goes through; it is set
   * in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Converter used in both directions: dateToTimestamp when binding modifiedAt and fromTimestamp
   * when reading it back.
   */
  private final CatchPhotoDatabase.Converters __converters = new CatchPhotoDatabase.Converters();

  /**
   * Adapter behind insert; its statement replaces a row that clashes on a unique constraint
   * instead of failing.
   */
  private final EntityInsertionAdapter<UserSettingsEntity> __insertionAdapterOfUserSettingsEntity;

  /**
   * Adapter behind update; it matches the stored row by userId and profileId.
   */
  private final EntityDeletionOrUpdateAdapter<UserSettingsEntity> __updateAdapterOfUserSettingsEntity;

  /**
   * Statement that empties user_settings; each delete acquires it and releases it so the same
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds the two entity adapters and the delete statement once, all tied to the same database,
   * so later calls only bind values and execute.
   */
  public UserSettingsDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSettingsEntity = new EntityInsertionAdapter<UserSettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder positions 1 to 20 follow this column order, and bind below must keep the
        // same order. With OR REPLACE, an existing row that clashes on a unique or primary key
        // constraint is deleted and the new row is written, so inserting the same keys again
        // overwrites instead of throwing.
        return "INSERT OR REPLACE INTO `user_settings` (`userId`,`profileId`,`qualityCheck`,`defaultCropType`,`blurAmount`,`showTutorials`,`showVideoTutorial`,`speechCommands`,`logo`,`defaultBackground`,`backgroundType`,`modifiedAt`,`defaultPreset`,`logoPosition`,`features`,`defaultLicensePlate`,`keepOriginalImagesInDays`,`lockCameraCapture`,`cropTypeInterior`,`cameraLabelsSensitivity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the twenty placeholders of the insert query from one entity, in the exact column
      // order of createQuery.
      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull UserSettingsEntity value) {
        // userId, profileId, defaultCropType, backgroundType and cropTypeInterior are bound with
        // bindString and no null branch, so these are treated as required values; the other text
        // fields bind NULL when absent.
        stmt.bindString(1, value.getUserId());
        stmt.bindString(2, value.getProfileId());
        final int _tmp;
        // Booleans are stored as integers, 1 for true and 0 for false; the readers below turn any
        // nonzero value back into true.
        _tmp = value.isQualityCheck() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindString(4, value.getDefaultCropType());
        stmt.bindLong(5, value.getBlurAmount());
        final int _tmp_1;
        _tmp_1 = value.isShowTutorials() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowVideoTutorial() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSpeechCommands() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // Optional text column: a null value becomes SQL NULL instead of being passed to
        // bindString.
        if (value.getLogo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogo());
        }
        if (value.getDefaultBackground() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDefaultBackground());
        }
        stmt.bindString(11, value.getBackgroundType());
        // modifiedAt goes through the converter first; a null result binds NULL, otherwise the
        // Long is stored, and reads reverse this with fromTimestamp.
        final Long _tmp_4 = __converters.dateToTimestamp(value.getModifiedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        if (value.getDefaultPreset() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDefaultPreset());
        }
        if (value.getLogoPosition() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLogoPosition());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFeatures());
        }
        if (value.getDefaultLicensePlate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDefaultLicensePlate());
        }
        // keepOriginalImagesInDays and blurAmount are bound as integers.
        stmt.bindLong(17, value.getKeepOriginalImagesInDays());
        final int _tmp_5;
        _tmp_5 = value.isLockCameraCapture() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        stmt.bindString(19, value.getCropTypeInterior());
        // cameraLabelsSensitivity is widened from the entity's float to a double for binding; the
        // readers take it back with getFloat.
        stmt.bindDouble(20, value.getCameraLabelsSensitivity());
      }
    };
    this.__updateAdapterOfUserSettingsEntity = new EntityDeletionOrUpdateAdapter<UserSettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET writes all twenty columns at positions 1 to 20, and positions 21 and 22 supply the
        // WHERE key. Both take the entity's own userId and profileId, so the key columns are
        // rewritten with the values they were matched on. With OR REPLACE, a unique constraint
        // clash during the update removes the other row instead of aborting.
        return "UPDATE OR REPLACE `user_settings` SET `userId` = ?,`profileId` = ?,`qualityCheck` = ?,`defaultCropType` = ?,`blurAmount` = ?,`showTutorials` = ?,`showVideoTutorial` = ?,`speechCommands` = ?,`logo` = ?,`defaultBackground` = ?,`backgroundType` = ?,`modifiedAt` = ?,`defaultPreset` = ?,`logoPosition` = ?,`features` = ?,`defaultLicensePlate` = ?,`keepOriginalImagesInDays` = ?,`lockCameraCapture` = ?,`cropTypeInterior` = ?,`cameraLabelsSensitivity` = ? WHERE `userId` = ? AND `profileId` = ?";
      }

      // Same twenty bindings as the insert adapter, plus the two key bindings at the end.
      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull UserSettingsEntity value) {
        // Positions 1 to 20 repeat the insert adapter exactly; a column added to one adapter must
        // also be added to the other and to both SQL strings.
        stmt.bindString(1, value.getUserId());
        stmt.bindString(2, value.getProfileId());
        final int _tmp;
        _tmp = value.isQualityCheck() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindString(4, value.getDefaultCropType());
        stmt.bindLong(5, value.getBlurAmount());
        final int _tmp_1;
        _tmp_1 = value.isShowTutorials() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowVideoTutorial() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSpeechCommands() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        if (value.getLogo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogo());
        }
        if (value.getDefaultBackground() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDefaultBackground());
        }
        stmt.bindString(11, value.getBackgroundType());
        final Long _tmp_4 = __converters.dateToTimestamp(value.getModifiedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        if (value.getDefaultPreset() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDefaultPreset());
        }
        if (value.getLogoPosition() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLogoPosition());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFeatures());
        }
        if (value.getDefaultLicensePlate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDefaultLicensePlate());
        }
        stmt.bindLong(17, value.getKeepOriginalImagesInDays());
        final int _tmp_5;
        _tmp_5 = value.isLockCameraCapture() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        stmt.bindString(19, value.getCropTypeInterior());
        stmt.bindDouble(20, value.getCameraLabelsSensitivity());
        // Key for the WHERE clause. For example, an entity with userId u1 and profileId p1 changes
        // only the row already stored under u1 and p1, and changes nothing if there is none.
        stmt.bindString(21, value.getUserId());
        stmt.bindString(22, value.getProfileId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every user's and every profile's settings are removed, not just one.
        final String _query = "DELETE FROM user_settings";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list: no extra type converters have to be supplied to the database for this
   * class, since the converter it uses is created here.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object delete(final Continuation<? super Unit> continuation) {
    // The true flag marks the call as transactional, and the block also opens its own transaction
    // around the statement.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back for reuse even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Reached only when executeUpdateDelete does not throw; without this mark,
            // endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Suspend read of the joined view for one profile of the user picked by the subquery. It returns
   * a filled UserAndSettings from the first result row, or null when no row matches.
   */
  @Override
  public Object getUserAndSettings(final String profileId,
      final Continuation<? super UserAndSettings> continuation) {
    // Starts from users and left-joins the settings, the preset, the preview background file, the
    // logo and the license plate image. The WHERE clause keeps only the id returned by SELECT id
    // FROM users LIMIT 1 and settings rows with the given profileId. Because that test is on
    // us.profileId, a user without a matching settings row yields no row at all, so the caller
    // gets null rather than a row of empty settings.
    final String _sql = "SELECT u.id as userId, u.name, u.email, u.maxCount as tokens, u.creditTotal as credits, "
            + " u.status, u.qcEnabled, u.useCreditsFrom, u.userSettingsMode, u.profilePictureUrl, u.vinDecodeAvailable, u.interiorBackgroundEnabled, "
            + " u.panoramaEnabled, u.markersEnabled, u.fillableImageEnabled, "
            + " us.profileId, u.paymentType, u.vinScannerEnabled, u.removeReflectionsEnabled, u.geoLocationEnabled, "
            + " us.qualityCheck, us.defaultCropType, us.blurAmount, us.showTutorials, us.speechCommands, us.logo, lg.localPath as logoPath, "
            + " us.logoPosition, us.defaultBackground, us.backgroundType, us.keepOriginalImagesInDays, us.lockCameraCapture, us.cameraLabelsSensitivity, "
            + " bf.localPath as backgroundPath, us.modifiedAt, us.defaultPreset, us.features, us.cropTypeInterior, us.showVideoTutorial, "
            + " cp.name as presetName, "
            + " lpi.id as defaultLicensePlate, lpi.localPath as licensePlateImagePath FROM users u "
            + "LEFT JOIN user_settings us on u.id=us.userid "
            + "LEFT JOIN camera_presets cp on us.defaultPreset=cp.id and us.userId=cp.userId "
            + "LEFT JOIN background_files bf on u.id=bf.userid AND us.defaultBackground=bf.id AND bf.parameter='preview' "
            + "LEFT JOIN logos lg on u.id=lg.userid AND us.logo=lg.id "
            + "LEFT JOIN license_plate_images lpi on lpi.id=us.defaultLicensePlate "
            + "WHERE u.id=(SELECT id FROM users LIMIT 1) AND us.profileId=?";
    // Pooled query object with one argument slot; it is released once, in the callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null profileId is bound as SQL NULL; since us.profileId=NULL is never true, such a call
    // always returns null.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // The cancellation signal lets coroutine cancellation stop the running query; the false flag
    // means the read is not wrapped in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserAndSettings>() {
      @Override
      @NonNull
      public UserAndSettings call() throws Exception {
        // Columns are read by fixed position 0 to 41 in SELECT-list order, not by name, so
        // reordering, adding or removing a selected column shifts every later index.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserAndSettings _result;
          // Only the first row is used; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            _result = new UserAndSettings();
            // userId comes from u.id and is read without a null check.
            _result.userId = _cursor.getString(0);
            if (_cursor.isNull(1)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _result.email = null;
            } else {
              _result.email = _cursor.getString(2);
            }
            // tokens and credits are the aliases of maxCount and creditTotal, and both are read as
            // floats.
            _result.tokens = _cursor.getFloat(3);
            _result.credits = _cursor.getFloat(4);
            if (_cursor.isNull(5)) {
              _result.status = null;
            } else {
              _result.status = _cursor.getString(5);
            }
            // Integer flags become true for any nonzero value.
            _result.qcEnabled = _cursor.getInt(6) != 0;
            if (_cursor.isNull(7)) {
              _result.useCreditsFrom = null;
            } else {
              _result.useCreditsFrom = _cursor.getString(7);
            }
            // userSettingsMode is read with getString and no null check, unlike most text columns
            // here.
            _result.userSettingsMode = _cursor.getString(8);
            if (_cursor.isNull(9)) {
              _result.profilePictureUrl = null;
            } else {
              _result.profilePictureUrl = _cursor.getString(9);
            }
            _result.vinDecodeAvailable = _cursor.getInt(10) != 0;
            _result.interiorBackgroundEnabled = _cursor.getInt(11) != 0;
            _result.panoramaEnabled = _cursor.getInt(12) != 0;
            _result.markersEnabled = _cursor.getInt(13) != 0;
            _result.fillableImageEnabled = _cursor.getInt(14) != 0;
            // profileId is set through its setter rather than as a field, using the same
            // null-or-string choice.
            _result.setProfileId(_cursor.isNull(15) ? null : _cursor.getString(15));
            if (_cursor.isNull(16)) {
              _result.paymentType = null;
            } else {
              _result.paymentType = _cursor.getString(16);
            }
            _result.vinScannerEnabled = _cursor.getInt(17) != 0;
            _result.removeReflectionsEnabled = _cursor.getInt(18) != 0;
            _result.geoLocationEnabled = _cursor.getInt(19) != 0;
            // The WHERE clause requires a matching settings row, so the us columns from here on
            // always come from a real user_settings row.
            _result.qualityCheck = _cursor.getInt(20) != 0;
            if (_cursor.isNull(21)) {
              _result.defaultCropType = null;
            } else {
              _result.defaultCropType = _cursor.getString(21);
            }
            _result.blurAmount = _cursor.getInt(22);
            _result.showTutorials = _cursor.getInt(23) != 0;
            _result.speechCommands = _cursor.getInt(24) != 0;
            if (_cursor.isNull(25)) {
              _result.logo = null;
            } else {
              _result.logo = _cursor.getString(25);
            }
            if (_cursor.isNull(26)) {
              _result.logoPath = null;
            } else {
              // logoPath is set only when a logos row matches both the user and the settings' logo
              // id; otherwise it is null.
              _result.logoPath = _cursor.getString(26);
            }
            if (_cursor.isNull(27)) {
              _result.logoPosition = null;
            } else {
              _result.logoPosition = _cursor.getString(27);
            }
            if (_cursor.isNull(28)) {
              _result.defaultBackground = null;
            } else {
              _result.defaultBackground = _cursor.getString(28);
            }
            if (_cursor.isNull(29)) {
              _result.backgroundType = null;
            } else {
              _result.backgroundType = _cursor.getString(29);
            }
            _result.keepOriginalImagesInDays = _cursor.getInt(30);
            _result.lockCameraCapture = _cursor.getInt(31) != 0;
            _result.cameraLabelsSensitivity = _cursor.getFloat(32);
            if (_cursor.isNull(33)) {
              // backgroundPath comes only from a background_files row with parameter 'preview',
              // the same user, and the chosen background id; otherwise it stays null.
              _result.backgroundPath = null;
            } else {
              _result.backgroundPath = _cursor.getString(33);
            }
            // modifiedAt is read as a nullable Long, so a NULL column stays null before the
            // converter maps it back to the field's type.
            final Long _tmp;
            if (_cursor.isNull(34)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(34);
            }
            _result.modifiedAt = __converters.fromTimestamp(_tmp);
            if (_cursor.isNull(35)) {
              _result.defaultPreset = null;
            } else {
              _result.defaultPreset = _cursor.getString(35);
            }
            if (_cursor.isNull(36)) {
              _result.features = null;
            } else {
              _result.features = _cursor.getString(36);
            }
            // cropTypeInterior is read without a null check, matching how it is bound as a
            // required string.
            _result.cropTypeInterior = _cursor.getString(37);
            _result.showVideoTutorial = _cursor.getInt(38) != 0;
            if (_cursor.isNull(39)) {
              _result.presetName = null;
            } else {
              // presetName is null when no camera_presets row has the settings' defaultPreset id
              // for the same userId.
              _result.presetName = _cursor.getString(39);
            }
            // defaultLicensePlate here comes from lpi.id, not us.defaultLicensePlate, so it is
            // null when the settings name a plate image that has no row in license_plate_images.
            if (_cursor.isNull(40)) {
              _result.defaultLicensePlate = null;
            } else {
              _result.defaultLicensePlate = _cursor.getString(40);
            }
            if (_cursor.isNull(41)) {
              _result.licensePlateImagePath = null;
            } else {
              _result.licensePlateImagePath = _cursor.getString(41);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released after this single run, so the query
          // object is not reused by a later call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same query and column mapping as getUserAndSettings, but returned as LiveData that is computed
   * again whenever any of the six joined tables changes.
   */
  @Override
  public LiveData<UserAndSettings> getUserAndSettingsLiveData(final String profileId) {
    final String _sql = "SELECT u.id as userId, u.name, u.email, u.maxCount as tokens, u.creditTotal as credits, "
            + " u.status, u.qcEnabled, u.useCreditsFrom, u.userSettingsMode, u.profilePictureUrl, u.vinDecodeAvailable, u.interiorBackgroundEnabled, "
            + " u.panoramaEnabled, u.markersEnabled, u.fillableImageEnabled, "
            + " us.profileId, u.paymentType, u.vinScannerEnabled, u.removeReflectionsEnabled, u.geoLocationEnabled, "
            + " us.qualityCheck, us.defaultCropType, us.blurAmount, us.showTutorials, us.speechCommands, us.logo, lg.localPath as logoPath, "
            + " us.logoPosition, us.defaultBackground, us.backgroundType, us.keepOriginalImagesInDays, us.lockCameraCapture, us.cameraLabelsSensitivity, "
            + " bf.localPath as backgroundPath, us.modifiedAt, us.defaultPreset, us.features, us.cropTypeInterior, us.showVideoTutorial, "
            + " cp.name as presetName, "
            + " lpi.id as defaultLicensePlate, lpi.localPath as licensePlateImagePath FROM users u "
            + "LEFT JOIN user_settings us on u.id=us.userid "
            + "LEFT JOIN camera_presets cp on us.defaultPreset=cp.id and us.userId=cp.userId "
            + "LEFT JOIN background_files bf on u.id=bf.userid AND us.defaultBackground=bf.id AND bf.parameter='preview' "
            + "LEFT JOIN logos lg on u.id=lg.userid AND us.logo=lg.id "
            + "LEFT JOIN license_plate_images lpi on lpi.id=us.defaultLicensePlate "
            + "WHERE u.id=(SELECT id FROM users LIMIT 1) AND us.profileId=?";
    // Bound once here and reused by every refresh of the LiveData below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // The table list must name every table in the FROM and JOIN clauses; a table left out would
    // not trigger a refresh when its rows change. The false flag runs each refresh outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"users","user_settings","camera_presets","background_files","logos","license_plate_images"}, false, new Callable<UserAndSettings>() {
      @Override
      @Nullable
      public UserAndSettings call() throws Exception {
        // Each refresh runs the same bound statement again; the cursor is closed after every run,
        // but the statement stays acquired.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserAndSettings _result;
          if (_cursor.moveToFirst()) {
            _result = new UserAndSettings();
            _result.userId = _cursor.getString(0);
            if (_cursor.isNull(1)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _result.email = null;
            } else {
              _result.email = _cursor.getString(2);
            }
            _result.tokens = _cursor.getFloat(3);
            _result.credits = _cursor.getFloat(4);
            if (_cursor.isNull(5)) {
              _result.status = null;
            } else {
              _result.status = _cursor.getString(5);
            }
            _result.qcEnabled = _cursor.getInt(6) != 0;
            if (_cursor.isNull(7)) {
              _result.useCreditsFrom = null;
            } else {
              _result.useCreditsFrom = _cursor.getString(7);
            }
            _result.userSettingsMode = _cursor.getString(8);
            if (_cursor.isNull(9)) {
              _result.profilePictureUrl = null;
            } else {
              _result.profilePictureUrl = _cursor.getString(9);
            }
            _result.vinDecodeAvailable = _cursor.getInt(10) != 0;
            _result.interiorBackgroundEnabled = _cursor.getInt(11) != 0;
            _result.panoramaEnabled = _cursor.getInt(12) != 0;
            _result.markersEnabled = _cursor.getInt(13) != 0;
            _result.fillableImageEnabled = _cursor.getInt(14) != 0;
            _result.setProfileId(_cursor.isNull(15) ? null : _cursor.getString(15));
            if (_cursor.isNull(16)) {
              _result.paymentType = null;
            } else {
              _result.paymentType = _cursor.getString(16);
            }
            _result.vinScannerEnabled = _cursor.getInt(17) != 0;
            _result.removeReflectionsEnabled = _cursor.getInt(18) != 0;
            _result.geoLocationEnabled = _cursor.getInt(19) != 0;
            _result.qualityCheck = _cursor.getInt(20) != 0;
            if (_cursor.isNull(21)) {
              _result.defaultCropType = null;
            } else {
              _result.defaultCropType = _cursor.getString(21);
            }
            _result.blurAmount = _cursor.getInt(22);
            _result.showTutorials = _cursor.getInt(23) != 0;
            _result.speechCommands = _cursor.getInt(24) != 0;
            if (_cursor.isNull(25)) {
              _result.logo = null;
            } else {
              _result.logo = _cursor.getString(25);
            }
            if (_cursor.isNull(26)) {
              _result.logoPath = null;
            } else {
              _result.logoPath = _cursor.getString(26);
            }
            if (_cursor.isNull(27)) {
              _result.logoPosition = null;
            } else {
              _result.logoPosition = _cursor.getString(27);
            }
            if (_cursor.isNull(28)) {
              _result.defaultBackground = null;
            } else {
              _result.defaultBackground = _cursor.getString(28);
            }
            if (_cursor.isNull(29)) {
              _result.backgroundType = null;
            } else {
              _result.backgroundType = _cursor.getString(29);
            }
            _result.keepOriginalImagesInDays = _cursor.getInt(30);
            _result.lockCameraCapture = _cursor.getInt(31) != 0;
            _result.cameraLabelsSensitivity = _cursor.getFloat(32);
            if (_cursor.isNull(33)) {
              _result.backgroundPath = null;
            } else {
              _result.backgroundPath = _cursor.getString(33);
            }
            final Long _tmp;
            if (_cursor.isNull(34)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(34);
            }
            _result.modifiedAt = __converters.fromTimestamp(_tmp);
            if (_cursor.isNull(35)) {
              _result.defaultPreset = null;
            } else {
              _result.defaultPreset = _cursor.getString(35);
            }
            if (_cursor.isNull(36)) {
              _result.features = null;
            } else {
              _result.features = _cursor.getString(36);
            }
            _result.cropTypeInterior = _cursor.getString(37);
            _result.showVideoTutorial = _cursor.getInt(38) != 0;
            if (_cursor.isNull(39)) {
              _result.presetName = null;
            } else {
              _result.presetName = _cursor.getString(39);
            }
            if (_cursor.isNull(40)) {
              _result.defaultLicensePlate = null;
            } else {
              _result.defaultLicensePlate = _cursor.getString(40);
            }
            if (_cursor.isNull(41)) {
              _result.licensePlateImagePath = null;
            } else {
              _result.licensePlateImagePath = _cursor.getString(41);
            }
          } else {
            // With no matching row, the LiveData emits null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is finalized, because the LiveData may
        // call it many times over its life.
        _statement.release();
      }
    });
  }

  /**
   * Suspend read of every settings row for one user across all profiles, returned as a list that
   * is empty when none match.
   */
  @Override
  public Object getUserSettings(final String userId,
      final Continuation<? super List<? extends UserSettingsEntity>> continuation) {
    // The table name is in upper case here; SQLite table names are case-insensitive, so this reads
    // the same user_settings table.
    final String _sql = "SELECT * FROM USER_SETTINGS WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userId is bound with bindString directly, without the null branch used by the other queries,
    // so callers are expected to pass a non-null id.
    _statement.bindString(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserSettingsEntity>>() {
      @Override
      @NonNull
      public List<UserSettingsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each index is looked up by name once before
          // the loop; getColumnIndexOrThrow fails the whole call if a column is missing.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfQualityCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityCheck");
          final int _cursorIndexOfDefaultCropType = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCropType");
          final int _cursorIndexOfBlurAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "blurAmount");
          final int _cursorIndexOfShowTutorials = CursorUtil.getColumnIndexOrThrow(_cursor, "showTutorials");
          final int _cursorIndexOfShowVideoTutorial = CursorUtil.getColumnIndexOrThrow(_cursor, "showVideoTutorial");
          final int _cursorIndexOfSpeechCommands = CursorUtil.getColumnIndexOrThrow(_cursor, "speechCommands");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfDefaultBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultBackground");
          final int _cursorIndexOfBackgroundType = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundType");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final int _cursorIndexOfDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPreset");
          final int _cursorIndexOfLogoPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "logoPosition");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfDefaultLicensePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLicensePlate");
          final int _cursorIndexOfKeepOriginalImagesInDays = CursorUtil.getColumnIndexOrThrow(_cursor, "keepOriginalImagesInDays");
          final int _cursorIndexOfLockCameraCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "lockCameraCapture");
          final int _cursorIndexOfCropTypeInterior = CursorUtil.getColumnIndexOrThrow(_cursor, "cropTypeInterior");
          final int _cursorIndexOfCameraLabelsSensitivity = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraLabelsSensitivity");
          // Capacity is taken from the row count, so the list does not grow while it is filled.
          final List<UserSettingsEntity> _result = new ArrayList<UserSettingsEntity>(_cursor.getCount());
          // moveToNext from the position before the first row visits every row once; zero rows
          // leave the list empty.
          while (_cursor.moveToNext()) {
            final UserSettingsEntity _item;
            _item = new UserSettingsEntity();
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            _item.setProfileId(_tmpProfileId);
            final boolean _tmpQualityCheck;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfQualityCheck);
            // The stored 0 or 1 becomes a boolean: any nonzero value is true.
            _tmpQualityCheck = _tmp != 0;
            _item.setQualityCheck(_tmpQualityCheck);
            final String _tmpDefaultCropType;
            _tmpDefaultCropType = _cursor.getString(_cursorIndexOfDefaultCropType);
            _item.setDefaultCropType(_tmpDefaultCropType);
            final int _tmpBlurAmount;
            _tmpBlurAmount = _cursor.getInt(_cursorIndexOfBlurAmount);
            _item.setBlurAmount(_tmpBlurAmount);
            final boolean _tmpShowTutorials;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowTutorials);
            _tmpShowTutorials = _tmp_1 != 0;
            _item.setShowTutorials(_tmpShowTutorials);
            final boolean _tmpShowVideoTutorial;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowVideoTutorial);
            _tmpShowVideoTutorial = _tmp_2 != 0;
            _item.setShowVideoTutorial(_tmpShowVideoTutorial);
            final boolean _tmpSpeechCommands;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSpeechCommands);
            _tmpSpeechCommands = _tmp_3 != 0;
            _item.setSpeechCommands(_tmpSpeechCommands);
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            _item.setLogo(_tmpLogo);
            final String _tmpDefaultBackground;
            if (_cursor.isNull(_cursorIndexOfDefaultBackground)) {
              _tmpDefaultBackground = null;
            } else {
              _tmpDefaultBackground = _cursor.getString(_cursorIndexOfDefaultBackground);
            }
            _item.setDefaultBackground(_tmpDefaultBackground);
            final String _tmpBackgroundType;
            _tmpBackgroundType = _cursor.getString(_cursorIndexOfBackgroundType);
            _item.setBackgroundType(_tmpBackgroundType);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfModifiedAt);
            }
            // A null Long stays null going into the converter, matching how a null dateToTimestamp
            // result was bound as NULL.
            _item.setModifiedAt(__converters.fromTimestamp(_tmp_4));
            final String _tmpDefaultPreset;
            if (_cursor.isNull(_cursorIndexOfDefaultPreset)) {
              _tmpDefaultPreset = null;
            } else {
              _tmpDefaultPreset = _cursor.getString(_cursorIndexOfDefaultPreset);
            }
            _item.setDefaultPreset(_tmpDefaultPreset);
            final String _tmpLogoPosition;
            if (_cursor.isNull(_cursorIndexOfLogoPosition)) {
              _tmpLogoPosition = null;
            } else {
              _tmpLogoPosition = _cursor.getString(_cursorIndexOfLogoPosition);
            }
            _item.setLogoPosition(_tmpLogoPosition);
            final String _tmpFeatures;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeatures = null;
            } else {
              _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
            }
            _item.setFeatures(_tmpFeatures);
            final String _tmpDefaultLicensePlate;
            if (_cursor.isNull(_cursorIndexOfDefaultLicensePlate)) {
              _tmpDefaultLicensePlate = null;
            } else {
              _tmpDefaultLicensePlate = _cursor.getString(_cursorIndexOfDefaultLicensePlate);
            }
            _item.setDefaultLicensePlate(_tmpDefaultLicensePlate);
            final int _tmpKeepOriginalImagesInDays;
            _tmpKeepOriginalImagesInDays = _cursor.getInt(_cursorIndexOfKeepOriginalImagesInDays);
            _item.setKeepOriginalImagesInDays(_tmpKeepOriginalImagesInDays);
            final boolean _tmpLockCameraCapture;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLockCameraCapture);
            _tmpLockCameraCapture = _tmp_5 != 0;
            _item.setLockCameraCapture(_tmpLockCameraCapture);
            final String _tmpCropTypeInterior;
            _tmpCropTypeInterior = _cursor.getString(_cursorIndexOfCropTypeInterior);
            _item.setCropTypeInterior(_tmpCropTypeInterior);
            final float _tmpCameraLabelsSensitivity;
            _tmpCameraLabelsSensitivity = _cursor.getFloat(_cursorIndexOfCameraLabelsSensitivity);
            _item.setCameraLabelsSensitivity(_tmpCameraLabelsSensitivity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Observable single settings row for one user and profile. Note that the parameter order
   * (profileId, userId) is the reverse of the SQL's placeholder order.
   */
  @Override
  public LiveData<UserSettingsEntity> getUserSettingsLiveData(final String profileId,
      final String userId) {
    final String _sql = "SELECT * FROM user_settings WHERE userId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // userId goes to position 1 and profileId to position 2, following the WHERE clause rather
    // than the method's parameter order; swapping them would match the wrong row or none.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Only user_settings is watched, since this query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"user_settings"}, false, new Callable<UserSettingsEntity>() {
      @Override
      @Nullable
      public UserSettingsEntity call() throws Exception {
        // Each refresh runs the query again and builds a new entity.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by name on every refresh because the query uses SELECT *.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfQualityCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityCheck");
          final int _cursorIndexOfDefaultCropType = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCropType");
          final int _cursorIndexOfBlurAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "blurAmount");
          final int _cursorIndexOfShowTutorials = CursorUtil.getColumnIndexOrThrow(_cursor, "showTutorials");
          final int _cursorIndexOfShowVideoTutorial = CursorUtil.getColumnIndexOrThrow(_cursor, "showVideoTutorial");
          final int _cursorIndexOfSpeechCommands = CursorUtil.getColumnIndexOrThrow(_cursor, "speechCommands");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfDefaultBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultBackground");
          final int _cursorIndexOfBackgroundType = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundType");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final int _cursorIndexOfDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPreset");
          final int _cursorIndexOfLogoPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "logoPosition");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfDefaultLicensePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLicensePlate");
          final int _cursorIndexOfKeepOriginalImagesInDays = CursorUtil.getColumnIndexOrThrow(_cursor, "keepOriginalImagesInDays");
          final int _cursorIndexOfLockCameraCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "lockCameraCapture");
          final int _cursorIndexOfCropTypeInterior = CursorUtil.getColumnIndexOrThrow(_cursor, "cropTypeInterior");
          final int _cursorIndexOfCameraLabelsSensitivity = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraLabelsSensitivity");
          final UserSettingsEntity _result;
          // Only the first row is used; with no match, the LiveData emits null.
          if (_cursor.moveToFirst()) {
            _result = new UserSettingsEntity();
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            _result.setProfileId(_tmpProfileId);
            final boolean _tmpQualityCheck;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfQualityCheck);
            _tmpQualityCheck = _tmp != 0;
            _result.setQualityCheck(_tmpQualityCheck);
            final String _tmpDefaultCropType;
            _tmpDefaultCropType = _cursor.getString(_cursorIndexOfDefaultCropType);
            _result.setDefaultCropType(_tmpDefaultCropType);
            final int _tmpBlurAmount;
            _tmpBlurAmount = _cursor.getInt(_cursorIndexOfBlurAmount);
            _result.setBlurAmount(_tmpBlurAmount);
            final boolean _tmpShowTutorials;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowTutorials);
            _tmpShowTutorials = _tmp_1 != 0;
            _result.setShowTutorials(_tmpShowTutorials);
            final boolean _tmpShowVideoTutorial;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShowVideoTutorial);
            _tmpShowVideoTutorial = _tmp_2 != 0;
            _result.setShowVideoTutorial(_tmpShowVideoTutorial);
            final boolean _tmpSpeechCommands;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSpeechCommands);
            _tmpSpeechCommands = _tmp_3 != 0;
            _result.setSpeechCommands(_tmpSpeechCommands);
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            _result.setLogo(_tmpLogo);
            final String _tmpDefaultBackground;
            if (_cursor.isNull(_cursorIndexOfDefaultBackground)) {
              _tmpDefaultBackground = null;
            } else {
              _tmpDefaultBackground = _cursor.getString(_cursorIndexOfDefaultBackground);
            }
            _result.setDefaultBackground(_tmpDefaultBackground);
            final String _tmpBackgroundType;
            _tmpBackgroundType = _cursor.getString(_cursorIndexOfBackgroundType);
            _result.setBackgroundType(_tmpBackgroundType);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfModifiedAt);
            }
            _result.setModifiedAt(__converters.fromTimestamp(_tmp_4));
            final String _tmpDefaultPreset;
            if (_cursor.isNull(_cursorIndexOfDefaultPreset)) {
              _tmpDefaultPreset = null;
            } else {
              _tmpDefaultPreset = _cursor.getString(_cursorIndexOfDefaultPreset);
            }
            _result.setDefaultPreset(_tmpDefaultPreset);
            final String _tmpLogoPosition;
            if (_cursor.isNull(_cursorIndexOfLogoPosition)) {
              _tmpLogoPosition = null;
            } else {
              _tmpLogoPosition = _cursor.getString(_cursorIndexOfLogoPosition);
            }
            _result.setLogoPosition(_tmpLogoPosition);
            final String _tmpFeatures;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeatures = null;
            } else {
              _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
            }
            _result.setFeatures(_tmpFeatures);
            final String _tmpDefaultLicensePlate;
            if (_cursor.isNull(_cursorIndexOfDefaultLicensePlate)) {
              _tmpDefaultLicensePlate = null;
            } else {
              _tmpDefaultLicensePlate = _cursor.getString(_cursorIndexOfDefaultLicensePlate);
            }
            _result.setDefaultLicensePlate(_tmpDefaultLicensePlate);
            final int _tmpKeepOriginalImagesInDays;
            _tmpKeepOriginalImagesInDays = _cursor.getInt(_cursorIndexOfKeepOriginalImagesInDays);
            _result.setKeepOriginalImagesInDays(_tmpKeepOriginalImagesInDays);
            final boolean _tmpLockCameraCapture;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLockCameraCapture);
            _tmpLockCameraCapture = _tmp_5 != 0;
            _result.setLockCameraCapture(_tmpLockCameraCapture);
            final String _tmpCropTypeInterior;
            _tmpCropTypeInterior = _cursor.getString(_cursorIndexOfCropTypeInterior);
            _result.setCropTypeInterior(_tmpCropTypeInterior);
            final float _tmpCameraLabelsSensitivity;
            _tmpCameraLabelsSensitivity = _cursor.getFloat(_cursorIndexOfCameraLabelsSensitivity);
            _result.setCameraLabelsSensitivity(_tmpCameraLabelsSensitivity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when the callable is finalized rather than after each run, because every
        // refresh reuses the statement.
        _statement.release();
      }
    });
  }

  /**
   * Inserts the whole list in one transaction. If any row's insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row from this call.
   */
  @Override
  public Object insert(final List<? extends UserSettingsEntity> data,
      final Continuation<? super Unit> continuation) {
    // The true flag marks the call as transactional; the explicit begin and end below decide
    // whether the rows are committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound through the insert adapter, so an element whose key matches a
          // stored row overwrites it under OR REPLACE.
          __insertionAdapterOfUserSettingsEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes one entity through the update adapter inside a transaction. The count of changed rows
   * is not passed back, so an entity with no stored row completes without error and changes
   * nothing.
   */
  @Override
  public Object update(final UserSettingsEntity userSettings,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity, including the two key positions, and runs the UPDATE; zero
          // matching rows is not treated as a failure.
          __updateAdapterOfUserSettingsEntity.handle(userSettings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
