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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obmenix.catchapp.db.CatchPhotoDatabase;
import com.obmenix.catchapp.db.entity.CameraTargetEntity;
import com.obmenix.catchapp.db.entity.VideoEntity;
import com.obmenix.catchapp.db.relation.TargetAndVideo;
import java.lang.Class;
import java.lang.Exception;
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
public final class VideoDao_Impl extends VideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoEntity> __insertionAdapterOfVideoEntity;

  private final CatchPhotoDatabase.Converters __converters = new CatchPhotoDatabase.Converters();

  private final EntityDeletionOrUpdateAdapter<VideoEntity> __deletionAdapterOfVideoEntity;

  private final EntityDeletionOrUpdateAdapter<VideoEntity> __updateAdapterOfVideoEntity;

  public VideoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoEntity = new EntityInsertionAdapter<VideoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `videos` (`userId`,`vehicleId`,`presetId`,`targetId`,`name`,`localPath`,`status`,`videoId`,`serverUrl`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final VideoEntity entity) {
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
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getLocalPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLocalPath());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        if (entity.getVideoId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVideoId());
        }
        if (entity.getServerUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getServerUrl());
        }
        final Long _tmp = __converters.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
      }
    };
    this.__deletionAdapterOfVideoEntity = new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `videos` WHERE `userId` = ? AND `vehicleId` = ? AND `presetId` = ? AND `targetId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final VideoEntity entity) {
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
    this.__updateAdapterOfVideoEntity = new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `videos` SET `userId` = ?,`vehicleId` = ?,`presetId` = ?,`targetId` = ?,`name` = ?,`localPath` = ?,`status` = ?,`videoId` = ?,`serverUrl` = ?,`createdAt` = ? WHERE `userId` = ? AND `vehicleId` = ? AND `presetId` = ? AND `targetId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final VideoEntity entity) {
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
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getLocalPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLocalPath());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        if (entity.getVideoId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVideoId());
        }
        if (entity.getServerUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getServerUrl());
        }
        final Long _tmp = __converters.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
        if (entity.getUserId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUserId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getVehicleId());
        }
        if (entity.getPresetId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPresetId());
        }
        if (entity.getTargetId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTargetId());
        }
      }
    };
  }

  @Override
  public Object insert(final VideoEntity video, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfVideoEntity.insertAndReturnId(video);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final VideoEntity video, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfVideoEntity.handle(video);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends VideoEntity> video,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfVideoEntity.handleMultiple(video);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<VideoEntity>> getVideosLiveData(final String userId,
      final String vehicleId) {
    final String _sql = "SELECT * FROM videos WHERE userId=? AND vehicleId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    return __db.getInvalidationTracker().createLiveData(new String[] {"videos"}, false, new Callable<List<VideoEntity>>() {
      @Override
      @Nullable
      public List<VideoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoEntity _item;
            _item = new VideoEntity();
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            _item.setVideoId(_tmpVideoId);
            final String _tmpServerUrl;
            if (_cursor.isNull(_cursorIndexOfServerUrl)) {
              _tmpServerUrl = null;
            } else {
              _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            }
            _item.setServerUrl(_tmpServerUrl);
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.fromTimestamp(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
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
  public LiveData<VideoEntity> getVideoLiveData(final String userId, final String vehicleId,
      final String presetId, final String targetId) {
    final String _sql = "SELECT * FROM videos WHERE userId=? AND vehicleId=? AND presetId=? AND targetId=?";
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
    return __db.getInvalidationTracker().createLiveData(new String[] {"videos"}, false, new Callable<VideoEntity>() {
      @Override
      @Nullable
      public VideoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final VideoEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new VideoEntity();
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _result.setLocalPath(_tmpLocalPath);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.setStatus(_tmpStatus);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            _result.setVideoId(_tmpVideoId);
            final String _tmpServerUrl;
            if (_cursor.isNull(_cursorIndexOfServerUrl)) {
              _tmpServerUrl = null;
            } else {
              _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            }
            _result.setServerUrl(_tmpServerUrl);
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.fromTimestamp(_tmp);
            _result.setCreatedAt(_tmpCreatedAt);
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
        _statement.release();
      }
    });
  }

  @Override
  public Object getVideos(final String userId, final String presetId, final String vehicleId,
      final Continuation<? super List<? extends VideoEntity>> $completion) {
    final String _sql = "SELECT * FROM videos WHERE userId=? AND vehicleId=? AND presetId=?";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends VideoEntity>>() {
      @Override
      @Nullable
      public List<? extends VideoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoEntity _item;
            _item = new VideoEntity();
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            _item.setLocalPath(_tmpLocalPath);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            _item.setVideoId(_tmpVideoId);
            final String _tmpServerUrl;
            if (_cursor.isNull(_cursorIndexOfServerUrl)) {
              _tmpServerUrl = null;
            } else {
              _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            }
            _item.setServerUrl(_tmpServerUrl);
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.fromTimestamp(_tmp);
            _item.setCreatedAt(_tmpCreatedAt);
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
  public LiveData<List<TargetAndVideo>> getTargetsAndVideosLiveData(final String userId,
      final String profileId, final String presetId, final String vehicleId) {
    final String _sql = "select ct.*, v.vehicleId, v.videoId, v.name, v.localPath, v.serverUrl, v.status, v.createdAt from camera_targets ct left join videos v on v.userId=ct.userId and v.presetId=ct.presetId and v.targetId=ct.id and vehicleId=? where ct.clearType in ('360_exterior','360_interior') and ct.profileId=? and ct.presetId=? and ct.userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 3;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"camera_targets",
        "videos"}, true, new Callable<List<TargetAndVideo>>() {
      @Override
      @Nullable
      public List<TargetAndVideo> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCropType = CursorUtil.getColumnIndexOrThrow(_cursor, "cropType");
            final int _cursorIndexOfHelpMask = CursorUtil.getColumnIndexOrThrow(_cursor, "helpMask");
            final int _cursorIndexOfIsShowLibela = CursorUtil.getColumnIndexOrThrow(_cursor, "showLibela");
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
            final int _cursorIndexOfIsUseFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "useFrame");
            final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
            final int _cursorIndexOfIsUseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "useLogo");
            final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
            final int _cursorIndexOfDeriveFromPresetTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "deriveFromPresetTargetId");
            final int _cursorIndexOfDerivePresetTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "derivePresetTargets");
            final int _cursorIndexOfDerivePart = CursorUtil.getColumnIndexOrThrow(_cursor, "derivePart");
            final int _cursorIndexOfIsUseStaticFile = CursorUtil.getColumnIndexOrThrow(_cursor, "useStaticFile");
            final int _cursorIndexOfStaticFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticFileId");
            final int _cursorIndexOfStaticFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "staticFileLocalPath");
            final int _cursorIndexOfStaticFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "staticFilePath");
            final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final List<TargetAndVideo> _result = new ArrayList<TargetAndVideo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TargetAndVideo _item;
              final CameraTargetEntity _tmpTarget;
              if (!(_cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfCropType) && _cursor.isNull(_cursorIndexOfHelpMask) && _cursor.isNull(_cursorIndexOfIsShowLibela) && _cursor.isNull(_cursorIndexOfClearType) && _cursor.isNull(_cursorIndexOfExtraParam) && _cursor.isNull(_cursorIndexOfEquipment) && _cursor.isNull(_cursorIndexOfTutorialPath) && _cursor.isNull(_cursorIndexOfTutorialFileId) && _cursor.isNull(_cursorIndexOfTargetPath) && _cursor.isNull(_cursorIndexOfTargetFileId) && _cursor.isNull(_cursorIndexOfLocalTutorialPath) && _cursor.isNull(_cursorIndexOfLocalTargetPath) && _cursor.isNull(_cursorIndexOfAvailableFeatures) && _cursor.isNull(_cursorIndexOfIsUseFrame) && _cursor.isNull(_cursorIndexOfFrameId) && _cursor.isNull(_cursorIndexOfIsUseLogo) && _cursor.isNull(_cursorIndexOfIsRequired) && _cursor.isNull(_cursorIndexOfDeriveFromPresetTargetId) && _cursor.isNull(_cursorIndexOfDerivePresetTargets) && _cursor.isNull(_cursorIndexOfDerivePart) && _cursor.isNull(_cursorIndexOfIsUseStaticFile) && _cursor.isNull(_cursorIndexOfStaticFileId) && _cursor.isNull(_cursorIndexOfStaticFileLocalPath) && _cursor.isNull(_cursorIndexOfStaticFilePath) && _cursor.isNull(_cursorIndexOfTargetType) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfProfileId) && _cursor.isNull(_cursorIndexOfUserId))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpPresetId;
                if (_cursor.isNull(_cursorIndexOfPresetId)) {
                  _tmpPresetId = null;
                } else {
                  _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
                }
                final String _tmpProfileId;
                if (_cursor.isNull(_cursorIndexOfProfileId)) {
                  _tmpProfileId = null;
                } else {
                  _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null;
                } else {
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _tmpTarget = new CameraTargetEntity(_tmpId,_tmpPresetId,_tmpProfileId,_tmpUserId);
                _tmpTarget.position = _cursor.getInt(_cursorIndexOfPosition);
                if (_cursor.isNull(_cursorIndexOfCropType)) {
                  _tmpTarget.cropType = null;
                } else {
                  _tmpTarget.cropType = _cursor.getString(_cursorIndexOfCropType);
                }
                if (_cursor.isNull(_cursorIndexOfHelpMask)) {
                  _tmpTarget.helpMask = null;
                } else {
                  _tmpTarget.helpMask = _cursor.getString(_cursorIndexOfHelpMask);
                }
                final boolean _tmpIsShowLibela;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShowLibela);
                _tmpIsShowLibela = _tmp != 0;
                _tmpTarget.setShowLibela(_tmpIsShowLibela);
                if (_cursor.isNull(_cursorIndexOfClearType)) {
                  _tmpTarget.clearType = null;
                } else {
                  _tmpTarget.clearType = _cursor.getString(_cursorIndexOfClearType);
                }
                if (_cursor.isNull(_cursorIndexOfExtraParam)) {
                  _tmpTarget.extraParam = null;
                } else {
                  _tmpTarget.extraParam = _cursor.getString(_cursorIndexOfExtraParam);
                }
                if (_cursor.isNull(_cursorIndexOfEquipment)) {
                  _tmpTarget.equipment = null;
                } else {
                  _tmpTarget.equipment = _cursor.getString(_cursorIndexOfEquipment);
                }
                if (_cursor.isNull(_cursorIndexOfTutorialPath)) {
                  _tmpTarget.tutorialPath = null;
                } else {
                  _tmpTarget.tutorialPath = _cursor.getString(_cursorIndexOfTutorialPath);
                }
                if (_cursor.isNull(_cursorIndexOfTutorialFileId)) {
                  _tmpTarget.tutorialFileId = null;
                } else {
                  _tmpTarget.tutorialFileId = _cursor.getString(_cursorIndexOfTutorialFileId);
                }
                if (_cursor.isNull(_cursorIndexOfTargetPath)) {
                  _tmpTarget.targetPath = null;
                } else {
                  _tmpTarget.targetPath = _cursor.getString(_cursorIndexOfTargetPath);
                }
                if (_cursor.isNull(_cursorIndexOfTargetFileId)) {
                  _tmpTarget.targetFileId = null;
                } else {
                  _tmpTarget.targetFileId = _cursor.getString(_cursorIndexOfTargetFileId);
                }
                if (_cursor.isNull(_cursorIndexOfLocalTutorialPath)) {
                  _tmpTarget.localTutorialPath = null;
                } else {
                  _tmpTarget.localTutorialPath = _cursor.getString(_cursorIndexOfLocalTutorialPath);
                }
                if (_cursor.isNull(_cursorIndexOfLocalTargetPath)) {
                  _tmpTarget.localTargetPath = null;
                } else {
                  _tmpTarget.localTargetPath = _cursor.getString(_cursorIndexOfLocalTargetPath);
                }
                if (_cursor.isNull(_cursorIndexOfAvailableFeatures)) {
                  _tmpTarget.availableFeatures = null;
                } else {
                  _tmpTarget.availableFeatures = _cursor.getString(_cursorIndexOfAvailableFeatures);
                }
                final boolean _tmpIsUseFrame;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseFrame);
                _tmpIsUseFrame = _tmp_1 != 0;
                _tmpTarget.setUseFrame(_tmpIsUseFrame);
                final String _tmpFrameId;
                if (_cursor.isNull(_cursorIndexOfFrameId)) {
                  _tmpFrameId = null;
                } else {
                  _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
                }
                _tmpTarget.setFrameId(_tmpFrameId);
                final boolean _tmpIsUseLogo;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUseLogo);
                _tmpIsUseLogo = _tmp_2 != 0;
                _tmpTarget.setUseLogo(_tmpIsUseLogo);
                final boolean _tmpIsRequired;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsRequired);
                _tmpIsRequired = _tmp_3 != 0;
                _tmpTarget.setRequired(_tmpIsRequired);
                if (_cursor.isNull(_cursorIndexOfDeriveFromPresetTargetId)) {
                  _tmpTarget.deriveFromPresetTargetId = null;
                } else {
                  _tmpTarget.deriveFromPresetTargetId = _cursor.getString(_cursorIndexOfDeriveFromPresetTargetId);
                }
                if (_cursor.isNull(_cursorIndexOfDerivePresetTargets)) {
                  _tmpTarget.derivePresetTargets = null;
                } else {
                  _tmpTarget.derivePresetTargets = _cursor.getString(_cursorIndexOfDerivePresetTargets);
                }
                if (_cursor.isNull(_cursorIndexOfDerivePart)) {
                  _tmpTarget.derivePart = null;
                } else {
                  _tmpTarget.derivePart = _cursor.getString(_cursorIndexOfDerivePart);
                }
                final boolean _tmpIsUseStaticFile;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsUseStaticFile);
                _tmpIsUseStaticFile = _tmp_4 != 0;
                _tmpTarget.setUseStaticFile(_tmpIsUseStaticFile);
                if (_cursor.isNull(_cursorIndexOfStaticFileId)) {
                  _tmpTarget.staticFileId = null;
                } else {
                  _tmpTarget.staticFileId = _cursor.getString(_cursorIndexOfStaticFileId);
                }
                if (_cursor.isNull(_cursorIndexOfStaticFileLocalPath)) {
                  _tmpTarget.staticFileLocalPath = null;
                } else {
                  _tmpTarget.staticFileLocalPath = _cursor.getString(_cursorIndexOfStaticFileLocalPath);
                }
                if (_cursor.isNull(_cursorIndexOfStaticFilePath)) {
                  _tmpTarget.staticFilePath = null;
                } else {
                  _tmpTarget.staticFilePath = _cursor.getString(_cursorIndexOfStaticFilePath);
                }
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfTargetType)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfTargetType);
                }
                _tmpTarget.targetType = __converters.fromString(_tmp_5);
              } else {
                _tmpTarget = null;
              }
              _item = new TargetAndVideo();
              final String _tmpVehicleId;
              if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                _tmpVehicleId = null;
              } else {
                _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
              }
              _item.setVehicleId(_tmpVehicleId);
              final String _tmpVideoId;
              if (_cursor.isNull(_cursorIndexOfVideoId)) {
                _tmpVideoId = null;
              } else {
                _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
              }
              _item.setVideoId(_tmpVideoId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _item.setName(_tmpName);
              final String _tmpLocalPath;
              if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                _tmpLocalPath = null;
              } else {
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
              }
              _item.setLocalPath(_tmpLocalPath);
              final String _tmpServerUrl;
              if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                _tmpServerUrl = null;
              } else {
                _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
              }
              _item.setServerUrl(_tmpServerUrl);
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              _item.setStatus(_tmpStatus);
              final Date _tmpCreatedAt;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __converters.fromTimestamp(_tmp_6);
              _item.setCreatedAt(_tmpCreatedAt);
              _item.setTarget(_tmpTarget);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
