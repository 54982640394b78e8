/*
 * Reads and writes the category table through the shared SqlDriver. Each write calls
 * notifyQueries, which re-runs listening queries at once or, inside a transaction, after it
 * commits.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import studymodel.Category

/**
 * Queries of the areasOfStudyCategory table. Category writes also re-run the area-of-study
 * queries, whose rows carry the category name.
 */
class AreasOfStudyCategoryQueries(
  val database: AppDatabase,
  val driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * A selectAll query sits in this list only while something listens to it.
   */
  internal val selectAllListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Both columns are read with !!, so a NULL in either throws during mapping.
   */
  fun selectAll(): Query<Category> = Query(1954377214, selectAllListeners, driver,
      "AreasOfStudyCategory.sq", "selectAll", "SELECT * FROM areasOfStudyCategory") { cursor ->
    NamePairMapper(cursor.getString(0)!!, cursor.getString(1)!!)
  }

  fun insert(category: Category) {
    driver.execute(-1662806095, """REPLACE INTO areasOfStudyCategory VALUES (?, ?)""", 2,
        NamePairBinder(category))
    notifyQueries(-1662806095, { selectAllListeners + QueryListProvider(this).invoke() })
  }

  fun deleteAll() {
    driver.execute(1436540924, """DELETE FROM areasOfStudyCategory""", 0)
    notifyQueries(1436540924, { selectAllListeners + QueryListProvider(this).invoke() })
  }
}
