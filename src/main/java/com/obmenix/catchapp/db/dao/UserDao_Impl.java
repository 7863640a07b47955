/*
 * Implements UserDao with Room for the `users` table. A 34-column INSERT OR REPLACE adapter writes
 * a UserEntity, a shared DELETE statement clears the table, and two copies of one SELECT read back
 * the row with the newest createdAt. Writes and the one-shot read are suspend calls run through
 * CoroutinesRoom, and each finishes through the caller's Continuation. getUser exposes the same
 * read as LiveData that queries again whenever the `users` table changes. Dates go through one
 * Converters instance in both directions, booleans are stored as 1 or 0, and insertUser and
 * logoutUser run the superclass versions inside a single Room transaction.
 */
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
import com.obmenix.catchapp.db.entity.UserEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The constructor builds the insert adapter and the delete statement once, so later calls reuse
 * their SQL instead of compiling it again. Every operation goes through the one database handed
 * in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  // The database passed to the constructor. The transaction calls, the invalidation tracker and
  // the query helpers below all use this instance.
  private final RoomDatabase __db;

  // Turns a UserEntity into one execution of the INSERT below. Room's adapter owns the compiled
  // statement and acquires and releases it around each insert.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // The DELETE statement, reused across calls. Each acquire in delete is paired with a release so
  // that the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Converts between the entity's date fields and the Long values stored in the four timestamp
  // columns. A null Long from dateToTimestamp is stored as SQL NULL, and a NULL column reaches
  // fromTimestamp as null.
  private final CatchPhotoDatabase.Converters __converters = new CatchPhotoDatabase.Converters();

  // Takes a CatchPhotoDatabase, but only its RoomDatabase side is used here. Both statements exist
  // before any DAO method can run.
  public UserDao_Impl(@NonNull final CatchPhotoDatabase __db) {
    super(__db);
    this.__db = __db;
    // The anonymous adapter supplies the SQL text once, and bind then fills it for each entity
    // that is inserted.
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Columns and placeholders appear in the same order, 34 of each, and bind uses indexes 1
        // to 34 in that same order. Adding a column means changing the list, the placeholder count
        // and every later index together. OR REPLACE deletes any existing row that clashes on a
        // unique key and writes the new one, so a repeated insert overwrites instead of failing.
        return "INSERT OR REPLACE INTO `users` (`id`,`email`,`name`,`status`,`phone`,`address`,`maxCount`,`creditTotal`,`qcEnabled`,`useCreditsFrom`,`userSettingsMode`,`profilePictureUrl`,`paymentType`,`vinScannerEnabled`,`vinDecodeAvailable`,`interiorBackgroundEnabled`,`removeReflectionsEnabled`,`expireAt`,`logo`,`logoId`,`clientId`,`clientName`,`customerId`,`customerName`,`geoLocationEnabled`,`duplicateVehicleEnabled`,`guidelineLink`,`panoramaEnabled`,`markersEnabled`,`fillableImageEnabled`,`threeSixtyVideo`,`createdAt`,`updatedAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Index n must match the nth column in createQuery. For example, index 18 is expireAt and
      // index 32 is createdAt.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserEntity entity) {
        // id, email, name and status are bound with no null check, unlike phone below, so the
        // entity has to supply all four.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getEmail());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getStatus());
        // A nullable text column binds SQL NULL when its getter returns null. The same pattern
        // repeats for profilePictureUrl, logo, logoId, the client and customer fields, and
        // guidelineLink.
        if (entity.getPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPhone());
        }
        // address, useCreditsFrom, userSettingsMode and paymentType are also bound with no null
        // check.
        statement.bindString(6, entity.getAddress());
        // Both numbers are bound as doubles, but the readers below take them back with getFloat.
        statement.bindDouble(7, entity.getMaxCount());
        statement.bindDouble(8, entity.getCreditTotal());
        // Booleans are stored as integers, with true bound as 1 and false as 0. The readers treat
        // any nonzero value as true.
        final int _tmp = entity.isQcEnabled() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindString(10, entity.getUseCreditsFrom());
        statement.bindString(11, entity.getUserSettingsMode());
        if (entity.getProfilePictureUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getProfilePictureUrl());
        }
        statement.bindString(13, entity.getPaymentType());
        final int _tmp_1 = entity.isVinScannerEnabled() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        final int _tmp_2 = entity.isVinDecodeAvailable() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        final int _tmp_3 = entity.isInteriorBackgroundEnabled() ? 1 : 0;
        statement.bindLong(16, _tmp_3);
        final int _tmp_4 = entity.isRemoveReflectionsEnabled() ? 1 : 0;
        statement.bindLong(17, _tmp_4);
        // The converter decides the stored form of expireAt. When it returns null, the column
        // holds NULL instead of a number.
        final Long _tmp_5 = __converters.dateToTimestamp(entity.getExpireAt());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_5);
        }
        if (entity.getLogo() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getLogo());
        }
        if (entity.getLogoId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLogoId());
        }
        if (entity.getClientId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getClientId());
        }
        if (entity.getClientName() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getClientName());
        }
        if (entity.getCustomerId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCustomerId());
        }
        if (entity.getCustomerName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCustomerName());
        }
        // geoLocationEnabled, duplicateVehicleEnabled and the four flags after guidelineLink use
        // the same 1 or 0 encoding as qcEnabled.
        final int _tmp_6 = entity.isGeoLocationEnabled() ? 1 : 0;
        statement.bindLong(25, _tmp_6);
        final int _tmp_7 = entity.isDuplicateVehicleEnabled() ? 1 : 0;
        statement.bindLong(26, _tmp_7);
        if (entity.getGuidelineLink() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getGuidelineLink());
        }
        final int _tmp_8 = entity.isPanoramaEnabled() ? 1 : 0;
        statement.bindLong(28, _tmp_8);
        final int _tmp_9 = entity.isMarkersEnabled() ? 1 : 0;
        statement.bindLong(29, _tmp_9);
        final int _tmp_10 = entity.isFillableImageEnabled() ? 1 : 0;
        statement.bindLong(30, _tmp_10);
        final int _tmp_11 = entity.isThreeSixtyVideo() ? 1 : 0;
        statement.bindLong(31, _tmp_11);
        // Both queries sort by this value, so the Long the converter produces here decides which
        // stored row counts as the current user.
        final Long _tmp_12 = __converters.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_12 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_12);
        }
        final Long _tmp_13 = __converters.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_13 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_13);
        }
        // deletedAt is only stored. Neither query filters on it, so a row with deletedAt set can
        // still be returned.
        final Long _tmp_14 = __converters.dateToTimestamp(entity.getDeletedAt());
        if (_tmp_14 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_14);
        }
      }
    };
    // The statement takes no arguments, so the same compiled statement serves every call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite matches table names without regard to case, so USERS is the `users` table. With
        // no WHERE clause, every row is removed.
        final String _query = "DELETE FROM USERS";
        return _query;
      }
    };
  }

  // Room asks each DAO which type converters must be supplied from outside. The empty list means
  // nothing is needed beyond the Converters instance created above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspends until the insert has finished. Passing true tells CoroutinesRoom that the work is
  // transactional, and the begin, mark and end steps inside keep the insert atomic.
  @Override
  public Object _insertUser(final UserEntity user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally. If insert throws,
        // endTransaction in the finally block rolls the write back and the exception passes on to
        // the coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserEntity.insert(user);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin caller receives from a suspend function that
          // returns nothing.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Clears the table inside a transaction, like _insertUser. Once it commits, the invalidation
  // tracker makes getUser's LiveData query again, and that query now finds no row.
  @Override
  public Object delete(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released in the outer finally, so the
        // statement goes back for reuse even if beginning, executing or ending the transaction
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is dropped. Callers only learn that the delete finished,
            // even when the table was already empty.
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
    }, continuation);
  }

  // Returns the newest user as LiveData. The query runs when the LiveData is observed and again
  // whenever the tracker reports a write to `users`, such as the insert and delete above.
  @Override
  public LiveData<UserEntity> getUser() {
    // Sorts by createdAt, newest first, and keeps one row. With rows stored at createdAt 100 and
    // 250, the 250 row is returned. SQLite sorts NULL below every number, so in DESC order a row
    // with NULL createdAt is chosen only when no row has a timestamp.
    final String _sql = "SELECT * FROM users ORDER BY createdAt DESC LIMIT 1";
    // The query has no bind arguments. It stays held as long as the callable does, because the
    // callable can run many times, and it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false runs each refresh outside a transaction. The table array has to name every
    // table the query reads, or the LiveData would miss changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<UserEntity>() {
      @Override
      @Nullable
      public UserEntity call() throws Exception {
        // No cancellation signal is passed, so a refresh runs to the end once it has started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name instead of being assumed from SELECT *, and a
          // column missing from the table throws instead of filling the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCount");
          final int _cursorIndexOfCreditTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "creditTotal");
          final int _cursorIndexOfQcEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "qcEnabled");
          final int _cursorIndexOfUseCreditsFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "useCreditsFrom");
          final int _cursorIndexOfUserSettingsMode = CursorUtil.getColumnIndexOrThrow(_cursor, "userSettingsMode");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfVinScannerEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "vinScannerEnabled");
          final int _cursorIndexOfVinDecodeAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "vinDecodeAvailable");
          final int _cursorIndexOfInteriorBackgroundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorBackgroundEnabled");
          final int _cursorIndexOfRemoveReflectionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "removeReflectionsEnabled");
          final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logoId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfGeoLocationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationEnabled");
          final int _cursorIndexOfDuplicateVehicleEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicateVehicleEnabled");
          final int _cursorIndexOfGuidelineLink = CursorUtil.getColumnIndexOrThrow(_cursor, "guidelineLink");
          final int _cursorIndexOfPanoramaEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "panoramaEnabled");
          final int _cursorIndexOfMarkersEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "markersEnabled");
          final int _cursorIndexOfFillableImageEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "fillableImageEnabled");
          final int _cursorIndexOfThreeSixtyVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "threeSixtyVideo");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final UserEntity _result;
          // LIMIT 1 leaves at most one row. On an empty table moveToFirst returns false, and
          // observers receive null.
          if (_cursor.moveToFirst()) {
            _result = new UserEntity();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _result.setPhone(null);
            } else {
              _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
            }
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            // Read at float precision, although the insert bound the value as a double.
            _result.setMaxCount(_cursor.getFloat(_cursorIndexOfMaxCount));
            _result.setCreditTotal(_cursor.getFloat(_cursorIndexOfCreditTotal));
            final int _tmp;
            // A stored 0 gives false, while 1 or any other nonzero value, such as 2, gives true.
            _tmp = _cursor.getInt(_cursorIndexOfQcEnabled);
            _result.setQcEnabled(_tmp != 0);
            _result.setUseCreditsFrom(_cursor.getString(_cursorIndexOfUseCreditsFrom));
            _result.setUserSettingsMode(_cursor.getString(_cursorIndexOfUserSettingsMode));
            if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _result.setProfilePictureUrl(null);
            } else {
              _result.setProfilePictureUrl(_cursor.getString(_cursorIndexOfProfilePictureUrl));
            }
            _result.setPaymentType(_cursor.getString(_cursorIndexOfPaymentType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVinScannerEnabled);
            _result.setVinScannerEnabled(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVinDecodeAvailable);
            _result.setVinDecodeAvailable(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInteriorBackgroundEnabled);
            _result.setInteriorBackgroundEnabled(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRemoveReflectionsEnabled);
            _result.setRemoveReflectionsEnabled(_tmp_4 != 0);
            final Long _tmp_5;
            // isNull is checked before getLong because reading a NULL column as a long does not
            // give null. This way the converter receives a real null for a missing expireAt.
            if (_cursor.isNull(_cursorIndexOfExpireAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfExpireAt);
            }
            // The converter's result becomes expireAt. The same null check followed by conversion
            // is repeated for createdAt, updatedAt and deletedAt.
            _result.setExpireAt(__converters.fromTimestamp(_tmp_5));
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _result.setLogo(null);
            } else {
              _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
            }
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _result.setLogoId(null);
            } else {
              _result.setLogoId(_cursor.getString(_cursorIndexOfLogoId));
            }
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _result.setClientId(null);
            } else {
              _result.setClientId(_cursor.getString(_cursorIndexOfClientId));
            }
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _result.setClientName(null);
            } else {
              _result.setClientName(_cursor.getString(_cursorIndexOfClientName));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _result.setCustomerId(null);
            } else {
              _result.setCustomerId(_cursor.getString(_cursorIndexOfCustomerId));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _result.setCustomerName(null);
            } else {
              _result.setCustomerName(_cursor.getString(_cursorIndexOfCustomerName));
            }
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfGeoLocationEnabled);
            _result.setGeoLocationEnabled(_tmp_6 != 0);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfDuplicateVehicleEnabled);
            _result.setDuplicateVehicleEnabled(_tmp_7 != 0);
            // guidelineLink is the one nullable text column placed between the boolean groups, so
            // its null check sits here and not with the client and customer fields.
            if (_cursor.isNull(_cursorIndexOfGuidelineLink)) {
              _result.setGuidelineLink(null);
            } else {
              _result.setGuidelineLink(_cursor.getString(_cursorIndexOfGuidelineLink));
            }
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfPanoramaEnabled);
            _result.setPanoramaEnabled(_tmp_8 != 0);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfMarkersEnabled);
            _result.setMarkersEnabled(_tmp_9 != 0);
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFillableImageEnabled);
            _result.setFillableImageEnabled(_tmp_10 != 0);
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfThreeSixtyVideo);
            _result.setThreeSixtyVideo(_tmp_11 != 0);
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(__converters.fromTimestamp(_tmp_12));
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.setUpdatedAt(__converters.fromTimestamp(_tmp_13));
            final Long _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            // deletedAt is read like the other dates and has no effect on whether this row was
            // chosen.
            _result.setDeletedAt(__converters.fromTimestamp(_tmp_14));
          } else {
            // A null reaching observers is how they learn that no user is stored, for example
            // right after delete.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a failed column lookup, but the
          // statement is kept for the next refresh.
          _cursor.close();
        }
      }

      // finalize runs only when the garbage collector reclaims this callable, so the query object
      // stays held for as long as the LiveData can still run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the superclass insertUser inside withTransaction, so every database call it makes commits
  // together or is rolled back together if it throws. __cont is the continuation that
  // withTransaction supplies for the inner suspend call.
  @Override
  public Object insertUser(final UserEntity user, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.insertUser(user, __cont), continuation);
  }

  // Wraps the superclass logoutUser the same way: its whole body runs in one Room transaction and
  // resumes the caller only after that transaction ends.
  @Override
  public Object logoutUser(final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.logoutUser(__cont), continuation);
  }

  // One-shot suspend form of getUser, with the same SQL and the same row mapping. It returns the
  // entity, or null when the table is empty, straight to the coroutine instead of publishing it
  // through LiveData.
  @Override
  public Object userBlocking(final Continuation<? super UserEntity> continuation) {
    final String _sql = "SELECT * FROM users ORDER BY createdAt DESC LIMIT 1";
    // This query object belongs to a single call and is released in the finally block below, once
    // the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute, which can cancel it together with the
    // calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means the read opens no transaction of its own, unlike the two writes above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      @Nullable
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Uses the same by-name lookup as getUser, so a missing column throws before any field
          // is set.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCount");
          final int _cursorIndexOfCreditTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "creditTotal");
          final int _cursorIndexOfQcEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "qcEnabled");
          final int _cursorIndexOfUseCreditsFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "useCreditsFrom");
          final int _cursorIndexOfUserSettingsMode = CursorUtil.getColumnIndexOrThrow(_cursor, "userSettingsMode");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfVinScannerEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "vinScannerEnabled");
          final int _cursorIndexOfVinDecodeAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "vinDecodeAvailable");
          final int _cursorIndexOfInteriorBackgroundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorBackgroundEnabled");
          final int _cursorIndexOfRemoveReflectionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "removeReflectionsEnabled");
          final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfLogoId = CursorUtil.getColumnIndexOrThrow(_cursor, "logoId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfGeoLocationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "geoLocationEnabled");
          final int _cursorIndexOfDuplicateVehicleEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicateVehicleEnabled");
          final int _cursorIndexOfGuidelineLink = CursorUtil.getColumnIndexOrThrow(_cursor, "guidelineLink");
          final int _cursorIndexOfPanoramaEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "panoramaEnabled");
          final int _cursorIndexOfMarkersEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "markersEnabled");
          final int _cursorIndexOfFillableImageEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "fillableImageEnabled");
          final int _cursorIndexOfThreeSixtyVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "threeSixtyVideo");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final UserEntity _result;
          // On an empty table moveToFirst returns false, and the suspend call resumes with null.
          if (_cursor.moveToFirst()) {
            _result = new UserEntity();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _result.setPhone(null);
            } else {
              _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
            }
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            // As in getUser, the two numbers are read back with getFloat, and each flag column
            // below is true for any nonzero value.
            _result.setMaxCount(_cursor.getFloat(_cursorIndexOfMaxCount));
            _result.setCreditTotal(_cursor.getFloat(_cursorIndexOfCreditTotal));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfQcEnabled);
            _result.setQcEnabled(_tmp != 0);
            _result.setUseCreditsFrom(_cursor.getString(_cursorIndexOfUseCreditsFrom));
            _result.setUserSettingsMode(_cursor.getString(_cursorIndexOfUserSettingsMode));
            if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _result.setProfilePictureUrl(null);
            } else {
              _result.setProfilePictureUrl(_cursor.getString(_cursorIndexOfProfilePictureUrl));
            }
            _result.setPaymentType(_cursor.getString(_cursorIndexOfPaymentType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVinScannerEnabled);
            _result.setVinScannerEnabled(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVinDecodeAvailable);
            _result.setVinDecodeAvailable(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInteriorBackgroundEnabled);
            _result.setInteriorBackgroundEnabled(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRemoveReflectionsEnabled);
            _result.setRemoveReflectionsEnabled(_tmp_4 != 0);
            final Long _tmp_5;
            // Each date column is checked for NULL before getLong and then passed through the
            // converter, so a missing date reaches the entity as whatever fromTimestamp returns
            // for null.
            if (_cursor.isNull(_cursorIndexOfExpireAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfExpireAt);
            }
            _result.setExpireAt(__converters.fromTimestamp(_tmp_5));
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _result.setLogo(null);
            } else {
              _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
            }
            if (_cursor.isNull(_cursorIndexOfLogoId)) {
              _result.setLogoId(null);
            } else {
              _result.setLogoId(_cursor.getString(_cursorIndexOfLogoId));
            }
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _result.setClientId(null);
            } else {
              _result.setClientId(_cursor.getString(_cursorIndexOfClientId));
            }
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _result.setClientName(null);
            } else {
              _result.setClientName(_cursor.getString(_cursorIndexOfClientName));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _result.setCustomerId(null);
            } else {
              _result.setCustomerId(_cursor.getString(_cursorIndexOfCustomerId));
            }
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _result.setCustomerName(null);
            } else {
              _result.setCustomerName(_cursor.getString(_cursorIndexOfCustomerName));
            }
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfGeoLocationEnabled);
            _result.setGeoLocationEnabled(_tmp_6 != 0);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfDuplicateVehicleEnabled);
            _result.setDuplicateVehicleEnabled(_tmp_7 != 0);
            if (_cursor.isNull(_cursorIndexOfGuidelineLink)) {
              _result.setGuidelineLink(null);
            } else {
              _result.setGuidelineLink(_cursor.getString(_cursorIndexOfGuidelineLink));
            }
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfPanoramaEnabled);
            _result.setPanoramaEnabled(_tmp_8 != 0);
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfMarkersEnabled);
            _result.setMarkersEnabled(_tmp_9 != 0);
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFillableImageEnabled);
            _result.setFillableImageEnabled(_tmp_10 != 0);
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfThreeSixtyVideo);
            _result.setThreeSixtyVideo(_tmp_11 != 0);
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(__converters.fromTimestamp(_tmp_12));
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.setUpdatedAt(__converters.fromTimestamp(_tmp_13));
            final Long _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            _result.setDeletedAt(__converters.fromTimestamp(_tmp_14));
          } else {
            // A null result tells the caller that no user row exists. Callers need to handle it,
            // because the method can return null.
            _result = null;
          }
          return _result;
        } finally {
          // Both the cursor and the pooled query are released here, because unlike getUser this
          // query never runs again. A failed column lookup still reaches this block, so neither
          // one stays open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
