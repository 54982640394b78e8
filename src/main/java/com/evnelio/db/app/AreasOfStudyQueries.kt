/*
 * Wraps every read and write of the areas-of-study table in SQLDelight queries, each kind with its
 * own listener list. Parameterised selects are inner classes, so execute binds their captured
 * arguments again on every run and re-run. Both writes notify all six lists through allListeners.
 * A live query therefore refreshes after any insert or delete here.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import studymodel.AreaOfStudy
import studymodel.Study
import studymodel.Subject

/**
 * Queries of the areasOfStudy table. Each select keeps its own listener list so writes re-run
 * exactly the live queries that read this table.
 */
class AreasOfStudyQueries(
  val database: AppDatabase,
  val driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Each list holds the observed queries of one select. CopyOnWriteArrayList lets a notification
   * iterate while queries join or leave.
   */
  internal val allStudiesListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val studiesInCategoryListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val studyCategoryListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val idByNameListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val idByNameAndCategoryListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  internal val titleListeners: MutableList<Query<*>> = CopyOnWriteArrayList()

  /**
   * Every area of study with the name of its category; an area without a category has null there.
   */
  fun selectAll(): Query<Subject> = Query(-1547409562, allStudiesListeners, driver, "AreasOfStudy.sq", "selectAll",
      """
      |SELECT areasOfStudy.identifier, areasOfStudy.name, areasOfStudy.category, areasOfStudyCategory.name
      |FROM areasOfStudy LEFT JOIN areasOfStudyCategory ON areasOfStudy.category = areasOfStudyCategory.identifier
      """.trimMargin()) { cursor ->
    StudyAreaFactory(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2), cursor.getString(3))
  }

  /**
   * Only rows whose category equals the argument match, so areas with a NULL category never
   * appear. For example, "c1" returns just the areas stored with "c1".
   */
  fun selectByCategory(category: String): Query<Study> = GetStudiesInCategoryQuery(category) { cursor ->
    StudyTagFactory(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2), cursor.getString(3))
  }

  /**
   * The area of study row itself; callers read its category.
   */
  fun categoryForStudy(identifier: String): Query<AreaOfStudy> = GetStudyCategoryQuery(identifier) { cursor ->
    AreaOfStudy(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2))
  }

  /**
   * LIMIT 1 without ORDER BY means that when several areas share a name, one identifier is
   * returned and which one is not fixed. No match gives an empty result.
   */
  fun idByName(name: String): Query<String> = GetIdByNameQuery(name) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Same single-row lookup, narrowed to one category as well.
   */
  fun idByNameAndCategory(name: String, category: String): Query<String> = GetIdQuery(name, category) { cursor ->
    cursor.getString(0)!!
  }

  fun titleForStudy(identifier: String): Query<String> = GetTitleQuery(identifier) { cursor ->
    cursor.getString(0)!!
  }

  fun insert(areaOfStudy: AreaOfStudy) {
    // REPLACE deletes any row conflicting on a unique key before inserting, so re-inserting an
    // existing key overwrites that row.
    driver.execute(-1106281093, """REPLACE INTO areasOfStudy VALUES (?, ?, ?)""", 3) {
      bindString(1, areaOfStudy.identifier)
      bindString(2, areaOfStudy.name)
      bindString(3, areaOfStudy.category)
    }
    // The list is built inside the lambda, at notification time. Queries that start listening
    // before a pending transaction commits are still included.
    notifyQueries(-1106281093, { allListeners() })
  }

  fun deleteAll() {
    driver.execute(-1385637316, """DELETE FROM areasOfStudy""", 0)
    // Clearing the table notifies the same lists as insert.
    notifyQueries(-1385637316, { allListeners() })
  }

  /**
   * Concatenates all six lists into a new list on each call; the category table's listener list is
   * not part of it.
   */
  internal fun allListeners(): List<Query<*>> = allStudiesListeners + studiesInCategoryListeners +
      studyCategoryListeners + idByNameListeners + idByNameAndCategoryListeners + titleListeners

  inner class GetStudiesInCategoryQuery<out T : Any>(
    val category: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(studiesInCategoryListeners, mapper) {
    /**
     * Runs on every execution and on each re-run after a notification, binding the category
     * captured at construction.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1232213406,
        """
        |SELECT areasOfStudy.identifier, areasOfStudy.name, areasOfStudy.category, areasOfStudyCategory.name
        |FROM areasOfStudy LEFT JOIN areasOfStudyCategory ON areasOfStudy.category = areasOfStudyCategory.identifier
        |WHERE areasOfStudy.category = ?
        """.trimMargin(), 1) {
      bindString(1, category)
    }

    /**
     * The file and label name the query, matching the other query classes.
     */
    override fun toString(): String = "AreasOfStudy.sq:selectByCategory"
  }

  inner class GetStudyCategoryQuery<out T : Any>(
    val identifier: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(studyCategoryListeners, mapper) {
    /**
     * SELECT * yields the whole row in table column order, which the mapper reads as three
     * columns.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-297451813,
        """SELECT * FROM areasOfStudy WHERE identifier = ? LIMIT 1""", 1, SingleIdBinder(this))

    override fun toString(): String = "AreasOfStudy.sq:categoryForStudy"
  }

  inner class GetIdByNameQuery<out T : Any>(
    val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(idByNameListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1180418047,
        """SELECT identifier FROM areasOfStudy WHERE name = ? LIMIT 1""", 1) {
      bindString(1, name)
    }

    override fun toString(): String = "AreasOfStudy.sq:idByName"
  }

  inner class GetIdQuery<out T : Any>(
    val name: String,
    val category: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(idByNameAndCategoryListeners, mapper) {
    /**
     * The two placeholders are filled through ParamPairBinder from this query's name and category.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1848396126,
        """SELECT identifier FROM areasOfStudy WHERE name = ? AND category = ? LIMIT 1""", 2,
        ParamPairBinder(this))

    override fun toString(): String = "AreasOfStudy.sq:idByNameAndCategory"
  }

  inner class GetTitleQuery<out T : Any>(
    val identifier: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(titleListeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1095634731,
        """SELECT name FROM areasOfStudy WHERE identifier = ? LIMIT 1""", 1, SingleParamBinder(this))

    override fun toString(): String = "AreasOfStudy.sq:titleForStudy"
  }
}
