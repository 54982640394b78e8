/*
 * Singleton factory for local storage: an encrypted SharedPreferences file, a SQLDelight driver
 * and the generated database. The database needs a driver, so provideSQLDriver runs first and its
 * result is passed to provideSQLDatabase. The constants name the preferences file, a database file
 * and the username and password entry keys.
 */
package com.evnelio.app.model.module

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.evnelio.db.app.AppDatabase
import com.evnelio.db.app.create
import com.squareup.sqldelight.android.AndroidSqliteDriver

import database.Database

object EvnelioLocalModule {
    /**
     * Evaluated once on first access to the object. getOrCreate makes the AES-256-GCM master key
     * in the Android Keystore if it is absent and returns its alias.
     */
    private val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    /**
     * If building the encrypted store fails, its unreadable contents are cleared and creation is
     * tried once more; a second failure is thrown to the caller.
     */
    fun provideEncryptedSharedPreferences(applicationContext: Context): SharedPreferences {
        return try {
            // Key names use deterministic AES256-SIV so the same key always encrypts alike and
            // lookups work; values use AES256-GCM.
            EncryptedSharedPreferences.create(
                sharedPrefsCredentialsFile,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

        } catch (e: Exception) {
            // Wipes the same file as a plain file, with commit so the clear is written
            // synchronously before the retry reads it.
            applicationContext.getSharedPreferences(sharedPrefsCredentialsFile, Context.MODE_PRIVATE)
                .edit().clear().commit()
            EncryptedSharedPreferences.create(
                sharedPrefsCredentialsFile,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }

    fun provideSQLDatabase(driver: AndroidSqliteDriver): AppDatabase {
        return Database::class.create(driver)
    }

    fun provideSQLDriver(applicationContext: Context): AndroidSqliteDriver {
        // The driver creates this file from AppDatabase.Schema when it does not exist.
        return AndroidSqliteDriver(AppDatabase.Schema, applicationContext, "evnelio2.db")
    }

    private const val sharedPrefsCredentialsFile = "EVNELIO_PREF_CREDENTIALS"

    const val dbName = "evnelio.db"

    const val usernameKey = "USER_PREF_USERNAME"

    const val passwordKey = "USER_PREF_PASSWORD"

}
