/*
 * Data access for the CurrentEvnelioOffSession table, which this class only empties. The
 * constructor prepares a reusable DELETE statement. deleteAll borrows that statement, runs it
 * inside a transaction on the shared database and hands it back.
 */
package com.evnelio.app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnelio.app.db.converters.LongListSerializer;
import com.evnelio.app.db.models.CurrentEvnelioOffSession;

@SuppressWarnings("unchecked")
public final class CurrentSessionDaoImpl implements CurrentSessionDao {
  private final RoomDatabase database;

  /**
   * Shared statement reused across calls; every acquire must be paired with a release, as
   * deleteAll does.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Turns lastCountDownInfo into the text value bound by the insertion adapter below.
   */
  private final LongListSerializer __longListSerializer = new LongListSerializer();

  public CurrentSessionDaoImpl(RoomDatabase database) {
    this.database = database;
    // Built but not kept; no method of this DAO inserts.
    new EntityInsertionAdapter<CurrentEvnelioOffSession>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CurrentEvnelioOffSession` (`endTime`,`lastCountDownInfo`,`breakTime`,`tag`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CurrentEvnelioOffSession entity) {
        statement.bindLong(1, entity.getEndTime());
        final String _tmp;
        _tmp = __longListSerializer.serialize(entity.getLastCountDownInfo());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getBreakTime());
        if (entity.getTag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTag());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM CurrentEvnelioOffSession";
        return query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Refuses to run inside a suspending transaction of this database.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Removes every row; on an empty table this changes nothing and raises no error.
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // Ending the transaction and then releasing the statement inside finally returns the
      // statement for reuse even when the delete throws.
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }
}
