/*
 * Implements the Room data access for the processing_features table on top of one RoomDatabase.
 * Rows are written with INSERT OR REPLACE through an insertion adapter, cleared with a reusable
 * DELETE statement, and read back for one profile by mapping each cursor row onto a
 * ProcessingFeatureEntity. Each database method wraps its work in a Callable passed to
 * CoroutinesRoom.execute, and the suspend caller resumes with the result through the Continuation
 * argument. Writes run inside their own transaction, and insertAll wraps the inherited insertAll
 * in RoomDatabaseKt.withTransaction so that all the DAO calls it makes share one transaction. One
 * query counts rows in user_settings, so this DAO also reads a table other than its own.
 */
package com.obmenix.catchapp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obmenix.catchapp.db.entity.ProcessingFeatureEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProcessingFeaturesDao_Impl extends ProcessingFeaturesDao {
  /**
   * Database that every statement, cursor and transaction here runs against; the adapter and the
   * shared delete statement are bound to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Binds one entity to the twelve placeholders of the insert query. With REPLACE, a row that
   * conflicts on a unique key is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<ProcessingFeatureEntity> __insertionAdapterOfProcessingFeatureEntity;

  /**
   * Compiled once and reused across calls through acquire and release, so concurrent callers do
   * not each build the DELETE statement.
   */
  private final SharedSQLiteStatement __preparedStmtOf_deleteAll;

  public ProcessingFeaturesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProcessingFeatureEntity = new EntityInsertionAdapter<ProcessingFeatureEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the bind indexes used below: id is 1, active is 11 and conflicts
        // is 12. Adding a column means changing both lists together.
        return "INSERT OR REPLACE INTO `processing_features` (`id`,`profileId`,`name`,`displayName`,`description`,`price`,`previewImageId`,`path`,`thumbnailPath`,`dependencies`,`active`,`conflicts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProcessingFeatureEntity entity) {
        // The id, profileId and name getters are bound without a null check, so the entity must
        // supply non-null values there; bindString rejects null.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getProfileId());
        statement.bindString(3, entity.getName());
        if (entity.getDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDisplayName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        // Price is stored as a double but read back with getFloat, so only float precision
        // survives a round trip.
        statement.bindDouble(6, entity.getPrice());
        if (entity.getPreviewImageId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPreviewImageId());
        }
        if (entity.getPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPath());
        }
        if (entity.getThumbnailPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getThumbnailPath());
        }
        if (entity.getDependencies() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDependencies());
        }
        // SQLite has no boolean type, so active is stored as 1 or 0; reading treats any non-zero
        // value as true.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(11, _tmp);
        if (entity.getConflicts() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getConflicts());
        }
      }
    };
    this.__preparedStmtOf_deleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM processing_features";
        return _query;
      }
    };
  }

  @Override
  public Object _deleteAll(final Continuation<? super Unit> arg1) {
    // The true flag marks the work as transactional, so CoroutinesRoom runs it in the database's
    // transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it goes back to the pool even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOf_deleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // The commit happens only when this line is reached; if executeUpdateDelete throws,
            // endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOf_deleteAll.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object _insertAll(final List<? extends ProcessingFeatureEntity> features,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows in the list are committed together or not at all. An empty list commits a
          // transaction that writes nothing.
          __insertionAdapterOfProcessingFeatureEntity.insert(features);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getProcessingFeatures(final String profileId,
      final Continuation<? super List<? extends ProcessingFeatureEntity>> arg1) {
    final String _sql = "SELECT * FROM processing_features WHERE profileId=?";
    // Acquires a pooled query with one argument slot; it is released in the finally block after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null profileId binds NULL, and profileId=NULL matches no row in SQL, so the result is then
    // an empty list.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProcessingFeatureEntity>>() {
      @Override
      @NonNull
      public List<ProcessingFeatureEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // at this point.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPreviewImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImageId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfDependencies = CursorUtil.getColumnIndexOrThrow(_cursor, "dependencies");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "conflicts");
          // Sized from the row count. When no row matches, the loop never runs and an empty list
          // is returned, never null.
          final List<ProcessingFeatureEntity> _result = new ArrayList<ProcessingFeatureEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProcessingFeatureEntity _item;
            _item = new ProcessingFeatureEntity();
            final String _tmpId;
            // id, profileId and name are read without an isNull check, matching how they are bound
            // on insert.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            _item.setProfileId(_tmpProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpDisplayName;
            // Nullable columns are tested with isNull first so that a stored NULL becomes null on
            // the entity.
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item.setDisplayName(_tmpDisplayName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final float _tmpPrice;
            _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final String _tmpPreviewImageId;
            if (_cursor.isNull(_cursorIndexOfPreviewImageId)) {
              _tmpPreviewImageId = null;
            } else {
              _tmpPreviewImageId = _cursor.getString(_cursorIndexOfPreviewImageId);
            }
            _item.setPreviewImageId(_tmpPreviewImageId);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            final String _tmpThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            }
            _item.setThumbnailPath(_tmpThumbnailPath);
            final String _tmpDependencies;
            if (_cursor.isNull(_cursorIndexOfDependencies)) {
              _tmpDependencies = null;
            } else {
              _tmpDependencies = _cursor.getString(_cursorIndexOfDependencies);
            }
            _item.setDependencies(_tmpDependencies);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            _item.setActive(_tmpActive);
            final String _tmpConflicts;
            if (_cursor.isNull(_cursorIndexOfConflicts)) {
              _tmpConflicts = null;
            } else {
              _tmpConflicts = _cursor.getString(_cursorIndexOfConflicts);
            }
            _item.setConflicts(_tmpConflicts);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query happen even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List<? extends ProcessingFeatureEntity> features,
      final Continuation<? super Unit> arg1) {
    // Runs the inherited insertAll inside one transaction, so every DAO call it makes commits or
    // rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ProcessingFeaturesDao_Impl.super.insertAll(features, __cont), arg1);
  }

  @Override
  public Object isPlatform360Visible(final Continuation<? super Integer> arg0) {
    // Counts user_settings rows whose features text contains platform_360 anywhere. In LIKE, the
    // underscore matches any single character.
    final String _sql = "SELECT Count(profileId) from user_settings WHERE features like '%platform_360%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT yields one row, so the else branch returning 0 only covers a cursor with no
          // rows.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * No type converters are needed: every mapped column is a string, number or boolean.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
