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
import com.obmenix.catchapp.db.entity.MarkerEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkersDao_Impl extends MarkersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MarkerEntity> __insertionAdapterOfMarkerEntity;

  private final EntityDeletionOrUpdateAdapter<MarkerEntity> __deletionAdapterOfMarkerEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMarkersForImage;

  public MarkersDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarkerEntity = new EntityInsertionAdapter<MarkerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `markers` (`localId`,`serverId`,`userId`,`vehicleId`,`targetPosition`,`title`,`description`,`markerType`,`posX`,`posY`,`imageId`,`localImagePath`,`serverImageUrl`,`imageStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MarkerEntity entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLocalId());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServerId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
        if (entity.getVehicleId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVehicleId());
        }
        statement.bindLong(5, entity.getTargetPosition());
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDescription());
        }
        if (entity.getMarkerType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMarkerType());
        }
        statement.bindDouble(9, entity.getPosX());
        statement.bindDouble(10, entity.getPosY());
        if (entity.getImageId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getImageId());
        }
        if (entity.getLocalImagePath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLocalImagePath());
        }
        if (entity.getServerImageUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getServerImageUrl());
        }
        statement.bindLong(14, entity.getImageStatus());
      }
    };
    this.__deletionAdapterOfMarkerEntity = new EntityDeletionOrUpdateAdapter<MarkerEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `markers` WHERE `localId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MarkerEntity entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLocalId());
        }
      }
    };
    this.__preparedStmtOfDeleteMarkersForImage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM markers WHERE vehicleId=? AND targetPosition=?";
        return _query;
      }
    };
  }

  @Override
  public Object addMarker(final MarkerEntity marker, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMarkerEntity.insert(marker);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object addMarkers(final List<MarkerEntity> markersToInsert,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfMarkerEntity.insertAndReturnIdsList(markersToInsert);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMarker(final MarkerEntity marker,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMarkerEntity.handle(marker);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMarkersForImage(final String vehicleId, final int position,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarkersForImage.acquire();
        int _argIndex = 1;
        if (vehicleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, vehicleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, position);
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
          __preparedStmtOfDeleteMarkersForImage.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getMarkers(final String vehicleId, final int position,
      final Continuation<? super List<MarkerEntity>> $completion) {
    final String _sql = "SELECT * FROM markers WHERE vehicleId=? and targetPosition=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, position);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MarkerEntity>>() {
      @Override
      @NonNull
      public List<MarkerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfTargetPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPosition");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMarkerType = CursorUtil.getColumnIndexOrThrow(_cursor, "markerType");
          final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
          final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
          final int _cursorIndexOfServerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverImageUrl");
          final int _cursorIndexOfImageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "imageStatus");
          final List<MarkerEntity> _result = new ArrayList<MarkerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MarkerEntity _item;
            final String _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            final int _tmpTargetPosition;
            _tmpTargetPosition = _cursor.getInt(_cursorIndexOfTargetPosition);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpMarkerType;
            if (_cursor.isNull(_cursorIndexOfMarkerType)) {
              _tmpMarkerType = null;
            } else {
              _tmpMarkerType = _cursor.getString(_cursorIndexOfMarkerType);
            }
            final float _tmpPosX;
            _tmpPosX = _cursor.getFloat(_cursorIndexOfPosX);
            final float _tmpPosY;
            _tmpPosY = _cursor.getFloat(_cursorIndexOfPosY);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            final String _tmpLocalImagePath;
            if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
              _tmpLocalImagePath = null;
            } else {
              _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
            }
            final String _tmpServerImageUrl;
            if (_cursor.isNull(_cursorIndexOfServerImageUrl)) {
              _tmpServerImageUrl = null;
            } else {
              _tmpServerImageUrl = _cursor.getString(_cursorIndexOfServerImageUrl);
            }
            final int _tmpImageStatus;
            _tmpImageStatus = _cursor.getInt(_cursorIndexOfImageStatus);
            _item = new MarkerEntity(_tmpLocalId,_tmpServerId,_tmpUserId,_tmpVehicleId,_tmpTargetPosition,_tmpTitle,_tmpDescription,_tmpMarkerType,_tmpPosX,_tmpPosY,_tmpImageId,_tmpLocalImagePath,_tmpServerImageUrl,_tmpImageStatus);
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
  public LiveData<List<MarkerEntity>> getMarkersLiveData(final String vehicleId,
      final int position) {
    final String _sql = "SELECT * FROM markers WHERE vehicleId=? and targetPosition=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, position);
    return __db.getInvalidationTracker().createLiveData(new String[] {"markers"}, false, new Callable<List<MarkerEntity>>() {
      @Override
      @Nullable
      public List<MarkerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfTargetPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPosition");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMarkerType = CursorUtil.getColumnIndexOrThrow(_cursor, "markerType");
          final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
          final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
          final int _cursorIndexOfServerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverImageUrl");
          final int _cursorIndexOfImageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "imageStatus");
          final List<MarkerEntity> _result = new ArrayList<MarkerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MarkerEntity _item;
            final String _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            final int _tmpTargetPosition;
            _tmpTargetPosition = _cursor.getInt(_cursorIndexOfTargetPosition);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpMarkerType;
            if (_cursor.isNull(_cursorIndexOfMarkerType)) {
              _tmpMarkerType = null;
            } else {
              _tmpMarkerType = _cursor.getString(_cursorIndexOfMarkerType);
            }
            final float _tmpPosX;
            _tmpPosX = _cursor.getFloat(_cursorIndexOfPosX);
            final float _tmpPosY;
            _tmpPosY = _cursor.getFloat(_cursorIndexOfPosY);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            final String _tmpLocalImagePath;
            if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
              _tmpLocalImagePath = null;
            } else {
              _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
            }
            final String _tmpServerImageUrl;
            if (_cursor.isNull(_cursorIndexOfServerImageUrl)) {
              _tmpServerImageUrl = null;
            } else {
              _tmpServerImageUrl = _cursor.getString(_cursorIndexOfServerImageUrl);
            }
            final int _tmpImageStatus;
            _tmpImageStatus = _cursor.getInt(_cursorIndexOfImageStatus);
            _item = new MarkerEntity(_tmpLocalId,_tmpServerId,_tmpUserId,_tmpVehicleId,_tmpTargetPosition,_tmpTitle,_tmpDescription,_tmpMarkerType,_tmpPosX,_tmpPosY,_tmpImageId,_tmpLocalImagePath,_tmpServerImageUrl,_tmpImageStatus);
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
  public Object getMarkersForVehicle(final String vehicleId,
      final Continuation<? super List<MarkerEntity>> $completion) {
    final String _sql = "SELECT * FROM markers where vehicleId=? ORDER BY targetPosition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MarkerEntity>>() {
      @Override
      @NonNull
      public List<MarkerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfTargetPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPosition");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMarkerType = CursorUtil.getColumnIndexOrThrow(_cursor, "markerType");
          final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
          final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
          final int _cursorIndexOfServerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverImageUrl");
          final int _cursorIndexOfImageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "imageStatus");
          final List<MarkerEntity> _result = new ArrayList<MarkerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MarkerEntity _item;
            final String _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            final int _tmpTargetPosition;
            _tmpTargetPosition = _cursor.getInt(_cursorIndexOfTargetPosition);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpMarkerType;
            if (_cursor.isNull(_cursorIndexOfMarkerType)) {
              _tmpMarkerType = null;
            } else {
              _tmpMarkerType = _cursor.getString(_cursorIndexOfMarkerType);
            }
            final float _tmpPosX;
            _tmpPosX = _cursor.getFloat(_cursorIndexOfPosX);
            final float _tmpPosY;
            _tmpPosY = _cursor.getFloat(_cursorIndexOfPosY);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            final String _tmpLocalImagePath;
            if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
              _tmpLocalImagePath = null;
            } else {
              _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
            }
            final String _tmpServerImageUrl;
            if (_cursor.isNull(_cursorIndexOfServerImageUrl)) {
              _tmpServerImageUrl = null;
            } else {
              _tmpServerImageUrl = _cursor.getString(_cursorIndexOfServerImageUrl);
            }
            final int _tmpImageStatus;
            _tmpImageStatus = _cursor.getInt(_cursorIndexOfImageStatus);
            _item = new MarkerEntity(_tmpLocalId,_tmpServerId,_tmpUserId,_tmpVehicleId,_tmpTargetPosition,_tmpTitle,_tmpDescription,_tmpMarkerType,_tmpPosX,_tmpPosY,_tmpImageId,_tmpLocalImagePath,_tmpServerImageUrl,_tmpImageStatus);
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
  public Object getMarker(final String id, final Continuation<? super MarkerEntity> $completion) {
    final String _sql = "SELECT * FROM markers WHERE localId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MarkerEntity>() {
      @Override
      @Nullable
      public MarkerEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfTargetPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPosition");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMarkerType = CursorUtil.getColumnIndexOrThrow(_cursor, "markerType");
          final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
          final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
          final int _cursorIndexOfServerImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverImageUrl");
          final int _cursorIndexOfImageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "imageStatus");
          final MarkerEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
            }
            final int _tmpTargetPosition;
            _tmpTargetPosition = _cursor.getInt(_cursorIndexOfTargetPosition);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpMarkerType;
            if (_cursor.isNull(_cursorIndexOfMarkerType)) {
              _tmpMarkerType = null;
            } else {
              _tmpMarkerType = _cursor.getString(_cursorIndexOfMarkerType);
            }
            final float _tmpPosX;
            _tmpPosX = _cursor.getFloat(_cursorIndexOfPosX);
            final float _tmpPosY;
            _tmpPosY = _cursor.getFloat(_cursorIndexOfPosY);
            final String _tmpImageId;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _tmpImageId = null;
            } else {
              _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
            }
            final String _tmpLocalImagePath;
            if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
              _tmpLocalImagePath = null;
            } else {
              _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
            }
            final String _tmpServerImageUrl;
            if (_cursor.isNull(_cursorIndexOfServerImageUrl)) {
              _tmpServerImageUrl = null;
            } else {
              _tmpServerImageUrl = _cursor.getString(_cursorIndexOfServerImageUrl);
            }
            final int _tmpImageStatus;
            _tmpImageStatus = _cursor.getInt(_cursorIndexOfImageStatus);
            _result = new MarkerEntity(_tmpLocalId,_tmpServerId,_tmpUserId,_tmpVehicleId,_tmpTargetPosition,_tmpTitle,_tmpDescription,_tmpMarkerType,_tmpPosX,_tmpPosY,_tmpImageId,_tmpLocalImagePath,_tmpServerImageUrl,_tmpImageStatus);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
