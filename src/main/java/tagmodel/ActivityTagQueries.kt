/*
 * Reads hand back Query<Tag> objects for the caller to execute, writes return nothing, and as a
 * Transacter the calls can be wrapped in one transaction.
 */
package tagmodel

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ActivityTagQueries : Transacter {
    fun selectAll(): Query<Tag>

    fun selectTopUsed(): Query<Tag>

    fun selectOne(identifier: String): Query<Tag>

    fun selectFromTag(tag: String): Query<Tag>

    fun insert(activityTag: Tag)

    fun updateTag(tag: String, colorID: String?, identifier: String)

    fun deleteTag(identifier: String)

    fun incrementUseCount(identifier: String)

    fun deleteAll()

    fun lastInsertId(): Query<Long>
}
