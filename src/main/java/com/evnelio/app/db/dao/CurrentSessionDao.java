/*
 * Room DAO whose one query empties the in-progress session table.
 */
package com.evnelio.app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface CurrentSessionDao {

    @Query("DELETE FROM CurrentEvnelioOffSession")
    void deleteAll();
}
