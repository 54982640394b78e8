/*
 * Joins the six listener lists of the areas-of-study queries into one list, read fresh on every
 * call.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query

private class SessionTableListProvider(
    private val database: AreasOfStudyQueries
) : () -> List<Query<*>> {
    override fun invoke(): List<Query<*>> {
        val queries = database.database.areasOfStudyQueries
        // Each + makes a new list. The order runs from titles through ids, all studies and studies
        // in a category, to the category list.
        return (((((queries.titleListeners + queries.idByNameListeners) + queries.idByNameAndCategoryListeners) + queries.allStudiesListeners) + queries.studiesInCategoryListeners) + queries.studyCategoryListeners)
    }
}
