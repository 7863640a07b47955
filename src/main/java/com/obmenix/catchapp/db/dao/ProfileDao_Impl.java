/*
 * Stores and reads profile groups, per-profile user settings and DMS rows in CatchPhotoDatabase,
 * and looks up camera presets, camera targets and video tutorials through Room. Writes use
 * insertion adapters or shared DELETE statements, each inside its own transaction, and run through
 * CoroutinesRoom on a background executor. Reads come in three forms: LiveData that re-queries
 * when its listed tables change, suspending calls through CoroutinesRoom, and one blocking call.
 * Reads that pair profiles with settings make two passes over one cursor. The first pass gathers
 * profile ids, a batched user_settings fetch then fills an ArrayMap, and the second pass joins
 * each profile to its map entry. The bulk insert override runs the parent class's insert inside
 * one Room transaction.
 */
package com.obmenix.catchapp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obmenix.catchapp.db.CatchPhotoDatabase;
import com.obmenix.catchapp.db.entity.CameraPresetEntity;
import com.obmenix.catchapp.db.entity.CameraTargetEntity;
import com.obmenix.catchapp.db.entity.DmsEntity;
import com.obmenix.catchapp.db.entity.ProfileGroup;
import com.obmenix.catchapp.db.entity.UserSettingsEntity;
import com.obmenix.catchapp.db.entity.VideoTutorialEntity;
import com.obmenix.catchapp.db.entity.importer.ConnectedImporterEntity;
import com.obmenix.catchapp.db.relation.ProfileAndSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Binds each abstract query of ProfileDao to SQL text, column-name lookups and entity setters. A
 * column renamed in an entity must also be renamed in the SQL strings and in the
 * getColumnIndexOrThrow names below, or those reads throw at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl extends ProfileDao {
  // The same database handle backs every adapter, shared statement and query here. All write
  // methods begin and end their transactions on it.
  private final RoomDatabase __db;

  // Writes ProfileGroup rows with INSERT OR REPLACE. Re-inserting a group that hits a uniqueness
  // conflict replaces the stored row instead of failing the batch.
  private final EntityInsertionAdapter<ProfileGroup> __insertionAdapterOfProfileGroup;

  // A single converter instance, reused for every Date-to-Long, Long-to-Date and
  // String-to-target-type conversion in this DAO. Reads and writes therefore always encode dates
  // the same way.
  private final CatchPhotoDatabase.Converters __converters = new CatchPhotoDatabase.Converters();

  // Writes UserSettingsEntity rows with INSERT OR REPLACE. A conflicting settings row is replaced
  // as a whole, not merged field by field.
  private final EntityInsertionAdapter<UserSettingsEntity> __insertionAdapterOfUserSettingsEntity;

  // Writes DmsEntity rows with INSERT OR REPLACE. As with the other adapters, a conflict replaces
  // the whole row.
  private final EntityInsertionAdapter<DmsEntity> __insertionAdapterOfDmsEntity;

  // Holds a compiled statement that is reused through acquire and release. The statement has no
  // WHERE clause, so it removes every profile_group row.
  private final SharedSQLiteStatement __preparedStmtOf_deleteProfileGroups;

  // Reusable statement that removes every user_settings row, for all users and profiles.
  private final SharedSQLiteStatement __preparedStmtOf_deleteProfileSettings;

  // Reusable statement that removes every dms row, for all users and profiles.
  private final SharedSQLiteStatement __preparedStmtOf_deleteConnectedDmsList;

  // Creates all three adapters and all three shared statements up front. Each createQuery text is
  // compiled only when its statement is first acquired, so construction itself runs no SQL.
  public ProfileDao_Impl(@NonNull final CatchPhotoDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfProfileGroup = new EntityInsertionAdapter<ProfileGroup>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The placeholder order (id, name, regex, userId) must match bind indices 1 to 4 below.
        // Swapping either side alone stores values in the wrong columns without any error.
        return "INSERT OR REPLACE INTO `profile_group` (`id`,`name`,`regex`,`userId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileGroup entity) {
        // id and name are bound with no null check, so every ProfileGroup passed to the insert
        // must have both set.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        // regex and userId are optional: a null value is written as SQL NULL, not as the text
        // "null".
        if (entity.getRegex() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRegex());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
      }
    };
    this.__insertionAdapterOfUserSettingsEntity = new EntityInsertionAdapter<UserSettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are twenty columns and twenty placeholders. Bind index n below fills the n-th
        // column listed here, so a new column must be added to the column list, the placeholder
        // list and bind, all in the same position.
        return "INSERT OR REPLACE INTO `user_settings` (`userId`,`profileId`,`qualityCheck`,`defaultCropType`,`blurAmount`,`showTutorials`,`showVideoTutorial`,`speechCommands`,`logo`,`defaultBackground`,`backgroundType`,`modifiedAt`,`defaultPreset`,`logoPosition`,`features`,`defaultLicensePlate`,`keepOriginalImagesInDays`,`lockCameraCapture`,`cropTypeInterior`,`cameraLabelsSensitivity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserSettingsEntity entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getProfileId());
        // Booleans are stored as integers, true as 1 and false as 0. The relation loader reads any
        // nonzero value back as true.
        final int _tmp = entity.isQualityCheck() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // defaultCropType, backgroundType and cropTypeInterior are bound without null checks, so a
        // settings entity must carry all three.
        statement.bindString(4, entity.getDefaultCropType());
        // blurAmount is an int that is widened to long for binding, so any int value is stored
        // unchanged.
        statement.bindLong(5, entity.getBlurAmount());
        final int _tmp_1 = entity.isShowTutorials() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = entity.isShowVideoTutorial() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = entity.isSpeechCommands() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        if (entity.getLogo() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLogo());
        }
        if (entity.getDefaultBackground() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDefaultBackground());
        }
        statement.bindString(11, entity.getBackgroundType());
        // modifiedAt goes through the shared converter. If the converter returns null, the column
        // gets NULL; otherwise it gets that Long as an integer.
        final Long _tmp_4 = __converters.dateToTimestamp(entity.getModifiedAt());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        if (entity.getDefaultPreset() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDefaultPreset());
        }
        if (entity.getLogoPosition() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLogoPosition());
        }
        if (entity.getFeatures() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFeatures());
        }
        if (entity.getDefaultLicensePlate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDefaultLicensePlate());
        }
        // keepOriginalImagesInDays is always bound as a number, with no null branch, because its
        // getter result is widened straight to long.
        statement.bindLong(17, entity.getKeepOriginalImagesInDays());
        final int _tmp_5 = entity.isLockCameraCapture() ? 1 : 0;
        statement.bindLong(18, _tmp_5);
        statement.bindString(19, entity.getCropTypeInterior());
        // The float sensitivity is widened to double on write and read back with getFloat. The
        // round trip returns the same float value.
        statement.bindDouble(20, entity.getCameraLabelsSensitivity());
      }
    };
    this.__insertionAdapterOfDmsEntity = new EntityInsertionAdapter<DmsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are thirteen columns and thirteen placeholders. Bind index n fills the n-th listed
        // column, so the two lists must change together.
        return "INSERT OR REPLACE INTO `dms` (`dmsId`,`userId`,`profileId`,`name`,`autoUpload`,`settings`,`username`,`supports`,`createdAt`,`updatedAt`,`deletedAt`,`isClientDms`,`clientId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DmsEntity entity) {
        // dmsId, userId, profileId and name are bound with no null check and must be present on
        // every DmsEntity passed in.
        statement.bindString(1, entity.getDmsId());
        statement.bindString(2, entity.getUserId());
        statement.bindString(3, entity.getProfileId());
        statement.bindString(4, entity.getName());
        final int _tmp = entity.isAutoUpload() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getSettings() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSettings());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUsername());
        }
        if (entity.getSupports() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSupports());
        }
        // createdAt, updatedAt and deletedAt are each converted separately. Any of them may end up
        // NULL when the converter yields null.
        final Long _tmp_1 = __converters.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = __converters.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = __converters.dateToTimestamp(entity.getDeletedAt());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        // isClientDms uses the same 1/0 encoding as the other boolean columns.
        final int _tmp_4 = entity.isClientDms() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        if (entity.getClientId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getClientId());
        }
      }
    };
    // This statement takes no parameters, so an acquired instance can run repeatedly with no
    // rebinding between uses.
    this.__preparedStmtOf_deleteProfileGroups = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM profile_group";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteProfileSettings = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_settings";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteConnectedDmsList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM dms";
        return _query;
      }
    };
  }

  // Suspends until the whole list is written. Because of the explicit transaction the write is
  // all-or-nothing: if any row throws, endTransaction runs without setTransactionSuccessful and
  // earlier rows from the same list are rolled back.
  @Override
  public Object _insertProfileGroups(final List<? extends ProfileGroup> profileGroups,
      final Continuation<? super Unit> continuation) {
    // Passing true runs the callable on Room's transaction executor instead of the general query
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the one compiled INSERT once per element. An empty list writes nothing but still
          // opens and commits an empty transaction.
          __insertionAdapterOfProfileGroup.insert(profileGroups);
          // Set only after every row is written. This call must stay before endTransaction, or the
          // transaction rolls back even when nothing failed.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes all given settings rows in one transaction, with the same all-or-nothing behaviour as
  // _insertProfileGroups.
  @Override
  public Object _insertProfileSettings(final List<? extends UserSettingsEntity> userSettings,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A settings row that conflicts with a stored one replaces it wholesale. Fields left
          // null in the new entity become NULL in the table.
          __insertionAdapterOfUserSettingsEntity.insert(userSettings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes all given DMS rows in one transaction. If a single row fails, the whole list is left
  // unwritten.
  @Override
  public Object _insertConnectedDmsList(final List<? extends DmsEntity> dmsList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDmsEntity.insert(dmsList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Clears profile_group for every user, not just the current one, and suspends until the delete
  // commits.
  @Override
  public Object _deleteProfileGroups(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the outer
        // finally. That way it returns to its shared slot even when the delete or the commit
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteProfileGroups.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded, so callers only ever receive Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOf_deleteProfileGroups.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears user_settings for every user and profile. The acquire, transaction and release order is
  // the same as in _deleteProfileGroups.
  @Override
  public Object _deleteProfileSettings(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteProfileSettings.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOf_deleteProfileSettings.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears dms for every user and profile, with the same acquire-before and release-in-finally
  // order.
  @Override
  public Object _deleteConnectedDmsList(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteConnectedDmsList.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOf_deleteConnectedDmsList.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns LiveData holding the current user's profile group with the given id, paired with its
  // settings, or null when no such group exists. The current user is whichever row SELECT id FROM
  // users LIMIT 1 returns.
  @Override
  public LiveData<ProfileAndSettings> getProfileAndSettings(final String profileId) {
    // Only pg.* is selected; the settings come from the separate relation fetch keyed on pg.id. A
    // null profileId binds NULL, and because pg.id=NULL is never true, the emitted value is then
    // null.
    final String _sql = "SELECT pg.*  FROM PROFILE_GROUP pg LEFT JOIN user_settings us on us.profileId=pg.id and us.userId=pg.userId  WHERE pg.userId=(SELECT id FROM users LIMIT 1) and pg.id=?";
    // The statement is bound once here and reused for every re-query. It is released only when the
    // callable below is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Any write to user_settings, PROFILE_GROUP or users re-runs the callable. Passing true makes
    // each run one transaction, so the main query and the relation fetch read the same snapshot.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_settings","PROFILE_GROUP","users"}, true, new Callable<ProfileAndSettings>() {
      @Override
      @Nullable
      public ProfileAndSettings call() throws Exception {
        __db.beginTransaction();
        try {
          // Passing true lets DBUtil copy the rows into memory, so the cursor can be rewound and
          // read a second time below.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "regex");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // Keys are profile ids, and each starts mapped to null. The relation fetch replaces a
            // value only when a matching settings row exists, so a profile with no settings keeps
            // null.
            final ArrayMap<String, UserSettingsEntity> _collectionUserSettings = new ArrayMap<String, UserSettingsEntity>();
            // The first pass only collects keys and builds no result objects yet.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              // A row with a NULL id adds no key, so it can only be paired with null settings
              // later.
              if (_tmpKey != null) {
                _collectionUserSettings.put(_tmpKey, null);
              }
            }
            // Moves back to before the first row so the result-building step starts again from the
            // top.
            _cursor.moveToPosition(-1);
            // Loads the settings for every collected key in one batched query before any
            // ProfileAndSettings is built.
            __fetchRelationshipuserSettingsAscomObmenixCatchappDbEntityUserSettingsEntity(_collectionUserSettings);
            final ProfileAndSettings _result;
            // Only the first row is used, and any further rows the join produced are ignored. An
            // empty cursor makes the result null.
            if (_cursor.moveToFirst()) {
              final ProfileGroup _tmpProfile;
              // The profile is null only when id, name, regex and userId are all NULL; one
              // non-null column is enough to build a ProfileGroup. Example: id p1, name Main,
              // regex NULL, userId u1 gives a group whose regex is null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegex) && _cursor.isNull(_cursorIndexOfUserId))) {
                _tmpProfile = new ProfileGroup();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _tmpProfile.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpProfile.setName(_tmpName);
                final String _tmpRegex;
                if (_cursor.isNull(_cursorIndexOfRegex)) {
                  _tmpRegex = null;
                } else {
                  _tmpRegex = _cursor.getString(_cursorIndexOfRegex);
                }
                _tmpProfile.setRegex(_tmpRegex);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _tmpProfile.setUserId(_tmpUserId);
              } else {
                _tmpProfile = null;
              }
              final UserSettingsEntity _tmpUserSettings;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              // Settings are looked up with the same id column. An id whose profileId has no
              // user_settings row gets null from the map.
              if (_tmpKey_1 != null) {
                _tmpUserSettings = _collectionUserSettings.get(_tmpKey_1);
              } else {
                _tmpUserSettings = null;
              }
              _result = new ProfileAndSettings();
              _result.profile = _tmpProfile;
              _result.userSettings = _tmpUserSettings;
            } else {
              _result = null;
            }
            // This transaction only reads, but it is still marked successful so that
            // endTransaction commits instead of rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The LiveData keeps this callable for its re-queries, so the bound statement goes back to
      // Room's pool only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every profile group of the current user, in no defined order. It re-runs on writes to
  // PROFILE_GROUP or USERS, and passing false runs the single query without a transaction.
  @Override
  public LiveData<List<ProfileGroup>> getProfileGroupsLiveData() {
    final String _sql = "SELECT * FROM PROFILE_GROUP WHERE userId=(SELECT id FROM USERS LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PROFILE_GROUP","USERS"}, false, new Callable<List<ProfileGroup>>() {
      @Override
      @Nullable
      public List<ProfileGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "regex");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // The list is sized from getCount. An empty cursor yields an empty list, never null.
          final List<ProfileGroup> _result = new ArrayList<ProfileGroup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfileGroup _item;
            _item = new ProfileGroup();
            final String _tmpId;
            // id and name are read without a null check. Regex and userId below are read with one,
            // matching the nullable columns bound by the insertion adapter.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpRegex;
            if (_cursor.isNull(_cursorIndexOfRegex)) {
              _tmpRegex = null;
            } else {
              _tmpRegex = _cursor.getString(_cursorIndexOfRegex);
            }
            _item.setRegex(_tmpRegex);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            _result.add(_item);
          }
          // The result is returned while the cursor is still open; the finally then closes the
          // cursor. The statement stays open for the next LiveData re-run.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocks the calling thread, unlike the suspending methods. It returns the camera preset that
  // this user's settings for this profile name as default, or null.
  @Override
  public CameraPresetEntity getDefaultPresetForProfile(final String profileId, final String userId) {
    // The subquery takes defaultPreset from user_settings. If no settings row matches, or
    // defaultPreset is NULL, id=NULL is never true and the result is null. If several settings
    // rows match, SQLite uses the first one the subquery returns.
    final String _sql = "SELECT * FROM camera_presets where userId=? AND id=(SELECT defaultPreset FROM user_settings WHERE userId=? and profileId=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // userId fills both the outer placeholder and the subquery's first placeholder; profileId
    // fills the third. Bind order follows the ? order in the SQL, not the parameter order of this
    // method.
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Room throws here if this blocking read is called from inside a suspending transaction's
    // coroutine context. Callers in such a context need a suspending query instead.
    __db.assertNotSuspendingTransaction();
    // Even a single read is wrapped in a transaction. The endTransaction in the outer finally ends
    // it on every path, including the exception thrown for a missing createdAt.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
        final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
        final int _cursorIndexOfAllowedVehicleBodyTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedVehicleBodyTypes");
        final int _cursorIndexOfCollageId = CursorUtil.getColumnIndexOrThrow(_cursor, "collageId");
        final int _cursorIndexOfGifId = CursorUtil.getColumnIndexOrThrow(_cursor, "gifId");
        final CameraPresetEntity _result;
        // Only the first matching preset is read. If the cursor is empty the result is null and no
        // exception is thrown.
        if (_cursor.moveToFirst()) {
          _result = new CameraPresetEntity();
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          _result.setId(_tmpId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _result.setName(_tmpName);
          final String _tmpUserId;
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          _result.setUserId(_tmpUserId);
          final String _tmpProfileId;
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
          _result.setProfileId(_tmpProfileId);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Date _tmpCreatedAt;
          _tmpCreatedAt = __converters.fromTimestamp(_tmp);
          // createdAt is mandatory. A NULL column, or a converter that returns null, throws
          // IllegalStateException, which aborts the read and rolls back. updatedAt and deletedAt
          // below accept null.
          if (_tmpCreatedAt == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _result.setCreatedAt(_tmpCreatedAt);
          }
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          final Date _tmpUpdatedAt;
          _tmpUpdatedAt = __converters.fromTimestamp(_tmp_1);
          _result.setUpdatedAt(_tmpUpdatedAt);
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedAt);
          }
          final Date _tmpDeletedAt;
          _tmpDeletedAt = __converters.fromTimestamp(_tmp_2);
          _result.setDeletedAt(_tmpDeletedAt);
          final String _tmpFrameId;
          if (_cursor.isNull(_cursorIndexOfFrameId)) {
            _tmpFrameId = null;
          } else {
            _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
          }
          _result.setFrameId(_tmpFrameId);
          final String _tmpAllowedVehicleBodyTypes;
          if (_cursor.isNull(_cursorIndexOfAllowedVehicleBodyTypes)) {
            _tmpAllowedVehicleBodyTypes = null;
          } else {
            _tmpAllowedVehicleBodyTypes = _cursor.getString(_cursorIndexOfAllowedVehicleBodyTypes);
          }
          _result.setAllowedVehicleBodyTypes(_tmpAllowedVehicleBodyTypes);
          final String _tmpCollageId;
          if (_cursor.isNull(_cursorIndexOfCollageId)) {
            _tmpCollageId = null;
          } else {
            _tmpCollageId = _cursor.getString(_cursorIndexOfCollageId);
          }
          _result.setCollageId(_tmpCollageId);
          final String _tmpGifId;
          if (_cursor.isNull(_cursorIndexOfGifId)) {
            _tmpGifId = null;
          } else {
            _tmpGifId = _cursor.getString(_cursorIndexOfGifId);
          }
          _result.setGifId(_tmpGifId);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Unlike in the LiveData queries, this statement is used once and released as soon as the
        // cursor closes.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates the bulk write of groups, settings, DMS rows, presets and importers to the parent
  // class. The parent's writes run inside one outer transaction, so they all commit together or
  // none do.
  @Override
  public Object insert(final String profileId, final List<? extends ProfileGroup> profileGroups,
      final List<? extends UserSettingsEntity> userSettings, final List<? extends DmsEntity> dmsList,
      final List<? extends CameraPresetEntity> presets,
      final List<? extends ConnectedImporterEntity> importers, final Continuation<? super Unit> continuation) {
    // ProfileDao_Impl.super reaches the parent's implementation. Calling insert on this object
    // would re-enter this override and recurse without end.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ProfileDao_Impl.super.insert(profileId, profileGroups, userSettings, dmsList, presets, importers, __cont), continuation);
  }

  // Suspends and returns the current user's profile groups, with the default entries placed first.
  @Override
  public Object profileGroups(final Continuation<? super List<? extends ProfileGroup>> continuation) {
    // CASE ranks the id DEFAULT_PROFILE_ID and the literal text 'null' as 1 and every other id as
    // 2, sorted ascending. For example, ids B, DEFAULT_PROFILE_ID, A come back with
    // DEFAULT_PROFILE_ID first, then B and A in whatever order SQLite gives ties. A SQL NULL id is
    // not matched by the 'null' text.
    final String _sql = "SELECT * FROM PROFILE_GROUP WHERE userId=(SELECT id FROM USERS LIMIT 1) ORDER BY CASE WHEN id='DEFAULT_PROFILE_ID' OR id='null' THEN 1 ELSE 2 END;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // If the calling coroutine is cancelled, this signal aborts the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false makes this a plain read on the query executor, with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProfileGroup>>() {
      @Override
      @NonNull
      public List<ProfileGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "regex");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final List<ProfileGroup> _result = new ArrayList<ProfileGroup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfileGroup _item;
            _item = new ProfileGroup();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpRegex;
            if (_cursor.isNull(_cursorIndexOfRegex)) {
              _tmpRegex = null;
            } else {
              _tmpRegex = _cursor.getString(_cursorIndexOfRegex);
            }
            _item.setRegex(_tmpRegex);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement is single-use: it is released together with the cursor, once the list
          // has been built.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists the current user's profile groups whose settings lack a default background or a default
  // preset. Groups with no settings row at all are included too.
  @Override
  public Object unsettedProfileGroups(final Continuation<? super List<? extends ProfileGroup>> continuation) {
    // With the LEFT JOIN, a group with no settings row gets NULL for every us column and passes
    // the filter. Examples: a group whose settings have a background but a NULL preset is kept; a
    // group with both set is dropped; a group with no settings row is kept.
    final String _sql = "SELECT pg.*  FROM PROFILE_GROUP pg LEFT JOIN user_settings us on us.profileId=pg.id and us.userId=pg.userId  WHERE pg.userId=(SELECT id FROM users LIMIT 1) and (us.defaultBackground is null or us.defaultPreset is null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing true uses the transaction executor, and the callable also opens an explicit
    // transaction around its one query.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ProfileGroup>>() {
      @Override
      @NonNull
      public List<ProfileGroup> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "regex");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final List<ProfileGroup> _result = new ArrayList<ProfileGroup>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ProfileGroup _item;
              _item = new ProfileGroup();
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final String _tmpRegex;
              if (_cursor.isNull(_cursorIndexOfRegex)) {
                _tmpRegex = null;
              } else {
                _tmpRegex = _cursor.getString(_cursorIndexOfRegex);
              }
              _item.setRegex(_tmpRegex);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Uses the same filter as unsettedProfileGroups, but pairs each matching group with its settings
  // entry from the relation fetch.
  @Override
  public Object unsetProfilesAndSettings(
      final Continuation<? super List<? extends ProfileAndSettings>> continuation) {
    final String _sql = "SELECT pg.*  FROM PROFILE_GROUP pg LEFT JOIN user_settings us on us.profileId=pg.id and us.userId=pg.userId  WHERE pg.userId=(SELECT id FROM users LIMIT 1) and (us.defaultBackground is null or us.defaultPreset is null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ProfileAndSettings>>() {
      @Override
      @NonNull
      public List<ProfileAndSettings> call() throws Exception {
        __db.beginTransaction();
        try {
          // Passing true allows an in-memory copy so that the rewind below is reliable for the
          // second pass.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "regex");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final ArrayMap<String, UserSettingsEntity> _collectionUserSettings = new ArrayMap<String, UserSettingsEntity>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                _collectionUserSettings.put(_tmpKey, null);
              }
            }
            // Moves back to before the first row. Without it, the moveToNext loop below would
            // start past the last row and return an empty list.
            _cursor.moveToPosition(-1);
            __fetchRelationshipuserSettingsAscomObmenixCatchappDbEntityUserSettingsEntity(_collectionUserSettings);
            // getCount counts rows, not distinct ids. The list holds one entry per joined row, so
            // if a profile id appears twice, its entry appears twice.
            final List<ProfileAndSettings> _result = new ArrayList<ProfileAndSettings>(_cursor.getCount());
            // The second pass builds one ProfileAndSettings per row, using the settings map that
            // is already filled.
            while (_cursor.moveToNext()) {
              final ProfileAndSettings _item;
              final ProfileGroup _tmpProfile;
              // As in getProfileAndSettings, the profile is null only when all four group columns
              // are NULL.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRegex) && _cursor.isNull(_cursorIndexOfUserId))) {
                _tmpProfile = new ProfileGroup();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _tmpProfile.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpProfile.setName(_tmpName);
                final String _tmpRegex;
                if (_cursor.isNull(_cursorIndexOfRegex)) {
                  _tmpRegex = null;
                } else {
                  _tmpRegex = _cursor.getString(_cursorIndexOfRegex);
                }
                _tmpProfile.setRegex(_tmpRegex);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _tmpProfile.setUserId(_tmpUserId);
              } else {
                _tmpProfile = null;
              }
              final UserSettingsEntity _tmpUserSettings;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              // A row whose id has no settings gets null here; that is the case where the LEFT
              // JOIN found no user_settings row.
              if (_tmpKey_1 != null) {
                _tmpUserSettings = _collectionUserSettings.get(_tmpKey_1);
              } else {
                _tmpUserSettings = null;
              }
              _item = new ProfileAndSettings();
              _item.profile = _tmpProfile;
              _item.userSettings = _tmpUserSettings;
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends and returns the video tutorials that have a remote URL, for every locale and target.
  @Override
  public Object getVideoTutorialsWithResources(
      final Continuation<? super List<VideoTutorialEntity>> continuation) {
    // coalesce turns NULL into an empty string, so length()>0 excludes both NULL and empty URLs. A
    // value of x passes; NULL and the empty string do not.
    final String _sql = "SELECT * FROM video_tutorials WHERE length(coalesce(vt_remoteUrl,''))>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoTutorialEntity>>() {
      @Override
      @NonNull
      public List<VideoTutorialEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Tutorial columns carry a vt_ prefix, and their indices are looked up under those
          // names.
          final int _cursorIndexOfTutorialId = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_tutorialId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_targetId");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_locale");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_remoteUrl");
          final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_localUrl");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_type");
          final List<VideoTutorialEntity> _result = new ArrayList<VideoTutorialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoTutorialEntity _item;
            final String _tmpTutorialId;
            // tutorialId, targetId and locale are read without null checks. remoteUrl, localUrl
            // and type below accept NULL.
            _tmpTutorialId = _cursor.getString(_cursorIndexOfTutorialId);
            final String _tmpTargetId;
            _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpRemoteUrl;
            if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
              _tmpRemoteUrl = null;
            } else {
              _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
            }
            final String _tmpLocalUrl;
            if (_cursor.isNull(_cursorIndexOfLocalUrl)) {
              _tmpLocalUrl = null;
            } else {
              _tmpLocalUrl = _cursor.getString(_cursorIndexOfLocalUrl);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // Arguments go in constructor order: tutorial id, target id, locale, remote URL, local
            // URL, type. Reordering silently swaps fields.
            _item = new VideoTutorialEntity(_tmpTutorialId,_tmpTargetId,_tmpLocale,_tmpRemoteUrl,_tmpLocalUrl,_tmpType);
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

  // Suspends and returns every camera target that has at least one stored image or file path,
  // across all users and presets.
  @Override
  public Object targetsWithImageResources(final Continuation<? super List<CameraTargetEntity>> continuation) {
    // A target passes if any one of targetPath, tutorialPath or staticFilePath is non-empty. For
    // example, NULL, empty and p passes, while NULL, empty and NULL does not.
    final String _sql = "SELECT * FROM camera_targets WHERE length(coalesce(targetPath,''))>0 OR length(coalesce(tutorialPath,''))>0 OR length(coalesce(staticFilePath,''))>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CameraTargetEntity>>() {
      @Override
      @NonNull
      public List<CameraTargetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCropType = CursorUtil.getColumnIndexOrThrow(_cursor, "cropType");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfShowLibela = CursorUtil.getColumnIndexOrThrow(_cursor, "showLibela");
          final int _cursorIndexOfClearType = CursorUtil.getColumnIndexOrThrow(_cursor, "clearType");
          final int _cursorIndexOfExtraParam = CursorUtil.getColumnIndexOrThrow(_cursor, "extraParam");
          final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
          final int _cursorIndexOfTutorialPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialPath");
          final int _cursorIndexOfTutorialFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialFileId");
          final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPath");
          final int _cursorIndexOfTargetFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetFileId");
          final int _cursorIndexOfLocalTutorialPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localTutorialPath");
          final int _cursorIndexOfLocalTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localTargetPath");
          final int _cursorIndexOfAvailableFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "availableFeatures");
          final int _cursorIndexOfUseFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "useFrame");
          final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
          final int _cursorIndexOfUseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "useLogo");
          final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
          final int _cursorIndexOfDeriveFromPresetTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "deriveFromPresetTargetId");
          final int _cursorIndexOfDerivePresetTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "derivePresetTargets");
          final int _cursorIndexOfDerivePart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivePart");
          final int _cursorIndexOfUseStaticFile = CursorUtil.getColumnIndexOrThrow(_cursor, "useStaticFile");
          final int _cursorIndexOfStaticFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticFileId");
          final int _cursorIndexOfStaticFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "staticFilePath");
          final int _cursorIndexOfStaticFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "staticFileLocalPath");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final List<CameraTargetEntity> _result = new ArrayList<CameraTargetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CameraTargetEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPresetId;
            _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            // Only the four identity columns go through the constructor. Every other column is
            // assigned afterwards, either directly to the field or through a setter.
            _item = new CameraTargetEntity(_tmpId,_tmpPresetId,_tmpProfileId,_tmpUserId);
            _item.position = _cursor.getInt(_cursorIndexOfPosition);
            if (_cursor.isNull(_cursorIndexOfCropType)) {
              _item.cropType = null;
            } else {
              _item.cropType = _cursor.getString(_cursorIndexOfCropType);
            }
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _item.helpMask = null;
            } else {
              _item.helpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            final boolean _tmpShowLibela;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowLibela);
            // Integer flags become booleans as nonzero equals true, the reverse of the 1/0
            // encoding used on write.
            _tmpShowLibela = _tmp != 0;
            _item.setShowLibela(_tmpShowLibela);
            if (_cursor.isNull(_cursorIndexOfClearType)) {
              _item.clearType = null;
            } else {
              _item.clearType = _cursor.getString(_cursorIndexOfClearType);
            }
            if (_cursor.isNull(_cursorIndexOfExtraParam)) {
              _item.extraParam = null;
            } else {
              _item.extraParam = _cursor.getString(_cursorIndexOfExtraParam);
            }
            if (_cursor.isNull(_cursorIndexOfEquipment)) {
              _item.equipment = null;
            } else {
              _item.equipment = _cursor.getString(_cursorIndexOfEquipment);
            }
            if (_cursor.isNull(_cursorIndexOfTutorialPath)) {
              _item.tutorialPath = null;
            } else {
              _item.tutorialPath = _cursor.getString(_cursorIndexOfTutorialPath);
            }
            if (_cursor.isNull(_cursorIndexOfTutorialFileId)) {
              _item.tutorialFileId = null;
            } else {
              _item.tutorialFileId = _cursor.getString(_cursorIndexOfTutorialFileId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetPath)) {
              _item.targetPath = null;
            } else {
              _item.targetPath = _cursor.getString(_cursorIndexOfTargetPath);
            }
            if (_cursor.isNull(_cursorIndexOfTargetFileId)) {
              _item.targetFileId = null;
            } else {
              _item.targetFileId = _cursor.getString(_cursorIndexOfTargetFileId);
            }
            if (_cursor.isNull(_cursorIndexOfLocalTutorialPath)) {
              _item.localTutorialPath = null;
            } else {
              _item.localTutorialPath = _cursor.getString(_cursorIndexOfLocalTutorialPath);
            }
            if (_cursor.isNull(_cursorIndexOfLocalTargetPath)) {
              _item.localTargetPath = null;
            } else {
              _item.localTargetPath = _cursor.getString(_cursorIndexOfLocalTargetPath);
            }
            if (_cursor.isNull(_cursorIndexOfAvailableFeatures)) {
              _item.availableFeatures = null;
            } else {
              _item.availableFeatures = _cursor.getString(_cursorIndexOfAvailableFeatures);
            }
            final boolean _tmpUseFrame;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUseFrame);
            _tmpUseFrame = _tmp_1 != 0;
            _item.setUseFrame(_tmpUseFrame);
            final String _tmpFrameId;
            if (_cursor.isNull(_cursorIndexOfFrameId)) {
              _tmpFrameId = null;
            } else {
              _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
            }
            // frameId is optional and passed to its setter as null when the column is NULL.
            _item.setFrameId(_tmpFrameId);
            final boolean _tmpUseLogo;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUseLogo);
            _tmpUseLogo = _tmp_2 != 0;
            _item.setUseLogo(_tmpUseLogo);
            final boolean _tmpIsRequired;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequired);
            _tmpIsRequired = _tmp_3 != 0;
            _item.setRequired(_tmpIsRequired);
            if (_cursor.isNull(_cursorIndexOfDeriveFromPresetTargetId)) {
              _item.deriveFromPresetTargetId = null;
            } else {
              _item.deriveFromPresetTargetId = _cursor.getString(_cursorIndexOfDeriveFromPresetTargetId);
            }
            if (_cursor.isNull(_cursorIndexOfDerivePresetTargets)) {
              _item.derivePresetTargets = null;
            } else {
              _item.derivePresetTargets = _cursor.getString(_cursorIndexOfDerivePresetTargets);
            }
            if (_cursor.isNull(_cursorIndexOfDerivePart)) {
              _item.derivePart = null;
            } else {
              _item.derivePart = _cursor.getString(_cursorIndexOfDerivePart);
            }
            final boolean _tmpUseStaticFile;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUseStaticFile);
            _tmpUseStaticFile = _tmp_4 != 0;
            _item.setUseStaticFile(_tmpUseStaticFile);
            if (_cursor.isNull(_cursorIndexOfStaticFileId)) {
              _item.staticFileId = null;
            } else {
              _item.staticFileId = _cursor.getString(_cursorIndexOfStaticFileId);
            }
            if (_cursor.isNull(_cursorIndexOfStaticFilePath)) {
              _item.staticFilePath = null;
            } else {
              _item.staticFilePath = _cursor.getString(_cursorIndexOfStaticFilePath);
            }
            if (_cursor.isNull(_cursorIndexOfStaticFileLocalPath)) {
              _item.staticFileLocalPath = null;
            } else {
              _item.staticFileLocalPath = _cursor.getString(_cursorIndexOfStaticFileLocalPath);
            }
            final String _tmp_5;
            // targetType is read with getString and turned into the field's type by the shared
            // converter. What a NULL column maps to depends on the converter.
            _tmp_5 = _cursor.getString(_cursorIndexOfTargetType);
            _item.targetType = __converters.fromString(_tmp_5);
            _result.add(_item);
          }
          // Targets are returned in cursor order, because the query has no ORDER BY.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Suspends and returns every camera target mapped to its video tutorials in the given locale.
  // Targets that have none in that locale map to an empty list.
  @Override
  public Object targetsWithVideoTutorials(final String locale,
      final Continuation<? super Map<CameraTargetEntity, ? extends List<VideoTutorialEntity>>> continuation) {
    // The locale test sits in the ON clause, not in WHERE, so a target with no tutorial in that
    // locale still yields a row with all vt_ columns NULL. Moving it to WHERE would drop such
    // targets from the map.
    final String _sql = "SELECT * FROM camera_targets LEFT JOIN video_tutorials ON camera_targets.id == video_tutorials.vt_targetId and video_tutorials.vt_locale=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // locale is the query's single placeholder and is bound as a string.
    _statement.bindString(_argIndex, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Map<CameraTargetEntity, List<VideoTutorialEntity>>>() {
      @Override
      @NonNull
      public Map<CameraTargetEntity, List<VideoTutorialEntity>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCropType = CursorUtil.getColumnIndexOrThrow(_cursor, "cropType");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfShowLibela = CursorUtil.getColumnIndexOrThrow(_cursor, "showLibela");
          final int _cursorIndexOfClearType = CursorUtil.getColumnIndexOrThrow(_cursor, "clearType");
          final int _cursorIndexOfExtraParam = CursorUtil.getColumnIndexOrThrow(_cursor, "extraParam");
          final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
          final int _cursorIndexOfTutorialPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialPath");
          final int _cursorIndexOfTutorialFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialFileId");
          final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPath");
          final int _cursorIndexOfTargetFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetFileId");
          final int _cursorIndexOfLocalTutorialPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localTutorialPath");
          final int _cursorIndexOfLocalTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localTargetPath");
          final int _cursorIndexOfAvailableFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "availableFeatures");
          final int _cursorIndexOfUseFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "useFrame");
          final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
          final int _cursorIndexOfUseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "useLogo");
          final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
          final int _cursorIndexOfDeriveFromPresetTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "deriveFromPresetTargetId");
          final int _cursorIndexOfDerivePresetTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "derivePresetTargets");
          final int _cursorIndexOfDerivePart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivePart");
          final int _cursorIndexOfUseStaticFile = CursorUtil.getColumnIndexOrThrow(_cursor, "useStaticFile");
          final int _cursorIndexOfStaticFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticFileId");
          final int _cursorIndexOfStaticFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "staticFilePath");
          final int _cursorIndexOfStaticFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "staticFileLocalPath");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          // The vt_ prefix keeps tutorial column names apart from camera_targets columns such as
          // id and userId in the joined SELECT *. The name lookups therefore resolve to one table
          // each.
          final int _cursorIndexOfTutorialId = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_tutorialId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_targetId");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_locale");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_remoteUrl");
          final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_localUrl");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_type");
          // LinkedHashMap keeps targets in the order they are first seen in the cursor.
          final Map<CameraTargetEntity, List<VideoTutorialEntity>> _result = new LinkedHashMap<CameraTargetEntity, List<VideoTutorialEntity>>();
          while (_cursor.moveToNext()) {
            final CameraTargetEntity _key;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPresetId;
            _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            // A fresh key object is built for every joined row, so a target with three tutorials
            // is built three times.
            _key = new CameraTargetEntity(_tmpId,_tmpPresetId,_tmpProfileId,_tmpUserId);
            _key.position = _cursor.getInt(_cursorIndexOfPosition);
            if (_cursor.isNull(_cursorIndexOfCropType)) {
              _key.cropType = null;
            } else {
              _key.cropType = _cursor.getString(_cursorIndexOfCropType);
            }
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _key.helpMask = null;
            } else {
              _key.helpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            final boolean _tmpShowLibela;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowLibela);
            _tmpShowLibela = _tmp != 0;
            _key.setShowLibela(_tmpShowLibela);
            if (_cursor.isNull(_cursorIndexOfClearType)) {
              _key.clearType = null;
            } else {
              _key.clearType = _cursor.getString(_cursorIndexOfClearType);
            }
            if (_cursor.isNull(_cursorIndexOfExtraParam)) {
              _key.extraParam = null;
            } else {
              _key.extraParam = _cursor.getString(_cursorIndexOfExtraParam);
            }
            if (_cursor.isNull(_cursorIndexOfEquipment)) {
              _key.equipment = null;
            } else {
              _key.equipment = _cursor.getString(_cursorIndexOfEquipment);
            }
            if (_cursor.isNull(_cursorIndexOfTutorialPath)) {
              _key.tutorialPath = null;
            } else {
              _key.tutorialPath = _cursor.getString(_cursorIndexOfTutorialPath);
            }
            if (_cursor.isNull(_cursorIndexOfTutorialFileId)) {
              _key.tutorialFileId = null;
            } else {
              _key.tutorialFileId = _cursor.getString(_cursorIndexOfTutorialFileId);
            }
            if (_cursor.isNull(_cursorIndexOfTargetPath)) {
              _key.targetPath = null;
            } else {
              _key.targetPath = _cursor.getString(_cursorIndexOfTargetPath);
            }
            if (_cursor.isNull(_cursorIndexOfTargetFileId)) {
              _key.targetFileId = null;
            } else {
              _key.targetFileId = _cursor.getString(_cursorIndexOfTargetFileId);
            }
            if (_cursor.isNull(_cursorIndexOfLocalTutorialPath)) {
              _key.localTutorialPath = null;
            } else {
              _key.localTutorialPath = _cursor.getString(_cursorIndexOfLocalTutorialPath);
            }
            if (_cursor.isNull(_cursorIndexOfLocalTargetPath)) {
              _key.localTargetPath = null;
            } else {
              _key.localTargetPath = _cursor.getString(_cursorIndexOfLocalTargetPath);
            }
            if (_cursor.isNull(_cursorIndexOfAvailableFeatures)) {
              _key.availableFeatures = null;
            } else {
              _key.availableFeatures = _cursor.getString(_cursorIndexOfAvailableFeatures);
            }
            final boolean _tmpUseFrame;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUseFrame);
            _tmpUseFrame = _tmp_1 != 0;
            _key.setUseFrame(_tmpUseFrame);
            final String _tmpFrameId;
            if (_cursor.isNull(_cursorIndexOfFrameId)) {
              _tmpFrameId = null;
            } else {
              _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
            }
            _key.setFrameId(_tmpFrameId);
            final boolean _tmpUseLogo;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUseLogo);
            _tmpUseLogo = _tmp_2 != 0;
            _key.setUseLogo(_tmpUseLogo);
            final boolean _tmpIsRequired;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequired);
            _tmpIsRequired = _tmp_3 != 0;
            _key.setRequired(_tmpIsRequired);
            if (_cursor.isNull(_cursorIndexOfDeriveFromPresetTargetId)) {
              _key.deriveFromPresetTargetId = null;
            } else {
              _key.deriveFromPresetTargetId = _cursor.getString(_cursorIndexOfDeriveFromPresetTargetId);
            }
            if (_cursor.isNull(_cursorIndexOfDerivePresetTargets)) {
              _key.derivePresetTargets = null;
            } else {
              _key.derivePresetTargets = _cursor.getString(_cursorIndexOfDerivePresetTargets);
            }
            if (_cursor.isNull(_cursorIndexOfDerivePart)) {
              _key.derivePart = null;
            } else {
              _key.derivePart = _cursor.getString(_cursorIndexOfDerivePart);
            }
            final boolean _tmpUseStaticFile;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUseStaticFile);
            _tmpUseStaticFile = _tmp_4 != 0;
            _key.setUseStaticFile(_tmpUseStaticFile);
            if (_cursor.isNull(_cursorIndexOfStaticFileId)) {
              _key.staticFileId = null;
            } else {
              _key.staticFileId = _cursor.getString(_cursorIndexOfStaticFileId);
            }
            if (_cursor.isNull(_cursorIndexOfStaticFilePath)) {
              _key.staticFilePath = null;
            } else {
              _key.staticFilePath = _cursor.getString(_cursorIndexOfStaticFilePath);
            }
            if (_cursor.isNull(_cursorIndexOfStaticFileLocalPath)) {
              _key.staticFileLocalPath = null;
            } else {
              _key.staticFileLocalPath = _cursor.getString(_cursorIndexOfStaticFileLocalPath);
            }
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTargetType);
            _key.targetType = __converters.fromString(_tmp_5);
            List<VideoTutorialEntity> _tmpList;
            // The repeated key objects share one list only when CameraTargetEntity equality treats
            // them as equal. Otherwise each row gets its own entry with a one-element list.
            if (_result.containsKey(_key)) {
              _tmpList = _result.get(_key);
            } else {
              _tmpList = new ArrayList<VideoTutorialEntity>();
              _result.put(_key, _tmpList);
            }
            // All six vt_ columns being NULL marks an unmatched LEFT JOIN row. The target then
            // keeps its empty list instead of receiving a tutorial made of nulls.
            if (! (_cursor.isNull(_cursorIndexOfTutorialId) && _cursor.isNull(_cursorIndexOfTargetId) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfRemoteUrl) && _cursor.isNull(_cursorIndexOfLocalUrl) && _cursor.isNull(_cursorIndexOfType))) {
              final VideoTutorialEntity _item_1;
              final String _tmpTutorialId;
              _tmpTutorialId = _cursor.getString(_cursorIndexOfTutorialId);
              final String _tmpTargetId;
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
              final String _tmpLocale;
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
              final String _tmpRemoteUrl;
              if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
                _tmpRemoteUrl = null;
              } else {
                _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
              }
              final String _tmpLocalUrl;
              if (_cursor.isNull(_cursorIndexOfLocalUrl)) {
                _tmpLocalUrl = null;
              } else {
                _tmpLocalUrl = _cursor.getString(_cursorIndexOfLocalUrl);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              // Built the same way as in getVideoTutorialsWithResources, with the same constructor
              // argument order.
              _item_1 = new VideoTutorialEntity(_tmpTutorialId,_tmpTargetId,_tmpLocale,_tmpRemoteUrl,_tmpLocalUrl,_tmpType);
              _tmpList.add(_item_1);
            }
          }
          // Each target's tutorial list follows cursor order. A target with no tutorials maps to
          // an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Names no converter classes that must be supplied when the database is built; this class
  // creates its own Converters instance.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the given map in place: for each profile-id key, its user_settings row, if one is found.
  // Callers seed the keys with null values, and this method never adds or removes keys.
  private void __fetchRelationshipuserSettingsAscomObmenixCatchappDbEntityUserSettingsEntity(
      @NonNull final ArrayMap<String, UserSettingsEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and an empty IN () list is never built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // A map larger than Room's bind-parameter cap is split by RelationUtil into smaller maps. Each
    // smaller map re-enters this method and its results are copied back, so no single query
    // exceeds the cap.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipuserSettingsAscomObmenixCatchappDbEntityUserSettingsEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The 20 selected columns are listed explicitly, in the same order as the fixed indices 0 to
    // 19 below. Changing this order without changing those indices reads wrong columns.
    _stringBuilder.append("SELECT `userId`,`profileId`,`qualityCheck`,`defaultCropType`,`blurAmount`,`showTutorials`,`showVideoTutorial`,`speechCommands`,`logo`,`defaultBackground`,`backgroundType`,`modifiedAt`,`defaultPreset`,`logoPosition`,`features`,`defaultLicensePlate`,`keepOriginalImagesInDays`,`lockCameraCapture`,`cropTypeInterior`,`cameraLabelsSensitivity` FROM `user_settings` WHERE `profileId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key. For example, three keys produce IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The only placeholders are the IN list's, so the argument count equals the key count, which
    // is 3 in the example above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order, one per placeholder, starting at index 1.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here. Both callers already hold one, so this fetch reads the same
    // snapshot as their main query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the cursor has no profileId column, the method returns and every key stays mapped to
      // null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "profileId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These are positions in the explicit SELECT list above, not name lookups, so they depend
      // only on that column order.
      final int _cursorIndexOfUserId = 0;
      final int _cursorIndexOfProfileId = 1;
      final int _cursorIndexOfQualityCheck = 2;
      final int _cursorIndexOfDefaultCropType = 3;
      final int _cursorIndexOfBlurAmount = 4;
      final int _cursorIndexOfShowTutorials = 5;
      final int _cursorIndexOfShowVideoTutorial = 6;
      final int _cursorIndexOfSpeechCommands = 7;
      final int _cursorIndexOfLogo = 8;
      final int _cursorIndexOfDefaultBackground = 9;
      final int _cursorIndexOfBackgroundType = 10;
      final int _cursorIndexOfModifiedAt = 11;
      final int _cursorIndexOfDefaultPreset = 12;
      final int _cursorIndexOfLogoPosition = 13;
      final int _cursorIndexOfFeatures = 14;
      final int _cursorIndexOfDefaultLicensePlate = 15;
      final int _cursorIndexOfKeepOriginalImagesInDays = 16;
      final int _cursorIndexOfLockCameraCapture = 17;
      final int _cursorIndexOfCropTypeInterior = 18;
      final int _cursorIndexOfCameraLabelsSensitivity = 19;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // Filters on profileId alone. A settings row of any userId whose profileId is a requested
        // key is accepted.
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Skips any row whose key is not in the map. Rows from keys handled in another chunk never
        // reach this map.
        if (_map.containsKey(_tmpKey)) {
          final UserSettingsEntity _item_1;
          _item_1 = new UserSettingsEntity();
          final String _tmpUserId;
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          _item_1.setUserId(_tmpUserId);
          final String _tmpProfileId;
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
          _item_1.setProfileId(_tmpProfileId);
          final boolean _tmpQualityCheck;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfQualityCheck);
          _tmpQualityCheck = _tmp != 0;
          _item_1.setQualityCheck(_tmpQualityCheck);
          final String _tmpDefaultCropType;
          // defaultCropType is read without a null check, matching the insert, which always binds
          // a value for it.
          _tmpDefaultCropType = _cursor.getString(_cursorIndexOfDefaultCropType);
          _item_1.setDefaultCropType(_tmpDefaultCropType);
          final int _tmpBlurAmount;
          _tmpBlurAmount = _cursor.getInt(_cursorIndexOfBlurAmount);
          _item_1.setBlurAmount(_tmpBlurAmount);
          final boolean _tmpShowTutorials;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowTutorials);
          _tmpShowTutorials = _tmp_1 != 0;
          _item_1.setShowTutorials(_tmpShowTutorials);
          final boolean _tmpShowVideoTutorial;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowVideoTutorial);
          _tmpShowVideoTutorial = _tmp_2 != 0;
          _item_1.setShowVideoTutorial(_tmpShowVideoTutorial);
          final boolean _tmpSpeechCommands;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfSpeechCommands);
          _tmpSpeechCommands = _tmp_3 != 0;
          _item_1.setSpeechCommands(_tmpSpeechCommands);
          final String _tmpLogo;
          if (_cursor.isNull(_cursorIndexOfLogo)) {
            _tmpLogo = null;
          } else {
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
          }
          _item_1.setLogo(_tmpLogo);
          final String _tmpDefaultBackground;
          if (_cursor.isNull(_cursorIndexOfDefaultBackground)) {
            _tmpDefaultBackground = null;
          } else {
            _tmpDefaultBackground = _cursor.getString(_cursorIndexOfDefaultBackground);
          }
          _item_1.setDefaultBackground(_tmpDefaultBackground);
          final String _tmpBackgroundType;
          _tmpBackgroundType = _cursor.getString(_cursorIndexOfBackgroundType);
          _item_1.setBackgroundType(_tmpBackgroundType);
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfModifiedAt);
          }
          final Date _tmpModifiedAt;
          // A NULL modifiedAt is passed to the converter as a null Long, and the converter decides
          // the resulting Date.
          _tmpModifiedAt = __converters.fromTimestamp(_tmp_4);
          _item_1.setModifiedAt(_tmpModifiedAt);
          final String _tmpDefaultPreset;
          if (_cursor.isNull(_cursorIndexOfDefaultPreset)) {
            _tmpDefaultPreset = null;
          } else {
            _tmpDefaultPreset = _cursor.getString(_cursorIndexOfDefaultPreset);
          }
          _item_1.setDefaultPreset(_tmpDefaultPreset);
          final String _tmpLogoPosition;
          if (_cursor.isNull(_cursorIndexOfLogoPosition)) {
            _tmpLogoPosition = null;
          } else {
            _tmpLogoPosition = _cursor.getString(_cursorIndexOfLogoPosition);
          }
          _item_1.setLogoPosition(_tmpLogoPosition);
          final String _tmpFeatures;
          if (_cursor.isNull(_cursorIndexOfFeatures)) {
            _tmpFeatures = null;
          } else {
            _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
          }
          _item_1.setFeatures(_tmpFeatures);
          final String _tmpDefaultLicensePlate;
          if (_cursor.isNull(_cursorIndexOfDefaultLicensePlate)) {
            _tmpDefaultLicensePlate = null;
          } else {
            _tmpDefaultLicensePlate = _cursor.getString(_cursorIndexOfDefaultLicensePlate);
          }
          _item_1.setDefaultLicensePlate(_tmpDefaultLicensePlate);
          final int _tmpKeepOriginalImagesInDays;
          _tmpKeepOriginalImagesInDays = _cursor.getInt(_cursorIndexOfKeepOriginalImagesInDays);
          _item_1.setKeepOriginalImagesInDays(_tmpKeepOriginalImagesInDays);
          final boolean _tmpLockCameraCapture;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfLockCameraCapture);
          _tmpLockCameraCapture = _tmp_5 != 0;
          _item_1.setLockCameraCapture(_tmpLockCameraCapture);
          final String _tmpCropTypeInterior;
          _tmpCropTypeInterior = _cursor.getString(_cursorIndexOfCropTypeInterior);
          _item_1.setCropTypeInterior(_tmpCropTypeInterior);
          final float _tmpCameraLabelsSensitivity;
          // Read with getFloat, the inverse of the bindDouble used on write.
          _tmpCameraLabelsSensitivity = _cursor.getFloat(_cursorIndexOfCameraLabelsSensitivity);
          _item_1.setCameraLabelsSensitivity(_tmpCameraLabelsSensitivity);
          // Replaces the null placeholder for this profile id. If several rows share a profileId,
          // each later row overwrites the earlier one, so the last row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Only the cursor is closed here. The RoomSQLiteQuery acquired above is never released in
      // this method.
      _cursor.close();
    }
  }
}
