/*
 * Lifecycle callback for the SQLDelight Android driver, built with the schema the driver uses.
 * Each override prints a message, and corruption and downgrade also run the base handling first.
 */
package com.evnelio.app.model.module

import android.content.Context

import androidx.sqlite.db.SupportSQLiteDatabase

import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

class EvnelioDatabaseCallback(val context: Context, schema: SqlDriver.Schema) :
    AndroidSqliteDriver.Callback(schema) {

    /**
     * Overrides without calling super, so only the print runs; onOpen below does the same.
     */
    override fun onConfigure(db: SupportSQLiteDatabase) {
        print("db configure")
    }

    override fun onCorruption(db: SupportSQLiteDatabase) {
        super.onCorruption(db)

        print("db corruption")
    }

    override fun onDowngrade(
        db: SupportSQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        super.onDowngrade(db, oldVersion, newVersion)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        print("db open")
    }
}
