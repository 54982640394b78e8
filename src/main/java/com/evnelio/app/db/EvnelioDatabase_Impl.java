/*
 * Room database implementation for the EvnelioOffRecord and CurrentEvnelioOffSession tables at
 * schema version 3. createOpenHelper builds a RoomOpenHelper delegate that creates, drops,
 * validates and opens the schema, then passes that delegate to the SQLite helper factory from the
 * configuration. onOpen stores the live connection and starts the invalidation tracker, which
 * watches both tables for changes. clearAllTables empties both tables in one transaction and then
 * compacts the file.
 */
package com.evnelio.app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evnelio.app.db.dao.CurrentSessionDao;
import com.evnelio.app.db.dao.CurrentSessionDaoImpl;
import com.evnelio.app.db.dao.EvnelioOffRecordDao;
import com.evnelio.app.db.dao.EvnelioOffRecordDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Database holding the EvnelioOffRecord and CurrentEvnelioOffSession tables. Each DAO is created on
 * first request and then shared by this instance.
 */
public final class EvnelioDatabase_Impl extends EvnelioDatabase {
  /**
   * Volatile so that a DAO assigned inside the synchronized block of evnelioOffRecordDao is seen
   * fully built by threads that read it on the unlocked fast path.
   */
  private volatile EvnelioOffRecordDao _evnelioOffRecordDao;

  /**
   * Same visibility rule as _evnelioOffRecordDao, applied to currentSessionDao.
   */
  private volatile CurrentSessionDao _currentSessionDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because neither table has FTS shadow tables and the schema has no views,
    // so only the two named tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EvnelioOffRecord","CurrentEvnelioOffSession");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is the schema version. The hash string that createAllTables writes into
    // room_master_table is passed again below, so the helper can check that an opened file carries
    // the same schema identity.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each table is keyed on a single time column: startTime here and endTime in the next
        // table. Two rows can therefore never share that value, and every column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EvnelioOffRecord` (`startTime` INTEGER NOT NULL, `tag` TEXT NOT NULL, `endTime` INTEGER NOT NULL, `isFullLock` INTEGER NOT NULL, `timeSelected` INTEGER NOT NULL, `pauseStartTimes` TEXT NOT NULL, `pauseEndTimes` TEXT NOT NULL, PRIMARY KEY(`startTime`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentEvnelioOffSession` (`endTime` INTEGER NOT NULL, `lastCountDownInfo` TEXT NOT NULL, `breakTime` INTEGER NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`endTime`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one identity row, however often this
        // runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b927f7797725e3e7aaa90b8eddc58a5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs on destructive migration, and registered callbacks are told only after both tables
        // are gone.
        db.execSQL("DROP TABLE IF EXISTS `EvnelioOffRecord`");
        db.execSQL("DROP TABLE IF EXISTS `CurrentEvnelioOffSession`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection and invalidation tracker are set up before user callbacks run, so a
        // callback that queries through this database finds it ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears any FTS sync triggers before migration steps alter the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape of EvnelioOffRecord. The fourth Column argument is the primary-key
        // position: 1 for startTime and 0 for columns outside the key. True marks NOT NULL,
        // matching createAllTables.
        final HashMap<String, TableInfo.Column> _columnsEvnelioOffRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsEvnelioOffRecord.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvnelioOffRecord.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvnelioOffRecord.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvnelioOffRecord.put("isFullLock", new TableInfo.Column("isFullLock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvnelioOffRecord.put("timeSelected", new TableInfo.Column("timeSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvnelioOffRecord.put("pauseStartTimes", new TableInfo.Column("pauseStartTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvnelioOffRecord.put("pauseEndTimes", new TableInfo.Column("pauseEndTimes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvnelioOffRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvnelioOffRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvnelioOffRecord = new TableInfo("EvnelioOffRecord", _columnsEvnelioOffRecord, _foreignKeysEvnelioOffRecord, _indicesEvnelioOffRecord);
        final TableInfo _existingEvnelioOffRecord = TableInfo.read(db, "EvnelioOffRecord");
        // Tables are checked one at a time, so a mismatch here returns at once and
        // CurrentEvnelioOffSession is not examined. The message shows the expected and found
        // layouts side by side.
        if (!_infoEvnelioOffRecord.equals(_existingEvnelioOffRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "EvnelioOffRecord(com.evnelio.app.db.models.EvnelioOffRecord).\n"
                  + " Expected:\n" + _infoEvnelioOffRecord + "\n"
                  + " Found:\n" + _existingEvnelioOffRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrentEvnelioOffSession = new HashMap<String, TableInfo.Column>(4);
        _columnsCurrentEvnelioOffSession.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEvnelioOffSession.put("lastCountDownInfo", new TableInfo.Column("lastCountDownInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEvnelioOffSession.put("breakTime", new TableInfo.Column("breakTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentEvnelioOffSession.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentEvnelioOffSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentEvnelioOffSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentEvnelioOffSession = new TableInfo("CurrentEvnelioOffSession", _columnsCurrentEvnelioOffSession, _foreignKeysCurrentEvnelioOffSession, _indicesCurrentEvnelioOffSession);
        final TableInfo _existingCurrentEvnelioOffSession = TableInfo.read(db, "CurrentEvnelioOffSession");
        if (!_infoCurrentEvnelioOffSession.equals(_existingCurrentEvnelioOffSession)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrentEvnelioOffSession(com.evnelio.app.db.models.CurrentEvnelioOffSession).\n"
                  + " Expected:\n" + _infoCurrentEvnelioOffSession + "\n"
                  + " Found:\n" + _existingCurrentEvnelioOffSession);
        }
        // Reached only when both tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "2b927f7797725e3e7aaa90b8eddc58a5", "acb16adf919e5fb8fb759d28ab1227fa");
    // The SQLite helper gets the database name and the callback above, and the concrete helper
    // comes from the factory in the configuration.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // A call on the main thread is refused before any rows are touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EvnelioOffRecord`");
      _db.execSQL("DELETE FROM `CurrentEvnelioOffSession`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main file before compaction. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller still holds an outer transaction,
      // compaction is skipped and the rows are only deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EvnelioOffRecordDao evnelioOffRecordDao() {
    // This is the fast path without locking once the DAO exists. The re-check inside the lock
    // stops two threads that both saw null from building two instances.
    if (_evnelioOffRecordDao != null) {
      return _evnelioOffRecordDao;
    } else {
      synchronized(this) {
        if(_evnelioOffRecordDao == null) {
          _evnelioOffRecordDao = new EvnelioOffRecordDaoImpl(this);
        }
        return _evnelioOffRecordDao;
      }
    }
  }

  @Override
  public CurrentSessionDao currentSessionDao() {
    // Same double-checked locking as evnelioOffRecordDao.
    if (_currentSessionDao != null) {
      return _currentSessionDao;
    } else {
      synchronized(this) {
        if(_currentSessionDao == null) {
          _currentSessionDao = new CurrentSessionDaoImpl(this);
        }
        return _currentSessionDao;
      }
    }
  }
}
