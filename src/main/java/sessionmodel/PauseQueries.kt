/*
 * Pause rows are read as a Query, inserted whole, and deleted by identifier or all at once.
 */
package sessionmodel

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PauseQueries : Transacter {
    fun getAll(): Query<PauseRecord>

    fun deleteAll()

    fun deleteByIdentifier(id: String)

    fun insert(sessionPause: PauseRecord)
}
