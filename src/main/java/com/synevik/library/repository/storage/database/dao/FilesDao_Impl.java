/*
 * Room-style data access for DFile rows, keyed by uri, run as suspending calls through
 * CoroutinesRoom or RoomDatabaseKt. Writes go through two adapters built once in the constructor:
 * an INSERT OR REPLACE adapter and an UPDATE OR ABORT adapter matched on uri. Both adapters turn
 * the Status enum into text with the shared Converters instance, and getUploadedFile turns it
 * back. getUploadedFile finds a row with status 'uploaded'. updateStatus hands the interface's
 * default body to withTransaction rather than writing SQL itself.
 */
package com.synevik.library.repository.storage.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synevik.library.repository.storage.database.converters.Converters;
import com.synevik.library.repository.storage.database.models.chat.files.DFile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class FilesDao_Impl implements FilesDao {
    /**
     * Every method runs its statements against this database, and every write wraps its adapter
     * call in begin/setSuccessful/end on it.
     */
    private final RoomDatabase database;

    /**
     * Inserts a full DFile row; with OR REPLACE, a row whose uri or other unique key already
     * exists is replaced, not rejected.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * One Converters instance serves both directions: statusToString when binding and
     * stringToStatus when reading the cursor.
     */
    private final Converters converters = new Converters();

    /**
     * Updates a row in place, matched by uri; OR ABORT makes a constraint failure abort the
     * statement instead of replacing rows.
     */
    private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;

    public FilesDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DFile>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `DFile` (`uri`,`name`,`cdnName`,`size`,`url`,`type`,`status`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final DFile entity) {
                // Parameter numbers follow the column order in the INSERT text, so reordering
                // columns there means renumbering these binds.
                stmt.bindString(1, entity.getUri());
                stmt.bindString(2, entity.getName());
                stmt.bindString(3, entity.getCdnName());
                stmt.bindLong(4, entity.getSize());
                stmt.bindString(5, entity.getUrl());
                stmt.bindString(6, entity.getType());
                // status is stored as the converter's text form, so the 'uploaded' literal in
                // getUploadedFile must match what statusToString produces.
                stmt.bindString(7, converters.statusToString(entity.getStatus()));
            }
        };
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<DFile>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `DFile` SET `uri` = ?,`name` = ?,`cdnName` = ?,`size` = ?,`url` = ?,`type` = ?,`status` = ? WHERE `uri` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final DFile entity) {
                // Parameters 1 to 7 set the new values, in the same column order as the UPDATE
                // text.
                stmt.bindString(1, entity.getUri());
                stmt.bindString(2, entity.getName());
                stmt.bindString(3, entity.getCdnName());
                stmt.bindLong(4, entity.getSize());
                stmt.bindString(5, entity.getUrl());
                stmt.bindString(6, entity.getType());
                stmt.bindString(7, converters.statusToString(entity.getStatus()));
                // Parameter 8 fills the WHERE clause with the entity's own uri, so the row is
                // found by the uri the entity already carries; if no row has that uri, nothing
                // changes.
                stmt.bindString(8, entity.getUri());
            }
        };
    }

    /**
     * Returns an empty list, so no converters are declared as required here.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the interface's default updateStatus body; invoked inside a transaction.
    private Object updateStatusInTransaction(String uri, DFile.Status status, Continuation continuation) {
        return FilesDao.DefaultImpls.updateStatus(this, uri, status, continuation);
    }

    @Override
    public Object insertFile(final DFile file, Continuation<? super Long> p1) {
        // The true flag tells CoroutinesRoom the callable needs a transaction; the callable also
        // opens one explicitly.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // The adapter returns the SQLite row id of the inserted or replacing row, and
                    // that id is the suspended result.
                    final Long _result = insertionAdapter.insertAndReturnId(file);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object updateFile(final DFile file, Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle returns the count of changed rows, which is dropped here, so an
                    // update that matches no uri completes without error.
                    deletionOrUpdateAdapter.handle(file);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object insertFiles(final List<DFile> files, Continuation<? super List<Long>> p1) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // Inserts all files in one transaction and returns one row id per file, in
                    // list order; if any insert throws, endTransaction runs without success and
                    // the whole batch rolls back.
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(files);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object getUploadedFile(final String uri, Continuation<? super DFile> p1) {
        // Only rows whose status text is 'uploaded' match; any other status returns null even if
        // the uri exists. LIMIT 1 keeps the scan to the first match.
        final String _sql = "SELECT * FROM DFile WHERE uri = ? AND status = 'uploaded' LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, uri);
        // The same signal goes to execute and to DBUtil.query, so cancelling the coroutine can
        // stop the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DFile>() {
            public DFile call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    // Column positions are looked up by name once, before reading; a missing
                    // column throws here rather than reading the wrong field.
                    final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCdnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cdnName");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final DFile _result;
                    // Only the first row is read; an empty cursor yields null as the suspended
                    // result.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUri;
                        _tmpUri = _cursor.getString(_cursorIndexOfUri);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpCdnName;
                        _tmpCdnName = _cursor.getString(_cursorIndexOfCdnName);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final com.synevik.library.repository.storage.database.models.chat.files.DFile.Status _tmpStatus1;
                        // The stored text is turned back into a DFile.Status before building the
                        // entity.
                        _tmpStatus1 = converters.stringToStatus(_tmpStatus);
                        _result = new DFile(_tmpUri,_tmpName,_tmpCdnName,_tmpSize,_tmpUrl,_tmpType,_tmpStatus1);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query object released after the single run, so
                    // this Callable must not be executed twice.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    @Override
    public Object updateStatus(final String uri, final DFile.Status status, Continuation<? super Unit> p1) {
        // withTransaction runs the interface's default updateStatus body as a suspending block
        // inside one database transaction, and DAO calls made from that block join it.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            public Object invoke(Continuation<? super Unit> p1) {
                return updateStatusInTransaction(uri, status, p1);
            }
        }, p1);
    }
}
