package com.obmenix.catchapp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obmenix.catchapp.db.CatchPhotoDatabase;
import com.obmenix.catchapp.db.entity.importer.AvailableImporterEntity;
import com.obmenix.catchapp.db.entity.importer.ConnectedImporterEntity;
import com.obmenix.catchapp.db.entity.importer.ImporterFieldsEntity;
import com.obmenix.catchapp.db.relation.ImporterWithFields;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImporterDao_Impl extends ImporterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AvailableImporterEntity> __insertionAdapterOfAvailableImporterEntity;

  private final CatchPhotoDatabase.Converters __converters = new CatchPhotoDatabase.Converters();

  private final EntityInsertionAdapter<ImporterFieldsEntity> __insertionAdapterOfImporterFieldsEntity;

  private final EntityInsertionAdapter<ConnectedImporterEntity> __insertionAdapterOfConnectedImporterEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllImporters;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllImporterFields;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConnectedImporters;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConnectedImporter;

  public ImporterDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvailableImporterEntity = new EntityInsertionAdapter<AvailableImporterEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `available_importers` (`available`,`description`,`id`,`module`,`name`,`supports`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final AvailableImporterEntity entity) {
        final int _tmp = entity.isAvailable() ? 1 : 0;
        statement.bindLong(1, _tmp);
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        if (entity.getModule() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getModule());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        final String _tmp_1 = __converters.toStringFromList(entity.getSupports());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfImporterFieldsEntity = new EntityInsertionAdapter<ImporterFieldsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `importer_fields` (`importerId`,`name`,`lan`,`type`,`label`,`order`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ImporterFieldsEntity entity) {
        if (entity.getImporterId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getImporterId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getLan() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLan());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLabel());
        }
        statement.bindLong(6, entity.getOrder());
      }
    };
    this.__insertionAdapterOfConnectedImporterEntity = new EntityInsertionAdapter<ConnectedImporterEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `connected_importers` (`autoImport`,`importerId`,`name`,`profileId`,`settings`,`userId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ConnectedImporterEntity entity) {
        final int _tmp = entity.isAutoImport() ? 1 : 0;
        statement.bindLong(1, _tmp);
        if (entity.getImporterId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getImporterId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProfileId());
        }
        if (entity.getSettings() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSettings());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllImporters = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM available_importers";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllImporterFields = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM importer_fields";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllConnectedImporters = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM connected_importers WHERE userId=(SELECT id FROM users LIMIT 1) AND profileId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConnectedImporter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM connected_importers WHERE userId=? AND importerId=? AND profileId=?";
        return _query;
      }
    };
  }

  @Override
  protected Object insertImporters(final List<? extends AvailableImporterEntity> importer,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAvailableImporterEntity.insert(importer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  protected Object insertImporterFields(final List<? extends ImporterFieldsEntity> importerFields,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfImporterFieldsEntity.insert(importerFields);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertImporter(final ConnectedImporterEntity connectedImporterEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfConnectedImporterEntity.insert(connectedImporterEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertConnectedImporters$catchapp(
      final List<? extends ConnectedImporterEntity> importers,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfConnectedImporterEntity.insert(importers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveImporters(final List<? extends AvailableImporterEntity> importers,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ImporterDao_Impl.super.saveImporters(importers, __cont), $completion);
  }

  @Override
  public Object saveConnectedImporters(final String profileId,
      final List<? extends ConnectedImporterEntity> importers,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ImporterDao_Impl.super.saveConnectedImporters(profileId, importers, __cont), $completion);
  }

  @Override
  protected Object deleteAllImporters(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllImporters.acquire();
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
          __preparedStmtOfDeleteAllImporters.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  protected Object deleteAllImporterFields(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllImporterFields.acquire();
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
          __preparedStmtOfDeleteAllImporterFields.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllConnectedImporters$catchapp(final String profileId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConnectedImporters.acquire();
        int _argIndex = 1;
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
          __preparedStmtOfDeleteAllConnectedImporters.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteConnectedImporter(final String userId, final String importerId,
      final String profileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConnectedImporter.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (importerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, importerId);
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
          __preparedStmtOfDeleteConnectedImporter.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<ImporterWithFields> getAvailableImporter(final String importerId) {
    final String _sql = "SELECT * FROM available_importers WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (importerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, importerId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"importer_fields",
        "available_importers"}, true, new Callable<ImporterWithFields>() {
      @Override
      @Nullable
      public ImporterWithFields call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSupports = CursorUtil.getColumnIndexOrThrow(_cursor, "supports");
            final ArrayMap<String, ArrayList<ImporterFieldsEntity>> _collectionRequiredFields = new ArrayMap<String, ArrayList<ImporterFieldsEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionRequiredFields.containsKey(_tmpKey)) {
                  _collectionRequiredFields.put(_tmpKey, new ArrayList<ImporterFieldsEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipimporterFieldsAscomObmenixCatchappDbEntityImporterImporterFieldsEntity(_collectionRequiredFields);
            final ImporterWithFields _result;
            if (_cursor.moveToFirst()) {
              final AvailableImporterEntity _tmpImporter;
              if (!(_cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModule) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSupports))) {
                _tmpImporter = new AvailableImporterEntity();
                final boolean _tmpAvailable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAvailable);
                _tmpAvailable = _tmp != 0;
                _tmpImporter.setAvailable(_tmpAvailable);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _tmpImporter.setDescription(_tmpDescription);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _tmpImporter.setId(_tmpId);
                final String _tmpModule;
                if (_cursor.isNull(_cursorIndexOfModule)) {
                  _tmpModule = null;
                } else {
                  _tmpModule = _cursor.getString(_cursorIndexOfModule);
                }
                _tmpImporter.setModule(_tmpModule);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _tmpImporter.setName(_tmpName);
                final List<String> _tmpSupports;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSupports)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfSupports);
                }
                _tmpSupports = __converters.fromStringToList(_tmp_1);
                _tmpImporter.setSupports(_tmpSupports);
              } else {
                _tmpImporter = null;
              }
              final ArrayList<ImporterFieldsEntity> _tmpRequiredFieldsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                _tmpRequiredFieldsCollection = _collectionRequiredFields.get(_tmpKey_1);
              } else {
                _tmpRequiredFieldsCollection = new ArrayList<ImporterFieldsEntity>();
              }
              _result = new ImporterWithFields();
              _result.setImporter(_tmpImporter);
              _result.setRequiredFields(_tmpRequiredFieldsCollection);
            } else {
              _result = null;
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
  public Object getConnectedImporters(final String profileId,
      final Continuation<? super List<? extends ConnectedImporterEntity>> $completion) {
    final String _sql = "SELECT * FROM connected_importers where userId=(SELECT id FROM users LIMIT 1) AND profileId=? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<? extends ConnectedImporterEntity>>() {
      @Override
      @NonNull
      public List<? extends ConnectedImporterEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfAutoImport = CursorUtil.getColumnIndexOrThrow(_cursor, "autoImport");
            final int _cursorIndexOfImporterId = CursorUtil.getColumnIndexOrThrow(_cursor, "importerId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final List<ConnectedImporterEntity> _result = new ArrayList<ConnectedImporterEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ConnectedImporterEntity _item;
              _item = new ConnectedImporterEntity();
              final boolean _tmpAutoImport;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAutoImport);
              _tmpAutoImport = _tmp != 0;
              _item.setAutoImport(_tmpAutoImport);
              final String _tmpImporterId;
              if (_cursor.isNull(_cursorIndexOfImporterId)) {
                _tmpImporterId = null;
              } else {
                _tmpImporterId = _cursor.getString(_cursorIndexOfImporterId);
              }
              _item.setImporterId(_tmpImporterId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _item.setName(_tmpName);
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              _item.setProfileId(_tmpProfileId);
              final String _tmpSettings;
              if (_cursor.isNull(_cursorIndexOfSettings)) {
                _tmpSettings = null;
              } else {
                _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
              }
              _item.setSettings(_tmpSettings);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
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
  public LiveData<List<ConnectedImporterEntity>> getConnectedImportersLiveData(
      final String profileId) {
    final String _sql = "SELECT * FROM connected_importers where userId=(SELECT id FROM users LIMIT 1) AND profileId=? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"connected_importers",
        "users"}, true, new Callable<List<ConnectedImporterEntity>>() {
      @Override
      @Nullable
      public List<ConnectedImporterEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfAutoImport = CursorUtil.getColumnIndexOrThrow(_cursor, "autoImport");
            final int _cursorIndexOfImporterId = CursorUtil.getColumnIndexOrThrow(_cursor, "importerId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final List<ConnectedImporterEntity> _result = new ArrayList<ConnectedImporterEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ConnectedImporterEntity _item;
              _item = new ConnectedImporterEntity();
              final boolean _tmpAutoImport;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAutoImport);
              _tmpAutoImport = _tmp != 0;
              _item.setAutoImport(_tmpAutoImport);
              final String _tmpImporterId;
              if (_cursor.isNull(_cursorIndexOfImporterId)) {
                _tmpImporterId = null;
              } else {
                _tmpImporterId = _cursor.getString(_cursorIndexOfImporterId);
              }
              _item.setImporterId(_tmpImporterId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _item.setName(_tmpName);
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              _item.setProfileId(_tmpProfileId);
              final String _tmpSettings;
              if (_cursor.isNull(_cursorIndexOfSettings)) {
                _tmpSettings = null;
              } else {
                _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
              }
              _item.setSettings(_tmpSettings);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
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
  public Object getImporters(final String profileId,
      final Continuation<? super List<? extends ImporterWithFields>> $completion) {
    final String _sql = "SELECT * FROM available_importers WHERE id NOT IN (SELECT importerId FROM connected_importers WHERE userId=(SELECT id FROM users LIMIT 1) AND profileId=?) ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<? extends ImporterWithFields>>() {
      @Override
      @NonNull
      public List<? extends ImporterWithFields> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSupports = CursorUtil.getColumnIndexOrThrow(_cursor, "supports");
            final ArrayMap<String, ArrayList<ImporterFieldsEntity>> _collectionRequiredFields = new ArrayMap<String, ArrayList<ImporterFieldsEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionRequiredFields.containsKey(_tmpKey)) {
                  _collectionRequiredFields.put(_tmpKey, new ArrayList<ImporterFieldsEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipimporterFieldsAscomObmenixCatchappDbEntityImporterImporterFieldsEntity(_collectionRequiredFields);
            final List<ImporterWithFields> _result = new ArrayList<ImporterWithFields>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ImporterWithFields _item;
              final AvailableImporterEntity _tmpImporter;
              if (!(_cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModule) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSupports))) {
                _tmpImporter = new AvailableImporterEntity();
                final boolean _tmpAvailable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAvailable);
                _tmpAvailable = _tmp != 0;
                _tmpImporter.setAvailable(_tmpAvailable);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _tmpImporter.setDescription(_tmpDescription);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _tmpImporter.setId(_tmpId);
                final String _tmpModule;
                if (_cursor.isNull(_cursorIndexOfModule)) {
                  _tmpModule = null;
                } else {
                  _tmpModule = _cursor.getString(_cursorIndexOfModule);
                }
                _tmpImporter.setModule(_tmpModule);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _tmpImporter.setName(_tmpName);
                final List<String> _tmpSupports;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSupports)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfSupports);
                }
                _tmpSupports = __converters.fromStringToList(_tmp_1);
                _tmpImporter.setSupports(_tmpSupports);
              } else {
                _tmpImporter = null;
              }
              final ArrayList<ImporterFieldsEntity> _tmpRequiredFieldsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                _tmpRequiredFieldsCollection = _collectionRequiredFields.get(_tmpKey_1);
              } else {
                _tmpRequiredFieldsCollection = new ArrayList<ImporterFieldsEntity>();
              }
              _item = new ImporterWithFields();
              _item.setImporter(_tmpImporter);
              _item.setRequiredFields(_tmpRequiredFieldsCollection);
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
  public LiveData<List<ImporterWithFields>> getImportersLiveData(final String profileId) {
    final String _sql = "SELECT * FROM available_importers WHERE id NOT IN (SELECT importerId FROM connected_importers WHERE userId=(SELECT id FROM users LIMIT 1) AND profileId=?) ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"importer_fields",
        "available_importers", "connected_importers",
        "users"}, true, new Callable<List<ImporterWithFields>>() {
      @Override
      @Nullable
      public List<ImporterWithFields> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSupports = CursorUtil.getColumnIndexOrThrow(_cursor, "supports");
            final ArrayMap<String, ArrayList<ImporterFieldsEntity>> _collectionRequiredFields = new ArrayMap<String, ArrayList<ImporterFieldsEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionRequiredFields.containsKey(_tmpKey)) {
                  _collectionRequiredFields.put(_tmpKey, new ArrayList<ImporterFieldsEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipimporterFieldsAscomObmenixCatchappDbEntityImporterImporterFieldsEntity(_collectionRequiredFields);
            final List<ImporterWithFields> _result = new ArrayList<ImporterWithFields>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ImporterWithFields _item;
              final AvailableImporterEntity _tmpImporter;
              if (!(_cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfModule) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSupports))) {
                _tmpImporter = new AvailableImporterEntity();
                final boolean _tmpAvailable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAvailable);
                _tmpAvailable = _tmp != 0;
                _tmpImporter.setAvailable(_tmpAvailable);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _tmpImporter.setDescription(_tmpDescription);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _tmpImporter.setId(_tmpId);
                final String _tmpModule;
                if (_cursor.isNull(_cursorIndexOfModule)) {
                  _tmpModule = null;
                } else {
                  _tmpModule = _cursor.getString(_cursorIndexOfModule);
                }
                _tmpImporter.setModule(_tmpModule);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _tmpImporter.setName(_tmpName);
                final List<String> _tmpSupports;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSupports)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfSupports);
                }
                _tmpSupports = __converters.fromStringToList(_tmp_1);
                _tmpImporter.setSupports(_tmpSupports);
              } else {
                _tmpImporter = null;
              }
              final ArrayList<ImporterFieldsEntity> _tmpRequiredFieldsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                _tmpRequiredFieldsCollection = _collectionRequiredFields.get(_tmpKey_1);
              } else {
                _tmpRequiredFieldsCollection = new ArrayList<ImporterFieldsEntity>();
              }
              _item = new ImporterWithFields();
              _item.setImporter(_tmpImporter);
              _item.setRequiredFields(_tmpRequiredFieldsCollection);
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
  public Object getImporter(final String importerId,
      final Continuation<? super ConnectedImporterEntity> $completion) {
    final String _sql = "SELECT * FROM CONNECTED_IMPORTERS WHERE importerId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (importerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, importerId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConnectedImporterEntity>() {
      @Override
      @Nullable
      public ConnectedImporterEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAutoImport = CursorUtil.getColumnIndexOrThrow(_cursor, "autoImport");
          final int _cursorIndexOfImporterId = CursorUtil.getColumnIndexOrThrow(_cursor, "importerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final ConnectedImporterEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new ConnectedImporterEntity();
            final boolean _tmpAutoImport;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoImport);
            _tmpAutoImport = _tmp != 0;
            _result.setAutoImport(_tmpAutoImport);
            final String _tmpImporterId;
            if (_cursor.isNull(_cursorIndexOfImporterId)) {
              _tmpImporterId = null;
            } else {
              _tmpImporterId = _cursor.getString(_cursorIndexOfImporterId);
            }
            _result.setImporterId(_tmpImporterId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _result.setProfileId(_tmpProfileId);
            final String _tmpSettings;
            if (_cursor.isNull(_cursorIndexOfSettings)) {
              _tmpSettings = null;
            } else {
              _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
            }
            _result.setSettings(_tmpSettings);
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
  public Object getConnectedImporter(final String userId, final String profileId,
      final Continuation<? super ConnectedImporterEntity> $completion) {
    final String _sql = "SELECT * FROM CONNECTED_IMPORTERS WHERE userId=? AND profileId=? LIMIT 1";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConnectedImporterEntity>() {
      @Override
      @Nullable
      public ConnectedImporterEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAutoImport = CursorUtil.getColumnIndexOrThrow(_cursor, "autoImport");
          final int _cursorIndexOfImporterId = CursorUtil.getColumnIndexOrThrow(_cursor, "importerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final ConnectedImporterEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new ConnectedImporterEntity();
            final boolean _tmpAutoImport;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoImport);
            _tmpAutoImport = _tmp != 0;
            _result.setAutoImport(_tmpAutoImport);
            final String _tmpImporterId;
            if (_cursor.isNull(_cursorIndexOfImporterId)) {
              _tmpImporterId = null;
            } else {
              _tmpImporterId = _cursor.getString(_cursorIndexOfImporterId);
            }
            _result.setImporterId(_tmpImporterId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _result.setProfileId(_tmpProfileId);
            final String _tmpSettings;
            if (_cursor.isNull(_cursorIndexOfSettings)) {
              _tmpSettings = null;
            } else {
              _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
            }
            _result.setSettings(_tmpSettings);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipimporterFieldsAscomObmenixCatchappDbEntityImporterImporterFieldsEntity(
      @NonNull final ArrayMap<String, ArrayList<ImporterFieldsEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipimporterFieldsAscomObmenixCatchappDbEntityImporterImporterFieldsEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `importerId`,`name`,`lan`,`type`,`label`,`order` FROM `importer_fields` WHERE `importerId` IN (");
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "importerId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfImporterId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfLan = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfLabel = 4;
      final int _cursorIndexOfOrder = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<ImporterFieldsEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ImporterFieldsEntity _item_1;
            final String _tmpImporterId;
            if (_cursor.isNull(_cursorIndexOfImporterId)) {
              _tmpImporterId = null;
            } else {
              _tmpImporterId = _cursor.getString(_cursorIndexOfImporterId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLan;
            if (_cursor.isNull(_cursorIndexOfLan)) {
              _tmpLan = null;
            } else {
              _tmpLan = _cursor.getString(_cursorIndexOfLan);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item_1 = new ImporterFieldsEntity(_tmpImporterId,_tmpName,_tmpType,_tmpLan,_tmpLabel,_tmpOrder);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
