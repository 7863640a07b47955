package com.obmenix.catchapp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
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
import com.obmenix.catchapp.db.entity.CameraPresetEntity;
import com.obmenix.catchapp.db.entity.CameraTargetEntity;
import com.obmenix.catchapp.db.entity.CollagePresetEntity;
import com.obmenix.catchapp.db.entity.CollagePresetPositionEntity;
import com.obmenix.catchapp.db.entity.CollagePresetsTextEntity;
import com.obmenix.catchapp.db.entity.TargetMessageEntity;
import com.obmenix.catchapp.db.entity.VehiclePresetEntity;
import com.obmenix.catchapp.db.entity.VideoTutorialEntity;
import com.obmenix.catchapp.db.relation.PresetAndCollage;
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
public final class PresetDao_Impl extends PresetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CameraPresetEntity> __insertionAdapterOfCameraPresetEntity;

  private final CatchPhotoDatabase.Converters __converters = new CatchPhotoDatabase.Converters();

  private final EntityInsertionAdapter<CollagePresetEntity> __insertionAdapterOfCollagePresetEntity;

  private final EntityInsertionAdapter<CollagePresetPositionEntity> __insertionAdapterOfCollagePresetPositionEntity;

  private final EntityInsertionAdapter<CollagePresetsTextEntity> __insertionAdapterOfCollagePresetsTextEntity;

  private final EntityInsertionAdapter<CameraTargetEntity> __insertionAdapterOfCameraTargetEntity;

  private final EntityInsertionAdapter<TargetMessageEntity> __insertionAdapterOfTargetMessageEntity;

  private final EntityInsertionAdapter<VideoTutorialEntity> __insertionAdapterOfVideoTutorialEntity;

  private final EntityInsertionAdapter<VehiclePresetEntity> __insertionAdapterOfVehiclePresetEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTargets;

  private final SharedSQLiteStatement __preparedStmtOfSetDefaultPreset;

  private final SharedSQLiteStatement __preparedStmtOf_deleteVideoTutorials;

  private final SharedSQLiteStatement __preparedStmtOf_deleteTargets;

  private final SharedSQLiteStatement __preparedStmtOf_deleteTargetMessages;

  private final SharedSQLiteStatement __preparedStmtOf_delete;

  private final SharedSQLiteStatement __preparedStmtOf_deleteCollagePresetsTexts;

  private final SharedSQLiteStatement __preparedStmtOf_deleteCollagePresetPositions;

  private final SharedSQLiteStatement __preparedStmtOf_deleteCollagePositionKeys;

  private final SharedSQLiteStatement __preparedStmtOf_deleteCollageTextKeys;

  private final SharedSQLiteStatement __preparedStmtOf_deleteCollagesPresets;

  public PresetDao_Impl(@NonNull final CatchPhotoDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfCameraPresetEntity = new EntityInsertionAdapter<CameraPresetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `camera_presets` (`id`,`name`,`userId`,`profileId`,`frameId`,`collageId`,`createdAt`,`updatedAt`,`deletedAt`,`gifId`,`allowedVehicleBodyTypes`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CameraPresetEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProfileId());
        }
        if (entity.getFrameId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFrameId());
        }
        if (entity.getCollageId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCollageId());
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
        if (entity.getGifId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getGifId());
        }
        if (entity.getAllowedVehicleBodyTypes() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAllowedVehicleBodyTypes());
        }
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
    this.__insertionAdapterOfCameraTargetEntity = new EntityInsertionAdapter<CameraTargetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `camera_targets` (`position`,`cropType`,`helpMask`,`showLibela`,`clearType`,`extraParam`,`equipment`,`tutorialPath`,`tutorialFileId`,`targetPath`,`targetFileId`,`localTutorialPath`,`localTargetPath`,`availableFeatures`,`useFrame`,`frameId`,`useLogo`,`isRequired`,`deriveFromPresetTargetId`,`derivePresetTargets`,`derivePart`,`useStaticFile`,`staticFileId`,`staticFileLocalPath`,`staticFilePath`,`targetType`,`id`,`presetId`,`profileId`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CameraTargetEntity entity) {
        statement.bindLong(1, entity.position);
        if (entity.cropType == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.cropType);
        }
        if (entity.helpMask == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.helpMask);
        }
        final int _tmp = entity.isShowLibela() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.clearType == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.clearType);
        }
        if (entity.extraParam == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.extraParam);
        }
        if (entity.equipment == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.equipment);
        }
        if (entity.tutorialPath == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.tutorialPath);
        }
        if (entity.tutorialFileId == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.tutorialFileId);
        }
        if (entity.targetPath == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.targetPath);
        }
        if (entity.targetFileId == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.targetFileId);
        }
        if (entity.localTutorialPath == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.localTutorialPath);
        }
        if (entity.localTargetPath == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.localTargetPath);
        }
        if (entity.availableFeatures == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.availableFeatures);
        }
        final int _tmp_1 = entity.isUseFrame() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        if (entity.getFrameId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getFrameId());
        }
        final int _tmp_2 = entity.isUseLogo() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        final int _tmp_3 = entity.isRequired() ? 1 : 0;
        statement.bindLong(18, _tmp_3);
        if (entity.deriveFromPresetTargetId == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.deriveFromPresetTargetId);
        }
        if (entity.derivePresetTargets == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.derivePresetTargets);
        }
        if (entity.derivePart == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.derivePart);
        }
        final int _tmp_4 = entity.isUseStaticFile() ? 1 : 0;
        statement.bindLong(22, _tmp_4);
        if (entity.staticFileId == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.staticFileId);
        }
        if (entity.staticFileLocalPath == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.staticFileLocalPath);
        }
        if (entity.staticFilePath == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.staticFilePath);
        }
        final String _tmp_5 = __converters.fromTargetType(entity.targetType);
        if (_tmp_5 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_5);
        }
        if (entity.getId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getId());
        }
        if (entity.getPresetId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getPresetId());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getProfileId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getUserId());
        }
      }
    };
    this.__insertionAdapterOfTargetMessageEntity = new EntityInsertionAdapter<TargetMessageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `target_messages` (`targetId`,`type`,`locale`,`message`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final TargetMessageEntity entity) {
        if (entity.getTargetId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTargetId());
        }
        statement.bindLong(2, entity.getType());
        if (entity.getLocale() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocale());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMessage());
        }
      }
    };
    this.__insertionAdapterOfVideoTutorialEntity = new EntityInsertionAdapter<VideoTutorialEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `video_tutorials` (`vt_tutorialId`,`vt_targetId`,`vt_locale`,`vt_remoteUrl`,`vt_localUrl`,`vt_type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoTutorialEntity entity) {
        if (entity.getTutorialId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTutorialId());
        }
        if (entity.getTargetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTargetId());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocale());
        }
        if (entity.getRemoteUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRemoteUrl());
        }
        if (entity.getLocalUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLocalUrl());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
      }
    };
    this.__insertionAdapterOfVehiclePresetEntity = new EntityInsertionAdapter<VehiclePresetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `vehicle_presets` (`vehicleId`,`presetId`,`presetName`,`userId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final VehiclePresetEntity entity) {
        if (entity.getVehicleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getVehicleId());
        }
        if (entity.getPresetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPresetId());
        }
        if (entity.getPresetName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPresetName());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
      }
    };
    this.__preparedStmtOfUpdateTargets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE camera_targets SET useFrame=? where userId=? AND presetId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDefaultPreset = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_settings SET defaultPreset=?,  modifiedAt=? where userId=? AND profileId=?";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteVideoTutorials = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM video_tutorials";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteTargets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CAMERA_TARGETS";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteTargetMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM target_messages";
        return _query;
      }
    };
    this.__preparedStmtOf_delete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CAMERA_PRESETS";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteCollagePresetsTexts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collage_presets_texts";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteCollagePresetPositions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collage_preset_positions";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteCollagePositionKeys = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collage_position_keys";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteCollageTextKeys = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collage_text_keys";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteCollagesPresets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM collage_presets";
        return _query;
      }
    };
  }

  @Override
  public Object insertPreset(final CameraPresetEntity preset,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCameraPresetEntity.insert(preset);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object _insertPreset(final List<? extends CameraPresetEntity> cameraPreset,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCameraPresetEntity.insert(cameraPreset);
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
  public Object _insertTarget(final List<CameraTargetEntity> target,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCameraTargetEntity.insert(target);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object _insertTargetMessages(final List<? extends TargetMessageEntity> targetMessages,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTargetMessageEntity.insert(targetMessages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object _insertVideoTutorials(final List<VideoTutorialEntity> tutorials,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoTutorialEntity.insert(tutorials);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object setPresetForVehicle(final VehiclePresetEntity vehiclePresetEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVehiclePresetEntity.insert(vehiclePresetEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPreset(final String userId, final String presetId, final String profileId,
      final Continuation<? super CameraPresetEntity> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PresetDao_Impl.super.getPreset(userId, presetId, profileId, __cont), $completion);
  }

  @Override
  public Object setDefaultAndVehiclePreset(final String userId, final String profileId,
      final VehiclePresetEntity vehiclePresetEntity, final String presetId, final Date modifiedAt,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PresetDao_Impl.super.setDefaultAndVehiclePreset(userId, profileId, vehiclePresetEntity, presetId, modifiedAt, __cont), $completion);
  }

  @Override
  public Object insert(final String userId, final List<? extends CameraPresetEntity> presets,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PresetDao_Impl.super.insert(userId, presets, __cont), $completion);
  }

  @Override
  public Object updateTargets(final String userId, final String presetId, final boolean useFrame,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTargets.acquire();
        int _argIndex = 1;
        final int _tmp = useFrame ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (presetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, presetId);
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
          __preparedStmtOfUpdateTargets.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setDefaultPreset(final String userId, final String profileId, final String presetId,
      final Date modifiedAt, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDefaultPreset.acquire();
        int _argIndex = 1;
        if (presetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, presetId);
        }
        _argIndex = 2;
        final Long _tmp = __converters.dateToTimestamp(modifiedAt);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 4;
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
          __preparedStmtOfSetDefaultPreset.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object _deleteVideoTutorials(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteVideoTutorials.acquire();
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
          __preparedStmtOf_deleteVideoTutorials.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object _deleteTargets(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteTargets.acquire();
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
          __preparedStmtOf_deleteTargets.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object _deleteTargetMessages(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteTargetMessages.acquire();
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
          __preparedStmtOf_deleteTargetMessages.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object _delete(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_delete.acquire();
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
  public Object _deleteCollagePresetsTexts(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteCollagePresetsTexts.acquire();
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
          __preparedStmtOf_deleteCollagePresetsTexts.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object _deleteCollagePresetPositions(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteCollagePresetPositions.acquire();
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
          __preparedStmtOf_deleteCollagePresetPositions.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object _deleteCollagePositionKeys(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteCollagePositionKeys.acquire();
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
          __preparedStmtOf_deleteCollagePositionKeys.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object _deleteCollageTextKeys(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteCollageTextKeys.acquire();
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
          __preparedStmtOf_deleteCollageTextKeys.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object _deleteCollagesPresets(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteCollagesPresets.acquire();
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
          __preparedStmtOf_deleteCollagesPresets.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<CameraPresetEntity>> getAllPresetsLiveData(final String userId,
      final String profileId) {
    final String _sql = "SELECT * FROM camera_presets WHERE userId=? and profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    return __db.getInvalidationTracker().createLiveData(new String[] {"camera_presets"}, false, new Callable<List<CameraPresetEntity>>() {
      @Override
      @Nullable
      public List<CameraPresetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
          final int _cursorIndexOfCollageId = CursorUtil.getColumnIndexOrThrow(_cursor, "collageId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfGifId = CursorUtil.getColumnIndexOrThrow(_cursor, "gifId");
          final int _cursorIndexOfAllowedVehicleBodyTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedVehicleBodyTypes");
          final List<CameraPresetEntity> _result = new ArrayList<CameraPresetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CameraPresetEntity _item;
            _item = new CameraPresetEntity();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _item.setProfileId(_tmpProfileId);
            final String _tmpFrameId;
            if (_cursor.isNull(_cursorIndexOfFrameId)) {
              _tmpFrameId = null;
            } else {
              _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
            }
            _item.setFrameId(_tmpFrameId);
            final String _tmpCollageId;
            if (_cursor.isNull(_cursorIndexOfCollageId)) {
              _tmpCollageId = null;
            } else {
              _tmpCollageId = _cursor.getString(_cursorIndexOfCollageId);
            }
            _item.setCollageId(_tmpCollageId);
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
            final String _tmpGifId;
            if (_cursor.isNull(_cursorIndexOfGifId)) {
              _tmpGifId = null;
            } else {
              _tmpGifId = _cursor.getString(_cursorIndexOfGifId);
            }
            _item.setGifId(_tmpGifId);
            final String _tmpAllowedVehicleBodyTypes;
            if (_cursor.isNull(_cursorIndexOfAllowedVehicleBodyTypes)) {
              _tmpAllowedVehicleBodyTypes = null;
            } else {
              _tmpAllowedVehicleBodyTypes = _cursor.getString(_cursorIndexOfAllowedVehicleBodyTypes);
            }
            _item.setAllowedVehicleBodyTypes(_tmpAllowedVehicleBodyTypes);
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
  public Object getAllPresets(final String userId, final String profileId,
      final Continuation<? super List<? extends CameraPresetEntity>> $completion) {
    final String _sql = "SELECT * FROM camera_presets WHERE userId=? and profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends CameraPresetEntity>>() {
      @Override
      @NonNull
      public List<? extends CameraPresetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
          final int _cursorIndexOfCollageId = CursorUtil.getColumnIndexOrThrow(_cursor, "collageId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfGifId = CursorUtil.getColumnIndexOrThrow(_cursor, "gifId");
          final int _cursorIndexOfAllowedVehicleBodyTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedVehicleBodyTypes");
          final List<CameraPresetEntity> _result = new ArrayList<CameraPresetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CameraPresetEntity _item;
            _item = new CameraPresetEntity();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _item.setProfileId(_tmpProfileId);
            final String _tmpFrameId;
            if (_cursor.isNull(_cursorIndexOfFrameId)) {
              _tmpFrameId = null;
            } else {
              _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
            }
            _item.setFrameId(_tmpFrameId);
            final String _tmpCollageId;
            if (_cursor.isNull(_cursorIndexOfCollageId)) {
              _tmpCollageId = null;
            } else {
              _tmpCollageId = _cursor.getString(_cursorIndexOfCollageId);
            }
            _item.setCollageId(_tmpCollageId);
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
            final String _tmpGifId;
            if (_cursor.isNull(_cursorIndexOfGifId)) {
              _tmpGifId = null;
            } else {
              _tmpGifId = _cursor.getString(_cursorIndexOfGifId);
            }
            _item.setGifId(_tmpGifId);
            final String _tmpAllowedVehicleBodyTypes;
            if (_cursor.isNull(_cursorIndexOfAllowedVehicleBodyTypes)) {
              _tmpAllowedVehicleBodyTypes = null;
            } else {
              _tmpAllowedVehicleBodyTypes = _cursor.getString(_cursorIndexOfAllowedVehicleBodyTypes);
            }
            _item.setAllowedVehicleBodyTypes(_tmpAllowedVehicleBodyTypes);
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
  public LiveData<CameraPresetEntity> getPresetLiveData(final String userId, final String presetId,
      final String profileId) {
    final String _sql = "SELECT * FROM camera_presets WHERE userId=? AND id=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 3;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"camera_presets"}, false, new Callable<CameraPresetEntity>() {
      @Override
      @Nullable
      public CameraPresetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
          final int _cursorIndexOfCollageId = CursorUtil.getColumnIndexOrThrow(_cursor, "collageId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfGifId = CursorUtil.getColumnIndexOrThrow(_cursor, "gifId");
          final int _cursorIndexOfAllowedVehicleBodyTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedVehicleBodyTypes");
          final CameraPresetEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new CameraPresetEntity();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _result.setProfileId(_tmpProfileId);
            final String _tmpFrameId;
            if (_cursor.isNull(_cursorIndexOfFrameId)) {
              _tmpFrameId = null;
            } else {
              _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
            }
            _result.setFrameId(_tmpFrameId);
            final String _tmpCollageId;
            if (_cursor.isNull(_cursorIndexOfCollageId)) {
              _tmpCollageId = null;
            } else {
              _tmpCollageId = _cursor.getString(_cursorIndexOfCollageId);
            }
            _result.setCollageId(_tmpCollageId);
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
            final String _tmpGifId;
            if (_cursor.isNull(_cursorIndexOfGifId)) {
              _tmpGifId = null;
            } else {
              _tmpGifId = _cursor.getString(_cursorIndexOfGifId);
            }
            _result.setGifId(_tmpGifId);
            final String _tmpAllowedVehicleBodyTypes;
            if (_cursor.isNull(_cursorIndexOfAllowedVehicleBodyTypes)) {
              _tmpAllowedVehicleBodyTypes = null;
            } else {
              _tmpAllowedVehicleBodyTypes = _cursor.getString(_cursorIndexOfAllowedVehicleBodyTypes);
            }
            _result.setAllowedVehicleBodyTypes(_tmpAllowedVehicleBodyTypes);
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
  public Object _getPresetTargets(final String userId, final String presetId,
      final String profileId, final Continuation<? super List<CameraTargetEntity>> $completion) {
    final String _sql = "SELECT * FROM camera_targets WHERE presetId=? AND userId=? AND profileId=? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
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
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CameraTargetEntity>>() {
      @Override
      @NonNull
      public List<CameraTargetEntity> call() throws Exception {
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
          final List<CameraTargetEntity> _result = new ArrayList<CameraTargetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CameraTargetEntity _item;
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
            final boolean _tmpIsShowLibela;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShowLibela);
            _tmpIsShowLibela = _tmp != 0;
            _item.setShowLibela(_tmpIsShowLibela);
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
            final boolean _tmpIsUseFrame;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseFrame);
            _tmpIsUseFrame = _tmp_1 != 0;
            _item.setUseFrame(_tmpIsUseFrame);
            final String _tmpFrameId;
            if (_cursor.isNull(_cursorIndexOfFrameId)) {
              _tmpFrameId = null;
            } else {
              _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
            }
            _item.setFrameId(_tmpFrameId);
            final boolean _tmpIsUseLogo;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUseLogo);
            _tmpIsUseLogo = _tmp_2 != 0;
            _item.setUseLogo(_tmpIsUseLogo);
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
            final boolean _tmpIsUseStaticFile;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUseStaticFile);
            _tmpIsUseStaticFile = _tmp_4 != 0;
            _item.setUseStaticFile(_tmpIsUseStaticFile);
            if (_cursor.isNull(_cursorIndexOfStaticFileId)) {
              _item.staticFileId = null;
            } else {
              _item.staticFileId = _cursor.getString(_cursorIndexOfStaticFileId);
            }
            if (_cursor.isNull(_cursorIndexOfStaticFileLocalPath)) {
              _item.staticFileLocalPath = null;
            } else {
              _item.staticFileLocalPath = _cursor.getString(_cursorIndexOfStaticFileLocalPath);
            }
            if (_cursor.isNull(_cursorIndexOfStaticFilePath)) {
              _item.staticFilePath = null;
            } else {
              _item.staticFilePath = _cursor.getString(_cursorIndexOfStaticFilePath);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _item.targetType = __converters.fromString(_tmp_5);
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
  public Object _getTutorialMessage(final String targetId,
      final Continuation<? super List<? extends TargetMessageEntity>> $completion) {
    final String _sql = "SELECT * FROM target_messages WHERE targetId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends TargetMessageEntity>>() {
      @Override
      @NonNull
      public List<? extends TargetMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final List<TargetMessageEntity> _result = new ArrayList<TargetMessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TargetMessageEntity _item;
            _item = new TargetMessageEntity();
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _item.setTargetId(_tmpTargetId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            _item.setLocale(_tmpLocale);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item.setMessage(_tmpMessage);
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
  public Object _getVideoTutorials(final String targetId,
      final Continuation<? super List<VideoTutorialEntity>> $completion) {
    final String _sql = "SELECT * FROM video_tutorials WHERE vt_targetId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoTutorialEntity>>() {
      @Override
      @NonNull
      public List<VideoTutorialEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            if (_cursor.isNull(_cursorIndexOfTutorialId)) {
              _tmpTutorialId = null;
            } else {
              _tmpTutorialId = _cursor.getString(_cursorIndexOfTutorialId);
            }
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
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
            _item = new VideoTutorialEntity(_tmpTutorialId,_tmpTargetId,_tmpLocale,_tmpRemoteUrl,_tmpLocalUrl,_tmpType);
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
  public Object _getPreset(final String userId, final String id, final String profileId,
      final Continuation<? super CameraPresetEntity> $completion) {
    final String _sql = "SELECT * FROM camera_presets WHERE id=? AND userId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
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
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CameraPresetEntity>() {
      @Override
      @NonNull
      public CameraPresetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
          final int _cursorIndexOfCollageId = CursorUtil.getColumnIndexOrThrow(_cursor, "collageId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfGifId = CursorUtil.getColumnIndexOrThrow(_cursor, "gifId");
          final int _cursorIndexOfAllowedVehicleBodyTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedVehicleBodyTypes");
          final CameraPresetEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new CameraPresetEntity();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _result.setProfileId(_tmpProfileId);
            final String _tmpFrameId;
            if (_cursor.isNull(_cursorIndexOfFrameId)) {
              _tmpFrameId = null;
            } else {
              _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
            }
            _result.setFrameId(_tmpFrameId);
            final String _tmpCollageId;
            if (_cursor.isNull(_cursorIndexOfCollageId)) {
              _tmpCollageId = null;
            } else {
              _tmpCollageId = _cursor.getString(_cursorIndexOfCollageId);
            }
            _result.setCollageId(_tmpCollageId);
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
            final String _tmpGifId;
            if (_cursor.isNull(_cursorIndexOfGifId)) {
              _tmpGifId = null;
            } else {
              _tmpGifId = _cursor.getString(_cursorIndexOfGifId);
            }
            _result.setGifId(_tmpGifId);
            final String _tmpAllowedVehicleBodyTypes;
            if (_cursor.isNull(_cursorIndexOfAllowedVehicleBodyTypes)) {
              _tmpAllowedVehicleBodyTypes = null;
            } else {
              _tmpAllowedVehicleBodyTypes = _cursor.getString(_cursorIndexOfAllowedVehicleBodyTypes);
            }
            _result.setAllowedVehicleBodyTypes(_tmpAllowedVehicleBodyTypes);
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
  public LiveData<List<CameraTargetEntity>> getPresetTargetsLiveData(final String userId,
      final String presetId, final String profileId) {
    final String _sql = "SELECT * FROM camera_targets WHERE userId=? AND presetId=? AND profileId=? AND position>0 ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    _argIndex = 3;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"camera_targets"}, false, new Callable<List<CameraTargetEntity>>() {
      @Override
      @Nullable
      public List<CameraTargetEntity> call() throws Exception {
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
          final List<CameraTargetEntity> _result = new ArrayList<CameraTargetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CameraTargetEntity _item;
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
            final boolean _tmpIsShowLibela;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShowLibela);
            _tmpIsShowLibela = _tmp != 0;
            _item.setShowLibela(_tmpIsShowLibela);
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
            final boolean _tmpIsUseFrame;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseFrame);
            _tmpIsUseFrame = _tmp_1 != 0;
            _item.setUseFrame(_tmpIsUseFrame);
            final String _tmpFrameId;
            if (_cursor.isNull(_cursorIndexOfFrameId)) {
              _tmpFrameId = null;
            } else {
              _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
            }
            _item.setFrameId(_tmpFrameId);
            final boolean _tmpIsUseLogo;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUseLogo);
            _tmpIsUseLogo = _tmp_2 != 0;
            _item.setUseLogo(_tmpIsUseLogo);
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
            final boolean _tmpIsUseStaticFile;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUseStaticFile);
            _tmpIsUseStaticFile = _tmp_4 != 0;
            _item.setUseStaticFile(_tmpIsUseStaticFile);
            if (_cursor.isNull(_cursorIndexOfStaticFileId)) {
              _item.staticFileId = null;
            } else {
              _item.staticFileId = _cursor.getString(_cursorIndexOfStaticFileId);
            }
            if (_cursor.isNull(_cursorIndexOfStaticFileLocalPath)) {
              _item.staticFileLocalPath = null;
            } else {
              _item.staticFileLocalPath = _cursor.getString(_cursorIndexOfStaticFileLocalPath);
            }
            if (_cursor.isNull(_cursorIndexOfStaticFilePath)) {
              _item.staticFilePath = null;
            } else {
              _item.staticFilePath = _cursor.getString(_cursorIndexOfStaticFilePath);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTargetType);
            }
            _item.targetType = __converters.fromString(_tmp_5);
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
  public Object getPresetForVehicle(final String vehicleId,
      final Continuation<? super VehiclePresetEntity> $completion) {
    final String _sql = "SELECT * FROM VEHICLE_PRESETS WHERE userId=(SELECT id FROM users LIMIT 1) AND vehicleId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vehicleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vehicleId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VehiclePresetEntity>() {
      @Override
      @NonNull
      public VehiclePresetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "presetName");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final VehiclePresetEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new VehiclePresetEntity();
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
            final String _tmpPresetName;
            if (_cursor.isNull(_cursorIndexOfPresetName)) {
              _tmpPresetName = null;
            } else {
              _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
            }
            _result.setPresetName(_tmpPresetName);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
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
  public Object getActivePreset(final String userId, final String profileId,
      final Continuation<? super CameraPresetEntity> $completion) {
    final String _sql = "SELECT * FROM camera_presets WHERE userId=? AND id=(SELECT defaultPreset FROM user_settings where userId=? and profileId=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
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
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CameraPresetEntity>() {
      @Override
      @Nullable
      public CameraPresetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
          final int _cursorIndexOfCollageId = CursorUtil.getColumnIndexOrThrow(_cursor, "collageId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfGifId = CursorUtil.getColumnIndexOrThrow(_cursor, "gifId");
          final int _cursorIndexOfAllowedVehicleBodyTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedVehicleBodyTypes");
          final CameraPresetEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new CameraPresetEntity();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _result.setProfileId(_tmpProfileId);
            final String _tmpFrameId;
            if (_cursor.isNull(_cursorIndexOfFrameId)) {
              _tmpFrameId = null;
            } else {
              _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
            }
            _result.setFrameId(_tmpFrameId);
            final String _tmpCollageId;
            if (_cursor.isNull(_cursorIndexOfCollageId)) {
              _tmpCollageId = null;
            } else {
              _tmpCollageId = _cursor.getString(_cursorIndexOfCollageId);
            }
            _result.setCollageId(_tmpCollageId);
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
            final String _tmpGifId;
            if (_cursor.isNull(_cursorIndexOfGifId)) {
              _tmpGifId = null;
            } else {
              _tmpGifId = _cursor.getString(_cursorIndexOfGifId);
            }
            _result.setGifId(_tmpGifId);
            final String _tmpAllowedVehicleBodyTypes;
            if (_cursor.isNull(_cursorIndexOfAllowedVehicleBodyTypes)) {
              _tmpAllowedVehicleBodyTypes = null;
            } else {
              _tmpAllowedVehicleBodyTypes = _cursor.getString(_cursorIndexOfAllowedVehicleBodyTypes);
            }
            _result.setAllowedVehicleBodyTypes(_tmpAllowedVehicleBodyTypes);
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
  public LiveData<List<PresetAndCollage>> getPresetsWithCollage(final String userId,
      final String profileId) {
    final String _sql = "select p.userId, p.id as presetId, p.name as presetName, c.id as collageId,  c.name as collageName, c.previewUrl  from camera_presets p  left join collage c on c.id=p.collageId and c.userId=p.userId  where p.userId=? AND p.profileId=? ORDER BY p.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    return __db.getInvalidationTracker().createLiveData(new String[] {"camera_presets",
        "collage"}, false, new Callable<List<PresetAndCollage>>() {
      @Override
      @Nullable
      public List<PresetAndCollage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = 0;
          final int _cursorIndexOfPresetId = 1;
          final int _cursorIndexOfPresetName = 2;
          final int _cursorIndexOfCollageId = 3;
          final int _cursorIndexOfCollageName = 4;
          final int _cursorIndexOfPreviewUrl = 5;
          final List<PresetAndCollage> _result = new ArrayList<PresetAndCollage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PresetAndCollage _item;
            _item = new PresetAndCollage();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpPresetId;
            if (_cursor.isNull(_cursorIndexOfPresetId)) {
              _tmpPresetId = null;
            } else {
              _tmpPresetId = _cursor.getString(_cursorIndexOfPresetId);
            }
            _item.setPresetId(_tmpPresetId);
            final String _tmpPresetName;
            if (_cursor.isNull(_cursorIndexOfPresetName)) {
              _tmpPresetName = null;
            } else {
              _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
            }
            _item.setPresetName(_tmpPresetName);
            final String _tmpCollageId;
            if (_cursor.isNull(_cursorIndexOfCollageId)) {
              _tmpCollageId = null;
            } else {
              _tmpCollageId = _cursor.getString(_cursorIndexOfCollageId);
            }
            _item.setCollageId(_tmpCollageId);
            final String _tmpCollageName;
            if (_cursor.isNull(_cursorIndexOfCollageName)) {
              _tmpCollageName = null;
            } else {
              _tmpCollageName = _cursor.getString(_cursorIndexOfCollageName);
            }
            _item.setCollageName(_tmpCollageName);
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            _item.setPreviewUrl(_tmpPreviewUrl);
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
  public Object getTargetsCount(final String userId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(presetId) FROM camera_targets where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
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
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
