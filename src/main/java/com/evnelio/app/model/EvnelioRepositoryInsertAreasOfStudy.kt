/*
 * Writes each area of study to the local data source one at a time, turning any exception into a
 * false result instead of throwing.
 */
package com.evnelio.app.model

import com.squareup.sqldelight.TransactionWithReturn

/**
 * Create a batch insertion
 */
internal fun EvnelioRepository.insertAreasOfStudy(studies: List<AreasOfStudyModel>, it: TransactionWithReturn<Boolean>) =
        try {
            // The first failing insert stops the loop, and no rollback happens here.
            studies.forEach { areaOfStudy ->
                localDataSource.insertAreaOfStudy(
                        identifier = areaOfStudy.identifier,
                        name = areaOfStudy.name,
                        category = areaOfStudy.category
                )
            }
            // An empty list inserts nothing and still yields true.
            true
        } catch (exception: Exception) {
            false
        }
