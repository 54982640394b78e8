package com.evnelio.app.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.evnelio.app.db.dao.CurrentSessionDao;
import com.evnelio.app.db.dao.EvnelioOffRecordDao;
import com.evnelio.app.db.models.CurrentEvnelioOffSession;
import com.evnelio.app.db.models.EvnelioOffRecord;

/**
 * The Room database of the older versions ("evnelio.db"): the stored session records and the
 * session in progress. EvnelioDatabase_Impl is its generated implementation.
 */
@Database(entities = {EvnelioOffRecord.class, CurrentEvnelioOffSession.class}, version = 3)
public abstract class EvnelioDatabase extends RoomDatabase {

    public abstract EvnelioOffRecordDao evnelioOffRecordDao();

    public abstract CurrentSessionDao currentSessionDao();
}
