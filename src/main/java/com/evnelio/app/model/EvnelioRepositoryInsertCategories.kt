/*
 * Writes each category's identifier and name to the local data source in list order, reporting
 * success as a Boolean instead of throwing.
 */
package com.evnelio.app.model

import com.squareup.sqldelight.TransactionWithReturn

/**
 * Create a batch insertion
 */
internal fun EvnelioRepository.insertCategories(
        categories: List<AreasOfStudyCategoryModel>,
        it: TransactionWithReturn<Boolean>
) =
        try {
            // The first failing insert ends the loop, and no rollback happens here.
            categories.forEach { category ->
                localDataSource.insertCategory(
                        identifier = category.identifier,
                        name = category.name
                )
            }
            // An empty list inserts nothing and returns true.
            true
        } catch (exception: Exception) {
            false
        }
