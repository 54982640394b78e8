package com.evnelio.app.model.module

import android.content.Context

import c0.c_2

import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

class EvnelioDatabaseCallback(val context: Context, schema: SqlDriver.Schema) :
    AndroidSqliteDriver.Callback(schema) {

    override fun onConfigure(db: c_2) {
        print("db configure")
    }

    override fun onCorruption(db: c_2) {
        // Default corruption handling runs first; the message is printed only after it returns.
        super.onCorruption(db)

        print("db corruption")
    }

    override fun onDowngrade(
        db: c_2,
        oldVersion: Int,
        newVersion: Int
    ) {
        // Downgrades get the default handling unchanged.
        super.onDowngrade(db, oldVersion, newVersion)
    }

    override fun onOpen(db: c_2) {
        print("db open")
    }
}
