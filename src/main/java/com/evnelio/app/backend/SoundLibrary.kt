/*
 * Fills a shared list of sound tracks from a JSON object that maps each track name to its URL,
 * then sorts the list by name.
 */
package com.evnelio.app.backend

import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.Comparator

class SoundLibrary {

    companion object{
        val soundSettings = ArrayList<SoundSetting>()
        val sounds = ArrayList<SoundTrack>()

        fun loadLibrary(library: JSONObject){

            println("Sounds available")

            // Each load replaces the previous list; soundSettings is not touched here.
            sounds.clear()

            val it = library.keys()

            while (it.hasNext()){
                val key = it.next()
                try {
                    val value = library.getString(key)
                    val new = SoundTrack(key, value)
                    sounds.add(new)
                } catch (e: JSONException) {
                    // A key whose value cannot be read as a string is logged and skipped.
                    e.printStackTrace()
                }
            }

            Collections.sort(sounds, NameComparator())

            println()

        }
    }

    class NameComparator : Comparator<SoundTrack> {

        override fun compare(left: SoundTrack, right: SoundTrack): Int {
            // String.compareTo is case-sensitive, so "Zen" sorts before "alpha".
            return left.name.compareTo(right.name)
        }
    }


}
