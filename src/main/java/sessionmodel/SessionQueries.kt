/*
 * Session rows are read as a Query, saved whole, and deleted by id or all at once.
 */
package sessionmodel

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface SessionQueries : Transacter {
    fun getAll(): Query<SessionRecord>

    fun save(session: SessionRecord)

    fun deleteById(id: String)

    fun deleteAll()
}
