/*
 * Inserts every tag into the local data source in list order, turning any exception into false.
 */
package com.evnelio.app.model

import com.squareup.sqldelight.TransactionWithReturn
import tagmodel.Tag

/**
 * Create a batch insertion
 */
internal fun EvnelioRepository.insertTags(tags: List<Tag>, it: TransactionWithReturn<Boolean>) =
        try {
            tags.forEach { tag ->
                localDataSource.insertTag(tag)
            }
            // An empty tag list returns true without any insert.
            true
        } catch (exception: Exception) {
            false
        }
