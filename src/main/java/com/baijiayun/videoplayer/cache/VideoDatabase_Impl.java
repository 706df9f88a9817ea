package com.baijiayun.videoplayer.cache;

import androidx.room.InvalidationTracker;

import c3.m0_2;
import c3.u2_2;

import com.baijiayun.videoplayer.VideoCacheDao;
import com.baijiayun.videoplayer.VideoCacheDao_Impl;

import f3.h_2;

import g.o0_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDatabase_Impl extends VideoDatabase {
  public volatile VideoCacheDao _videoCacheDao;

  @Override
  public i3.f_2 createOpenHelper(m0_2 configuration) {
    // Version 1 here must match version = 1 on VideoDatabase.
    final u2_2 _openCallback = new u2_2(configuration, new u2_2.a_2(1) {
      @Override
      public void createAllTables(i3.e_2 _db) {
        // Changing a column here also needs the matching entry in onValidateSchema, or the check
        // there fails on open.
        _db.G("CREATE TABLE IF NOT EXISTS `video_cache_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `timestamp` INTEGER NOT NULL, `video_path` TEXT, `index_path` TEXT, `file_size` INTEGER NOT NULL)");
        // No two rows can share a non-null key, though SQLite still lets several rows hold a NULL
        // key.
        _db.G("CREATE UNIQUE INDEX IF NOT EXISTS `index_video_cache_table_key` ON `video_cache_table` (`key`)");
        _db.G("CREATE INDEX IF NOT EXISTS `index_video_cache_table_timestamp` ON `video_cache_table` (`timestamp`)");
        _db.G("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to the callback below.
        _db.G("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79de0054a47429ea2154be880c6cedcd')");
      }

      @Override
      public void dropAllTables(i3.e_2 _db) {
        _db.G("DROP TABLE IF EXISTS `video_cache_table`");
        // Registered callbacks run only after the table is dropped; mCallbacks is null-checked for
        // when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onCreate(i3.e_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(i3.e_2 _db) {
        // The database and invalidation tracker are set before callbacks run, so callbacks find
        // both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(i3.e_2 _db) {
        f3.c_2.b(_db);
      }

      @Override
      public void onPostMigrate(i3.e_2 _db) {
      }

      @Override
      public u2_2.b_2 onValidateSchema(i3.e_2 _db) {
        final HashMap<String, h_2.a_2> _columnsVideoCacheTable = new HashMap<String, h_2.a_2>(6);
        _columnsVideoCacheTable.put("_id", new h_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsVideoCacheTable.put("key", new h_2.a_2("key", "TEXT", false, 0, null, 1));
        _columnsVideoCacheTable.put("timestamp", new h_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsVideoCacheTable.put("video_path", new h_2.a_2("video_path", "TEXT", false, 0, null, 1));
        _columnsVideoCacheTable.put("index_path", new h_2.a_2("index_path", "TEXT", false, 0, null, 1));
        _columnsVideoCacheTable.put("file_size", new h_2.a_2("file_size", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysVideoCacheTable = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesVideoCacheTable = new HashSet<h_2.d_2>(2);
        _indicesVideoCacheTable.add(new h_2.d_2("index_video_cache_table_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
        _indicesVideoCacheTable.add(new h_2.d_2("index_video_cache_table_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
        final h_2 _infoVideoCacheTable = new h_2("video_cache_table", _columnsVideoCacheTable, _foreignKeysVideoCacheTable, _indicesVideoCacheTable);
        final h_2 _existingVideoCacheTable = h_2.a(_db, "video_cache_table");
        // Any difference between the expected and existing table layout returns false, with both
        // layouts in the message.
        if (! _infoVideoCacheTable.equals(_existingVideoCacheTable)) {
          return new u2_2.b_2(false, "video_cache_table(com.baijiayun.videoplayer.cache.VideoCacheBean).\n"
                  + " Expected:\n" + _infoVideoCacheTable + "\n"
                  + " Found:\n" + _existingVideoCacheTable);
        }
        return new u2_2.b_2(true, null);
      }
    }, "79de0054a47429ea2154be880c6cedcd", "483a0d27a83aec89a4e2f3e68b7ac044");
    final i3.f_2.b_2 _sqliteConfig = i3.f_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final i3.f_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only video_cache_table is tracked; there are no shadow or view tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_cache_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and vacuum all do disk work.
    super.assertNotMainThread();
    final i3.e_2 _db = super.getOpenHelper().c2();
    try {
      super.beginTransaction();
      _db.G("DELETE FROM `video_cache_table`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction ends and the WAL checkpoint runs even when the delete
      // throws; the checkpoint cursor is closed at once.
      super.endTransaction();
      _db.f2("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.D2()) {
        _db.G("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoCacheDao.class, VideoCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends d3.b_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends d3.b_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends d3.b_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<d3.c_2> getAutoMigrations(
      @o0_2 Map<Class<? extends d3.b_2>, d3.b_2> autoMigrationSpecs) {
    // No auto-migrations or specs exist, so none run on a version bump.
    final List<d3.c_2> _autoMigrations = Arrays.asList(new d3.c_2[0]);
    return _autoMigrations;
  }

  @Override
  public VideoCacheDao getVideoCacheDao() {
    if (_videoCacheDao != null) {
      return _videoCacheDao;
    } else {
      // Double-checked on this: the volatile field lets the fast path skip the lock, and at most
      // one DAO is built.
      synchronized(this) {
        if(_videoCacheDao == null) {
          _videoCacheDao = new VideoCacheDao_Impl(this);
        }
        return _videoCacheDao;
      }
    }
  }
}
