/*
 * Extension helpers for Android UI code: converting dp to pixels, appending to a list held in
 * LiveData, title-casing strings, turning two-letter country codes into flag emoji,
 * colon-separated hex output for byte arrays, and restarting the app.
 */
@file:JvmName("AppUtilKt")

package com.evnelio.app.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import java.util.Locale

/**
 * Uses the system display density rather than a context's, and truncates the result, so 10 dp at
 * density 2.75 gives 27 px.
 */
fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().getDisplayMetrics().density).toInt()
}

fun <T> MutableLiveData<ArrayList<T>>.addAllToLiveData(values: List<T>){
    val handle = this.value
    // A null value starts a new list; assigning it back notifies observers even when the existing
    // list was changed in place, and setting value must happen on the main thread.
    val devicesList = handle ?: arrayListOf()
    devicesList.addAll(values)
    this.value = devicesList
}

fun String.capitalize(): String {
    return this.replaceFirstChar { it.titlecase() }
}

fun String.countryCodeToFlag(): String {
    // each letter maps to its regional indicator symbol
    if (this.length != 2) {
        // string is not a country code, just return it
        return this
    }

    val upperCode = this.uppercase()
    // Shifting from 'A' (0x41) to regional indicator A (0x1F1E6) maps "us" to U+1F1FA and U+1F1F8,
    // which render together as a flag.
    val firstLetter = Character.codePointAt(upperCode, 0) - 0x41 + 0x1F1E6
    val secondLetter = Character.codePointAt(upperCode, 1) - 0x41 + 0x1F1E6

    // only letters have a regional indicator symbol
    if (Character.isLetter(upperCode[0]) && Character.isLetter(upperCode[1])) {
        return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
    }

    return this
}

fun ByteArray.toHexString() =
    this.joinToString(prefix = "", separator = ":", postfix = "") { it.byteToHex() }.uppercase(Locale.getDefault())

fun Context.restartApp(){
    val pm = this.packageManager
    val intent = pm.getLaunchIntentForPackage(this.packageName)
    val mainIntent = Intent.makeRestartActivityTask(intent?.component)
    this.startActivity(mainIntent)
    Runtime.getRuntime().exit(0)
}

/**
 * A byte of -1 formats as "FF", so toHexString on bytes 0x0A and -1 gives "0A:FF".
 */
fun Byte.byteToHex(): String = String.format("%02X", this)
