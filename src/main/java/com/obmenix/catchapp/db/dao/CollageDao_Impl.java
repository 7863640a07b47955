package com.obmenix.catchapp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obmenix.catchapp.db.CatchPhotoDatabase;
import com.obmenix.catchapp.db.entity.CollageEntity;
import com.obmenix.catchapp.db.entity.CollagePositionKeyEntity;
import com.obmenix.catchapp.db.entity.CollagePresetEntity;
import com.obmenix.catchapp.db.entity.CollagePresetPositionEntity;
import com.obmenix.catchapp.db.entity.CollagePresetsTextEntity;
import com.obmenix.catchapp.db.entity.CollageTextKeyEntity;
import com.obmenix.catchapp.db.relation.CollagePositionPreview;
import com.obmenix.catchapp.db.relation.CollageTextPreview;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class CollageDao_Impl extends CollageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CollageEntity> __insertionAdapterOfCollageEntity;

  private final CatchPhotoDatabase.Converters __converters = new CatchPhotoDatabase.Converters();

  private final EntityInsertionAdapter<CollagePositionKeyEntity> __insertionAdapterOfCollagePositionKeyEntity;

  private final EntityInsertionAdapter<CollageTextKeyEntity> __insertionAdapterOfCollageTextKeyEntity;

  private final EntityInsertionAdapter<CollagePresetEntity> __insertionAdapterOfCollagePresetEntity;

  private final EntityInsertionAdapter<CollagePresetPositionEntity> __insertionAdapterOfCollagePresetPositionEntity;

  private final EntityInsertionAdapter<CollagePresetsTextEntity> __insertionAdapterOfCollagePresetsTextEntity;

  private final SharedSQLiteStatement __preparedStmtOf_delete;

  private final SharedSQLiteStatement __preparedStmtOf_deleteCollagePresets;

  private final SharedSQLiteStatement __preparedStmtOf_deletePositionKeys;

  private final SharedSQLiteStatement __preparedStmtOf_deleteTextKeys;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCollagePresetPositions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCollagePresetTexts;

  public CollageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollageEntity = new EntityInsertionAdapter<CollageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `collage` (`id`,`userId`,`name`,`type`,`previewUrl`,`previewFileId`,`createdAt`,`updatedAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CollageEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPreviewUrl());
        }
        if (entity.getPreviewFileId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPreviewFileId());
        }
        final Long _tmp = __converters.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Long _tmp_1 = __converters.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Long _tmp_2 = __converters.dateToTimestamp(entity.getDeletedAt());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfCollagePositionKeyEntity = new EntityInsertionAdapter<CollagePositionKeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `collage_position_keys` (`collageId`,`keyName`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CollagePositionKeyEntity entity) {
        if (entity.getCollageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCollageId());
        }
        if (entity.getKeyName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKeyName());
        }
      }
    };
    this.__insertionAdapterOfCollageTextKeyEntity = new EntityInsertionAdapter<CollageTextKeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `collage_text_keys` (`collageId`,`keyName`,`required`,`maxCharacters`,`maxLines`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CollageTextKeyEntity entity) {
        if (entity.getCollageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCollageId());
        }
        if (entity.getKeyName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKeyName());
        }
        final int _tmp = entity.isRequired() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getMaxCharacters());
        statement.bindLong(5, entity.getMaxLines());
      }
    };
    this.__insertionAdapterOfCollagePresetEntity = new EntityInsertionAdapter<CollagePresetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `collage_presets` (`userId`,`presetId`,`profileId`,`collageId`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CollagePresetEntity entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getPresetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPresetId());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProfileId());
        }
        if (entity.getCollageId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCollageId());
        }
        final Long _tmp = __converters.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __converters.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfCollagePresetPositionEntity = new EntityInsertionAdapter<CollagePresetPositionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `collage_preset_positions` (`userId`,`collageId`,`presetId`,`key`,`profileId`,`value`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CollagePresetPositionEntity entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getCollageId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCollageId());
        }
        if (entity.getPresetId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPresetId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProfileId());
        }
        statement.bindLong(6, entity.getValue());
      }
    };
    this.__insertionAdapterOfCollagePresetsTextEntity = new EntityInsertionAdapter<CollagePresetsTextEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `collage_presets_texts` (`userId`,`collageId`,`presetId`,`key`,`profileId`,`value`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CollagePresetsTextEntity entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getCollageId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCollageId());
        }
        if (entity.getPresetId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPresetId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProfileId());
        }
        if (entity.getValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getValue());
        }
      }
    };
    this.__preparedStmtOf_delete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collage WHERE userId=?";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteCollagePresets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collage_presets WHERE userId=?";
        return _query;
      }
    };
    this.__preparedStmtOf_deletePositionKeys = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collage_position_keys";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteTextKeys = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collage_text_keys";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCollagePresetPositions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collage_preset_positions WHERE userId=? AND presetId=? AND profileId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCollagePresetTexts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collage_presets_texts WHERE userId=? AND presetId=? AND profileId=?";
        return _query;
      }
    };
  }

  @Override
  public Object _insert(final List<? extends CollageEntity> collages,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCollageEntity.insert(collages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object _insertPositionKeys(final List<? extends CollagePositionKeyEntity> positionKeys,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCollagePositionKeyEntity.insert(positionKeys);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object _insertTextKeys(final List<? extends CollageTextKeyEntity> textKeys,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCollageTextKeyEntity.insert(textKeys);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object _insertCollagePreset(final CollagePresetEntity collagePreset,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCollagePresetEntity.insert(collagePreset);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object _insertCollagePresetPositions(
      final List<? extends CollagePresetPositionEntity> positionKey,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCollagePresetPositionEntity.insert(positionKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object _insertCollagePresetTexts(final List<? extends CollagePresetsTextEntity> textKey,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCollagePresetsTextEntity.insert(textKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final String userId, final List<? extends CollageEntity> collages,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CollageDao_Impl.super.insert(userId, collages, __cont), $completion);
  }

  @Override
  public Object updateCollagePreset(final CollagePresetEntity collagePreset,
      final List<CollagePositionPreview> positionPreviews,
      final List<? extends CollageTextPreview> textPreviews, final String profileId,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CollageDao_Impl.super.updateCollagePreset(collagePreset, positionPreviews, textPreviews, profileId, __cont), $completion);
  }

  @Override
  public Object _delete(final String userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_delete.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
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
          __preparedStmtOf_delete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object _deleteCollagePresets(final String userId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteCollagePresets.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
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
          __preparedStmtOf_deleteCollagePresets.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object _deletePositionKeys(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deletePositionKeys.acquire();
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
          __preparedStmtOf_deletePositionKeys.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object _deleteTextKeys(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteTextKeys.acquire();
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
          __preparedStmtOf_deleteTextKeys.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCollagePresetPositions(final String userId, final String presetId,
      final String profileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCollagePresetPositions.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (presetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, presetId);
        }
        _argIndex = 3;
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileId);
        }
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
          __preparedStmtOfDeleteCollagePresetPositions.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCollagePresetTexts(final String userId, final String presetId,
      final String profileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCollagePresetTexts.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (presetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, presetId);
        }
        _argIndex = 3;
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileId);
        }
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
          __preparedStmtOfDeleteCollagePresetTexts.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object collages(final Continuation<? super List<? extends CollageEntity>> $completion) {
    final String _sql = "SELECT * FROM collage where userId=(SELECT ID FROM USERS LIMIT 1) ORDER BY collage.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends CollageEntity>>() {
      @Override
      @NonNull
      public List<? extends CollageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfPreviewFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "previewFileId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final List<CollageEntity> _result = new ArrayList<CollageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CollageEntity _item;
            _item = new CollageEntity();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            _item.setPreviewUrl(_tmpPreviewUrl);
            final String _tmpPreviewFileId;
            if (_cursor.isNull(_cursorIndexOfPreviewFileId)) {
              _tmpPreviewFileId = null;
            } else {
              _tmpPreviewFileId = _cursor.getString(_cursorIndexOfPreviewFileId);
            }
            _item.setPreviewFileId(_tmpPreviewFileId);
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.fromTimestamp(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
            final Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __converters.fromTimestamp(_tmp_1);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final Date _tmpDeletedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = __converters.fromTimestamp(_tmp_2);
            _item.setDeletedAt(_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCollages(final String userId,
      final Continuation<? super List<? extends CollageEntity>> $completion) {
    final String _sql = "SELECT * FROM collage where userId=? ORDER BY collage.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<? extends CollageEntity>>() {
      @Override
      @NonNull
      public List<? extends CollageEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
            final int _cursorIndexOfPreviewFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "previewFileId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
            final List<CollageEntity> _result = new ArrayList<CollageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CollageEntity _item;
              _item = new CollageEntity();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _item.setName(_tmpName);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpPreviewUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                _tmpPreviewUrl = null;
              } else {
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
              }
              _item.setPreviewUrl(_tmpPreviewUrl);
              final String _tmpPreviewFileId;
              if (_cursor.isNull(_cursorIndexOfPreviewFileId)) {
                _tmpPreviewFileId = null;
              } else {
                _tmpPreviewFileId = _cursor.getString(_cursorIndexOfPreviewFileId);
              }
              _item.setPreviewFileId(_tmpPreviewFileId);
              final Date _tmpCreatedAt;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __converters.fromTimestamp(_tmp);
              _item.setCreatedAt(_tmpCreatedAt);
              final Date _tmpUpdatedAt;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = __converters.fromTimestamp(_tmp_1);
              _item.setUpdatedAt(_tmpUpdatedAt);
              final Date _tmpDeletedAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedAt);
              }
              _tmpDeletedAt = __converters.fromTimestamp(_tmp_2);
              _item.setDeletedAt(_tmpDeletedAt);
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
    }, $completion);
  }

  @Override
  public Object getCollage(final String userId, final String collageId,
      final Continuation<? super CollageEntity> $completion) {
    final String _sql = "SELECT * FROM collage where userId=? AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (collageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collageId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<CollageEntity>() {
      @Override
      @Nullable
      public CollageEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
            final int _cursorIndexOfPreviewFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "previewFileId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
            final CollageEntity _result;
            if (_cursor.moveToFirst()) {
              _result = new CollageEntity();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _result.setId(_tmpId);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              _result.setUserId(_tmpUserId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _result.setName(_tmpName);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _result.setType(_tmpType);
              final String _tmpPreviewUrl;
              if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                _tmpPreviewUrl = null;
              } else {
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
              }
              _result.setPreviewUrl(_tmpPreviewUrl);
              final String _tmpPreviewFileId;
              if (_cursor.isNull(_cursorIndexOfPreviewFileId)) {
                _tmpPreviewFileId = null;
              } else {
                _tmpPreviewFileId = _cursor.getString(_cursorIndexOfPreviewFileId);
              }
              _result.setPreviewFileId(_tmpPreviewFileId);
              final Date _tmpCreatedAt;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __converters.fromTimestamp(_tmp);
              _result.setCreatedAt(_tmpCreatedAt);
              final Date _tmpUpdatedAt;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = __converters.fromTimestamp(_tmp_1);
              _result.setUpdatedAt(_tmpUpdatedAt);
              final Date _tmpDeletedAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedAt);
              }
              _tmpDeletedAt = __converters.fromTimestamp(_tmp_2);
              _result.setDeletedAt(_tmpDeletedAt);
            } else {
              _result = null;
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
    }, $completion);
  }

  @Override
  public List<CollagePositionPreview> getCollagePositionPreviews(final String userId,
      final String presetId, final String collageId, final String profileId) {
    final String _sql = "SELECT DISTINCT cpk.collageId, cpk.keyName, cpp.value as position, ct.localTutorialPath, cpp.profileId FROM collage_position_keys cpk LEFT JOIN collage_preset_positions cpp on cpk.collageId=cpp.collageId and cpk.keyName=cpp.`key` and cpp.presetId=? AND cpp.profileId=? LEFT JOIN camera_targets ct on ct.presetId=cpp.presetId and cpp.value=ct.position AND ct.profileId=? and ct.userId=? where cpk.collageId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 3;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 5;
    if (collageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCollageId = 0;
      final int _cursorIndexOfKeyName = 1;
      final int _cursorIndexOfPosition = 2;
      final int _cursorIndexOfLocalTutorialPath = 3;
      final int _cursorIndexOfProfileId = 4;
      final List<CollagePositionPreview> _result = new ArrayList<CollagePositionPreview>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollagePositionPreview _item;
        final String _tmpCollageId;
        if (_cursor.isNull(_cursorIndexOfCollageId)) {
          _tmpCollageId = null;
        } else {
          _tmpCollageId = _cursor.getString(_cursorIndexOfCollageId);
        }
        final String _tmpKeyName;
        if (_cursor.isNull(_cursorIndexOfKeyName)) {
          _tmpKeyName = null;
        } else {
          _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpLocalTutorialPath;
        if (_cursor.isNull(_cursorIndexOfLocalTutorialPath)) {
          _tmpLocalTutorialPath = null;
        } else {
          _tmpLocalTutorialPath = _cursor.getString(_cursorIndexOfLocalTutorialPath);
        }
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        _item = new CollagePositionPreview(_tmpCollageId,_tmpKeyName,_tmpPosition,_tmpLocalTutorialPath,_tmpProfileId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getPositions(final String userId, final String collageId, final String presetId,
      final String profileId, final Continuation<? super List<Integer>> $completion) {
    final String _sql = "SELECT value from collage_preset_positions WHERE userId=? AND collageId=? AND presetId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (collageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collageId);
    }
    _argIndex = 3;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 4;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValue = 0;
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            final int _tmpValue;
            _tmpValue = _cursor.getInt(_cursorIndexOfValue);
            _item = new Integer(_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public List<CollageTextPreview> getCollageTextPreviews(final String presetId,
      final String collageId, final String profileId) {
    final String _sql = "SELECT ctk.collageId, ctk.keyName, ctk.required, ctk.maxCharacters, cpt.value, cpt.profileId FROM collage_text_keys ctk LEFT JOIN collage_presets_texts cpt ON ctk.collageId=cpt.collageId AND ctk.keyName=cpt.`key` and cpt.presetId=? AND cpt.profileId=? WHERE ctk.collageId=? ORDER BY ctk.required DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 3;
    if (collageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCollageId = 0;
      final int _cursorIndexOfKeyName = 1;
      final int _cursorIndexOfRequired = 2;
      final int _cursorIndexOfMaxCharacters = 3;
      final int _cursorIndexOfValue = 4;
      final int _cursorIndexOfProfileId = 5;
      final List<CollageTextPreview> _result = new ArrayList<CollageTextPreview>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollageTextPreview _item;
        _item = new CollageTextPreview();
        final String _tmpCollageId;
        if (_cursor.isNull(_cursorIndexOfCollageId)) {
          _tmpCollageId = null;
        } else {
          _tmpCollageId = _cursor.getString(_cursorIndexOfCollageId);
        }
        _item.setCollageId(_tmpCollageId);
        final String _tmpKeyName;
        if (_cursor.isNull(_cursorIndexOfKeyName)) {
          _tmpKeyName = null;
        } else {
          _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
        }
        _item.setKeyName(_tmpKeyName);
        final boolean _tmpRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRequired);
        _tmpRequired = _tmp != 0;
        _item.setRequired(_tmpRequired);
        final int _tmpMaxCharacters;
        _tmpMaxCharacters = _cursor.getInt(_cursorIndexOfMaxCharacters);
        _item.setMaxCharacters(_tmpMaxCharacters);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        _item.setProfileId(_tmpProfileId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
