@file:JvmName("DatabaseFactory")

package com.evnelio.db.app

import com.squareup.sqldelight.android.AndroidSqliteDriver
import database.Database
import kotlin.reflect.KClass

// Creates the database implementation on top of the given driver
public fun KClass<Database>.create(driver: AndroidSqliteDriver): AppDatabase {
    // Each call builds a new AppDatabase on the given driver and does not close it.
    return AppDatabase(driver)
}
