package com.evnelio.app.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's default SharedPreferences under the pref_key_* names. String lists are stored as JSON
 * arrays.
 */
class PrefsHelper(context: Context) {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** null when nothing is stored under the key. */
    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /** false when nothing is stored under the key. */
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    /** The lock set-up screen's name for [putBoolean]. */
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** null when no list is stored under the key. */
    fun getStringList(key: String): List<String>? {
        val json = prefs.getString(key, null) ?: return null
        return Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
    }

    /** The schedule screen's name for [getStringList]. */
    fun getList(key: String): List<String>? = getStringList(key)

    fun putStringList(key: String, values: List<String>) {
        prefs.edit().putString(key, Gson().toJson(values)).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
