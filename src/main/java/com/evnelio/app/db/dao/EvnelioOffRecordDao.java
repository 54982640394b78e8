/*
 * Room generates the implementation of this data access for the finished-session table.
 */
package com.evnelio.app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evnelio.app.db.models.EvnelioOffRecord;

import java.util.List;

@Dao
public interface EvnelioOffRecordDao {

    /**
     * With REPLACE, a record whose startTime (the primary key) is already stored overwrites that
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EvnelioOffRecord record);

    /**
     * Room matches the row to delete by its primary key, startTime.
     */
    @Delete
    void delete(EvnelioOffRecord session);

    /**
     * Returns every row in no set order. An empty table gives an empty list.
     */
    @Query("SELECT * FROM EvnelioOffRecord")
    List<EvnelioOffRecord> getAllRecords();
}
