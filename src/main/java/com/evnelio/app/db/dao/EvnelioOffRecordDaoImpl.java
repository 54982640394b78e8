/*
 * Data access for EvnelioOffRecord rows: insert, delete by key and read all. Rows are keyed on
 * startTime. insert and delete each bind an entity's fields to a prepared statement inside a
 * transaction on the shared database. getAllRecords maps each result row back to a new
 * EvnelioOffRecord. The two pause-time lists are stored as text through listConverter in both
 * directions, and isFullLock travels as the integer 1 or 0.
 */
package com.evnelio.app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnelio.app.db.converters.LongListConverter;
import com.evnelio.app.db.models.EvnelioOffRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class EvnelioOffRecordDaoImpl implements EvnelioOffRecordDao {
  private final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so a record whose startTime already exists overwrites that row rather
   * than failing. For example, inserting two records with startTime 1000 leaves one row holding
   * the second record's values.
   */
  private final EntityInsertionAdapter<EvnelioOffRecord> insertAdapter;

  /**
   * Matches on startTime only, so delete removes the row with the passed record's startTime,
   * whatever its other fields hold.
   */
  private final EntityDeletionOrUpdateAdapter<EvnelioOffRecord> deleteAdapter;

  /**
   * Shared by insert and read, so the list encoding written is the same one parsed back.
   */
  private final LongListConverter listConverter = new LongListConverter();

  public EvnelioOffRecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<EvnelioOffRecord>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EvnelioOffRecord` (`startTime`,`tag`,`endTime`,`isFullLock`,`timeSelected`,`pauseStartTimes`,`pauseEndTimes`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EvnelioOffRecord entity) {
        statement.bindLong(1, entity.getStartTime());
        if (entity.getTag() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTag());
        }
        statement.bindLong(3, entity.getEndTime());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = entity.isFullLock() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getTimeSelected());
        final String _tmp_1;
        // Each pause-time list is bound as one text value produced by the converter.
        _tmp_1 = listConverter.fromLongList(entity.getPauseStartTimes());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = listConverter.fromLongList(entity.getPauseEndTimes());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<EvnelioOffRecord>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EvnelioOffRecord` WHERE `startTime` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EvnelioOffRecord entity) {
        statement.bindLong(1, entity.getStartTime());
      }
    };
    // Built but not kept; no method of this DAO clears the table.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM EvnelioOffRecord";
        return query;
      }
    };
  }

  @Override
  public void insert(final EvnelioOffRecord record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The transaction wraps the single insert, so it commits only if the adapter finishes
      // without throwing.
      insertAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final EvnelioOffRecord session) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle deletes the row with this startTime; when no row matches, nothing changes and no
      // error is raised.
      deleteAdapter.handle(session);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<EvnelioOffRecord> getAllRecords() {
    final String _sql = "SELECT * FROM EvnelioOffRecord";
    // The query takes zero bind arguments, and the pooled query object is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The query has no ORDER BY, so the list order is whatever SQLite returns.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop and throw if a column is
      // missing, so the loop reads by index.
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfIsFullLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullLock");
      final int _cursorIndexOfTimeSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSelected");
      final int _cursorIndexOfPauseStartTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseStartTimes");
      final int _cursorIndexOfPauseEndTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseEndTimes");
      // Presized from the row count; an empty table yields an empty list, never null.
      final List<EvnelioOffRecord> _result = new ArrayList<EvnelioOffRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final boolean _tmpIsFullLock;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFullLock);
        // Any non-zero stored value reads as true: for example, 1 gives true and 0 gives false.
        _tmpIsFullLock = _tmp != 0;
        final long _tmpTimeSelected;
        _tmpTimeSelected = _cursor.getLong(_cursorIndexOfTimeSelected);
        final ArrayList<Long> _tmpPauseStartTimes;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPauseStartTimes);
        // Each list is rebuilt from its stored text by the same converter that wrote it.
        _tmpPauseStartTimes = listConverter.toLongList(_tmp_1);
        final ArrayList<Long> _tmpPauseEndTimes;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPauseEndTimes);
        _tmpPauseEndTimes = listConverter.toLongList(_tmp_2);
        _result.add(new EvnelioOffRecord(_tmpStartTime,_tmpTag,_tmpEndTime,_tmpIsFullLock,_tmpTimeSelected,_tmpPauseStartTimes,_tmpPauseEndTimes));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
