/*
 * When invoked, collects the listener queries of several areas-of-study lookups into one list,
 * which serves as the set of queries to notify after a write.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query

internal class QueryListProvider(
    val owner: AreasOfStudyCategoryQueries
) : () -> List<Query<*>> {
    override fun invoke(): List<Query<*>> {
        val sessionQueries = owner.database.areasOfStudyQueries
        // plus returns a new list each time, so the shared listener lists themselves are left
        // unchanged.
        return sessionQueries.titleListeners
            .plus(sessionQueries.idByNameListeners)
            .plus(owner.database.areasOfStudyQueries.allStudiesListeners)
            .plus(sessionQueries.idByNameAndCategoryListeners)
            .plus(sessionQueries.allStudiesListeners)
            .plus(sessionQueries.studiesInCategoryListeners)
            .plus(sessionQueries.studyCategoryListeners)
    }
}
