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
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obmenix.catchapp.db.CatchPhotoDatabase;
import com.obmenix.catchapp.db.def.ImageStatus;
import com.obmenix.catchapp.db.def.TargetType;
import com.obmenix.catchapp.db.entity.ImageFileEntity;
import com.obmenix.catchapp.db.entity.VideoTutorialEntity;
import com.obmenix.catchapp.db.relation.TargetAndImageFile;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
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
public final class ImageFileDao_Impl extends ImageFileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImageFileEntity> __insertionAdapterOfImageFileEntity;

  private final CatchPhotoDatabase.Converters __converters = new CatchPhotoDatabase.Converters();

  private final EntityInsertionAdapter<ImageFileEntity> __insertionAdapterOfImageFileEntity_1;

  private final EntityDeletionOrUpdateAdapter<ImageFileEntity> __deletionAdapterOfImageFileEntity;

  private final SharedSQLiteStatement __preparedStmtOfResetStatus;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdate_1;

  public ImageFileDao_Impl(@NonNull final CatchPhotoDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfImageFileEntity = new EntityInsertionAdapter<ImageFileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `image_files` (`userId`,`vehicleId`,`presetId`,`targetId`,`imageId`,`dmsId`,`helpMask`,`type`,`localPath`,`url`,`position`,`timestamp`,`status`,`derivedPart`,`derivedFromImageId`,`targetType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ImageFileEntity entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVehicleId());
        }
        if (entity.getPresetId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPresetId());
        }
        if (entity.getTargetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTargetId());
        }
        if (entity.getImageId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImageId());
        }
        if (entity.getDmsId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDmsId());
        }
        if (entity.getHelpMask() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHelpMask());
        }
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getType());
        }
        if (entity.getLocalPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocalPath());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUrl());
        }
        statement.bindLong(11, entity.getPosition());
        statement.bindLong(12, entity.getTimestamp());
        final int _tmp = __converters.fromImageStatus(entity.getStatus());
        statement.bindLong(13, _tmp);
        if (entity.getDerivedPart() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDerivedPart());
        }
        if (entity.getDerivedFromImageId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDerivedFromImageId());
        }
        final String _tmp_1 = __converters.fromTargetType(entity.getTargetType());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfImageFileEntity_1 = new EntityInsertionAdapter<ImageFileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `image_files` (`userId`,`vehicleId`,`presetId`,`targetId`,`imageId`,`dmsId`,`helpMask`,`type`,`localPath`,`url`,`position`,`timestamp`,`status`,`derivedPart`,`derivedFromImageId`,`targetType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ImageFileEntity entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVehicleId());
        }
        if (entity.getPresetId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPresetId());
        }
        if (entity.getTargetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTargetId());
        }
        if (entity.getImageId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImageId());
        }
        if (entity.getDmsId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDmsId());
        }
        if (entity.getHelpMask() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHelpMask());
        }
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getType());
        }
        if (entity.getLocalPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocalPath());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUrl());
        }
        statement.bindLong(11, entity.getPosition());
        statement.bindLong(12, entity.getTimestamp());
        final int _tmp = __converters.fromImageStatus(entity.getStatus());
        statement.bindLong(13, _tmp);
        if (entity.getDerivedPart() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDerivedPart());
        }
        if (entity.getDerivedFromImageId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDerivedFromImageId());
        }
        final String _tmp_1 = __converters.fromTargetType(entity.getTargetType());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfImageFileEntity = new EntityDeletionOrUpdateAdapter<ImageFileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `image_files` WHERE `userId` = ? AND `vehicleId` = ? AND `presetId` = ? AND `targetId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ImageFileEntity entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVehicleId());
        }
        if (entity.getPresetId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPresetId());
        }
        if (entity.getTargetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTargetId());
        }
      }
    };
    this.__preparedStmtOfResetStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE image_files SET status=? WHERE userId=? AND vehicleId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM image_files WHERE userId=? AND vehicleId=? AND presetId=? AND targetId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM image_files WHERE userId=? AND imageId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE IMAGE_FILES SET status=?, localPath=? WHERE userId=? AND vehicleId=? and imageId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE IMAGE_FILES SET status=?, url=?, presetId=? WHERE userId=? AND vehicleId=? and imageId=?";
        return _query;
      }
    };
  }

  @Override
  public Object _insert(final ImageFileEntity imageFile,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfImageFileEntity.insert(imageFile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends ImageFileEntity> updatedImageFiles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfImageFileEntity.insert(updatedImageFiles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertStaticImage(final ImageFileEntity imageFile,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfImageFileEntity_1.insert(imageFile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object _delete(final ImageFileEntity imageFile,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfImageFileEntity.handle(imageFile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final List<? extends ImageFileEntity> images,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfImageFileEntity.handleMultiple(images);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final ImageFileEntity imageFile, final boolean deleteMarkers,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ImageFileDao_Impl.super.insert(imageFile, deleteMarkers, __cont), $completion);
  }

  @Override
  public Object resetStatus(final String userId, final String vehicleId, final ImageStatus status,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetStatus.acquire();
        int _argIndex = 1;
        final int _tmp = __converters.fromImageStatus(status);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (vehicleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, vehicleId);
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
          __preparedStmtOfResetStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String userId, final String vehicleId, final String presetId,
      final String targetId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (vehicleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, vehicleId);
        }
        _argIndex = 3;
        if (presetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, presetId);
        }
        _argIndex = 4;
        if (targetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, targetId);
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String userId, final String imageId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (imageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imageId);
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
          __preparedStmtOfDelete_1.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final String userId, final String vehicleId, final String imageId,
      final ImageStatus status, final String localPath,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        final int _tmp = __converters.fromImageStatus(status);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (localPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localPath);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 4;
        if (vehicleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, vehicleId);
        }
        _argIndex = 5;
        if (imageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imageId);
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
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final String userId, final String vehicleId, final String presetId,
      final String imageId, final String url, final ImageStatus status,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_1.acquire();
        int _argIndex = 1;
        final int _tmp = __converters.fromImageStatus(status);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, url);
        }
        _argIndex = 3;
        if (presetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, presetId);
        }
        _argIndex = 4;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 5;
        if (vehicleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, vehicleId);
        }
        _argIndex = 6;
        if (imageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imageId);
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
          __preparedStmtOfUpdate_1.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getImageFile(final String vehicleId, final String imageId, final String userId,
      final Continuation<? super ImageFileEntity> $completion) {
    final String _sql = "SELECT * FROM IMAGE_FILES WHERE vehicleId=? AND imageId=? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (imageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageId);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ImageFileEntity>() {
      @Override
      @Nullable
      public ImageFileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
          final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final ImageFileEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new ImageFileEntity();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            _result.setVehicleId(_tmpVehicleId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _result.setPresetId(_tmpPresetId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _result.setTargetId(_tmpTargetId);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            _result.setImageId(_tmpImageId);
            final String _tmpDmsId;
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _tmpDmsId = null;
            } else {
              _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
            }
            _result.setDmsId(_tmpDmsId);
            final String _tmpHelpMask;
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _tmpHelpMask = null;
            } else {
              _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            _result.setHelpMask(_tmpHelpMask);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.setLocalPath(_tmpLocalPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
            final ImageStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.fromInt(_tmp);
            _result.setStatus(_tmpStatus);
            final String _tmpDerivedPart;
            if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
              _tmpDerivedPart = null;
            } else {
              _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
            }
            _result.setDerivedPart(_tmpDerivedPart);
            final String _tmpDerivedFromImageId;
            if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
              _tmpDerivedFromImageId = null;
            } else {
              _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
            }
            _result.setDerivedFromImageId(_tmpDerivedFromImageId);
            final TargetType _tmpTargetType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _tmpTargetType = __converters.fromString(_tmp_1);
            _result.setTargetType(_tmpTargetType);
          } else {
            _result = null;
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
  public Object getImageFile(final String absolutePath,
      final Continuation<? super ImageFileEntity> $completion) {
    final String _sql = "SELECT * FROM image_files WHERE localPath=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (absolutePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, absolutePath);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ImageFileEntity>() {
      @Override
      @Nullable
      public ImageFileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
          final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final ImageFileEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new ImageFileEntity();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            _result.setVehicleId(_tmpVehicleId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _result.setPresetId(_tmpPresetId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _result.setTargetId(_tmpTargetId);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            _result.setImageId(_tmpImageId);
            final String _tmpDmsId;
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _tmpDmsId = null;
            } else {
              _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
            }
            _result.setDmsId(_tmpDmsId);
            final String _tmpHelpMask;
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _tmpHelpMask = null;
            } else {
              _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            _result.setHelpMask(_tmpHelpMask);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.setLocalPath(_tmpLocalPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
            final ImageStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.fromInt(_tmp);
            _result.setStatus(_tmpStatus);
            final String _tmpDerivedPart;
            if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
              _tmpDerivedPart = null;
            } else {
              _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
            }
            _result.setDerivedPart(_tmpDerivedPart);
            final String _tmpDerivedFromImageId;
            if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
              _tmpDerivedFromImageId = null;
            } else {
              _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
            }
            _result.setDerivedFromImageId(_tmpDerivedFromImageId);
            final TargetType _tmpTargetType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _tmpTargetType = __converters.fromString(_tmp_1);
            _result.setTargetType(_tmpTargetType);
          } else {
            _result = null;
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
  public Object getImageFile(final String userId, final String vehicleId, final String presetId,
      final String targetId, final int position,
      final Continuation<? super ImageFileEntity> $completion) {
    final String _sql = "SELECT * from image_files WHERE userId=? AND vehicleId=? AND position=? AND presetId=? AND targetId=? order by position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, position);
    _argIndex = 4;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 5;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ImageFileEntity>() {
      @Override
      @Nullable
      public ImageFileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
          final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final ImageFileEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new ImageFileEntity();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            _result.setVehicleId(_tmpVehicleId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _result.setPresetId(_tmpPresetId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _result.setTargetId(_tmpTargetId);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            _result.setImageId(_tmpImageId);
            final String _tmpDmsId;
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _tmpDmsId = null;
            } else {
              _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
            }
            _result.setDmsId(_tmpDmsId);
            final String _tmpHelpMask;
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _tmpHelpMask = null;
            } else {
              _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            _result.setHelpMask(_tmpHelpMask);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.setLocalPath(_tmpLocalPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
            final ImageStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.fromInt(_tmp);
            _result.setStatus(_tmpStatus);
            final String _tmpDerivedPart;
            if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
              _tmpDerivedPart = null;
            } else {
              _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
            }
            _result.setDerivedPart(_tmpDerivedPart);
            final String _tmpDerivedFromImageId;
            if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
              _tmpDerivedFromImageId = null;
            } else {
              _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
            }
            _result.setDerivedFromImageId(_tmpDerivedFromImageId);
            final TargetType _tmpTargetType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _tmpTargetType = __converters.fromString(_tmp_1);
            _result.setTargetType(_tmpTargetType);
          } else {
            _result = null;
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
  public Object getImageFile(final String userId, final String vehicleId, final String presetId,
      final String targetId, final Continuation<? super ImageFileEntity> $completion) {
    final String _sql = "SELECT * from image_files WHERE userId=? AND vehicleId=? AND presetId=? AND targetId=? order by position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 3;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 4;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ImageFileEntity>() {
      @Override
      @Nullable
      public ImageFileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
          final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final ImageFileEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new ImageFileEntity();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            _result.setVehicleId(_tmpVehicleId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _result.setPresetId(_tmpPresetId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _result.setTargetId(_tmpTargetId);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            _result.setImageId(_tmpImageId);
            final String _tmpDmsId;
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _tmpDmsId = null;
            } else {
              _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
            }
            _result.setDmsId(_tmpDmsId);
            final String _tmpHelpMask;
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _tmpHelpMask = null;
            } else {
              _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            _result.setHelpMask(_tmpHelpMask);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.setLocalPath(_tmpLocalPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
            final ImageStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.fromInt(_tmp);
            _result.setStatus(_tmpStatus);
            final String _tmpDerivedPart;
            if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
              _tmpDerivedPart = null;
            } else {
              _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
            }
            _result.setDerivedPart(_tmpDerivedPart);
            final String _tmpDerivedFromImageId;
            if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
              _tmpDerivedFromImageId = null;
            } else {
              _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
            }
            _result.setDerivedFromImageId(_tmpDerivedFromImageId);
            final TargetType _tmpTargetType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _tmpTargetType = __converters.fromString(_tmp_1);
            _result.setTargetType(_tmpTargetType);
          } else {
            _result = null;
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
  public Object getByStatus(final String userId, final List<? extends ImageStatus> status,
      final String vehicleId, final String presetId, final String targetId, final int position,
      final Continuation<? super List<? extends ImageFileEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from image_files WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND vehicleId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND targetId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND presetId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND position=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by position");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 5 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 3;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    _argIndex = 4;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, position);
    _argIndex = 6;
    for (ImageStatus _item : status) {
      final int _tmp = __converters.fromImageStatus(_item);
      _statement.bindLong(_argIndex, _tmp);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends ImageFileEntity>>() {
      @Override
      @NonNull
      public List<? extends ImageFileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
          final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final List<ImageFileEntity> _result = new ArrayList<ImageFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageFileEntity _item_1;
            _item_1 = new ImageFileEntity();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item_1.setUserId(_tmpUserId);
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            _item_1.setVehicleId(_tmpVehicleId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _item_1.setPresetId(_tmpPresetId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _item_1.setTargetId(_tmpTargetId);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            _item_1.setImageId(_tmpImageId);
            final String _tmpDmsId;
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _tmpDmsId = null;
            } else {
              _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
            }
            _item_1.setDmsId(_tmpDmsId);
            final String _tmpHelpMask;
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _tmpHelpMask = null;
            } else {
              _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            _item_1.setHelpMask(_tmpHelpMask);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item_1.setLocalPath(_tmpLocalPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item_1.setUrl(_tmpUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item_1.setPosition(_tmpPosition);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item_1.setTimestamp(_tmpTimestamp);
            final ImageStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.fromInt(_tmp_1);
            _item_1.setStatus(_tmpStatus);
            final String _tmpDerivedPart;
            if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
              _tmpDerivedPart = null;
            } else {
              _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
            }
            _item_1.setDerivedPart(_tmpDerivedPart);
            final String _tmpDerivedFromImageId;
            if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
              _tmpDerivedFromImageId = null;
            } else {
              _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
            }
            _item_1.setDerivedFromImageId(_tmpDerivedFromImageId);
            final TargetType _tmpTargetType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _tmpTargetType = __converters.fromString(_tmp_2);
            _item_1.setTargetType(_tmpTargetType);
            _result.add(_item_1);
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
  public Object getByStatus(final String userId, final List<? extends ImageStatus> status,
      final String vehicleId, final String presetId,
      final Continuation<? super List<? extends ImageFileEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from image_files WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND vehicleId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND presetId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by position");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 3;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 4;
    for (ImageStatus _item : status) {
      final int _tmp = __converters.fromImageStatus(_item);
      _statement.bindLong(_argIndex, _tmp);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends ImageFileEntity>>() {
      @Override
      @NonNull
      public List<? extends ImageFileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
          final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final List<ImageFileEntity> _result = new ArrayList<ImageFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageFileEntity _item_1;
            _item_1 = new ImageFileEntity();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item_1.setUserId(_tmpUserId);
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            _item_1.setVehicleId(_tmpVehicleId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _item_1.setPresetId(_tmpPresetId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _item_1.setTargetId(_tmpTargetId);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            _item_1.setImageId(_tmpImageId);
            final String _tmpDmsId;
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _tmpDmsId = null;
            } else {
              _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
            }
            _item_1.setDmsId(_tmpDmsId);
            final String _tmpHelpMask;
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _tmpHelpMask = null;
            } else {
              _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            _item_1.setHelpMask(_tmpHelpMask);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item_1.setLocalPath(_tmpLocalPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item_1.setUrl(_tmpUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item_1.setPosition(_tmpPosition);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item_1.setTimestamp(_tmpTimestamp);
            final ImageStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.fromInt(_tmp_1);
            _item_1.setStatus(_tmpStatus);
            final String _tmpDerivedPart;
            if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
              _tmpDerivedPart = null;
            } else {
              _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
            }
            _item_1.setDerivedPart(_tmpDerivedPart);
            final String _tmpDerivedFromImageId;
            if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
              _tmpDerivedFromImageId = null;
            } else {
              _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
            }
            _item_1.setDerivedFromImageId(_tmpDerivedFromImageId);
            final TargetType _tmpTargetType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _tmpTargetType = __converters.fromString(_tmp_2);
            _item_1.setTargetType(_tmpTargetType);
            _result.add(_item_1);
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
  public Object getImagesWithStatus(final String userId, final List<? extends ImageStatus> status,
      final Continuation<? super List<? extends ImageFileEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM image_files WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    final int _inputSize = status == null ? 1 : status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (ImageStatus _item : status) {
        final int _tmp = __converters.fromImageStatus(_item);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex++;
      }
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends ImageFileEntity>>() {
      @Override
      @NonNull
      public List<? extends ImageFileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
          final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final List<ImageFileEntity> _result = new ArrayList<ImageFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageFileEntity _item_1;
            _item_1 = new ImageFileEntity();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item_1.setUserId(_tmpUserId);
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            _item_1.setVehicleId(_tmpVehicleId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _item_1.setPresetId(_tmpPresetId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _item_1.setTargetId(_tmpTargetId);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            _item_1.setImageId(_tmpImageId);
            final String _tmpDmsId;
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _tmpDmsId = null;
            } else {
              _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
            }
            _item_1.setDmsId(_tmpDmsId);
            final String _tmpHelpMask;
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _tmpHelpMask = null;
            } else {
              _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            _item_1.setHelpMask(_tmpHelpMask);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item_1.setLocalPath(_tmpLocalPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item_1.setUrl(_tmpUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item_1.setPosition(_tmpPosition);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item_1.setTimestamp(_tmpTimestamp);
            final ImageStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.fromInt(_tmp_1);
            _item_1.setStatus(_tmpStatus);
            final String _tmpDerivedPart;
            if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
              _tmpDerivedPart = null;
            } else {
              _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
            }
            _item_1.setDerivedPart(_tmpDerivedPart);
            final String _tmpDerivedFromImageId;
            if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
              _tmpDerivedFromImageId = null;
            } else {
              _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
            }
            _item_1.setDerivedFromImageId(_tmpDerivedFromImageId);
            final TargetType _tmpTargetType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _tmpTargetType = __converters.fromString(_tmp_2);
            _item_1.setTargetType(_tmpTargetType);
            _result.add(_item_1);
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
  public Object getImagesCountForTokens(final String userId, final String vehicleId,
      final String presetId, final List<? extends ImageStatus> status,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(vehicleId) FROM image_files WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND vehicleId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND presetId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type='exterior' AND status in (");
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 3;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 4;
    for (ImageStatus _item : status) {
      final int _tmp = __converters.fromImageStatus(_item);
      _statement.bindLong(_argIndex, _tmp);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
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
  public Object getAllUnprocessed(final List<? extends ImageStatus> status,
      final Continuation<? super List<String>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT vehicleId FROM image_files WHERE userId=(SELECT id FROM users LIMIT 1) AND status in (");
    final int _inputSize = status == null ? 1 : status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (ImageStatus _item : status) {
        final int _tmp = __converters.fromImageStatus(_item);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex++;
      }
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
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
  public Object getUnprocessedNotProcessingCurrently(final List<? extends ImageStatus> status,
      final Continuation<? super List<String>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT vehicleId FROM image_files WHERE userId=(SELECT id FROM users LIMIT 1) AND status in (");
    final int _inputSize = status == null ? 1 : status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND vehicleId IN (SELECT id FROM vehicles WHERE status='unprocessed')");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (ImageStatus _item : status) {
        final int _tmp = __converters.fromImageStatus(_item);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex++;
      }
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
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
  public Object getUnprocessedPositions(final String userId, final String vehicleId,
      final List<? extends ImageStatus> status,
      final Continuation<? super List<Integer>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT position FROM image_files WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND vehicleId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    final int _inputSize = status == null ? 1 : status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 3;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (ImageStatus _item : status) {
        final int _tmp = __converters.fromImageStatus(_item);
        _statement.bindLong(_argIndex, _tmp);
        _argIndex++;
      }
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getInt(0);
            }
            _result.add(_item_1);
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
  public Object getUnprocessedImagesForVehicle(final String userId, final String vehicleId,
      final String presetId, final List<? extends ImageStatus> status,
      final Continuation<? super List<? extends ImageFileEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM image_files WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND vehicleId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND presetId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status in (");
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 3;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 4;
    for (ImageStatus _item : status) {
      final int _tmp = __converters.fromImageStatus(_item);
      _statement.bindLong(_argIndex, _tmp);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends ImageFileEntity>>() {
      @Override
      @NonNull
      public List<? extends ImageFileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
          final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final List<ImageFileEntity> _result = new ArrayList<ImageFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageFileEntity _item_1;
            _item_1 = new ImageFileEntity();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item_1.setUserId(_tmpUserId);
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            _item_1.setVehicleId(_tmpVehicleId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _item_1.setPresetId(_tmpPresetId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _item_1.setTargetId(_tmpTargetId);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            _item_1.setImageId(_tmpImageId);
            final String _tmpDmsId;
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _tmpDmsId = null;
            } else {
              _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
            }
            _item_1.setDmsId(_tmpDmsId);
            final String _tmpHelpMask;
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _tmpHelpMask = null;
            } else {
              _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            _item_1.setHelpMask(_tmpHelpMask);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item_1.setLocalPath(_tmpLocalPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item_1.setUrl(_tmpUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item_1.setPosition(_tmpPosition);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item_1.setTimestamp(_tmpTimestamp);
            final ImageStatus _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.fromInt(_tmp_1);
            _item_1.setStatus(_tmpStatus);
            final String _tmpDerivedPart;
            if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
              _tmpDerivedPart = null;
            } else {
              _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
            }
            _item_1.setDerivedPart(_tmpDerivedPart);
            final String _tmpDerivedFromImageId;
            if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
              _tmpDerivedFromImageId = null;
            } else {
              _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
            }
            _item_1.setDerivedFromImageId(_tmpDerivedFromImageId);
            final TargetType _tmpTargetType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _tmpTargetType = __converters.fromString(_tmp_2);
            _item_1.setTargetType(_tmpTargetType);
            _result.add(_item_1);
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
  public Object getVehicleImages(final String vehicleId, final String presetId,
      final Continuation<? super List<? extends ImageFileEntity>> $completion) {
    final String _sql = "SELECT * FROM image_files WHERE userId=(SELECT id FROM users LIMIT 1) AND vehicleId=? AND presetId=? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends ImageFileEntity>>() {
      @Override
      @NonNull
      public List<? extends ImageFileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
          final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final List<ImageFileEntity> _result = new ArrayList<ImageFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageFileEntity _item;
            _item = new ImageFileEntity();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            _item.setVehicleId(_tmpVehicleId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _item.setPresetId(_tmpPresetId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _item.setTargetId(_tmpTargetId);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            _item.setImageId(_tmpImageId);
            final String _tmpDmsId;
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _tmpDmsId = null;
            } else {
              _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
            }
            _item.setDmsId(_tmpDmsId);
            final String _tmpHelpMask;
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _tmpHelpMask = null;
            } else {
              _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            _item.setHelpMask(_tmpHelpMask);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final ImageStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.fromInt(_tmp);
            _item.setStatus(_tmpStatus);
            final String _tmpDerivedPart;
            if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
              _tmpDerivedPart = null;
            } else {
              _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
            }
            _item.setDerivedPart(_tmpDerivedPart);
            final String _tmpDerivedFromImageId;
            if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
              _tmpDerivedFromImageId = null;
            } else {
              _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
            }
            _item.setDerivedFromImageId(_tmpDerivedFromImageId);
            final TargetType _tmpTargetType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _tmpTargetType = __converters.fromString(_tmp_1);
            _item.setTargetType(_tmpTargetType);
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
  public LiveData<List<ImageFileEntity>> getVehicleImagesLiveData(final String vehicleId,
      final String presetId) {
    final String _sql = "SELECT * FROM image_files WHERE userId=(SELECT id FROM users LIMIT 1) AND vehicleId=? AND presetId=? AND localPath IS NOT NULL AND localPath <> '' ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"image_files",
        "users"}, false, new Callable<List<ImageFileEntity>>() {
      @Override
      @Nullable
      public List<ImageFileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
          final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final List<ImageFileEntity> _result = new ArrayList<ImageFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageFileEntity _item;
            _item = new ImageFileEntity();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            _item.setVehicleId(_tmpVehicleId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _item.setPresetId(_tmpPresetId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _item.setTargetId(_tmpTargetId);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            _item.setImageId(_tmpImageId);
            final String _tmpDmsId;
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _tmpDmsId = null;
            } else {
              _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
            }
            _item.setDmsId(_tmpDmsId);
            final String _tmpHelpMask;
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _tmpHelpMask = null;
            } else {
              _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            _item.setHelpMask(_tmpHelpMask);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final ImageStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.fromInt(_tmp);
            _item.setStatus(_tmpStatus);
            final String _tmpDerivedPart;
            if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
              _tmpDerivedPart = null;
            } else {
              _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
            }
            _item.setDerivedPart(_tmpDerivedPart);
            final String _tmpDerivedFromImageId;
            if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
              _tmpDerivedFromImageId = null;
            } else {
              _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
            }
            _item.setDerivedFromImageId(_tmpDerivedFromImageId);
            final TargetType _tmpTargetType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _tmpTargetType = __converters.fromString(_tmp_1);
            _item.setTargetType(_tmpTargetType);
            _result.add(_item);
          }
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

  @Override
  public LiveData<List<ImageFileEntity>> getVehicleImagesLiveData(final String vehicleId,
      final String presetId, final int position) {
    final String _sql = "SELECT * FROM image_files WHERE userId=(SELECT id FROM users LIMIT 1) AND vehicleId=? AND presetId=? AND position=? AND localPath IS NOT NULL AND localPath <> '' ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, position);
    return __db.getInvalidationTracker().createLiveData(new String[] {"image_files",
        "users"}, false, new Callable<List<ImageFileEntity>>() {
      @Override
      @Nullable
      public List<ImageFileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
          final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
          final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final List<ImageFileEntity> _result = new ArrayList<ImageFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageFileEntity _item;
            _item = new ImageFileEntity();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            _item.setVehicleId(_tmpVehicleId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _item.setPresetId(_tmpPresetId);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _item.setTargetId(_tmpTargetId);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            _item.setImageId(_tmpImageId);
            final String _tmpDmsId;
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _tmpDmsId = null;
            } else {
              _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
            }
            _item.setDmsId(_tmpDmsId);
            final String _tmpHelpMask;
            if (_cursor.isNull(_cursorIndexOfHelpMask)) {
              _tmpHelpMask = null;
            } else {
              _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
            }
            _item.setHelpMask(_tmpHelpMask);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final ImageStatus _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = __converters.fromInt(_tmp);
            _item.setStatus(_tmpStatus);
            final String _tmpDerivedPart;
            if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
              _tmpDerivedPart = null;
            } else {
              _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
            }
            _item.setDerivedPart(_tmpDerivedPart);
            final String _tmpDerivedFromImageId;
            if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
              _tmpDerivedFromImageId = null;
            } else {
              _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
            }
            _item.setDerivedFromImageId(_tmpDerivedFromImageId);
            final TargetType _tmpTargetType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _tmpTargetType = __converters.fromString(_tmp_1);
            _item.setTargetType(_tmpTargetType);
            _result.add(_item);
          }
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

  @Override
  public Object getVehicleImagePaths(final String userId, final String vehicleId,
      final String presetId, final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT localPath FROM image_files WHERE userId=? AND vehicleId=? AND presetId=? AND localPath IS NOT NULL ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 3;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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
  public LiveData<List<TargetAndImageFile>> getTargetsWithImages(final String userId,
      final String vehicleId, final String profileId, final String presetId, final String locale) {
    final String _sql = "select ct.id as targetId, ct.userId, ct.position, ct.equipment, ct.cropType, ct.equipment, ct.helpMask, ct.showLibela,  ct.clearType, ct.presetId, ct.tutorialPath, ct.targetPath, ct.localTutorialPath, ct.localTargetPath, ct.availableFeatures, ct.isRequired,  ct.deriveFromPresetTargetId, ct.derivePresetTargets, ct.derivePart,  im.vehicleId, im.imageId, im.localPath, im.url, im.timestamp, im.status, im.dmsId, im.derivedFromImageId, im.derivedPart, im.targetType,  tm.message as tutorialMessage, sm.message as speechMessage, sm.locale as sm_locale,  vt.*  from camera_targets ct  left join image_files im on ct.userId=im.userId and ct.presetId=im.presetId and ct.position=im.position and im.targetId=ct.id and im.vehicleId=?  left join (select tm.* from target_messages tm where tm.type=0 and tm.locale=Coalesce((select locale from target_messages where locale=?),'en')) as tm on tm.targetId=ct.id  left join (select sm.* from target_messages sm where sm.type=1 and sm.locale=Coalesce((select locale from target_messages where locale=?),'en')) as sm on sm.targetId=ct.id left join (select vt.* from video_tutorials vt where vt_locale=Coalesce((select vt_locale from video_tutorials where vt_locale=?),'en')) as vt on ct.id=vt.vt_targetId  where ct.userId=? AND ct.presetId=? AND ct.profileId=?  order by ct.position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    _argIndex = 3;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    _argIndex = 4;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    _argIndex = 5;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 6;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 7;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"camera_targets",
        "image_files", "target_messages",
        "video_tutorials"}, true, new Callable<List<TargetAndImageFile>>() {
      @Override
      @Nullable
      public List<TargetAndImageFile> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
            final int _cursorIndexOfCropType = CursorUtil.getColumnIndexOrThrow(_cursor, "cropType");
            final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
            final int _cursorIndexOfShowLibela = CursorUtil.getColumnIndexOrThrow(_cursor, "showLibela");
            final int _cursorIndexOfClearType = CursorUtil.getColumnIndexOrThrow(_cursor, "clearType");
            final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
            final int _cursorIndexOfTutorialPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialPath");
            final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPath");
            final int _cursorIndexOfLocalTutorialPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localTutorialPath");
            final int _cursorIndexOfLocalTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localTargetPath");
            final int _cursorIndexOfAvailableFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "availableFeatures");
            final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
            final int _cursorIndexOfDeriveFromPresetTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "deriveFromPresetTargetId");
            final int _cursorIndexOfDerivePresetTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "derivePresetTargets");
            final int _cursorIndexOfDerivePart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivePart");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
            final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
            final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
            final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
            final int _cursorIndexOfTutorialMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialMessage");
            final int _cursorIndexOfSpeechMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "speechMessage");
            final int _cursorIndexOfSpeechLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_locale");
            final int _cursorIndexOfTutorialId = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_tutorialId");
            final int _cursorIndexOfTargetId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_targetId");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_locale");
            final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_remoteUrl");
            final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_localUrl");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_type");
            final List<TargetAndImageFile> _result = new ArrayList<TargetAndImageFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TargetAndImageFile _item;
              final VideoTutorialEntity _tmpVideoTutorial;
              if (!(_cursor.isNull(_cursorIndexOfTutorialId) && _cursor.isNull(_cursorIndexOfTargetId_1) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfRemoteUrl) && _cursor.isNull(_cursorIndexOfLocalUrl) && _cursor.isNull(_cursorIndexOfType))) {
                final String _tmpTutorialId;
                if (_cursor.isNull(_cursorIndexOfTutorialId)) {
                  _tmpTutorialId = null;
                } else {
                  _tmpTutorialId = _cursor.getString(_cursorIndexOfTutorialId);
                }
                final String _tmpTargetId;
                if (_cursor.isNull(_cursorIndexOfTargetId_1)) {
                  _tmpTargetId = null;
                } else {
                  _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId_1);
                }
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                  _tmpLocale = null;
                } else {
                  _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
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
                _tmpVideoTutorial = new VideoTutorialEntity(_tmpTutorialId,_tmpTargetId,_tmpLocale,_tmpRemoteUrl,_tmpLocalUrl,_tmpType);
              } else {
                _tmpVideoTutorial = null;
              }
              _item = new TargetAndImageFile();
              final String _tmpTargetId_1;
              if (_cursor.isNull(_cursorIndexOfTargetId)) {
                _tmpTargetId_1 = null;
              } else {
                _tmpTargetId_1 = _cursor.getString(_cursorIndexOfTargetId);
              }
              _item.setTargetId(_tmpTargetId_1);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              _item.setPosition(_tmpPosition);
              final String _tmpEquipment;
              if (_cursor.isNull(_cursorIndexOfEquipment)) {
                _tmpEquipment = null;
              } else {
                _tmpEquipment = _cursor.getString(_cursorIndexOfEquipment);
              }
              _item.setEquipment(_tmpEquipment);
              final String _tmpCropType;
              if (_cursor.isNull(_cursorIndexOfCropType)) {
                _tmpCropType = null;
              } else {
                _tmpCropType = _cursor.getString(_cursorIndexOfCropType);
              }
              _item.setCropType(_tmpCropType);
              final String _tmpHelpMask;
              if (_cursor.isNull(_cursorIndexOfHelpMask)) {
                _tmpHelpMask = null;
              } else {
                _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
              }
              _item.setHelpMask(_tmpHelpMask);
              final boolean _tmpShowLibela;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfShowLibela);
              _tmpShowLibela = _tmp != 0;
              _item.setShowLibela(_tmpShowLibela);
              final String _tmpClearType;
              if (_cursor.isNull(_cursorIndexOfClearType)) {
                _tmpClearType = null;
              } else {
                _tmpClearType = _cursor.getString(_cursorIndexOfClearType);
              }
              _item.setClearType(_tmpClearType);
              final String _tmpPresetId;
              if (_cursor.isNull(_cursorIndexOfPresetId)) {
                _tmpPresetId = null;
              } else {
                _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
              }
              _item.setPresetId(_tmpPresetId);
              final String _tmpTutorialPath;
              if (_cursor.isNull(_cursorIndexOfTutorialPath)) {
                _tmpTutorialPath = null;
              } else {
                _tmpTutorialPath = _cursor.getString(_cursorIndexOfTutorialPath);
              }
              _item.setTutorialPath(_tmpTutorialPath);
              final String _tmpTargetPath;
              if (_cursor.isNull(_cursorIndexOfTargetPath)) {
                _tmpTargetPath = null;
              } else {
                _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
              }
              _item.setTargetPath(_tmpTargetPath);
              final String _tmpLocalTutorialPath;
              if (_cursor.isNull(_cursorIndexOfLocalTutorialPath)) {
                _tmpLocalTutorialPath = null;
              } else {
                _tmpLocalTutorialPath = _cursor.getString(_cursorIndexOfLocalTutorialPath);
              }
              _item.setLocalTutorialPath(_tmpLocalTutorialPath);
              final String _tmpLocalTargetPath;
              if (_cursor.isNull(_cursorIndexOfLocalTargetPath)) {
                _tmpLocalTargetPath = null;
              } else {
                _tmpLocalTargetPath = _cursor.getString(_cursorIndexOfLocalTargetPath);
              }
              _item.setLocalTargetPath(_tmpLocalTargetPath);
              final String _tmpAvailableFeatures;
              if (_cursor.isNull(_cursorIndexOfAvailableFeatures)) {
                _tmpAvailableFeatures = null;
              } else {
                _tmpAvailableFeatures = _cursor.getString(_cursorIndexOfAvailableFeatures);
              }
              _item.setAvailableFeatures(_tmpAvailableFeatures);
              final boolean _tmpRequired;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfRequired);
              _tmpRequired = _tmp_1 != 0;
              _item.setRequired(_tmpRequired);
              final String _tmpDeriveFromPresetTargetId;
              if (_cursor.isNull(_cursorIndexOfDeriveFromPresetTargetId)) {
                _tmpDeriveFromPresetTargetId = null;
              } else {
                _tmpDeriveFromPresetTargetId = _cursor.getString(_cursorIndexOfDeriveFromPresetTargetId);
              }
              _item.setDeriveFromPresetTargetId(_tmpDeriveFromPresetTargetId);
              final String _tmpDerivePresetTargets;
              if (_cursor.isNull(_cursorIndexOfDerivePresetTargets)) {
                _tmpDerivePresetTargets = null;
              } else {
                _tmpDerivePresetTargets = _cursor.getString(_cursorIndexOfDerivePresetTargets);
              }
              _item.setDerivePresetTargets(_tmpDerivePresetTargets);
              final String _tmpDerivePart;
              if (_cursor.isNull(_cursorIndexOfDerivePart)) {
                _tmpDerivePart = null;
              } else {
                _tmpDerivePart = _cursor.getString(_cursorIndexOfDerivePart);
              }
              _item.setDerivePart(_tmpDerivePart);
              final String _tmpVehicleId;
              if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                _tmpVehicleId = null;
              } else {
                _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
              }
              _item.setVehicleId(_tmpVehicleId);
              final String _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfImageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
              }
              _item.setImageId(_tmpImageId);
              final String _tmpLocalPath;
              if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                _tmpLocalPath = null;
              } else {
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
              }
              _item.setLocalPath(_tmpLocalPath);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _item.setUrl(_tmpUrl);
              final Date _tmpTimestamp;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              _tmpTimestamp = __converters.fromTimestamp(_tmp_2);
              _item.setTimestamp(_tmpTimestamp);
              final ImageStatus _tmpStatus;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
              _tmpStatus = __converters.fromInt(_tmp_3);
              _item.setStatus(_tmpStatus);
              final String _tmpDmsId;
              if (_cursor.isNull(_cursorIndexOfDmsId)) {
                _tmpDmsId = null;
              } else {
                _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
              }
              _item.setDmsId(_tmpDmsId);
              final String _tmpDerivedFromImageId;
              if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
                _tmpDerivedFromImageId = null;
              } else {
                _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
              }
              _item.setDerivedFromImageId(_tmpDerivedFromImageId);
              final String _tmpDerivedPart;
              if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
                _tmpDerivedPart = null;
              } else {
                _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
              }
              _item.setDerivedPart(_tmpDerivedPart);
              final TargetType _tmpTargetType;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTargetType)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTargetType);
              }
              _tmpTargetType = __converters.fromString(_tmp_4);
              _item.setTargetType(_tmpTargetType);
              final String _tmpTutorialMessage;
              if (_cursor.isNull(_cursorIndexOfTutorialMessage)) {
                _tmpTutorialMessage = null;
              } else {
                _tmpTutorialMessage = _cursor.getString(_cursorIndexOfTutorialMessage);
              }
              _item.setTutorialMessage(_tmpTutorialMessage);
              final String _tmpSpeechMessage;
              if (_cursor.isNull(_cursorIndexOfSpeechMessage)) {
                _tmpSpeechMessage = null;
              } else {
                _tmpSpeechMessage = _cursor.getString(_cursorIndexOfSpeechMessage);
              }
              _item.setSpeechMessage(_tmpSpeechMessage);
              final String _tmpSpeechLocale;
              if (_cursor.isNull(_cursorIndexOfSpeechLocale)) {
                _tmpSpeechLocale = null;
              } else {
                _tmpSpeechLocale = _cursor.getString(_cursorIndexOfSpeechLocale);
              }
              _item.setSpeechLocale(_tmpSpeechLocale);
              _item.videoTutorial = _tmpVideoTutorial;
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TargetAndImageFile>> getTargetsWithImages(final String userId,
      final String vehicleId, final String profileId, final String presetId,
      final List<String> equipments, final String locale) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ct.id as targetId, ct.userId, ct.position, ct.equipment, ct.cropType, ct.equipment, ct.helpMask, ct.showLibela,  ct.clearType, ct.presetId, ct.tutorialPath, ct.targetPath, ct.localTutorialPath, ct.localTargetPath, ct.availableFeatures, ct.isRequired,  ct.deriveFromPresetTargetId, ct.derivePresetTargets, ct.derivePart,  im.vehicleId, im.imageId, im.localPath, im.url, im.timestamp, im.status, im.dmsId, im.derivedFromImageId, im.derivedPart, im.targetType,  tm.message as tutorialMessage, sm.message as speechMessage, sm.locale as sm_locale,  vt.*  from camera_targets ct  left join image_files im on ct.userId=im.userId and ct.presetId=im.presetId and ct.position=im.position and im.targetId=ct.id and im.vehicleId=");
    _stringBuilder.append("?");
    _stringBuilder.append("  left join (select tm.* from target_messages tm where tm.type=0 and tm.locale=Coalesce((select locale from target_messages where locale=");
    _stringBuilder.append("?");
    _stringBuilder.append("),'en')) as tm on tm.targetId=ct.id  left join (select sm.* from target_messages sm where sm.type=1 and sm.locale=Coalesce((select locale from target_messages where locale=");
    _stringBuilder.append("?");
    _stringBuilder.append("),'en')) as sm on sm.targetId=ct.id left join (select vt.* from video_tutorials vt where vt_locale=Coalesce((select vt_locale from video_tutorials where vt_locale=");
    _stringBuilder.append("?");
    _stringBuilder.append("),'en')) as vt on ct.id=vt.vt_targetId  where ct.userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ct.presetId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ct.profileId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (ct.equipment is null OR ct.equipment in (");
    final int _inputSize = equipments == null ? 1 : equipments.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) order by ct.position");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 7 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    _argIndex = 3;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    _argIndex = 4;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    _argIndex = 5;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 6;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 7;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 8;
    if (equipments == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : equipments) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"camera_targets",
        "image_files", "target_messages",
        "video_tutorials"}, true, new Callable<List<TargetAndImageFile>>() {
      @Override
      @Nullable
      public List<TargetAndImageFile> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfEquipment = CursorUtil.getColumnIndexOrThrow(_cursor, "equipment");
            final int _cursorIndexOfCropType = CursorUtil.getColumnIndexOrThrow(_cursor, "cropType");
            final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
            final int _cursorIndexOfShowLibela = CursorUtil.getColumnIndexOrThrow(_cursor, "showLibela");
            final int _cursorIndexOfClearType = CursorUtil.getColumnIndexOrThrow(_cursor, "clearType");
            final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
            final int _cursorIndexOfTutorialPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialPath");
            final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPath");
            final int _cursorIndexOfLocalTutorialPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localTutorialPath");
            final int _cursorIndexOfLocalTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localTargetPath");
            final int _cursorIndexOfAvailableFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "availableFeatures");
            final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
            final int _cursorIndexOfDeriveFromPresetTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "deriveFromPresetTargetId");
            final int _cursorIndexOfDerivePresetTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "derivePresetTargets");
            final int _cursorIndexOfDerivePart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivePart");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDmsId = CursorUtil.getColumnIndexOrThrow(_cursor, "dmsId");
            final int _cursorIndexOfDerivedFromImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedFromImageId");
            final int _cursorIndexOfDerivedPart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedPart");
            final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
            final int _cursorIndexOfTutorialMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialMessage");
            final int _cursorIndexOfSpeechMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "speechMessage");
            final int _cursorIndexOfSpeechLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "sm_locale");
            final int _cursorIndexOfTutorialId = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_tutorialId");
            final int _cursorIndexOfTargetId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_targetId");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_locale");
            final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_remoteUrl");
            final int _cursorIndexOfLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_localUrl");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "vt_type");
            final List<TargetAndImageFile> _result = new ArrayList<TargetAndImageFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TargetAndImageFile _item_1;
              final VideoTutorialEntity _tmpVideoTutorial;
              if (!(_cursor.isNull(_cursorIndexOfTutorialId) && _cursor.isNull(_cursorIndexOfTargetId_1) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfRemoteUrl) && _cursor.isNull(_cursorIndexOfLocalUrl) && _cursor.isNull(_cursorIndexOfType))) {
                final String _tmpTutorialId;
                if (_cursor.isNull(_cursorIndexOfTutorialId)) {
                  _tmpTutorialId = null;
                } else {
                  _tmpTutorialId = _cursor.getString(_cursorIndexOfTutorialId);
                }
                final String _tmpTargetId;
                if (_cursor.isNull(_cursorIndexOfTargetId_1)) {
                  _tmpTargetId = null;
                } else {
                  _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId_1);
                }
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                  _tmpLocale = null;
                } else {
                  _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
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
                _tmpVideoTutorial = new VideoTutorialEntity(_tmpTutorialId,_tmpTargetId,_tmpLocale,_tmpRemoteUrl,_tmpLocalUrl,_tmpType);
              } else {
                _tmpVideoTutorial = null;
              }
              _item_1 = new TargetAndImageFile();
              final String _tmpTargetId_1;
              if (_cursor.isNull(_cursorIndexOfTargetId)) {
                _tmpTargetId_1 = null;
              } else {
                _tmpTargetId_1 = _cursor.getString(_cursorIndexOfTargetId);
              }
              _item_1.setTargetId(_tmpTargetId_1);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              _item_1.setUserId(_tmpUserId);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              _item_1.setPosition(_tmpPosition);
              final String _tmpEquipment;
              if (_cursor.isNull(_cursorIndexOfEquipment)) {
                _tmpEquipment = null;
              } else {
                _tmpEquipment = _cursor.getString(_cursorIndexOfEquipment);
              }
              _item_1.setEquipment(_tmpEquipment);
              final String _tmpCropType;
              if (_cursor.isNull(_cursorIndexOfCropType)) {
                _tmpCropType = null;
              } else {
                _tmpCropType = _cursor.getString(_cursorIndexOfCropType);
              }
              _item_1.setCropType(_tmpCropType);
              final String _tmpHelpMask;
              if (_cursor.isNull(_cursorIndexOfHelpMask)) {
                _tmpHelpMask = null;
              } else {
                _tmpHelpMask = _cursor.getString(_cursorIndexOfHelpMask);
              }
              _item_1.setHelpMask(_tmpHelpMask);
              final boolean _tmpShowLibela;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfShowLibela);
              _tmpShowLibela = _tmp != 0;
              _item_1.setShowLibela(_tmpShowLibela);
              final String _tmpClearType;
              if (_cursor.isNull(_cursorIndexOfClearType)) {
                _tmpClearType = null;
              } else {
                _tmpClearType = _cursor.getString(_cursorIndexOfClearType);
              }
              _item_1.setClearType(_tmpClearType);
              final String _tmpPresetId;
              if (_cursor.isNull(_cursorIndexOfPresetId)) {
                _tmpPresetId = null;
              } else {
                _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
              }
              _item_1.setPresetId(_tmpPresetId);
              final String _tmpTutorialPath;
              if (_cursor.isNull(_cursorIndexOfTutorialPath)) {
                _tmpTutorialPath = null;
              } else {
                _tmpTutorialPath = _cursor.getString(_cursorIndexOfTutorialPath);
              }
              _item_1.setTutorialPath(_tmpTutorialPath);
              final String _tmpTargetPath;
              if (_cursor.isNull(_cursorIndexOfTargetPath)) {
                _tmpTargetPath = null;
              } else {
                _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
              }
              _item_1.setTargetPath(_tmpTargetPath);
              final String _tmpLocalTutorialPath;
              if (_cursor.isNull(_cursorIndexOfLocalTutorialPath)) {
                _tmpLocalTutorialPath = null;
              } else {
                _tmpLocalTutorialPath = _cursor.getString(_cursorIndexOfLocalTutorialPath);
              }
              _item_1.setLocalTutorialPath(_tmpLocalTutorialPath);
              final String _tmpLocalTargetPath;
              if (_cursor.isNull(_cursorIndexOfLocalTargetPath)) {
                _tmpLocalTargetPath = null;
              } else {
                _tmpLocalTargetPath = _cursor.getString(_cursorIndexOfLocalTargetPath);
              }
              _item_1.setLocalTargetPath(_tmpLocalTargetPath);
              final String _tmpAvailableFeatures;
              if (_cursor.isNull(_cursorIndexOfAvailableFeatures)) {
                _tmpAvailableFeatures = null;
              } else {
                _tmpAvailableFeatures = _cursor.getString(_cursorIndexOfAvailableFeatures);
              }
              _item_1.setAvailableFeatures(_tmpAvailableFeatures);
              final boolean _tmpRequired;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfRequired);
              _tmpRequired = _tmp_1 != 0;
              _item_1.setRequired(_tmpRequired);
              final String _tmpDeriveFromPresetTargetId;
              if (_cursor.isNull(_cursorIndexOfDeriveFromPresetTargetId)) {
                _tmpDeriveFromPresetTargetId = null;
              } else {
                _tmpDeriveFromPresetTargetId = _cursor.getString(_cursorIndexOfDeriveFromPresetTargetId);
              }
              _item_1.setDeriveFromPresetTargetId(_tmpDeriveFromPresetTargetId);
              final String _tmpDerivePresetTargets;
              if (_cursor.isNull(_cursorIndexOfDerivePresetTargets)) {
                _tmpDerivePresetTargets = null;
              } else {
                _tmpDerivePresetTargets = _cursor.getString(_cursorIndexOfDerivePresetTargets);
              }
              _item_1.setDerivePresetTargets(_tmpDerivePresetTargets);
              final String _tmpDerivePart;
              if (_cursor.isNull(_cursorIndexOfDerivePart)) {
                _tmpDerivePart = null;
              } else {
                _tmpDerivePart = _cursor.getString(_cursorIndexOfDerivePart);
              }
              _item_1.setDerivePart(_tmpDerivePart);
              final String _tmpVehicleId;
              if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                _tmpVehicleId = null;
              } else {
                _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
              }
              _item_1.setVehicleId(_tmpVehicleId);
              final String _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfImageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
              }
              _item_1.setImageId(_tmpImageId);
              final String _tmpLocalPath;
              if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                _tmpLocalPath = null;
              } else {
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
              }
              _item_1.setLocalPath(_tmpLocalPath);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _item_1.setUrl(_tmpUrl);
              final Date _tmpTimestamp;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              _tmpTimestamp = __converters.fromTimestamp(_tmp_2);
              _item_1.setTimestamp(_tmpTimestamp);
              final ImageStatus _tmpStatus;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
              _tmpStatus = __converters.fromInt(_tmp_3);
              _item_1.setStatus(_tmpStatus);
              final String _tmpDmsId;
              if (_cursor.isNull(_cursorIndexOfDmsId)) {
                _tmpDmsId = null;
              } else {
                _tmpDmsId = _cursor.getString(_cursorIndexOfDmsId);
              }
              _item_1.setDmsId(_tmpDmsId);
              final String _tmpDerivedFromImageId;
              if (_cursor.isNull(_cursorIndexOfDerivedFromImageId)) {
                _tmpDerivedFromImageId = null;
              } else {
                _tmpDerivedFromImageId = _cursor.getString(_cursorIndexOfDerivedFromImageId);
              }
              _item_1.setDerivedFromImageId(_tmpDerivedFromImageId);
              final String _tmpDerivedPart;
              if (_cursor.isNull(_cursorIndexOfDerivedPart)) {
                _tmpDerivedPart = null;
              } else {
                _tmpDerivedPart = _cursor.getString(_cursorIndexOfDerivedPart);
              }
              _item_1.setDerivedPart(_tmpDerivedPart);
              final TargetType _tmpTargetType;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTargetType)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTargetType);
              }
              _tmpTargetType = __converters.fromString(_tmp_4);
              _item_1.setTargetType(_tmpTargetType);
              final String _tmpTutorialMessage;
              if (_cursor.isNull(_cursorIndexOfTutorialMessage)) {
                _tmpTutorialMessage = null;
              } else {
                _tmpTutorialMessage = _cursor.getString(_cursorIndexOfTutorialMessage);
              }
              _item_1.setTutorialMessage(_tmpTutorialMessage);
              final String _tmpSpeechMessage;
              if (_cursor.isNull(_cursorIndexOfSpeechMessage)) {
                _tmpSpeechMessage = null;
              } else {
                _tmpSpeechMessage = _cursor.getString(_cursorIndexOfSpeechMessage);
              }
              _item_1.setSpeechMessage(_tmpSpeechMessage);
              final String _tmpSpeechLocale;
              if (_cursor.isNull(_cursorIndexOfSpeechLocale)) {
                _tmpSpeechLocale = null;
              } else {
                _tmpSpeechLocale = _cursor.getString(_cursorIndexOfSpeechLocale);
              }
              _item_1.setSpeechLocale(_tmpSpeechLocale);
              _item_1.videoTutorial = _tmpVideoTutorial;
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object resetBlockedImages(final List<? extends ImageStatus> whereStatuses,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE image_files SET status=0 WHERE status in (");
        final int _inputSize = whereStatuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (ImageStatus _item : whereStatuses) {
          final int _tmp = __converters.fromImageStatus(_item);
          _stmt.bindLong(_argIndex, _tmp);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final String userId, final String vehicleId, final ImageStatus status,
      final List<? extends ImageStatus> whereStatuses,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE IMAGE_FILES SET status=");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE userId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND vehicleId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND status in (");
        final int _inputSize = whereStatuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final int _tmp = __converters.fromImageStatus(status);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (vehicleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, vehicleId);
        }
        _argIndex = 4;
        for (ImageStatus _item : whereStatuses) {
          final int _tmp_1 = __converters.fromImageStatus(_item);
          _stmt.bindLong(_argIndex, _tmp_1);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final String userId, final String vehicleId, final String presetId,
      final ImageStatus status, final List<? extends ImageStatus> whereStatuses,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE IMAGE_FILES SET status=");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE userId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND vehicleId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND presetId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND status in (");
        final int _inputSize = whereStatuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final int _tmp = __converters.fromImageStatus(status);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (vehicleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, vehicleId);
        }
        _argIndex = 4;
        if (presetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, presetId);
        }
        _argIndex = 5;
        for (ImageStatus _item : whereStatuses) {
          final int _tmp_1 = __converters.fromImageStatus(_item);
          _stmt.bindLong(_argIndex, _tmp_1);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final String userId, final String vehicleId, final String presetId,
      final String targetId, final int position, final List<? extends ImageStatus> requiredStatus,
      final ImageStatus newStatus, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE IMAGE_FILES SET status=");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE userId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND vehicleId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and presetId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND targetId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND position=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and status in (");
        final int _inputSize = requiredStatus.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final int _tmp = __converters.fromImageStatus(newStatus);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (vehicleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, vehicleId);
        }
        _argIndex = 4;
        if (presetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, presetId);
        }
        _argIndex = 5;
        if (targetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, targetId);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, position);
        _argIndex = 7;
        for (ImageStatus _item : requiredStatus) {
          final int _tmp_1 = __converters.fromImageStatus(_item);
          _stmt.bindLong(_argIndex, _tmp_1);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
