/*
 * When invoked, gathers the listener queries of three areas-of-study lookups into one new list, so
 * a write can tell them to re-run.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query

internal class ShortcutQueryListProvider2(
    val owner: AreasOfStudyCategoryQueries
) : () -> List<Query<*>> {

    override fun invoke(): List<Query<*>> {
        val db = owner.database
        return db.areasOfStudyQueries.allStudiesListeners
            .plus(db.areasOfStudyQueries.studyCategoryListeners)
            .plus(db.areasOfStudyQueries.studiesInCategoryListeners)
    }
}
