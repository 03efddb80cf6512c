/*
 * Implements the Room database over two tables, taiyu for Deacon rows and lang for Vocabulary
 * rows. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks those
 * tables against the expected schema and runs the registered callbacks. The helper factory from
 * the configuration then builds the SQLite helper around that delegate. The two DAOs are created
 * lazily on first request and then reused, clearAllTables empties both tables, and the
 * invalidation tracker watches both tables by name.
 */
package com.norritec.newlearntaiyupro.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norritec.newlearntaiyupro.db.dao.DeaconDao;
import com.norritec.newlearntaiyupro.db.dao.DeaconDao_Impl;
import com.norritec.newlearntaiyupro.db.dao.VocabularyDao;
import com.norritec.newlearntaiyupro.db.dao.VocabularyDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile, so a DAO published inside the synchronized block is seen fully built by threads that
  // take the unsynchronized fast path.
  private volatile DeaconDao _deaconDao;

  private volatile VocabularyDao _vocabularyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version; the identity hash below is given twice,
    // as the current and the legacy hash, and the same hash is written into room_master_table on
    // create.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In both CREATE statements every column is NOT NULL, and the same names, types and flags
        // are checked again in onValidateSchema, so the two places must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taiyu` (`id` INTEGER NOT NULL, `create_time` TEXT NOT NULL, `status` INTEGER NOT NULL, `title` TEXT NOT NULL, `chaper` TEXT NOT NULL, `audio_url` TEXT NOT NULL, `mp3_url` TEXT NOT NULL, `oss_file` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lang` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eng` TEXT NOT NULL, `chinese` TEXT NOT NULL, `third_lang` TEXT NOT NULL, `third_prou` TEXT NOT NULL, `third_audio` TEXT NOT NULL, `chapter` TEXT NOT NULL, `type` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3164aea8633820c97ca8e767cff68778')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; each callback then gets onDestructiveMigration with
        // the same database.
        _db.execSQL("DROP TABLE IF EXISTS `taiyu`");
        _db.execSQL("DROP TABLE IF EXISTS `lang`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before the
        // callbacks' onOpen, so both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration runs; onPostMigrate then does nothing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, type, NOT NULL, primary key position (1 for id, 0
        // otherwise), default value and origin; the 8 sizes the map for the eight columns.
        final HashMap<String, TableInfo.Column> _columnsTaiyu = new HashMap<String, TableInfo.Column>(8);
        _columnsTaiyu.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaiyu.put("create_time", new TableInfo.Column("create_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaiyu.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaiyu.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaiyu.put("chaper", new TableInfo.Column("chaper", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaiyu.put("audio_url", new TableInfo.Column("audio_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaiyu.put("mp3_url", new TableInfo.Column("mp3_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaiyu.put("oss_file", new TableInfo.Column("oss_file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaiyu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaiyu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaiyu = new TableInfo("taiyu", _columnsTaiyu, _foreignKeysTaiyu, _indicesTaiyu);
        final TableInfo _existingTaiyu = TableInfo.read(_db, "taiyu");
        // Any difference from the expected TableInfo fails validation with a message naming the
        // table and entity and listing the expected and found schemas; lang is not checked when
        // taiyu fails.
        if (! _infoTaiyu.equals(_existingTaiyu)) {
          return new RoomOpenHelper.ValidationResult(false, "taiyu(com.norritec.newlearntaiyupro.db.entity.Deacon).\n"
                  + " Expected:\n" + _infoTaiyu + "\n"
                  + " Found:\n" + _existingTaiyu);
        }
        final HashMap<String, TableInfo.Column> _columnsLang = new HashMap<String, TableInfo.Column>(8);
        _columnsLang.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLang.put("eng", new TableInfo.Column("eng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLang.put("chinese", new TableInfo.Column("chinese", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLang.put("third_lang", new TableInfo.Column("third_lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLang.put("third_prou", new TableInfo.Column("third_prou", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLang.put("third_audio", new TableInfo.Column("third_audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLang.put("chapter", new TableInfo.Column("chapter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLang.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLang = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLang = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLang = new TableInfo("lang", _columnsLang, _foreignKeysLang, _indicesLang);
        final TableInfo _existingLang = TableInfo.read(_db, "lang");
        if (! _infoLang.equals(_existingLang)) {
          return new RoomOpenHelper.ValidationResult(false, "lang(com.norritec.newlearntaiyupro.db.entity.Vocabulary).\n"
                  + " Expected:\n" + _infoLang + "\n"
                  + " Found:\n" + _existingLang);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3164aea8633820c97ca8e767cff68778", "3164aea8633820c97ca8e767cff68778");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are declared, so only taiyu and lang are tracked for change
    // notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "taiyu","lang");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `taiyu`");
      _db.execSQL("DELETE FROM `lang`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs and the cursor it returns is closed
      // at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DeaconDao deaconDao() {
    if (_deaconDao != null) {
      return _deaconDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so that two threads racing past the first check build only one
        // DeaconDao_Impl.
        if(_deaconDao == null) {
          _deaconDao = new DeaconDao_Impl(this);
        }
        return _deaconDao;
      }
    }
  }

  @Override
  public VocabularyDao vocabularyDao() {
    if (_vocabularyDao != null) {
      return _vocabularyDao;
    } else {
      synchronized(this) {
        // Same double-checked pattern as deaconDao, guarded by the same lock on this database.
        if(_vocabularyDao == null) {
          _vocabularyDao = new VocabularyDao_Impl(this);
        }
        return _vocabularyDao;
      }
    }
  }
}
