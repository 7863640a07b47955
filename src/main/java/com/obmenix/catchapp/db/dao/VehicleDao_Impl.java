/*
 * Stores and reads vehicles, the files attached to them and each vehicle's chosen preset, working
 * against the RoomDatabase passed to the constructor. Writes go through insertion, deletion and
 * update adapters or shared prepared statements that the constructor builds once. Most writes run
 * inside an explicit transaction on Room's coroutine executor, and list arguments are expanded
 * into one placeholder per element before binding. Reads return either a one-shot result through a
 * coroutine continuation, or LiveData and paging sources that re-run when the tables they name
 * change. Queries producing VehicleWithFile walk their cursor twice: first to collect vehicle ids,
 * then, after the private files loader has filled a map keyed by those ids, to build each result.
 * Several queries take the owner from the first row of the users table instead of from a
 * parameter.
 */
package com.obmenix.catchapp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obmenix.catchapp.db.CatchPhotoDatabase;
import com.obmenix.catchapp.db.def.ImageStatus;
import com.obmenix.catchapp.db.entity.FileEntity;
import com.obmenix.catchapp.db.entity.VehicleEntity;
import com.obmenix.catchapp.db.entity.VehiclePresetEntity;
import com.obmenix.catchapp.db.relation.VehicleUncompleted;
import com.obmenix.catchapp.db.relation.VehicleWithFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Overrides VehicleDao's data methods with SQL run through Room's adapters, statements and
 * queries. Four methods near the end do no SQL of their own: they wrap the inherited VehicleDao
 * body in a suspending transaction. The unchecked and deprecation warnings are silenced for the
 * whole class, not for single members.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleDao_Impl extends VehicleDao {
  // Every adapter, shared statement and query in this class runs against this one database
  // instance. The explicit beginTransaction and endTransaction pairs below also apply to it, so
  // they only group work done through this same instance.
  private final RoomDatabase __db;

  // Writes whole vehicle rows with INSERT OR REPLACE. If a row already holds the same key, SQLite
  // deletes that row and stores the new one rather than failing, so an insert also serves as an
  // overwrite. Used by insertNewVehicle and _insertVehicles.
  private final EntityInsertionAdapter<VehicleEntity> __insertionAdapterOfVehicleEntity;

  // Replace-on-conflict insert for rows of the `files` table. _insertVehiclesFiles hands it a
  // whole list, and each element is bound and executed in turn on the one compiled statement.
  private final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  // Replace-on-conflict insert for `vehicle_presets`. A preset row whose key collides with a
  // stored one replaces it instead of raising a constraint error. Only _insertVehiclePresets uses
  // it.
  private final EntityInsertionAdapter<VehiclePresetEntity> __insertionAdapterOfVehiclePresetEntity;

  // Deletes the vehicle row matched by both the entity's id and its userId. A row with the same id
  // under a different user is left in place, and the other fields of the entity passed in play no
  // part.
  private final EntityDeletionOrUpdateAdapter<VehicleEntity> __deletionAdapterOfVehicleEntity;

  // Rewrites every column of one vehicle, matched by id and userId. UPDATE OR IGNORE makes SQLite
  // skip the row instead of aborting the statement when the new values would break a constraint,
  // so such a failure is silent.
  private final EntityDeletionOrUpdateAdapter<VehicleEntity> __updateAdapterOfVehicleEntity;

  // Converts Date values to Long timestamps and back, and ImageStatus values to the longs bound
  // against image status columns. Every bind and every read of those two types in this class goes
  // through this single instance, created here when the DAO is constructed.
  private final CatchPhotoDatabase.Converters __converters = new CatchPhotoDatabase.Converters();

  // Reusable DELETE of every row in vehicles, acquired and released only by deleteAll. It takes no
  // parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable delete of one vehicle's files for one user. Only the overload taking (vehicleId,
  // userId) as two strings uses it; the list overload builds its own SQL on each call.
  private final SharedSQLiteStatement __preparedStmtOf_deleteVehicleFiles;

  // Reusable update of a vehicle's status and currentProcessingCount in which the owner is not a
  // parameter but the first users row. updateVehicleStatus drives it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVehicleStatus;

  // Reusable update of status and currentProcessingCount for an explicit user and vehicle. It is
  // driven by resetStatus, the one write method here that blocks the caller instead of suspending.
  private final SharedSQLiteStatement __preparedStmtOfResetStatus;

  // Reusable update of a vehicle's importStatus, scoped, like the status update, to the first
  // users row. updateImportStatus drives it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateImportStatus;

  // Reusable statement with no parameters that clears the processing and pending states of every
  // vehicle. resetBlockedVehicles drives it.
  private final SharedSQLiteStatement __preparedStmtOfResetBlockedVehicles;

  // Builds each adapter and shared statement exactly once. Each one only stores its SQL text here;
  // the statement is compiled when it is first acquired, so constructing the DAO does no database
  // work. All of them keep a reference to the same database.
  public VehicleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleEntity = new EntityInsertionAdapter<VehicleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 31 column names and the 31 placeholders are in the same order, and bind fills
        // placeholders by that position: 1 is id, 23 is status, 27 is importStatus, and 29 to 31
        // are the three timestamps. A new column has to be added to both lists and to bind at the
        // matching index, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `vehicles` (`id`,`userId`,`profileId`,`vin`,`make`,`model`,`presetName`,`profileName`,`copyVehicleId`,`visible`,`tokenCount`,`currentProcessingCount`,`imagesCount`,`exteriorCount`,`interiorCount`,`detailsCount`,`collageCount`,`isImported`,`uploaded`,`completedProcessing`,`failedProcessing`,`bodyType`,`status`,`latitude`,`longitude`,`address`,`importStatus`,`features`,`createdAt`,`updatedAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final VehicleEntity value) {
        // id, userId and profileId are bound without a null check. Android's SQLite binding
        // rejects a null string, so a vehicle must carry all three before it is inserted, or the
        // insert throws and the surrounding transaction rolls back.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUserId());
        stmt.bindString(3, value.getProfileId());
        // Optional text columns share one pattern: a null getter result is written as SQL NULL,
        // anything else as text. vin, make, model, presetName, profileName and copyVehicleId
        // follow it, as do bodyType, address and features further down.
        if (value.getVin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVin());
        }
        if (value.getMake() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMake());
        }
        if (value.getModel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModel());
        }
        if (value.getPresetName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPresetName());
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProfileName());
        }
        if (value.getCopyVehicleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCopyVehicleId());
        }
        // Booleans are stored as the integers 1 and 0. The readers further down turn any non-zero
        // value back into true, so only 0 reads as false.
        final int _tmp = value.isVisible() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // The counts from tokenCount to collageCount are written with bindLong; the int getters
        // widen without loss, so a tokenCount of 5 is stored as 5. None of them is range-checked,
        // so negative counts are stored as given.
        stmt.bindLong(11, value.getTokenCount());
        stmt.bindLong(12, value.getCurrentProcessingCount());
        stmt.bindLong(13, value.getImagesCount());
        stmt.bindLong(14, value.getExteriorCount());
        stmt.bindLong(15, value.getInteriorCount());
        stmt.bindLong(16, value.getDetailsCount());
        stmt.bindLong(17, value.getCollageCount());
        final int _tmp_1 = value.isImported() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        stmt.bindLong(20, value.getCompletedProcessing());
        stmt.bindLong(21, value.getFailedProcessing());
        if (value.getBodyType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBodyType());
        }
        // status at 23 and importStatus at 27 are written without a null check, like the key
        // columns. A vehicle stored through this adapter therefore needs both values set.
        stmt.bindString(23, value.getStatus());
        // Latitude and longitude are stored as doubles exactly as the entity holds them; no range
        // check is made, so any double value the entity holds is accepted.
        stmt.bindDouble(24, value.getLatitude());
        stmt.bindDouble(25, value.getLongitude());
        if (value.getAddress() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAddress());
        }
        stmt.bindString(27, value.getImportStatus());
        if (value.getFeatures() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFeatures());
        }
        // Each date goes through the shared converter first. When the converter returns null the
        // column becomes NULL; otherwise it gets the returned long. The same three steps repeat
        // for updatedAt at 30 and deletedAt at 31.
        final Long _tmp_3 = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_3);
        }
        final Long _tmp_4 = __converters.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_4);
        }
        final Long _tmp_5 = __converters.dateToTimestamp(value.getDeletedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_5);
        }
      }
    };
    this.__insertionAdapterOfFileEntity = new EntityInsertionAdapter<FileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fifteen columns in the order bind fills them. vehicleId at position 7 is the column the
        // private files loader later matches against the vehicle ids it is given.
        return "INSERT OR REPLACE INTO `files` (`id`,`userId`,`filename`,`url`,`size`,`type`,`vehicleId`,`primary`,`legacy`,`visible`,`dmsId`,`imageId`,`createdAt`,`updatedAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final FileEntity value) {
        // A file's id and userId are required, because bindString receives them without a null
        // check. The other text columns (filename, url, type, vehicleId, dmsId, imageId) may be
        // null and are then written as SQL NULL.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUserId());
        if (value.getFilename() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilename());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        // size is a primitive long, so it is always written and can never be NULL in the stored
        // row.
        stmt.bindLong(5, value.getSize());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVehicleId());
        }
        // primary, legacy and visible are each stored as 1 for true and 0 for false, the same
        // encoding the files loader decodes with `!= 0`.
        final int _tmp = value.isPrimary() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isLegacy() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // dmsId and imageId are optional and follow the same null-to-NULL rule as filename and url
        // above.
        if (value.getDmsId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDmsId());
        }
        if (value.getImageId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageId());
        }
        // Same Date-to-long conversion as for vehicles: a null converter result is stored as NULL,
        // any other result as that long. The three timestamps fill positions 13 to 15.
        final Long _tmp_3 = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Long _tmp_4 = __converters.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        final Long _tmp_5 = __converters.dateToTimestamp(value.getDeletedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
      }
    };
    this.__insertionAdapterOfVehiclePresetEntity = new EntityInsertionAdapter<VehiclePresetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Four columns, four placeholders, in the order bind fills them. A preset row that
        // collides with a stored key replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `vehicle_presets` (`userId`,`vehicleId`,`presetId`,`presetName`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final VehiclePresetEntity value) {
        // All four preset columns are bound as text without null checks, so userId, vehicleId,
        // presetId and presetName must all be set before insertion.
        stmt.bindString(1, value.getUserId());
        stmt.bindString(2, value.getVehicleId());
        stmt.bindString(3, value.getPresetId());
        stmt.bindString(4, value.getPresetName());
      }
    };
    this.__deletionAdapterOfVehicleEntity = new EntityDeletionOrUpdateAdapter<VehicleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the two key columns are bound; every other value in the entity passed in is ignored
        // by the delete.
        return "DELETE FROM `vehicles` WHERE `id` = ? AND `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final VehicleEntity value) {
        // Position 1 is the id and position 2 the userId, matching the order in the WHERE clause
        // above.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUserId());
      }
    };
    this.__updateAdapterOfVehicleEntity = new EntityDeletionOrUpdateAdapter<VehicleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET lists all 31 columns in the insert order and WHERE adds two more placeholders, so
        // bind fills 33 values. Because WHERE uses the entity's own id and userId, those two
        // columns are rewritten with the values they already hold, and an entity whose pair
        // matches no row changes nothing.
        return "UPDATE OR IGNORE `vehicles` SET `id` = ?,`userId` = ?,`profileId` = ?,`vin` = ?,`make` = ?,`model` = ?,`presetName` = ?,`profileName` = ?,`copyVehicleId` = ?,`visible` = ?,`tokenCount` = ?,`currentProcessingCount` = ?,`imagesCount` = ?,`exteriorCount` = ?,`interiorCount` = ?,`detailsCount` = ?,`collageCount` = ?,`isImported` = ?,`uploaded` = ?,`completedProcessing` = ?,`failedProcessing` = ?,`bodyType` = ?,`status` = ?,`latitude` = ?,`longitude` = ?,`address` = ?,`importStatus` = ?,`features` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ? WHERE `id` = ? AND `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final VehicleEntity value) {
        // Positions 1 to 31 mirror the insert adapter one for one. A column added to the vehicles
        // table has to be added here too, at the same index, and both WHERE positions shift by
        // one.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUserId());
        stmt.bindString(3, value.getProfileId());
        if (value.getVin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVin());
        }
        if (value.getMake() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMake());
        }
        if (value.getModel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModel());
        }
        if (value.getPresetName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPresetName());
        }
        if (value.getProfileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProfileName());
        }
        if (value.getCopyVehicleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCopyVehicleId());
        }
        // Flags are encoded as 1 or 0 exactly as on insert, so a row written by either adapter
        // reads back the same way.
        final int _tmp = value.isVisible() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getTokenCount());
        stmt.bindLong(12, value.getCurrentProcessingCount());
        stmt.bindLong(13, value.getImagesCount());
        stmt.bindLong(14, value.getExteriorCount());
        stmt.bindLong(15, value.getInteriorCount());
        stmt.bindLong(16, value.getDetailsCount());
        stmt.bindLong(17, value.getCollageCount());
        final int _tmp_1 = value.isImported() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2 = value.isUploaded() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        stmt.bindLong(20, value.getCompletedProcessing());
        stmt.bindLong(21, value.getFailedProcessing());
        if (value.getBodyType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBodyType());
        }
        // status and importStatus at 27 are again bound without null checks, so an update needs
        // both set just like an insert.
        stmt.bindString(23, value.getStatus());
        stmt.bindDouble(24, value.getLatitude());
        stmt.bindDouble(25, value.getLongitude());
        if (value.getAddress() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAddress());
        }
        stmt.bindString(27, value.getImportStatus());
        if (value.getFeatures() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFeatures());
        }
        final Long _tmp_3 = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_3);
        }
        final Long _tmp_4 = __converters.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_4);
        }
        final Long _tmp_5 = __converters.dateToTimestamp(value.getDeletedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_5);
        }
        // Positions 32 and 33 pick the row to change: the same id and userId already written at 1
        // and 2.
        stmt.bindString(32, value.getId());
        stmt.bindString(33, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears the whole vehicles table whatever user owns each row. The statement itself names
        // only vehicles; files, presets and images are not addressed here.
        final String _query = "DELETE FROM vehicles";
        return _query;
      }
    };
    this.__preparedStmtOf_deleteVehicleFiles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite table names are not case-sensitive, so Files addresses the same `files` table
        // that the insertion adapter writes. Parameter 1 is vehicleId and parameter 2 is userId.
        final String _query = "DELETE FROM Files WHERE vehicleId=? AND userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVehicleStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No userId parameter: the owner is whatever row the users subquery returns first, with no
        // ORDER BY. With one stored user this limits the update to that user's vehicles.
        // Placeholders are count, then status, then id.
        final String _query = "UPDATE VEHICLES SET currentProcessingCount=?, status=? WHERE id=? AND userId=(SELECT id FROM users LIMIT 1)";
        return _query;
      }
    };
    this.__preparedStmtOfResetStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is status, count, userId, id, and resetStatus binds in that order.
        // updateVehicleStatus's statement puts the count first, so the two bind sequences are not
        // interchangeable.
        final String _query = "UPDATE vehicles SET status=?, currentProcessingCount=? WHERE userId=? AND id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImportStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the new importStatus and parameter 2 the vehicle id; the owner again
        // comes from the first users row.
        final String _query = "UPDATE vehicles SET importStatus=? WHERE id=? AND userId=(SELECT id FROM users LIMIT 1)";
        return _query;
      }
    };
    this.__preparedStmtOfResetBlockedVehicles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The statuses are literals in the SQL, so nothing is bound. Every vehicle in 'processing'
        // or 'pending' goes back to 'unprocessed' with a count of 0, whoever owns it. 'pending' is
        // the value _updateVehiclesToPending writes.
        final String _query = "UPDATE vehicles SET status = 'unprocessed', currentProcessingCount=0 WHERE status in ('processing','pending')";
        return _query;
      }
    };
  }

  // Inserts or replaces one vehicle. The true flag asks CoroutinesRoom to run the callable on the
  // database's transaction dispatcher, and the explicit begin and end make the insert atomic.
  @Override
  public Object insertNewVehicle(final VehicleEntity vehicle,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is never reached, so endTransaction in the
          // finally block rolls the transaction back and the exception reaches the caller.
          __insertionAdapterOfVehicleEntity.insert(vehicle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Replaces a batch of vehicles in one transaction, so either every row is written or, on an
  // exception, none is. The returned list holds one SQLite row id per input element, in input
  // order; an empty input gives an empty list.
  @Override
  public Object _insertVehicles(final List<? extends VehicleEntity> vehicles,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The ids are collected inside the transaction and returned only after it is marked
          // successful.
          List<Long> _result = __insertionAdapterOfVehicleEntity.insertAndReturnIdsList(vehicles);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores a list of file rows in one transaction; any row sharing a key with a stored one
  // replaces it. An empty list commits an empty transaction.
  @Override
  public Object _insertVehiclesFiles(final List<? extends FileEntity> files,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFileEntity.insert(files);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores presets in one transaction. The method is protected, so only VehicleDao and its
  // subclasses can call it directly.
  @Override
  protected Object _insertVehiclePresets(final List<? extends VehiclePresetEntity> vehiclePresets,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVehiclePresetEntity.insert(vehiclePresets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes at most the one row matching the entity's id and userId. If none matches, the call
  // still completes normally.
  @Override
  public Object _deleteVehicle(final VehicleEntity vehicle,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of deleted rows, which is discarded here, so callers cannot
          // tell whether a row was removed.
          __deletionAdapterOfVehicleEntity.handle(vehicle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Marks the listed vehicles 'pending' and recomputes each one's currentProcessingCount as the
  // number of its image_files rows whose status is in imageStatuses. The count subquery runs once
  // per updated vehicle, keyed by vehicles.id.
  @Override
  public Object _updateVehiclesToPending(final List<String> vehicleIds,
      final List<? extends ImageStatus> imageStatuses, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL grows with the inputs. For two statuses and three vehicle ids the tail reads
        // `status in (?,?)) WHERE id in (?,?,?)`, and the five placeholders are numbered 1 to 5 in
        // that text order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE vehicles SET status='pending', ");
        _stringBuilder.append(" currentProcessingCount=(SELECT count(status) from image_files where vehicleId=vehicles.id and status in (");
        // An empty status list leaves `status in ()`, which SQLite treats as false, so every
        // listed vehicle gets a count of 0.
        final int _inputSize = imageStatuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append("))");
        _stringBuilder.append("  WHERE id in (");
        // An empty vehicleIds list leaves `id in ()`, so no vehicle is updated.
        final int _inputSize_1 = vehicleIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Status codes fill 1 to n and are converted through __converters; ids start at 1 + n. In
        // the example above statuses take 1 and 2 and ids take 3 to 5. Swapping the two loops
        // would bind ids where status codes are expected.
        for (ImageStatus _item : imageStatuses) {
          _stmt.bindLong(_argIndex, __converters.fromImageStatus(_item));
          _argIndex ++;
        }
        // Resetting the index explicitly keeps the id positions right even though the status loop
        // already left it there.
        _argIndex = 1 + _inputSize;
        for (String _item_1 : vehicleIds) {
          _stmt.bindString(_argIndex, _item_1);
          _argIndex ++;
        }
        // The statement is compiled and bound before the transaction starts; only its execution
        // happens inside.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Moves image_files rows of the given vehicles from any of the given statuses to newStatus.
  // Either list may be null: one placeholder is then still written and bound to NULL, and since `x
  // in (NULL)` is never true, a null list matches no rows.
  @Override
  public Object _updateImagesToUploading(final List<String> vehicleIds,
      final List<? extends ImageStatus> statuses, final ImageStatus newStatus,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE image_files SET status=");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE vehicleId in (");
        // The placeholder count is 1 for a null list so the SQL stays valid and the NULL bind
        // below has a slot to fill.
        final int _inputSize = vehicleIds == null ? 1 : vehicleIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND status in (");
        final int _inputSize_1 = statuses == null ? 1 : statuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, __converters.fromImageStatus(newStatus));
        _argIndex = 2;
        // For ids [a, b] and one status the SQL is `UPDATE image_files SET status=? WHERE
        // vehicleId in (?,?) AND status in (?)`: newStatus at 1, the ids at 2 and 3, the status at
        // 4.
        if (vehicleIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (String _item : vehicleIds) {
            _stmt.bindString(_argIndex, _item);
            _argIndex ++;
          }
        }
        // The status loop starts at 2 + _inputSize, which also counts the single NULL slot when
        // vehicleIds is null: 2 + 1 = 3.
        _argIndex = 2 + _inputSize;
        if (statuses == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (ImageStatus _item_1 : statuses) {
            _stmt.bindLong(_argIndex, __converters.fromImageStatus(_item_1));
            _argIndex ++;
          }
        }
        // Only the execution is transactional. Compile and bind errors surface before the
        // transaction starts.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes one vehicle's files for one user through the shared statement. The parameter order
  // differs from the list overload below: here the vehicle id comes before the user id.
  @Override
  public Object _deleteVehicleFiles(final String vehicleId, final String userId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. Both strings are bound without null
        // checks, so each must be non-null.
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteVehicleFiles.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, vehicleId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, userId);
        // The outer finally returns the statement for reuse whatever happens inside. Releasing it
        // while still in use would let another caller rebind it.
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
          __preparedStmtOf_deleteVehicleFiles.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes files for many vehicles of one user. The SQL is built on every call because the IN
  // list length varies, and an empty list deletes nothing.
  @Override
  public Object _deleteVehicleFiles(final String userId, final List<String> vehicleIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Files WHERE userId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND vehicleId in (");
        // userId fills position 1 and the ids start at 2, so three ids use positions 2, 3 and 4.
        final int _inputSize = vehicleIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, userId);
        // The index starts at 2 because the user id already took position 1.
        _argIndex = 2;
        for (String _item : vehicleIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex ++;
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
    }, continuation);
  }

  // Same shape as the list delete for files, but on image_files. The two deletes are separate, so
  // removing a vehicle's files leaves its images unless this one also runs.
  @Override
  public Object _deleteImageFiles(final String userId, final List<String> vehicleIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM image_files where userId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND vehicleId in (");
        // One placeholder per vehicle id; an empty list leaves `vehicleId in ()` and removes
        // nothing.
        final int _inputSize = vehicleIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, userId);
        _argIndex = 2;
        for (String _item : vehicleIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex ++;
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
    }, continuation);
  }

  // Deletes the listed vehicles that belong to userId; ids owned by another user stay. Only the
  // vehicles table is named.
  @Override
  public Object _deleteVehicles(final String userId, final List<String> vehicleIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM vehicles WHERE userId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id IN (");
        // userId takes position 1 and the ids take 2 onward, the same layout as the file and image
        // deletes.
        final int _inputSize = vehicleIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, userId);
        _argIndex = 2;
        for (String _item : vehicleIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex ++;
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
    }, continuation);
  }

  // Blocking, not suspending: the update runs on the caller's thread. It is the only write in this
  // class that takes no continuation.
  @Override
  public void resetStatus(final String userId, final String vehicleId, final String status,
      final int currentProcessingCount) {
    // Throws if the current thread is inside a suspending Room transaction, where a blocking
    // transaction started here could not take part in that coroutine's transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetStatus.acquire();
    int _argIndex = 1;
    // Every argument here is nullable and a null becomes SQL NULL. Since `userId=NULL` is never
    // true, a null userId or vehicleId updates nothing, while a null status is written as NULL.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, currentProcessingCount);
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
    // The transaction is nested inside the try that releases the statement, so the statement is
    // returned even when beginTransaction itself fails.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetStatus.release(_stmt);
    }
  }

  // Empties the vehicles table for all users in one transaction through the shared parameterless
  // statement.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Nothing is bound between acquire and execution because the DELETE has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns vehicles left in 'processing' or 'pending' to 'unprocessed' for every user, in one
  // transaction.
  @Override
  public Object resetBlockedVehicles(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The literal statuses in this statement's SQL mean there is nothing to bind before
        // executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetBlockedVehicles.acquire();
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
          __preparedStmtOfResetBlockedVehicles.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets importStatus on one vehicle of the first stored user. status and vehicleId are bound
  // without null checks, so both must be given.
  @Override
  public Object updateImportStatus(final String vehicleId, final String status,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The new status goes to position 1 and the id to position 2, matching `importStatus=?
        // WHERE id=?`.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImportStatus.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
        _stmt.bindString(_argIndex, vehicleId);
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
          __preparedStmtOfUpdateImportStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  // Builds a paged list of the first stored user's vehicles, newest createdAt first. Each item
  // carries per-vehicle image counts by status, local media counts, a cover path and the vehicle's
  // files.
  @Override
  public DataSource.Factory<Integer, VehicleWithFile> getVehiclesWithFilesDataSource(
      final ImageStatus uploadingStatus,
      final List<? extends ImageStatus> currentProcessingStatus,
      final ImageStatus failedProcessingStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each subquery counts only rows of this vehicle and owner, for the preset recorded in
    // vehicle_presets, and only images of the five listed types. If a vehicle has no preset row,
    // the preset subquery yields NULL and no image row matches it.
    _stringBuilder.append("SELECT vehicles.*, ");
    _stringBuilder.append("(Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=");
    _stringBuilder.append("?");
    // `group by vehicleId` makes the subquery return no row, and so NULL, when nothing matches,
    // instead of a row holding 0.
    _stringBuilder.append(" group by vehicleId) as uploading,");
    _stringBuilder.append(" (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status in (");
    final int _inputSize = currentProcessingStatus.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") group by vehicleId) as processing,");
    // The failed count has the same filters as the two counts above, with exactly one status.
    _stringBuilder.append(" (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=");
    _stringBuilder.append("?");
    _stringBuilder.append(" group by vehicleId) as failedProcessingCount,");
    // localImageCount and localVideoCount count non-null localPath values over all image types and
    // over videos, with no status filter.
    _stringBuilder.append(" (Select count(localPath) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localImageCount,");
    _stringBuilder.append(" (Select count(localPath) FROM videos WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localVideoCount,");
    // localPath is the path of the image with the smallest positive position; rows at position 0
    // or below are never chosen.
    _stringBuilder.append(" (Select localPath FROM image_files WHERE position>0 AND userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) ORDER BY position LIMIT 1) as localPath");
    // The owner is the first row the users subquery returns, not a parameter.
    _stringBuilder.append(" FROM vehicles WHERE vehicles.userId=(SELECT id FROM users LIMIT 1)");
    _stringBuilder.append(" ORDER BY vehicles.createdAt DESC");
    final String _sql = _stringBuilder.toString();
    // One placeholder for uploading, one per processing status, one for failed: with two
    // processing statuses that makes 4.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Positions are filled in text order: uploading at 1, processing statuses at 2 onward, failed
    // at 1 + 1 + n. For n = 2 that is 1, then 2 and 3, then 4.
    _statement.bindLong(_argIndex, __converters.fromImageStatus(uploadingStatus));
    _argIndex = 2;
    for (ImageStatus _item : currentProcessingStatus) {
      _statement.bindLong(_argIndex, __converters.fromImageStatus(_item));
      _argIndex ++;
    }
    _argIndex = 1 + 1 + _inputSize;
    _statement.bindLong(_argIndex, __converters.fromImageStatus(failedProcessingStatus));
    // Each create() returns a new data source over the same bound query object; paging asks for a
    // new one after the old source is invalidated.
    return new DataSource.Factory<Integer, VehicleWithFile>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<VehicleWithFile> create() {
        // The first true runs each page load in a transaction, so the files loaded in convertRows
        // match the page's rows. The table list names what the source watches; a change to any of
        // them invalidates it.
        return new LimitOffsetDataSource<VehicleWithFile>(__db, _statement, true, true, "files", "image_files", "vehicle_presets", "videos", "vehicles", "users") {
          @Override
          @NonNull
          protected List<VehicleWithFile> convertRows(@NonNull final Cursor cursor) {
            // Columns are found by name, so vehicles.* and the six computed aliases may come in
            // any order. A missing name throws rather than reading a wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
            final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(cursor, "make");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(cursor, "presetName");
            final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(cursor, "profileName");
            final int _cursorIndexOfCopyVehicleId = CursorUtil.getColumnIndexOrThrow(cursor, "copyVehicleId");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
            final int _cursorIndexOfTokenCount = CursorUtil.getColumnIndexOrThrow(cursor, "tokenCount");
            final int _cursorIndexOfCurrentProcessingCount = CursorUtil.getColumnIndexOrThrow(cursor, "currentProcessingCount");
            final int _cursorIndexOfImagesCount = CursorUtil.getColumnIndexOrThrow(cursor, "imagesCount");
            final int _cursorIndexOfExteriorCount = CursorUtil.getColumnIndexOrThrow(cursor, "exteriorCount");
            final int _cursorIndexOfInteriorCount = CursorUtil.getColumnIndexOrThrow(cursor, "interiorCount");
            final int _cursorIndexOfDetailsCount = CursorUtil.getColumnIndexOrThrow(cursor, "detailsCount");
            final int _cursorIndexOfCollageCount = CursorUtil.getColumnIndexOrThrow(cursor, "collageCount");
            final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(cursor, "isImported");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
            final int _cursorIndexOfCompletedProcessing = CursorUtil.getColumnIndexOrThrow(cursor, "completedProcessing");
            final int _cursorIndexOfFailedProcessing = CursorUtil.getColumnIndexOrThrow(cursor, "failedProcessing");
            final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(cursor, "bodyType");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfImportStatus = CursorUtil.getColumnIndexOrThrow(cursor, "importStatus");
            final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(cursor, "features");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "deletedAt");
            // The six computed columns are looked up the same way as the entity columns and fill
            // the VehicleWithFile wrapper, not the VehicleEntity.
            final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(cursor, "uploading");
            final int _cursorIndexOfProcessing = CursorUtil.getColumnIndexOrThrow(cursor, "processing");
            final int _cursorIndexOfFailedProcessingCount = CursorUtil.getColumnIndexOrThrow(cursor, "failedProcessingCount");
            final int _cursorIndexOfLocalImageCount = CursorUtil.getColumnIndexOrThrow(cursor, "localImageCount");
            final int _cursorIndexOfLocalVideoCount = CursorUtil.getColumnIndexOrThrow(cursor, "localVideoCount");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
            // Collect the vehicle ids first so their files can be loaded in one pass.
            final ArrayMap<String, ArrayList<FileEntity>> _collectionFiles = new ArrayMap<String, ArrayList<FileEntity>>();
            // A vehicle id that appears on several rows gets only one list, thanks to the
            // containsKey check.
            while (cursor.moveToNext()) {
              final String _tmpKey;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionFiles.containsKey(_tmpKey)) {
                  _collectionFiles.put(_tmpKey, new ArrayList<FileEntity>());
                }
              }
            }
            // The key loop left the cursor past its last row; moving to -1 lets the building loop
            // below start again at the first row.
            cursor.moveToPosition(-1);
            // Fills every list in the map with one query before any result is built, instead of
            // running a query per row.
            __fetchRelationshipfilesAscomObmenixCatchappDbEntityFileEntity(_collectionFiles);
            // Sized from the page cursor's row count, so one item per row.
            final List<VehicleWithFile> _result = new ArrayList<VehicleWithFile>(cursor.getCount());
            while (cursor.moveToNext()) {
              final VehicleWithFile _item;
              final VehicleEntity _tmpVehicle;
              // The vehicle is left null only when every one of the 31 entity columns is NULL; a
              // single non-null column is enough to build it.
              if (! (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfProfileId) && cursor.isNull(_cursorIndexOfVin) && cursor.isNull(_cursorIndexOfMake) && cursor.isNull(_cursorIndexOfModel) && cursor.isNull(_cursorIndexOfPresetName) && cursor.isNull(_cursorIndexOfProfileName) && cursor.isNull(_cursorIndexOfCopyVehicleId) && cursor.isNull(_cursorIndexOfVisible) && cursor.isNull(_cursorIndexOfTokenCount) && cursor.isNull(_cursorIndexOfCurrentProcessingCount) && cursor.isNull(_cursorIndexOfImagesCount) && cursor.isNull(_cursorIndexOfExteriorCount) && cursor.isNull(_cursorIndexOfInteriorCount) && cursor.isNull(_cursorIndexOfDetailsCount) && cursor.isNull(_cursorIndexOfCollageCount) && cursor.isNull(_cursorIndexOfIsImported) && cursor.isNull(_cursorIndexOfUploaded) && cursor.isNull(_cursorIndexOfCompletedProcessing) && cursor.isNull(_cursorIndexOfFailedProcessing) && cursor.isNull(_cursorIndexOfBodyType) && cursor.isNull(_cursorIndexOfStatus) && cursor.isNull(_cursorIndexOfLatitude) && cursor.isNull(_cursorIndexOfLongitude) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfImportStatus) && cursor.isNull(_cursorIndexOfFeatures) && cursor.isNull(_cursorIndexOfCreatedAt) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfDeletedAt))) {
                _tmpVehicle = new VehicleEntity();
                // id, userId and profileId, and status below, are read without a null check.
                // getString returns null for a NULL column, and that value goes straight into the
                // setter.
                _tmpVehicle.setId(cursor.getString(_cursorIndexOfId));
                _tmpVehicle.setUserId(cursor.getString(_cursorIndexOfUserId));
                _tmpVehicle.setProfileId(cursor.getString(_cursorIndexOfProfileId));
                if (cursor.isNull(_cursorIndexOfVin)) {
                  _tmpVehicle.setVin(null);
                } else {
                  _tmpVehicle.setVin(cursor.getString(_cursorIndexOfVin));
                }
                if (cursor.isNull(_cursorIndexOfMake)) {
                  _tmpVehicle.setMake(null);
                } else {
                  _tmpVehicle.setMake(cursor.getString(_cursorIndexOfMake));
                }
                if (cursor.isNull(_cursorIndexOfModel)) {
                  _tmpVehicle.setModel(null);
                } else {
                  _tmpVehicle.setModel(cursor.getString(_cursorIndexOfModel));
                }
                if (cursor.isNull(_cursorIndexOfPresetName)) {
                  _tmpVehicle.setPresetName(null);
                } else {
                  _tmpVehicle.setPresetName(cursor.getString(_cursorIndexOfPresetName));
                }
                if (cursor.isNull(_cursorIndexOfProfileName)) {
                  _tmpVehicle.setProfileName(null);
                } else {
                  _tmpVehicle.setProfileName(cursor.getString(_cursorIndexOfProfileName));
                }
                if (cursor.isNull(_cursorIndexOfCopyVehicleId)) {
                  _tmpVehicle.setCopyVehicleId(null);
                } else {
                  _tmpVehicle.setCopyVehicleId(cursor.getString(_cursorIndexOfCopyVehicleId));
                }
                // Integer flags become booleans by `!= 0`, so 1, 2 or -1 all read as true and only
                // 0 reads as false.
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfVisible);
                _tmpVehicle.setVisible(_tmp_1 != 0);
                _tmpVehicle.setTokenCount(cursor.getInt(_cursorIndexOfTokenCount));
                _tmpVehicle.setCurrentProcessingCount(cursor.getInt(_cursorIndexOfCurrentProcessingCount));
                _tmpVehicle.setImagesCount(cursor.getInt(_cursorIndexOfImagesCount));
                _tmpVehicle.setExteriorCount(cursor.getInt(_cursorIndexOfExteriorCount));
                _tmpVehicle.setInteriorCount(cursor.getInt(_cursorIndexOfInteriorCount));
                _tmpVehicle.setDetailsCount(cursor.getInt(_cursorIndexOfDetailsCount));
                _tmpVehicle.setCollageCount(cursor.getInt(_cursorIndexOfCollageCount));
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsImported);
                _tmpVehicle.setImported(_tmp_2 != 0);
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfUploaded);
                _tmpVehicle.setUploaded(_tmp_3 != 0);
                _tmpVehicle.setCompletedProcessing(cursor.getInt(_cursorIndexOfCompletedProcessing));
                _tmpVehicle.setFailedProcessing(cursor.getInt(_cursorIndexOfFailedProcessing));
                if (cursor.isNull(_cursorIndexOfBodyType)) {
                  _tmpVehicle.setBodyType(null);
                } else {
                  _tmpVehicle.setBodyType(cursor.getString(_cursorIndexOfBodyType));
                }
                // status and importStatus are taken as stored, with no translation.
                _tmpVehicle.setStatus(cursor.getString(_cursorIndexOfStatus));
                _tmpVehicle.setLatitude(cursor.getDouble(_cursorIndexOfLatitude));
                _tmpVehicle.setLongitude(cursor.getDouble(_cursorIndexOfLongitude));
                if (cursor.isNull(_cursorIndexOfAddress)) {
                  _tmpVehicle.setAddress(null);
                } else {
                  _tmpVehicle.setAddress(cursor.getString(_cursorIndexOfAddress));
                }
                _tmpVehicle.setImportStatus(cursor.getString(_cursorIndexOfImportStatus));
                if (cursor.isNull(_cursorIndexOfFeatures)) {
                  _tmpVehicle.setFeatures(null);
                } else {
                  _tmpVehicle.setFeatures(cursor.getString(_cursorIndexOfFeatures));
                }
                // A timestamp is read as a Long only when present; a NULL column passes null to
                // the converter rather than 0.
                final Long _tmp_4;
                if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpVehicle.setCreatedAt(__converters.fromTimestamp(_tmp_4));
                final Long _tmp_5;
                if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _tmpVehicle.setUpdatedAt(__converters.fromTimestamp(_tmp_5));
                final Long _tmp_6;
                if (cursor.isNull(_cursorIndexOfDeletedAt)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = cursor.getLong(_cursorIndexOfDeletedAt);
                }
                _tmpVehicle.setDeletedAt(__converters.fromTimestamp(_tmp_6));
              } else  {
                _tmpVehicle = null;
              }
              // Files are looked up by the row's id, the same key the first loop stored under.
              final ArrayList<FileEntity> _tmpFilesCollection;
              final String _tmpKey_1;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = cursor.getString(_cursorIndexOfId);
              }
              // A row with a NULL id never had a map entry, so it gets a fresh empty list; no item
              // gets a null files list.
              if (_tmpKey_1 != null) {
                _tmpFilesCollection = _collectionFiles.get(_tmpKey_1);
              } else {
                _tmpFilesCollection = new ArrayList<FileEntity>();
              }
              // A NULL count from an empty subquery is read with getInt, which gives 0 on
              // Android's cursor.
              _item = new VehicleWithFile();
              final int _tmpUploading;
              _tmpUploading = cursor.getInt(_cursorIndexOfUploading);
              _item.setUploading(_tmpUploading);
              final int _tmpProcessing;
              _tmpProcessing = cursor.getInt(_cursorIndexOfProcessing);
              _item.setProcessing(_tmpProcessing);
              final int _tmpFailedProcessingCount;
              _tmpFailedProcessingCount = cursor.getInt(_cursorIndexOfFailedProcessingCount);
              _item.setFailedProcessingCount(_tmpFailedProcessingCount);
              final int _tmpLocalImageCount;
              _tmpLocalImageCount = cursor.getInt(_cursorIndexOfLocalImageCount);
              _item.setLocalImageCount(_tmpLocalImageCount);
              final int _tmpLocalVideoCount;
              _tmpLocalVideoCount = cursor.getInt(_cursorIndexOfLocalVideoCount);
              _item.setLocalVideoCount(_tmpLocalVideoCount);
              final String _tmpLocalPath;
              _tmpLocalPath = cursor.getString(_cursorIndexOfLocalPath);
              _item.setLocalPath(_tmpLocalPath);
              // setVehicle may receive null when every entity column was NULL.
              _item.setVehicle(_tmpVehicle);
              _item.setFiles(_tmpFilesCollection);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same query as the overload above, narrowed to vehicles whose vin matches a LIKE pattern, made
  // case-insensitive by upper-casing both sides. Any % or _ wildcards come from the caller;
  // without them a vin matches only exactly, apart from case.
  @Override
  public DataSource.Factory<Integer, VehicleWithFile> getVehiclesWithFilesDataSource(
      final String vin, final ImageStatus uploadingStatus,
      final List<? extends ImageStatus> currentProcessingStatus,
      final ImageStatus failedProcessingStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT vehicles.*, ");
    _stringBuilder.append("(Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=");
    _stringBuilder.append("?");
    _stringBuilder.append(" group by vehicleId) as uploading,");
    _stringBuilder.append(" (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status in (");
    final int _inputSize = currentProcessingStatus.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") group by vehicleId) as processing,");
    _stringBuilder.append(" (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=");
    _stringBuilder.append("?");
    _stringBuilder.append(" group by vehicleId) as failedProcessingCount,");
    _stringBuilder.append(" (Select count(localPath) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localImageCount,");
    _stringBuilder.append(" (Select count(localPath) FROM videos WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localVideoCount,");
    _stringBuilder.append(" (Select localPath FROM image_files WHERE position>0 AND userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) ORDER BY position LIMIT 1) as localPath");
    _stringBuilder.append(" FROM vehicles WHERE vehicles.userId=(SELECT id FROM users LIMIT 1)");
    // Rows with a NULL vin drop out here, since UPPER(NULL) LIKE anything is not true.
    _stringBuilder.append(" AND UPPER(vin) LIKE UPPER(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append("ORDER BY vehicles.createdAt DESC");
    final String _sql = _stringBuilder.toString();
    // The vin pattern adds one placeholder after the failed status; with two processing statuses
    // that is 5 in total, and the pattern is bound last at 1 + 1 + 2 + 1.
    final int _argCount = 1 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __converters.fromImageStatus(uploadingStatus));
    _argIndex = 2;
    for (ImageStatus _item : currentProcessingStatus) {
      _statement.bindLong(_argIndex, __converters.fromImageStatus(_item));
      _argIndex ++;
    }
    _argIndex = 1 + 1 + _inputSize;
    _statement.bindLong(_argIndex, __converters.fromImageStatus(failedProcessingStatus));
    _argIndex = 1 + 1 + _inputSize + 1;
    // vin is bound without a null check, so a pattern must always be supplied.
    _statement.bindString(_argIndex, vin);
    return new DataSource.Factory<Integer, VehicleWithFile>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<VehicleWithFile> create() {
        // Watches the same six tables as the unfiltered source, so a change to any of them
        // invalidates it.
        return new LimitOffsetDataSource<VehicleWithFile>(__db, _statement, true, true, "files", "image_files", "vehicle_presets", "videos", "vehicles", "users") {
          @Override
          @NonNull
          protected List<VehicleWithFile> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
            final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(cursor, "make");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(cursor, "presetName");
            final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(cursor, "profileName");
            final int _cursorIndexOfCopyVehicleId = CursorUtil.getColumnIndexOrThrow(cursor, "copyVehicleId");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(cursor, "visible");
            final int _cursorIndexOfTokenCount = CursorUtil.getColumnIndexOrThrow(cursor, "tokenCount");
            final int _cursorIndexOfCurrentProcessingCount = CursorUtil.getColumnIndexOrThrow(cursor, "currentProcessingCount");
            final int _cursorIndexOfImagesCount = CursorUtil.getColumnIndexOrThrow(cursor, "imagesCount");
            final int _cursorIndexOfExteriorCount = CursorUtil.getColumnIndexOrThrow(cursor, "exteriorCount");
            final int _cursorIndexOfInteriorCount = CursorUtil.getColumnIndexOrThrow(cursor, "interiorCount");
            final int _cursorIndexOfDetailsCount = CursorUtil.getColumnIndexOrThrow(cursor, "detailsCount");
            final int _cursorIndexOfCollageCount = CursorUtil.getColumnIndexOrThrow(cursor, "collageCount");
            final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(cursor, "isImported");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
            final int _cursorIndexOfCompletedProcessing = CursorUtil.getColumnIndexOrThrow(cursor, "completedProcessing");
            final int _cursorIndexOfFailedProcessing = CursorUtil.getColumnIndexOrThrow(cursor, "failedProcessing");
            final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(cursor, "bodyType");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfImportStatus = CursorUtil.getColumnIndexOrThrow(cursor, "importStatus");
            final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(cursor, "features");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "deletedAt");
            final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(cursor, "uploading");
            final int _cursorIndexOfProcessing = CursorUtil.getColumnIndexOrThrow(cursor, "processing");
            final int _cursorIndexOfFailedProcessingCount = CursorUtil.getColumnIndexOrThrow(cursor, "failedProcessingCount");
            final int _cursorIndexOfLocalImageCount = CursorUtil.getColumnIndexOrThrow(cursor, "localImageCount");
            final int _cursorIndexOfLocalVideoCount = CursorUtil.getColumnIndexOrThrow(cursor, "localVideoCount");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
            // Same two-pass read as the other paged query: ids first, files loaded, cursor
            // rewound, then rows built.
            final ArrayMap<String, ArrayList<FileEntity>> _collectionFiles = new ArrayMap<String, ArrayList<FileEntity>>();
            while (cursor.moveToNext()) {
              final String _tmpKey;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionFiles.containsKey(_tmpKey)) {
                  _collectionFiles.put(_tmpKey, new ArrayList<FileEntity>());
                }
              }
            }
            // Without this rewind the building loop would find the cursor already past its end and
            // return an empty page.
            cursor.moveToPosition(-1);
            __fetchRelationshipfilesAscomObmenixCatchappDbEntityFileEntity(_collectionFiles);
            final List<VehicleWithFile> _result = new ArrayList<VehicleWithFile>(cursor.getCount());
            while (cursor.moveToNext()) {
              final VehicleWithFile _item;
              final VehicleEntity _tmpVehicle;
              if (! (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfProfileId) && cursor.isNull(_cursorIndexOfVin) && cursor.isNull(_cursorIndexOfMake) && cursor.isNull(_cursorIndexOfModel) && cursor.isNull(_cursorIndexOfPresetName) && cursor.isNull(_cursorIndexOfProfileName) && cursor.isNull(_cursorIndexOfCopyVehicleId) && cursor.isNull(_cursorIndexOfVisible) && cursor.isNull(_cursorIndexOfTokenCount) && cursor.isNull(_cursorIndexOfCurrentProcessingCount) && cursor.isNull(_cursorIndexOfImagesCount) && cursor.isNull(_cursorIndexOfExteriorCount) && cursor.isNull(_cursorIndexOfInteriorCount) && cursor.isNull(_cursorIndexOfDetailsCount) && cursor.isNull(_cursorIndexOfCollageCount) && cursor.isNull(_cursorIndexOfIsImported) && cursor.isNull(_cursorIndexOfUploaded) && cursor.isNull(_cursorIndexOfCompletedProcessing) && cursor.isNull(_cursorIndexOfFailedProcessing) && cursor.isNull(_cursorIndexOfBodyType) && cursor.isNull(_cursorIndexOfStatus) && cursor.isNull(_cursorIndexOfLatitude) && cursor.isNull(_cursorIndexOfLongitude) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfImportStatus) && cursor.isNull(_cursorIndexOfFeatures) && cursor.isNull(_cursorIndexOfCreatedAt) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfDeletedAt))) {
                _tmpVehicle = new VehicleEntity();
                _tmpVehicle.setId(cursor.getString(_cursorIndexOfId));
                _tmpVehicle.setUserId(cursor.getString(_cursorIndexOfUserId));
                _tmpVehicle.setProfileId(cursor.getString(_cursorIndexOfProfileId));
                // vin is NULL-checked here as in every reader, though the LIKE filter already
                // leaves no row with a NULL vin.
                if (cursor.isNull(_cursorIndexOfVin)) {
                  _tmpVehicle.setVin(null);
                } else {
                  _tmpVehicle.setVin(cursor.getString(_cursorIndexOfVin));
                }
                if (cursor.isNull(_cursorIndexOfMake)) {
                  _tmpVehicle.setMake(null);
                } else {
                  _tmpVehicle.setMake(cursor.getString(_cursorIndexOfMake));
                }
                if (cursor.isNull(_cursorIndexOfModel)) {
                  _tmpVehicle.setModel(null);
                } else {
                  _tmpVehicle.setModel(cursor.getString(_cursorIndexOfModel));
                }
                if (cursor.isNull(_cursorIndexOfPresetName)) {
                  _tmpVehicle.setPresetName(null);
                } else {
                  _tmpVehicle.setPresetName(cursor.getString(_cursorIndexOfPresetName));
                }
                if (cursor.isNull(_cursorIndexOfProfileName)) {
                  _tmpVehicle.setProfileName(null);
                } else {
                  _tmpVehicle.setProfileName(cursor.getString(_cursorIndexOfProfileName));
                }
                if (cursor.isNull(_cursorIndexOfCopyVehicleId)) {
                  _tmpVehicle.setCopyVehicleId(null);
                } else {
                  _tmpVehicle.setCopyVehicleId(cursor.getString(_cursorIndexOfCopyVehicleId));
                }
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfVisible);
                _tmpVehicle.setVisible(_tmp_1 != 0);
                _tmpVehicle.setTokenCount(cursor.getInt(_cursorIndexOfTokenCount));
                _tmpVehicle.setCurrentProcessingCount(cursor.getInt(_cursorIndexOfCurrentProcessingCount));
                _tmpVehicle.setImagesCount(cursor.getInt(_cursorIndexOfImagesCount));
                _tmpVehicle.setExteriorCount(cursor.getInt(_cursorIndexOfExteriorCount));
                _tmpVehicle.setInteriorCount(cursor.getInt(_cursorIndexOfInteriorCount));
                _tmpVehicle.setDetailsCount(cursor.getInt(_cursorIndexOfDetailsCount));
                _tmpVehicle.setCollageCount(cursor.getInt(_cursorIndexOfCollageCount));
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsImported);
                _tmpVehicle.setImported(_tmp_2 != 0);
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfUploaded);
                _tmpVehicle.setUploaded(_tmp_3 != 0);
                _tmpVehicle.setCompletedProcessing(cursor.getInt(_cursorIndexOfCompletedProcessing));
                _tmpVehicle.setFailedProcessing(cursor.getInt(_cursorIndexOfFailedProcessing));
                if (cursor.isNull(_cursorIndexOfBodyType)) {
                  _tmpVehicle.setBodyType(null);
                } else {
                  _tmpVehicle.setBodyType(cursor.getString(_cursorIndexOfBodyType));
                }
                _tmpVehicle.setStatus(cursor.getString(_cursorIndexOfStatus));
                _tmpVehicle.setLatitude(cursor.getDouble(_cursorIndexOfLatitude));
                _tmpVehicle.setLongitude(cursor.getDouble(_cursorIndexOfLongitude));
                if (cursor.isNull(_cursorIndexOfAddress)) {
                  _tmpVehicle.setAddress(null);
                } else {
                  _tmpVehicle.setAddress(cursor.getString(_cursorIndexOfAddress));
                }
                _tmpVehicle.setImportStatus(cursor.getString(_cursorIndexOfImportStatus));
                if (cursor.isNull(_cursorIndexOfFeatures)) {
                  _tmpVehicle.setFeatures(null);
                } else {
                  _tmpVehicle.setFeatures(cursor.getString(_cursorIndexOfFeatures));
                }
                final Long _tmp_4;
                if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpVehicle.setCreatedAt(__converters.fromTimestamp(_tmp_4));
                final Long _tmp_5;
                if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _tmpVehicle.setUpdatedAt(__converters.fromTimestamp(_tmp_5));
                final Long _tmp_6;
                if (cursor.isNull(_cursorIndexOfDeletedAt)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = cursor.getLong(_cursorIndexOfDeletedAt);
                }
                _tmpVehicle.setDeletedAt(__converters.fromTimestamp(_tmp_6));
              } else  {
                _tmpVehicle = null;
              }
              final ArrayList<FileEntity> _tmpFilesCollection;
              final String _tmpKey_1;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                _tmpFilesCollection = _collectionFiles.get(_tmpKey_1);
              } else {
                _tmpFilesCollection = new ArrayList<FileEntity>();
              }
              _item = new VehicleWithFile();
              final int _tmpUploading;
              _tmpUploading = cursor.getInt(_cursorIndexOfUploading);
              _item.setUploading(_tmpUploading);
              final int _tmpProcessing;
              _tmpProcessing = cursor.getInt(_cursorIndexOfProcessing);
              _item.setProcessing(_tmpProcessing);
              final int _tmpFailedProcessingCount;
              _tmpFailedProcessingCount = cursor.getInt(_cursorIndexOfFailedProcessingCount);
              _item.setFailedProcessingCount(_tmpFailedProcessingCount);
              final int _tmpLocalImageCount;
              _tmpLocalImageCount = cursor.getInt(_cursorIndexOfLocalImageCount);
              _item.setLocalImageCount(_tmpLocalImageCount);
              final int _tmpLocalVideoCount;
              _tmpLocalVideoCount = cursor.getInt(_cursorIndexOfLocalVideoCount);
              _item.setLocalVideoCount(_tmpLocalVideoCount);
              final String _tmpLocalPath;
              _tmpLocalPath = cursor.getString(_cursorIndexOfLocalPath);
              _item.setLocalPath(_tmpLocalPath);
              // setFiles always gets a list, either from the map or freshly made for a NULL id.
              _item.setVehicle(_tmpVehicle);
              _item.setFiles(_tmpFilesCollection);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Observable single-vehicle form of the paged query, for an explicit user and vehicle id, with
  // one processing status instead of a list.
  @Override
  public LiveData<VehicleWithFile> getVehicleLiveData(final String userId, final String vid,
      final ImageStatus uploadingStatus, final ImageStatus processingStatus,
      final ImageStatus failedProcessingStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT vehicles.*, ");
    _stringBuilder.append("(Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=");
    _stringBuilder.append("?");
    _stringBuilder.append(" group by vehicleId) as uploading,");
    _stringBuilder.append(" (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=");
    _stringBuilder.append("?");
    _stringBuilder.append(" group by vehicleId) as processing,");
    _stringBuilder.append(" (Select count(vehicleId) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) AND type in ('exterior','interior','details','vin','fillableImage') AND status=");
    _stringBuilder.append("?");
    _stringBuilder.append(" group by vehicleId) as failedProcessingCount,");
    _stringBuilder.append(" (Select count(localPath) FROM image_files WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localImageCount,");
    _stringBuilder.append(" (Select count(localPath) FROM videos WHERE userId=vehicles.userId AND vehicleId=vehicles.id AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id)) as localVideoCount,");
    // Unlike the paged queries, the cover-path subquery takes the user and vehicle from bound
    // parameters rather than from the outer vehicles row.
    _stringBuilder.append(" (Select localPath FROM image_files WHERE position>0 AND userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND vehicleId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND presetId=(select presetId from vehicle_presets WHERE vehicleId=vehicles.id) ORDER BY position LIMIT 1) as localPath");
    // Both the owner and the id are parameters here; the users table is not consulted.
    _stringBuilder.append(" FROM VEHICLES WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Seven placeholders: three statuses, then userId and vid for the cover-path subquery, then
    // userId and vid again for the outer WHERE, in that text order.
    final int _argCount = 1 + 1 + 1 + 1 + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __converters.fromImageStatus(uploadingStatus));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.fromImageStatus(processingStatus));
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.fromImageStatus(failedProcessingStatus));
    _argIndex = 4;
    // userId may be null and then binds NULL, which matches no row; vid has no such check and must
    // be given.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 5;
    _statement.bindString(_argIndex, vid);
    _argIndex = 6;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 7;
    _statement.bindString(_argIndex, vid);
    // The tracker re-runs the callable whenever one of the named tables changes. The true flag
    // selects the transaction executor for those re-runs; the users table is not watched.
    return __db.getInvalidationTracker().createLiveData(new String[] {"files",
        "image_files",
        "vehicle_presets",
        "videos",
        "VEHICLES"}, true, new Callable<VehicleWithFile>() {
      @Override
      @Nullable
      public VehicleWithFile call() throws Exception {
        // The main query and the files fetch run inside one transaction, so they see the same
        // database state.
        __db.beginTransaction();
        try {
          // The cursor is closed in the inner finally and the transaction ended in the outer one,
          // so both happen even if mapping throws.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
            final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "presetName");
            final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
            final int _cursorIndexOfCopyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "copyVehicleId");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfTokenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenCount");
            final int _cursorIndexOfCurrentProcessingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProcessingCount");
            final int _cursorIndexOfImagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesCount");
            final int _cursorIndexOfExteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorCount");
            final int _cursorIndexOfInteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorCount");
            final int _cursorIndexOfDetailsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsCount");
            final int _cursorIndexOfCollageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collageCount");
            final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            final int _cursorIndexOfCompletedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "completedProcessing");
            final int _cursorIndexOfFailedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "failedProcessing");
            final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfImportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "importStatus");
            final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
            final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "uploading");
            final int _cursorIndexOfProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "processing");
            final int _cursorIndexOfFailedProcessingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failedProcessingCount");
            final int _cursorIndexOfLocalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "localImageCount");
            final int _cursorIndexOfLocalVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "localVideoCount");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final ArrayMap<String, ArrayList<FileEntity>> _collectionFiles = new ArrayMap<String, ArrayList<FileEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionFiles.containsKey(_tmpKey)) {
                  _collectionFiles.put(_tmpKey, new ArrayList<FileEntity>());
                }
              }
            }
            // The rewind is followed by moveToFirst below, so the key loop's position does not
            // matter here.
            _cursor.moveToPosition(-1);
            __fetchRelationshipfilesAscomObmenixCatchappDbEntityFileEntity(_collectionFiles);
            final VehicleWithFile _result;
            // Only the first row is used; with no matching vehicle the LiveData value becomes
            // null.
            if (_cursor.moveToFirst()) {
              final VehicleEntity _tmpVehicle;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfProfileId) && _cursor.isNull(_cursorIndexOfVin) && _cursor.isNull(_cursorIndexOfMake) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfPresetName) && _cursor.isNull(_cursorIndexOfProfileName) && _cursor.isNull(_cursorIndexOfCopyVehicleId) && _cursor.isNull(_cursorIndexOfVisible) && _cursor.isNull(_cursorIndexOfTokenCount) && _cursor.isNull(_cursorIndexOfCurrentProcessingCount) && _cursor.isNull(_cursorIndexOfImagesCount) && _cursor.isNull(_cursorIndexOfExteriorCount) && _cursor.isNull(_cursorIndexOfInteriorCount) && _cursor.isNull(_cursorIndexOfDetailsCount) && _cursor.isNull(_cursorIndexOfCollageCount) && _cursor.isNull(_cursorIndexOfIsImported) && _cursor.isNull(_cursorIndexOfUploaded) && _cursor.isNull(_cursorIndexOfCompletedProcessing) && _cursor.isNull(_cursorIndexOfFailedProcessing) && _cursor.isNull(_cursorIndexOfBodyType) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfImportStatus) && _cursor.isNull(_cursorIndexOfFeatures) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfDeletedAt))) {
                _tmpVehicle = new VehicleEntity();
                _tmpVehicle.setId(_cursor.getString(_cursorIndexOfId));
                _tmpVehicle.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _tmpVehicle.setProfileId(_cursor.getString(_cursorIndexOfProfileId));
                if (_cursor.isNull(_cursorIndexOfVin)) {
                  _tmpVehicle.setVin(null);
                } else {
                  _tmpVehicle.setVin(_cursor.getString(_cursorIndexOfVin));
                }
                if (_cursor.isNull(_cursorIndexOfMake)) {
                  _tmpVehicle.setMake(null);
                } else {
                  _tmpVehicle.setMake(_cursor.getString(_cursorIndexOfMake));
                }
                if (_cursor.isNull(_cursorIndexOfModel)) {
                  _tmpVehicle.setModel(null);
                } else {
                  _tmpVehicle.setModel(_cursor.getString(_cursorIndexOfModel));
                }
                if (_cursor.isNull(_cursorIndexOfPresetName)) {
                  _tmpVehicle.setPresetName(null);
                } else {
                  _tmpVehicle.setPresetName(_cursor.getString(_cursorIndexOfPresetName));
                }
                if (_cursor.isNull(_cursorIndexOfProfileName)) {
                  _tmpVehicle.setProfileName(null);
                } else {
                  _tmpVehicle.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
                }
                if (_cursor.isNull(_cursorIndexOfCopyVehicleId)) {
                  _tmpVehicle.setCopyVehicleId(null);
                } else {
                  _tmpVehicle.setCopyVehicleId(_cursor.getString(_cursorIndexOfCopyVehicleId));
                }
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVehicle.setVisible(_tmp_3 != 0);
                _tmpVehicle.setTokenCount(_cursor.getInt(_cursorIndexOfTokenCount));
                _tmpVehicle.setCurrentProcessingCount(_cursor.getInt(_cursorIndexOfCurrentProcessingCount));
                _tmpVehicle.setImagesCount(_cursor.getInt(_cursorIndexOfImagesCount));
                _tmpVehicle.setExteriorCount(_cursor.getInt(_cursorIndexOfExteriorCount));
                _tmpVehicle.setInteriorCount(_cursor.getInt(_cursorIndexOfInteriorCount));
                _tmpVehicle.setDetailsCount(_cursor.getInt(_cursorIndexOfDetailsCount));
                _tmpVehicle.setCollageCount(_cursor.getInt(_cursorIndexOfCollageCount));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsImported);
                _tmpVehicle.setImported(_tmp_4 != 0);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfUploaded);
                _tmpVehicle.setUploaded(_tmp_5 != 0);
                _tmpVehicle.setCompletedProcessing(_cursor.getInt(_cursorIndexOfCompletedProcessing));
                _tmpVehicle.setFailedProcessing(_cursor.getInt(_cursorIndexOfFailedProcessing));
                if (_cursor.isNull(_cursorIndexOfBodyType)) {
                  _tmpVehicle.setBodyType(null);
                } else {
                  _tmpVehicle.setBodyType(_cursor.getString(_cursorIndexOfBodyType));
                }
                _tmpVehicle.setStatus(_cursor.getString(_cursorIndexOfStatus));
                _tmpVehicle.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _tmpVehicle.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                  _tmpVehicle.setAddress(null);
                } else {
                  _tmpVehicle.setAddress(_cursor.getString(_cursorIndexOfAddress));
                }
                _tmpVehicle.setImportStatus(_cursor.getString(_cursorIndexOfImportStatus));
                if (_cursor.isNull(_cursorIndexOfFeatures)) {
                  _tmpVehicle.setFeatures(null);
                } else {
                  _tmpVehicle.setFeatures(_cursor.getString(_cursorIndexOfFeatures));
                }
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpVehicle.setCreatedAt(__converters.fromTimestamp(_tmp_6));
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _tmpVehicle.setUpdatedAt(__converters.fromTimestamp(_tmp_7));
                final Long _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getLong(_cursorIndexOfDeletedAt);
                }
                _tmpVehicle.setDeletedAt(__converters.fromTimestamp(_tmp_8));
              } else  {
                // The entity is null only when all its columns were NULL, while the wrapper is
                // still built around it.
                _tmpVehicle = null;
              }
              final ArrayList<FileEntity> _tmpFilesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                _tmpFilesCollection = _collectionFiles.get(_tmpKey_1);
              } else {
                _tmpFilesCollection = new ArrayList<FileEntity>();
              }
              // The wrapper is built only when a row exists, so an empty result yields null rather
              // than an empty wrapper.
              _result = new VehicleWithFile();
              final int _tmpUploading;
              _tmpUploading = _cursor.getInt(_cursorIndexOfUploading);
              _result.setUploading(_tmpUploading);
              final int _tmpProcessing;
              _tmpProcessing = _cursor.getInt(_cursorIndexOfProcessing);
              _result.setProcessing(_tmpProcessing);
              final int _tmpFailedProcessingCount;
              _tmpFailedProcessingCount = _cursor.getInt(_cursorIndexOfFailedProcessingCount);
              _result.setFailedProcessingCount(_tmpFailedProcessingCount);
              final int _tmpLocalImageCount;
              _tmpLocalImageCount = _cursor.getInt(_cursorIndexOfLocalImageCount);
              _result.setLocalImageCount(_tmpLocalImageCount);
              final int _tmpLocalVideoCount;
              _tmpLocalVideoCount = _cursor.getInt(_cursorIndexOfLocalVideoCount);
              _result.setLocalVideoCount(_tmpLocalVideoCount);
              final String _tmpLocalPath;
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
              _result.setLocalPath(_tmpLocalPath);
              _result.setVehicle(_tmpVehicle);
              _result.setFiles(_tmpFilesCollection);
            } else {
              _result = null;
            }
            // Marked successful only after the result is built; an exception before this point
            // rolls the read transaction back and reaches the LiveData's runner.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The same query object serves every re-run, so it is released when the callable itself is
      // finalized, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the first vehicle_presets row for the user and vehicle pair, or null, and re-runs when
  // that table changes. Null arguments bind NULL and so match no row.
  @Override
  public LiveData<VehiclePresetEntity> getVehiclePresetLiveData(final String userId,
      final String vehicleId) {
    final String _sql = "SELECT * FROM vehicle_presets WHERE userId=? AND vehicleId=?";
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
    // false keeps each re-run outside a transaction, since this callable reads a single table
    // once.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vehicle_presets"}, false, new Callable<VehiclePresetEntity>() {
      @Override
      @Nullable
      public VehiclePresetEntity call() throws Exception {
        // Reads through the shared query object bound above; the cursor is closed on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "presetName");
          final VehiclePresetEntity _result;
          // Only the first row is mapped, so if several rows match, the one SQLite returns first
          // wins.
          if (_cursor.moveToFirst()) {
            _result = new VehiclePresetEntity();
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _result.setVehicleId(_cursor.getString(_cursorIndexOfVehicleId));
            _result.setPresetId(_cursor.getString(_cursorIndexOfPresetId));
            _result.setPresetName(_cursor.getString(_cursorIndexOfPresetName));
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

  // One-shot coroutine form of the preset lookup, with the same null-to-NULL binding and first-row
  // result.
  @Override
  public Object getVehiclePreset(final String userId, final String vehicleId,
      final Continuation<? super VehiclePresetEntity> continuation) {
    final String _sql = "SELECT * FROM vehicle_presets WHERE userId=? AND vehicleId=?";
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
    // The cancellation signal lets a cancelled coroutine interrupt the query while it is still
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VehiclePresetEntity>() {
      @Override
      @Nullable
      public VehiclePresetEntity call() throws Exception {
        // false here means the cursor is used as returned, without copying it into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "presetId");
          final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "presetName");
          final VehiclePresetEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new VehiclePresetEntity();
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _result.setVehicleId(_cursor.getString(_cursorIndexOfVehicleId));
            _result.setPresetId(_cursor.getString(_cursorIndexOfPresetId));
            _result.setPresetName(_cursor.getString(_cursorIndexOfPresetName));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Unlike the LiveData readers, the query object is released right after its single run.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the vehicle for the user and id, or null when none exists. Both arguments are bound
  // without null checks, so both must be given.
  @Override
  public Object getVehicle(final String userId, final String vid,
      final Continuation<? super VehicleEntity> continuation) {
    final String _sql = "SELECT * FROM VEHICLES WHERE userId=? AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Parameter 1 is the user and 2 the vehicle id, as in `userId=? AND id=?`.
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, vid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VehicleEntity>() {
      @Override
      @Nullable
      public VehicleEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "presetName");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfCopyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "copyVehicleId");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfTokenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenCount");
          final int _cursorIndexOfCurrentProcessingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProcessingCount");
          final int _cursorIndexOfImagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesCount");
          final int _cursorIndexOfExteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorCount");
          final int _cursorIndexOfInteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorCount");
          final int _cursorIndexOfDetailsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsCount");
          final int _cursorIndexOfCollageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collageCount");
          final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfCompletedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "completedProcessing");
          final int _cursorIndexOfFailedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "failedProcessing");
          final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfImportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "importStatus");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          // No all-NULL check here: any row found is turned into an entity.
          final VehicleEntity _result;
          // moveToFirst fails on an empty cursor, which is how a missing vehicle becomes null.
          if (_cursor.moveToFirst()) {
            _result = new VehicleEntity();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _result.setProfileId(_cursor.getString(_cursorIndexOfProfileId));
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _result.setVin(null);
            } else {
              _result.setVin(_cursor.getString(_cursorIndexOfVin));
            }
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _result.setMake(null);
            } else {
              _result.setMake(_cursor.getString(_cursorIndexOfMake));
            }
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _result.setModel(null);
            } else {
              _result.setModel(_cursor.getString(_cursorIndexOfModel));
            }
            if (_cursor.isNull(_cursorIndexOfPresetName)) {
              _result.setPresetName(null);
            } else {
              _result.setPresetName(_cursor.getString(_cursorIndexOfPresetName));
            }
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _result.setProfileName(null);
            } else {
              _result.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
            }
            if (_cursor.isNull(_cursorIndexOfCopyVehicleId)) {
              _result.setCopyVehicleId(null);
            } else {
              _result.setCopyVehicleId(_cursor.getString(_cursorIndexOfCopyVehicleId));
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisible);
            _result.setVisible(_tmp != 0);
            _result.setTokenCount(_cursor.getInt(_cursorIndexOfTokenCount));
            _result.setCurrentProcessingCount(_cursor.getInt(_cursorIndexOfCurrentProcessingCount));
            _result.setImagesCount(_cursor.getInt(_cursorIndexOfImagesCount));
            _result.setExteriorCount(_cursor.getInt(_cursorIndexOfExteriorCount));
            _result.setInteriorCount(_cursor.getInt(_cursorIndexOfInteriorCount));
            _result.setDetailsCount(_cursor.getInt(_cursorIndexOfDetailsCount));
            _result.setCollageCount(_cursor.getInt(_cursorIndexOfCollageCount));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsImported);
            _result.setImported(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
            _result.setUploaded(_tmp_2 != 0);
            _result.setCompletedProcessing(_cursor.getInt(_cursorIndexOfCompletedProcessing));
            _result.setFailedProcessing(_cursor.getInt(_cursorIndexOfFailedProcessing));
            if (_cursor.isNull(_cursorIndexOfBodyType)) {
              _result.setBodyType(null);
            } else {
              _result.setBodyType(_cursor.getString(_cursorIndexOfBodyType));
            }
            _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _result.setAddress(null);
            } else {
              _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            }
            _result.setImportStatus(_cursor.getString(_cursorIndexOfImportStatus));
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _result.setFeatures(null);
            } else {
              _result.setFeatures(_cursor.getString(_cursorIndexOfFeatures));
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(__converters.fromTimestamp(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.setUpdatedAt(__converters.fromTimestamp(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            _result.setDeletedAt(__converters.fromTimestamp(_tmp_5));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up a vehicle of the first stored user by id alone; the owner comes from the users table.
  @Override
  public Object getVehicle(final String vid, final Continuation<? super VehicleEntity> continuation) {
    // A single placeholder for the vehicle id; the first users row found fixes the owner.
    final String _sql = "SELECT * FROM VEHICLES WHERE userId=(SELECT id FROM users LIMIT 1) AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, vid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VehicleEntity>() {
      @Override
      @Nullable
      public VehicleEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "presetName");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfCopyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "copyVehicleId");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfTokenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenCount");
          final int _cursorIndexOfCurrentProcessingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProcessingCount");
          final int _cursorIndexOfImagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesCount");
          final int _cursorIndexOfExteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorCount");
          final int _cursorIndexOfInteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorCount");
          final int _cursorIndexOfDetailsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsCount");
          final int _cursorIndexOfCollageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collageCount");
          final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfCompletedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "completedProcessing");
          final int _cursorIndexOfFailedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "failedProcessing");
          final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfImportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "importStatus");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final VehicleEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new VehicleEntity();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _result.setProfileId(_cursor.getString(_cursorIndexOfProfileId));
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _result.setVin(null);
            } else {
              _result.setVin(_cursor.getString(_cursorIndexOfVin));
            }
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _result.setMake(null);
            } else {
              _result.setMake(_cursor.getString(_cursorIndexOfMake));
            }
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _result.setModel(null);
            } else {
              _result.setModel(_cursor.getString(_cursorIndexOfModel));
            }
            if (_cursor.isNull(_cursorIndexOfPresetName)) {
              _result.setPresetName(null);
            } else {
              _result.setPresetName(_cursor.getString(_cursorIndexOfPresetName));
            }
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _result.setProfileName(null);
            } else {
              _result.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
            }
            if (_cursor.isNull(_cursorIndexOfCopyVehicleId)) {
              _result.setCopyVehicleId(null);
            } else {
              _result.setCopyVehicleId(_cursor.getString(_cursorIndexOfCopyVehicleId));
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisible);
            _result.setVisible(_tmp != 0);
            _result.setTokenCount(_cursor.getInt(_cursorIndexOfTokenCount));
            _result.setCurrentProcessingCount(_cursor.getInt(_cursorIndexOfCurrentProcessingCount));
            _result.setImagesCount(_cursor.getInt(_cursorIndexOfImagesCount));
            _result.setExteriorCount(_cursor.getInt(_cursorIndexOfExteriorCount));
            _result.setInteriorCount(_cursor.getInt(_cursorIndexOfInteriorCount));
            _result.setDetailsCount(_cursor.getInt(_cursorIndexOfDetailsCount));
            _result.setCollageCount(_cursor.getInt(_cursorIndexOfCollageCount));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsImported);
            _result.setImported(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
            _result.setUploaded(_tmp_2 != 0);
            _result.setCompletedProcessing(_cursor.getInt(_cursorIndexOfCompletedProcessing));
            _result.setFailedProcessing(_cursor.getInt(_cursorIndexOfFailedProcessing));
            if (_cursor.isNull(_cursorIndexOfBodyType)) {
              _result.setBodyType(null);
            } else {
              _result.setBodyType(_cursor.getString(_cursorIndexOfBodyType));
            }
            _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _result.setAddress(null);
            } else {
              _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            }
            _result.setImportStatus(_cursor.getString(_cursorIndexOfImportStatus));
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _result.setFeatures(null);
            } else {
              _result.setFeatures(_cursor.getString(_cursorIndexOfFeatures));
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(__converters.fromTimestamp(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.setUpdatedAt(__converters.fromTimestamp(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            _result.setDeletedAt(__converters.fromTimestamp(_tmp_5));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Observable vehicle row for the user and id. Only the vehicles table is watched, so changes to
  // files or images do not re-emit.
  @Override
  public LiveData<VehicleEntity> getVehicleLiveData(final String userId, final String vid) {
    final String _sql = "SELECT * FROM VEHICLES WHERE userId=? AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, vid);
    // false keeps re-runs outside a transaction; the value becomes null when the row disappears.
    return __db.getInvalidationTracker().createLiveData(new String[] {"VEHICLES"}, false, new Callable<VehicleEntity>() {
      @Override
      @Nullable
      public VehicleEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "presetName");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfCopyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "copyVehicleId");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfTokenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenCount");
          final int _cursorIndexOfCurrentProcessingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProcessingCount");
          final int _cursorIndexOfImagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesCount");
          final int _cursorIndexOfExteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorCount");
          final int _cursorIndexOfInteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorCount");
          final int _cursorIndexOfDetailsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsCount");
          final int _cursorIndexOfCollageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collageCount");
          final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfCompletedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "completedProcessing");
          final int _cursorIndexOfFailedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "failedProcessing");
          final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfImportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "importStatus");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final VehicleEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new VehicleEntity();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _result.setProfileId(_cursor.getString(_cursorIndexOfProfileId));
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _result.setVin(null);
            } else {
              _result.setVin(_cursor.getString(_cursorIndexOfVin));
            }
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _result.setMake(null);
            } else {
              _result.setMake(_cursor.getString(_cursorIndexOfMake));
            }
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _result.setModel(null);
            } else {
              _result.setModel(_cursor.getString(_cursorIndexOfModel));
            }
            if (_cursor.isNull(_cursorIndexOfPresetName)) {
              _result.setPresetName(null);
            } else {
              _result.setPresetName(_cursor.getString(_cursorIndexOfPresetName));
            }
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _result.setProfileName(null);
            } else {
              _result.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
            }
            if (_cursor.isNull(_cursorIndexOfCopyVehicleId)) {
              _result.setCopyVehicleId(null);
            } else {
              _result.setCopyVehicleId(_cursor.getString(_cursorIndexOfCopyVehicleId));
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisible);
            _result.setVisible(_tmp != 0);
            _result.setTokenCount(_cursor.getInt(_cursorIndexOfTokenCount));
            _result.setCurrentProcessingCount(_cursor.getInt(_cursorIndexOfCurrentProcessingCount));
            _result.setImagesCount(_cursor.getInt(_cursorIndexOfImagesCount));
            _result.setExteriorCount(_cursor.getInt(_cursorIndexOfExteriorCount));
            _result.setInteriorCount(_cursor.getInt(_cursorIndexOfInteriorCount));
            _result.setDetailsCount(_cursor.getInt(_cursorIndexOfDetailsCount));
            _result.setCollageCount(_cursor.getInt(_cursorIndexOfCollageCount));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsImported);
            _result.setImported(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
            _result.setUploaded(_tmp_2 != 0);
            _result.setCompletedProcessing(_cursor.getInt(_cursorIndexOfCompletedProcessing));
            _result.setFailedProcessing(_cursor.getInt(_cursorIndexOfFailedProcessing));
            if (_cursor.isNull(_cursorIndexOfBodyType)) {
              _result.setBodyType(null);
            } else {
              _result.setBodyType(_cursor.getString(_cursorIndexOfBodyType));
            }
            _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _result.setAddress(null);
            } else {
              _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            }
            _result.setImportStatus(_cursor.getString(_cursorIndexOfImportStatus));
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _result.setFeatures(null);
            } else {
              _result.setFeatures(_cursor.getString(_cursorIndexOfFeatures));
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(__converters.fromTimestamp(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.setUpdatedAt(__converters.fromTimestamp(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            _result.setDeletedAt(__converters.fromTimestamp(_tmp_5));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when the callable is finalized, because each re-run reuses the bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the listed vehicles of one user. Ids not found are simply absent, and the order
  // follows the database, not the array.
  @Override
  public Object getVehicles(final String userId, final String[] vids,
      final Continuation<? super List<? extends VehicleEntity>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM VEHICLES WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id in (");
    final int _inputSize = vids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // userId sits before the IN list, so for vids of length 3 the ids take positions 2 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    // The ids are bound as given, with no null checks; a null array fails when its length is read
    // above.
    for (String _item : vids) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VehicleEntity>>() {
      @Override
      @NonNull
      public List<VehicleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "presetName");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfCopyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "copyVehicleId");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfTokenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenCount");
          final int _cursorIndexOfCurrentProcessingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProcessingCount");
          final int _cursorIndexOfImagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesCount");
          final int _cursorIndexOfExteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorCount");
          final int _cursorIndexOfInteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorCount");
          final int _cursorIndexOfDetailsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsCount");
          final int _cursorIndexOfCollageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collageCount");
          final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfCompletedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "completedProcessing");
          final int _cursorIndexOfFailedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "failedProcessing");
          final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfImportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "importStatus");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          // The list is sized from the cursor count and filled in cursor order.
          final List<VehicleEntity> _result = new ArrayList<VehicleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VehicleEntity _item_1;
            _item_1 = new VehicleEntity();
            _item_1.setId(_cursor.getString(_cursorIndexOfId));
            _item_1.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item_1.setProfileId(_cursor.getString(_cursorIndexOfProfileId));
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _item_1.setVin(null);
            } else {
              _item_1.setVin(_cursor.getString(_cursorIndexOfVin));
            }
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _item_1.setMake(null);
            } else {
              _item_1.setMake(_cursor.getString(_cursorIndexOfMake));
            }
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _item_1.setModel(null);
            } else {
              _item_1.setModel(_cursor.getString(_cursorIndexOfModel));
            }
            if (_cursor.isNull(_cursorIndexOfPresetName)) {
              _item_1.setPresetName(null);
            } else {
              _item_1.setPresetName(_cursor.getString(_cursorIndexOfPresetName));
            }
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _item_1.setProfileName(null);
            } else {
              _item_1.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
            }
            if (_cursor.isNull(_cursorIndexOfCopyVehicleId)) {
              _item_1.setCopyVehicleId(null);
            } else {
              _item_1.setCopyVehicleId(_cursor.getString(_cursorIndexOfCopyVehicleId));
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
            _item_1.setVisible(_tmp_1 != 0);
            _item_1.setTokenCount(_cursor.getInt(_cursorIndexOfTokenCount));
            _item_1.setCurrentProcessingCount(_cursor.getInt(_cursorIndexOfCurrentProcessingCount));
            _item_1.setImagesCount(_cursor.getInt(_cursorIndexOfImagesCount));
            _item_1.setExteriorCount(_cursor.getInt(_cursorIndexOfExteriorCount));
            _item_1.setInteriorCount(_cursor.getInt(_cursorIndexOfInteriorCount));
            _item_1.setDetailsCount(_cursor.getInt(_cursorIndexOfDetailsCount));
            _item_1.setCollageCount(_cursor.getInt(_cursorIndexOfCollageCount));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsImported);
            _item_1.setImported(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUploaded);
            _item_1.setUploaded(_tmp_3 != 0);
            _item_1.setCompletedProcessing(_cursor.getInt(_cursorIndexOfCompletedProcessing));
            _item_1.setFailedProcessing(_cursor.getInt(_cursorIndexOfFailedProcessing));
            if (_cursor.isNull(_cursorIndexOfBodyType)) {
              _item_1.setBodyType(null);
            } else {
              _item_1.setBodyType(_cursor.getString(_cursorIndexOfBodyType));
            }
            _item_1.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item_1.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item_1.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _item_1.setAddress(null);
            } else {
              _item_1.setAddress(_cursor.getString(_cursorIndexOfAddress));
            }
            _item_1.setImportStatus(_cursor.getString(_cursorIndexOfImportStatus));
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _item_1.setFeatures(null);
            } else {
              _item_1.setFeatures(_cursor.getString(_cursorIndexOfFeatures));
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item_1.setCreatedAt(__converters.fromTimestamp(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item_1.setUpdatedAt(__converters.fromTimestamp(_tmp_5));
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            _item_1.setDeletedAt(__converters.fromTimestamp(_tmp_6));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Every vehicle of every user, in whatever order SQLite returns them, read eagerly into a list.
  @Override
  public Object vehicles(final Continuation<? super List<? extends VehicleEntity>> continuation) {
    final String _sql = "SELECT * FROM VEHICLES";
    // No placeholders, so the query object is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VehicleEntity>>() {
      @Override
      @NonNull
      public List<VehicleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "presetName");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfCopyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "copyVehicleId");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfTokenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenCount");
          final int _cursorIndexOfCurrentProcessingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProcessingCount");
          final int _cursorIndexOfImagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesCount");
          final int _cursorIndexOfExteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorCount");
          final int _cursorIndexOfInteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorCount");
          final int _cursorIndexOfDetailsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsCount");
          final int _cursorIndexOfCollageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collageCount");
          final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfCompletedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "completedProcessing");
          final int _cursorIndexOfFailedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "failedProcessing");
          final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfImportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "importStatus");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final List<VehicleEntity> _result = new ArrayList<VehicleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VehicleEntity _item;
            _item = new VehicleEntity();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item.setProfileId(_cursor.getString(_cursorIndexOfProfileId));
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _item.setVin(null);
            } else {
              _item.setVin(_cursor.getString(_cursorIndexOfVin));
            }
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _item.setMake(null);
            } else {
              _item.setMake(_cursor.getString(_cursorIndexOfMake));
            }
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _item.setModel(null);
            } else {
              _item.setModel(_cursor.getString(_cursorIndexOfModel));
            }
            if (_cursor.isNull(_cursorIndexOfPresetName)) {
              _item.setPresetName(null);
            } else {
              _item.setPresetName(_cursor.getString(_cursorIndexOfPresetName));
            }
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _item.setProfileName(null);
            } else {
              _item.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
            }
            if (_cursor.isNull(_cursorIndexOfCopyVehicleId)) {
              _item.setCopyVehicleId(null);
            } else {
              _item.setCopyVehicleId(_cursor.getString(_cursorIndexOfCopyVehicleId));
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisible);
            _item.setVisible(_tmp != 0);
            _item.setTokenCount(_cursor.getInt(_cursorIndexOfTokenCount));
            _item.setCurrentProcessingCount(_cursor.getInt(_cursorIndexOfCurrentProcessingCount));
            _item.setImagesCount(_cursor.getInt(_cursorIndexOfImagesCount));
            _item.setExteriorCount(_cursor.getInt(_cursorIndexOfExteriorCount));
            _item.setInteriorCount(_cursor.getInt(_cursorIndexOfInteriorCount));
            _item.setDetailsCount(_cursor.getInt(_cursorIndexOfDetailsCount));
            _item.setCollageCount(_cursor.getInt(_cursorIndexOfCollageCount));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsImported);
            _item.setImported(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
            _item.setUploaded(_tmp_2 != 0);
            _item.setCompletedProcessing(_cursor.getInt(_cursorIndexOfCompletedProcessing));
            _item.setFailedProcessing(_cursor.getInt(_cursorIndexOfFailedProcessing));
            if (_cursor.isNull(_cursorIndexOfBodyType)) {
              _item.setBodyType(null);
            } else {
              _item.setBodyType(_cursor.getString(_cursorIndexOfBodyType));
            }
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _item.setAddress(null);
            } else {
              _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            }
            _item.setImportStatus(_cursor.getString(_cursorIndexOfImportStatus));
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _item.setFeatures(null);
            } else {
              _item.setFeatures(_cursor.getString(_cursorIndexOfFeatures));
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(__converters.fromTimestamp(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.setUpdatedAt(__converters.fromTimestamp(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            _item.setDeletedAt(__converters.fromTimestamp(_tmp_5));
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

  // For the given vehicles, finds required camera targets of each vehicle's preset that have no
  // local image yet, one result row per group.
  @Override
  public Object getNotCompletedVehicles(final List<String> vids,
      final Continuation<? super List<? extends VehicleUncompleted>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // COUNT(position) in the outer query counts the inner rows left in each group, that is the
    // missing required targets.
    _stringBuilder.append("SELECT vehicleId, vin, COUNT(position) as missing, isRequired, localPath FROM (");
    _stringBuilder.append(" SELECT v.id as vehicleId, v.vin, vp.presetId, ct.position, ct.isRequired,");
    // The correlated subquery picks the local image for this vehicle, preset, target and position,
    // or NULL when none exists.
    _stringBuilder.append(" (SELECT localPath FROM image_files WHERE vehicleId=v.id and presetId=vp.presetId and targetId=ct.id and position=ct.position) as localPath");
    _stringBuilder.append(" FROM vehicles v");
    _stringBuilder.append(" JOIN vehicle_presets vp on v.id=vp.vehicleId");
    _stringBuilder.append(" JOIN camera_presets cp on cp.id=vp.presetId");
    _stringBuilder.append(" JOIN camera_targets ct on vp.presetId=ct.presetId");
    // Only required targets with no usable image pass. With required targets at positions 1, 2 and
    // 3 and only 2 photographed, rows for 1 and 3 remain, so missing becomes 2.
    _stringBuilder.append(" WHERE ct.isRequired=1 AND (localPath IS NULL OR localPath = '')");
    _stringBuilder.append(" ORDER by v.id, vp.presetId, ct.position )");
    // The id filter applies outside the subquery, after every vehicle has been joined.
    _stringBuilder.append(" WHERE vehicleId in (");
    final int _inputSize = vids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Grouping also by localPath keeps NULL and empty-string paths in separate groups, so one
    // preset can produce two rows.
    _stringBuilder.append(") GROUP by vehicleId, presetId, isRequired, localPath");
    final String _sql = _stringBuilder.toString();
    // Only the ids are bound; the required flag and the empty-path test are literals in the SQL.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : vids) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VehicleUncompleted>>() {
      @Override
      @NonNull
      public List<VehicleUncompleted> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VehicleUncompleted> _result = new ArrayList<VehicleUncompleted>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VehicleUncompleted _item_1;
            _item_1 = new VehicleUncompleted();
            final String _tmpVehicleId;
            // Columns are read by position 0 to 4, following the outer SELECT list; reordering
            // that list would misassign every field.
            _tmpVehicleId = _cursor.getString(0);
            _item_1.setVehicleId(_tmpVehicleId);
            final String _tmpVin;
            _tmpVin = _cursor.getString(1);
            _item_1.setVin(_tmpVin);
            final int _tmpMissing;
            _tmpMissing = _cursor.getInt(2);
            _item_1.setMissing(_tmpMissing);
            final boolean _tmpRequired;
            final int _tmp;
            // isRequired becomes true for any non-zero value; because of the WHERE filter it is 1
            // on every row.
            _tmp = _cursor.getInt(3);
            _tmpRequired = _tmp != 0;
            _item_1.setRequired(_tmpRequired);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(4);
            _item_1.setLocalPath(_tmpLocalPath);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the listed vehicles with at least one image_files row in any of the given statuses,
  // for any owner. Empty lists yield no rows.
  @Override
  public Object getUnprocessedVehicles(final List<String> vids,
      final List<? extends ImageStatus> imageStatuses,
      final Continuation<? super List<? extends VehicleEntity>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT v.* FROM vehicles v ");
    _stringBuilder.append(" WHERE v.id in (");
    final int _inputSize = vids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The count subquery is correlated on v.id and compared with 0, so one matching image is
    // enough.
    _stringBuilder.append(" AND (select count(status) from image_files where vehicleId=v.id and status in (");
    final int _inputSize_1 = imageStatuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append("))>0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : vids) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // vids fill 1 to n and statuses start at n + 1: two ids and three statuses give ids at 1 and 2
    // and statuses at 3 to 5.
    _argIndex = 1 + _inputSize;
    for (ImageStatus _item_1 : imageStatuses) {
      _statement.bindLong(_argIndex, __converters.fromImageStatus(_item_1));
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VehicleEntity>>() {
      @Override
      @NonNull
      public List<VehicleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "presetName");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfCopyVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "copyVehicleId");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfTokenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenCount");
          final int _cursorIndexOfCurrentProcessingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProcessingCount");
          final int _cursorIndexOfImagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesCount");
          final int _cursorIndexOfExteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorCount");
          final int _cursorIndexOfInteriorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorCount");
          final int _cursorIndexOfDetailsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsCount");
          final int _cursorIndexOfCollageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collageCount");
          final int _cursorIndexOfIsImported = CursorUtil.getColumnIndexOrThrow(_cursor, "isImported");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfCompletedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "completedProcessing");
          final int _cursorIndexOfFailedProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "failedProcessing");
          final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfImportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "importStatus");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final List<VehicleEntity> _result = new ArrayList<VehicleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VehicleEntity _item_2;
            _item_2 = new VehicleEntity();
            _item_2.setId(_cursor.getString(_cursorIndexOfId));
            _item_2.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item_2.setProfileId(_cursor.getString(_cursorIndexOfProfileId));
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _item_2.setVin(null);
            } else {
              _item_2.setVin(_cursor.getString(_cursorIndexOfVin));
            }
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _item_2.setMake(null);
            } else {
              _item_2.setMake(_cursor.getString(_cursorIndexOfMake));
            }
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _item_2.setModel(null);
            } else {
              _item_2.setModel(_cursor.getString(_cursorIndexOfModel));
            }
            if (_cursor.isNull(_cursorIndexOfPresetName)) {
              _item_2.setPresetName(null);
            } else {
              _item_2.setPresetName(_cursor.getString(_cursorIndexOfPresetName));
            }
            if (_cursor.isNull(_cursorIndexOfProfileName)) {
              _item_2.setProfileName(null);
            } else {
              _item_2.setProfileName(_cursor.getString(_cursorIndexOfProfileName));
            }
            if (_cursor.isNull(_cursorIndexOfCopyVehicleId)) {
              _item_2.setCopyVehicleId(null);
            } else {
              _item_2.setCopyVehicleId(_cursor.getString(_cursorIndexOfCopyVehicleId));
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
            _item_2.setVisible(_tmp_1 != 0);
            _item_2.setTokenCount(_cursor.getInt(_cursorIndexOfTokenCount));
            _item_2.setCurrentProcessingCount(_cursor.getInt(_cursorIndexOfCurrentProcessingCount));
            _item_2.setImagesCount(_cursor.getInt(_cursorIndexOfImagesCount));
            _item_2.setExteriorCount(_cursor.getInt(_cursorIndexOfExteriorCount));
            _item_2.setInteriorCount(_cursor.getInt(_cursorIndexOfInteriorCount));
            _item_2.setDetailsCount(_cursor.getInt(_cursorIndexOfDetailsCount));
            _item_2.setCollageCount(_cursor.getInt(_cursorIndexOfCollageCount));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsImported);
            _item_2.setImported(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUploaded);
            _item_2.setUploaded(_tmp_3 != 0);
            _item_2.setCompletedProcessing(_cursor.getInt(_cursorIndexOfCompletedProcessing));
            _item_2.setFailedProcessing(_cursor.getInt(_cursorIndexOfFailedProcessing));
            if (_cursor.isNull(_cursorIndexOfBodyType)) {
              _item_2.setBodyType(null);
            } else {
              _item_2.setBodyType(_cursor.getString(_cursorIndexOfBodyType));
            }
            _item_2.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item_2.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item_2.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _item_2.setAddress(null);
            } else {
              _item_2.setAddress(_cursor.getString(_cursorIndexOfAddress));
            }
            _item_2.setImportStatus(_cursor.getString(_cursorIndexOfImportStatus));
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _item_2.setFeatures(null);
            } else {
              _item_2.setFeatures(_cursor.getString(_cursorIndexOfFeatures));
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item_2.setCreatedAt(__converters.fromTimestamp(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item_2.setUpdatedAt(__converters.fromTimestamp(_tmp_5));
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            _item_2.setDeletedAt(__converters.fromTimestamp(_tmp_6));
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // MIN over the whole vehicles table, for every user. An aggregate with no GROUP BY always
  // returns one row, so an empty table gives a row holding NULL, which reaches the converter as
  // null.
  @Override
  public Object minCreatedDate(final Continuation<? super Date> continuation) {
    final String _sql = "SELECT MIN(CREATEDAT) FROM VEHICLES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Date>() {
      @Override
      @Nullable
      public Date call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          // Column 0 is the single MIN result; it is read as a Long only when not NULL.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = __converters.fromTimestamp(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Sets status and processing count on one vehicle of the first stored user, in one transaction.
  @Override
  public Object updateVehicleStatus(final String vehicleId, final String status,
      final int currentProcessingCount, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVehicleStatus.acquire();
        int _argIndex = 1;
        // The count comes first, matching `currentProcessingCount=?, status=?`; status and
        // vehicleId are bound without null checks.
        _stmt.bindLong(_argIndex, currentProcessingCount);
        _argIndex = 2;
        _stmt.bindString(_argIndex, status);
        _argIndex = 3;
        _stmt.bindString(_argIndex, vehicleId);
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
          __preparedStmtOfUpdateVehicleStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs the inherited VehicleDao body inside withTransaction. Room operations on this database
  // made from that body join the same transaction, and an exception rolls them back together.
  @Override
  public Object setUploadingStatus(final List<String> vehicleIds, final boolean fileImported,
      final Continuation<? super List<String>> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VehicleDao_Impl.super.setUploadingStatus(vehicleIds, fileImported, __cont), continuation);
  }

  // Wraps the inherited bulk delete in one suspending transaction, so a partial failure leaves no
  // rows removed.
  @Override
  public Object deleteVehicles(final String userId, final List<String> vehicleIds,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VehicleDao_Impl.super.deleteVehicles(userId, vehicleIds, __cont), continuation);
  }

  // Wraps the inherited delete in one suspending transaction, so every write it makes commits or
  // rolls back together.
  @Override
  public Object deleteVehiclesWithFiles(final String userId, final List<String> vehicleIds,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VehicleDao_Impl.super.deleteVehiclesWithFiles(userId, vehicleIds, __cont), continuation);
  }

  // The vehicles, their files and presets are replaced as one unit, or not at all.
  @Override
  public Object insertVehiclesWithFiles(final String userId, final List<? extends VehicleEntity> vehicles,
      final List<? extends VehiclePresetEntity> vehiclePresets, final Continuation<? super Unit> continuation) {
    // The lambda forwards the continuation Room supplies, so the inherited body resumes inside the
    // transaction's scope.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VehicleDao_Impl.super.insertVehiclesWithFiles(userId, vehicles, vehiclePresets, __cont), continuation);
  }

  // Applies the update adapter to one entity. The changed-row count is discarded, so a vehicle
  // absent from the table goes unnoticed.
  @Override
  public Object updateVehicle(final VehicleEntity currentVehicle,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfVehicleEntity.handle(currentVehicle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns no classes: the one converter used, __converters, is built inside this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each vehicle id's list with its rows from `files`; maps above 999 keys are split into chunks.
  private void __fetchRelationshipfilesAscomObmenixCatchappDbEntityFileEntity(
      @NonNull final ArrayMap<String, ArrayList<FileEntity>> _map) {
    // The keys are the vehicle ids the callers collected; each one already maps to an empty list.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 keys the map is split and this method runs once per chunk, keeping each query
    // within 999 bound parameters, the limit older SQLite builds enforce.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipfilesAscomObmenixCatchappDbEntityFileEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The column list is written out, so the fixed positions below hold whatever columns the files
    // table gains later.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`userId`,`filename`,`url`,`size`,`type`,`vehicleId`,`primary`,`legacy`,`visible`,`dmsId`,`imageId`,`createdAt`,`updatedAt`,`deletedAt` FROM `files` WHERE `vehicleId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // This query runs inside whatever transaction the caller opened, so it sees the same state as
    // the caller's rows.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // vehicleId is in the select list, so the index is found; the -1 check returns without
      // filling any list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "vehicleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the explicit select list, 0 to 14, instead of being looked up by name.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfUserId = 1;
      final int _cursorIndexOfFilename = 2;
      final int _cursorIndexOfUrl = 3;
      final int _cursorIndexOfSize = 4;
      final int _cursorIndexOfType = 5;
      final int _cursorIndexOfVehicleId = 6;
      final int _cursorIndexOfPrimary = 7;
      final int _cursorIndexOfLegacy = 8;
      final int _cursorIndexOfVisible = 9;
      final int _cursorIndexOfDmsId = 10;
      final int _cursorIndexOfImageId = 11;
      final int _cursorIndexOfCreatedAt = 12;
      final int _cursorIndexOfUpdatedAt = 13;
      final int _cursorIndexOfDeletedAt = 14;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a NULL vehicleId are skipped because they cannot belong to any vehicle.
        if (_tmpKey != null) {
          final ArrayList<FileEntity> _tmpRelation = _map.get(_tmpKey);
          // A row whose vehicleId has no list in this map is skipped; with chunking only that
          // chunk's ids are present.
          if (_tmpRelation != null) {
            final FileEntity _item_1;
            _item_1 = new FileEntity();
            _item_1.setId(_cursor.getString(_cursorIndexOfId));
            _item_1.setUserId(_cursor.getString(_cursorIndexOfUserId));
            if (_cursor.isNull(_cursorIndexOfFilename)) {
              _item_1.setFilename(null);
            } else {
              _item_1.setFilename(_cursor.getString(_cursorIndexOfFilename));
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _item_1.setUrl(null);
            } else {
              _item_1.setUrl(_cursor.getString(_cursorIndexOfUrl));
            }
            _item_1.setSize(_cursor.getLong(_cursorIndexOfSize));
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item_1.setType(null);
            } else {
              _item_1.setType(_cursor.getString(_cursorIndexOfType));
            }
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _item_1.setVehicleId(null);
            } else {
              _item_1.setVehicleId(_cursor.getString(_cursorIndexOfVehicleId));
            }
            // Flags are decoded with `!= 0`, the reverse of the 1 and 0 the file insertion adapter
            // writes.
            final boolean _tmpPrimary;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPrimary);
            _tmpPrimary = _tmp != 0;
            _item_1.setPrimary(_tmpPrimary);
            final boolean _tmpLegacy;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLegacy);
            _tmpLegacy = _tmp_1 != 0;
            _item_1.setLegacy(_tmpLegacy);
            final boolean _tmpVisible;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_2 != 0;
            _item_1.setVisible(_tmpVisible);
            if (_cursor.isNull(_cursorIndexOfDmsId)) {
              _item_1.setDmsId(null);
            } else {
              _item_1.setDmsId(_cursor.getString(_cursorIndexOfDmsId));
            }
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _item_1.setImageId(null);
            } else {
              _item_1.setImageId(_cursor.getString(_cursorIndexOfImageId));
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item_1.setCreatedAt(__converters.fromTimestamp(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item_1.setUpdatedAt(__converters.fromTimestamp(_tmp_4));
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            _item_1.setDeletedAt(__converters.fromTimestamp(_tmp_5));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
