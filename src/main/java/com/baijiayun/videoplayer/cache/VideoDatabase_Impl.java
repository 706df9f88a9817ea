/*
 * Implements VideoDatabase for Room at schema version 1 with the single table video_cache_table.
 * createOpenHelper supplies the delegate that Room's open helper calls to create tables, drop
 * them, notify callbacks and check that an existing file matches the expected schema before use.
 * The identity hash written into room_master_table is the same literal passed to RoomOpenHelper,
 * so a file made by a different schema is caught on open. The DAO is created lazily and shared,
 * and clearAllTables empties the table and then compacts the file.
 */
package com.baijiayun.videoplayer.cache;

import androidx.room.InvalidationTracker;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.baijiayun.videoplayer.VideoCacheDao;
import com.baijiayun.videoplayer.VideoCacheDao_Impl;


import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDatabase_Impl extends VideoDatabase {
  // Marked volatile because getVideoCacheDao reads it outside the lock before entering
  // double-checked creation.
  public volatile VideoCacheDao _videoCacheDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to Delegate is the schema version and matches version = 1 on VideoDatabase.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // _id is an autoincrement primary key, and timestamp and file_size are NOT NULL integers,
        // while key and both paths may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_cache_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `timestamp` INTEGER NOT NULL, `video_path` TEXT, `index_path` TEXT, `file_size` INTEGER NOT NULL)");
        // Because this index is unique, no two rows can share a non-null key, although SQLite
        // still allows several NULL keys.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_video_cache_table_key` ON `video_cache_table` (`key`)");
        // A plain index on timestamp, so queries that filter or order by time need not scan the
        // whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_cache_table_timestamp` ON `video_cache_table` (`timestamp`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which must equal the first hash argument given to
        // RoomOpenHelper below or Room treats the file as a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79de0054a47429ea2154be880c6cedcd')");
      }

      // Only video_cache_table is dropped, and each registered callback is then told of a
      // destructive migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `video_cache_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set and the invalidation tracker is started before user callbacks run, so a
      // callback that queries or observes finds the database ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes FTS sync triggers before any migration, although this schema declares no FTS
      // tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo and compares it with what TableInfo.read finds in the file.
      // On any difference the result is invalid, and its message shows both the expected and the
      // found table.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVideoCacheTable = new HashMap<String, TableInfo.Column>(6);
        // The third argument marks NOT NULL, true only for _id, timestamp and file_size; the
        // fourth is the primary-key position, 1 for _id and 0 for every other column, matching the
        // CREATE TABLE above.
        _columnsVideoCacheTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsVideoCacheTable.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsVideoCacheTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsVideoCacheTable.put("video_path", new TableInfo.Column("video_path", "TEXT", false, 0, null, 1));
        _columnsVideoCacheTable.put("index_path", new TableInfo.Column("index_path", "TEXT", false, 0, null, 1));
        _columnsVideoCacheTable.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoCacheTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoCacheTable = new HashSet<TableInfo.Index>(2);
        // The true flag marks the key index as unique, and both indices list one ascending column,
        // as they are created above.
        _indicesVideoCacheTable.add(new TableInfo.Index("index_video_cache_table_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
        _indicesVideoCacheTable.add(new TableInfo.Index("index_video_cache_table_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
        final TableInfo _infoVideoCacheTable = new TableInfo("video_cache_table", _columnsVideoCacheTable, _foreignKeysVideoCacheTable, _indicesVideoCacheTable);
        final TableInfo _existingVideoCacheTable = TableInfo.read(_db, "video_cache_table");
        if (! _infoVideoCacheTable.equals(_existingVideoCacheTable)) {
          return new RoomOpenHelper.ValidationResult(false, "video_cache_table(com.baijiayun.videoplayer.cache.VideoCacheBean).\n"
                  + " Expected:\n" + _infoVideoCacheTable + "\n"
                  + " Found:\n" + _existingVideoCacheTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "79de0054a47429ea2154be880c6cedcd", "483a0d27a83aec89a4e2f3e68b7ac044");
    // The file name comes from the configuration, which getInstance sets to video_play.db, and the
    // callback is the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only video_cache_table is observed, and the empty maps mean there are no FTS shadow tables
    // and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_cache_table");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the delete and VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video_cache_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction to checkpoint the WAL back into the main file; VACUUM is skipped
      // while an outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps the DAO class to the converters its generated implementation reports it needs, so Room
  // can check that each one is supplied.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoCacheDao.class, VideoCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Version 1 has no auto-migrations, so the returned list is empty and the spec map is never
  // read.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Double-checked lazy creation: the fast path returns the cached DAO without locking, and the
  // lock on this database ensures only one VideoCacheDao_Impl is ever built.
  @Override
  public VideoCacheDao getVideoCacheDao() {
    if (_videoCacheDao != null) {
      return _videoCacheDao;
    } else {
      synchronized(this) {
        if(_videoCacheDao == null) {
          _videoCacheDao = new VideoCacheDao_Impl(this);
        }
        return _videoCacheDao;
      }
    }
  }
}
