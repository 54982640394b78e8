/*
 * Runs SQL against the activityTag table through the SqlDriver and hands reads back as SQLDelight
 * Query objects whose rows are mapped into Tag. Each read query registers its live listeners in
 * one of the listener lists below. Each write executes its statement and then calls notifyQueries
 * with the selectAll, selectOne, topUsed and selectFromTag lists, so observers of those queries
 * re-run. The writes reach those lists through database.activityTagQueries rather than this, so
 * the instance the database holds is the one notified. The parameterized reads are inner Query
 * subclasses that bind their argument each time they execute.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import tagmodel.ActivityTagQueries
import tagmodel.Tag

class ActivityTagQueriesImpl(
  val database: AppDatabase,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ActivityTagQueries {
  /**
   * Copy-on-write lists let queries add or remove listeners while a notification is iterating over
   * a snapshot.
   */
  internal val selectAllListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val topUsedListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val selectOneListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val selectFromTagListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val lastInsertIdListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Columns 0 and 2 (tag, identifier) are asserted non-null, and a NULL there throws while
   * mapping. colorID and useCount may be null.
   */
  override fun selectAll(): Query<Tag> = Query(-649986995, selectAllListeners, driver, "ActivityTag.sq", "selectAll",
      "SELECT * FROM activityTag") { cursor ->
    Tag(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getLong(3)
    )
  }

  /**
   * Sorts by highest useCount first, then by tag alphabetically, and keeps at most 5 rows; for
   * example, counts 3 for "b", 3 for "a" and 1 for "c" come back as "a", "b", "c".
   */
  override fun selectTopUsed(): Query<Tag> = Query(649509726, topUsedListeners, driver, "ActivityTag.sq", "selectTopUsed",
      "SELECT * FROM activityTag ORDER BY useCount DESC, tag ASC LIMIT 5") { cursor ->
    Tag(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getLong(3)
    )
  }

  /**
   * Returns a query bound to this identifier; LIMIT 1 means it yields at most one Tag.
   */
  override fun selectOne(identifier: String): Query<Tag> = ActivityTagSelectOneQuery(identifier) { cursor ->
    Tag(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getLong(3)
    )
  }

  override fun selectFromTag(tag: String): Query<Tag> = ActivityTagSelectFromTagQuery(tag) { cursor ->
    Tag(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getLong(3)
    )
  }

  /**
   * Parameters bind in table column order (tag, colorID, identifier, useCount), matching the
   * mapper's indexes 0 to 3. REPLACE deletes any existing row that conflicts on a unique
   * constraint and then inserts this one.
   */
  override fun insert(activityTag: Tag): Unit {
    driver.execute(681541481, """REPLACE INTO activityTag VALUES (?, ?, ?, ?)""", 4) {
          bindString(1, activityTag.tag)
          bindString(2, activityTag.colorID)
          bindString(3, activityTag.identifier)
          bindLong(4, activityTag.useCount)
        }
    // The lambda is evaluated when notification runs, so listeners added after the write was
    // issued are included.
    notifyQueries(681541481, {database.activityTagQueries.selectAllListeners + database.activityTagQueries.selectOneListeners + database.activityTagQueries.topUsedListeners + database.activityTagQueries.selectFromTagListeners})
  }

  override fun updateTag(
    tag: String,
    colorID: String?,
    identifier: String,
  ): Unit {
    // Only tag and colorID change and useCount is kept; if no row has this identifier, nothing is
    // updated but listeners are still notified.
    driver.execute(-883191975, """UPDATE activityTag SET tag = ?, colorID = ? WHERE identifier = ?""",
        3) {
          bindString(1, tag)
          bindString(2, colorID)
          bindString(3, identifier)
        }
    notifyQueries(-883191975, {database.activityTagQueries.selectAllListeners + database.activityTagQueries.selectOneListeners + database.activityTagQueries.topUsedListeners + database.activityTagQueries.selectFromTagListeners})
  }

  override fun deleteTag(identifier: String): Unit {
    driver.execute(707297079, """DELETE FROM activityTag WHERE identifier = ?""", 1) {
          bindString(1, identifier)
        }
    notifyQueries(707297079, {database.activityTagQueries.selectAllListeners + database.activityTagQueries.selectOneListeners + database.activityTagQueries.topUsedListeners + database.activityTagQueries.selectFromTagListeners})
  }

  override fun incrementUseCount(identifier: String): Unit {
    // The increment runs inside SQL, so no read-modify-write happens in Kotlin; in SQLite a NULL
    // useCount stays NULL, since NULL + 1 is NULL.
    driver.execute(13914448, """UPDATE activityTag SET useCount = useCount + 1 WHERE identifier = ?""",
        1) {
          bindString(1, identifier)
        }
    notifyQueries(13914448, {database.activityTagQueries.selectAllListeners + database.activityTagQueries.selectOneListeners + database.activityTagQueries.topUsedListeners + database.activityTagQueries.selectFromTagListeners})
  }

  override fun deleteAll(): Unit {
    // No parameters, so no binder block is passed.
    driver.execute(-51047817, """DELETE FROM activityTag""", 0)
    notifyQueries(-51047817, {database.activityTagQueries.selectAllListeners + database.activityTagQueries.selectOneListeners + database.activityTagQueries.topUsedListeners + database.activityTagQueries.selectFromTagListeners})
  }

  /**
   * last_insert_rowid() is per connection; it returns 0 if nothing has been inserted on that
   * connection.
   */
  override fun lastInsertId(): Query<Long> = Query(-451544030, lastInsertIdListeners, driver, "ActivityTag.sq",
      "lastInsertId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Inner class, so it uses the outer driver and registers in selectOneListeners.
   */
  private inner class ActivityTagSelectOneQuery<out T : Any>(
    private val identifier: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectOneListeners, mapper) {
    /**
     * The identifier is bound again on each execute, so re-runs after a notification query the
     * same row.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-649973486, """SELECT * FROM activityTag WHERE identifier = ? LIMIT 1""",
        1) {
      bindString(1, identifier)
    }

    override fun toString(): String = "ActivityTag.sq:selectOne"
  }

  private inner class ActivityTagSelectFromTagQuery<out T : Any>(
    private val tag: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectFromTagListeners, mapper) {
    /**
     * Matches tag exactly; if several rows share the tag, LIMIT 1 returns one of them without any
     * guaranteed order.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1195009084, """SELECT * FROM activityTag WHERE tag = ? LIMIT 1""",
        1) {
      bindString(1, tag)
    }

    override fun toString(): String = "ActivityTag.sq:selectFromTag"
  }
}
