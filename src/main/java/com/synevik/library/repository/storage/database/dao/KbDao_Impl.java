/*
 * Room-style data access for an article knowledge base's DRatingHistory and DViewingHistory rows,
 * with each method run as a suspending call through CoroutinesRoom. Inserts go through two
 * adapters built once in the constructor, and lookups bind article, customer and locale into
 * SELECT ... LIMIT 1 queries that return either an id or a whole row. The per-customer rating
 * delete lives in deleteByCustomerStatement, which DeleteRatingHistoryByCustomer acquires, runs
 * and releases using this object's database. Reads run outside transactions and writes run inside
 * them.
 */
package com.synevik.library.repository.storage.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory;
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class KbDao_Impl implements KbDao {
    /**
     * Package-private, like deleteByCustomerStatement, so DeleteRatingHistoryByCustomer can open a
     * transaction on this database directly.
     */
    final RoomDatabase database;

    /**
     * Writes DRatingHistory with OR REPLACE, binding id as given, so inserting with an existing id
     * overwrites that row.
     */
    private final EntityInsertionAdapter ratingHistoryInsertionAdapter;

    /**
     * Writes DViewingHistory with OR REPLACE; unlike the rating adapter, its id goes through
     * nullif.
     */
    private final EntityInsertionAdapter viewingHistoryInsertionAdapter;

    /**
     * Holds the compiled DELETE for reuse; each user must acquire it, bind customer to parameter
     * 1, and release it in a finally block.
     */
    final SharedSQLiteStatement deleteByCustomerStatement;

    public KbDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.ratingHistoryInsertionAdapter = new EntityInsertionAdapter<DRatingHistory>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `DRatingHistory` (`id`,`article`,`type`,`customer`,`locale`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final DRatingHistory entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getArticle());
                stmt.bindLong(3, entity.getType());
                stmt.bindLong(4, entity.getCustomer());
                stmt.bindString(5, entity.getLocale());
            }
        };
        this.viewingHistoryInsertionAdapter = new EntityInsertionAdapter<DViewingHistory>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores NULL when the bound id is 0 and keeps any other value, e.g.
                // id 0 becomes NULL and id 7 stays 7.
                return "INSERT OR REPLACE INTO `DViewingHistory` (`id`,`article`,`customer`,`locale`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final DViewingHistory entity) {
                // Parameter 1 is the id that nullif inspects, so an entity with id 0 goes in with
                // a NULL id.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getArticle());
                stmt.bindLong(3, entity.getCustomer());
                stmt.bindString(4, entity.getLocale());
            }
        };
        this.deleteByCustomerStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every rating row for one customer, whatever the article or locale.
                return "DELETE FROM DRatingHistory  WHERE customer = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getRatingHistoryId(final int articleId, final int customerId, final String locale,
            Continuation<? super Integer> p3) {
        // The query returns only the id column of the first row matching all three keys; if
        // several rows match, which one comes first is left to SQLite.
        final String _sql = "SELECT id FROM DRatingHistory WHERE article = ? AND customer = ? AND locale = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, articleId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, customerId);
        _argIndex = 3;
        _statement.bindString(_argIndex, locale);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            public Integer call() throws Exception {
                // The query gets a null signal; only execute receives the cancellation signal
                // created above.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    Integer _result;
                    if (_cursor.moveToFirst()) {
                        // A missing row and a row with a NULL id both yield null, and any other
                        // value yields its int, e.g. id 12 gives 12.
                        _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releasing the query object in finally means this Callable is single-use.
                    _statement.release();
                }
            }
        }, p3);
    }

    @Override
    public Object getRatingHistory(final int articleId, final int customerId, final String locale,
                                      Continuation<? super DRatingHistory> p3) {
        // The same three keys as getRatingHistoryId, but all columns are read to rebuild the full
        // entity.
        final String _sql = "SELECT * FROM DRatingHistory WHERE article = ? AND customer = ? AND locale = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, articleId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, customerId);
        _argIndex = 3;
        _statement.bindString(_argIndex, locale);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DRatingHistory>() {
            public DRatingHistory call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so a change to the table's column order does not
                    // break the reads below; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "article");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final DRatingHistory _result;
                    // Only the first matching row becomes a DRatingHistory; no match returns null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpArticle;
                        _tmpArticle = _cursor.getInt(_cursorIndexOfArticle);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpCustomer;
                        _tmpCustomer = _cursor.getInt(_cursorIndexOfCustomer);
                        final String _tmpLocale;
                        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        _result = new DRatingHistory(_tmpId,_tmpArticle,_tmpType,_tmpCustomer,_tmpLocale);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p3);
    }

    @Override
    public Object insertViewingHistory(final DViewingHistory history, Continuation<? super Unit> p1) {
        // The write runs in its own transaction; any exception skips setTransactionSuccessful so
        // endTransaction rolls back.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // insert discards the row id, so callers that need it must look it up again
                    // with getViewingHistoryId.
                    viewingHistoryInsertionAdapter.insert(history);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }

    @Override
    public Object getViewingHistoryId(final int articleId, final int customerId, final String locale,
                                      Continuation<? super Integer> p3) {
        // Same lookup shape as getRatingHistoryId, but against DViewingHistory; a missing row or a
        // NULL id gives null.
        final String _sql = "SELECT id FROM DViewingHistory WHERE article = ? AND customer = ? AND locale = ?  LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, articleId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, customerId);
        _argIndex = 3;
        _statement.bindString(_argIndex, locale);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    Integer _result;
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p3);
    }

    @Override
    public Object insertRatingHistory(final DRatingHistory history, Continuation<? super Unit> p1) {
        // Like insertViewingHistory, one row is written per transaction, and OR REPLACE overwrites
        // an existing row with the same id.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    ratingHistoryInsertionAdapter.insert(history);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p1);
    }
}
