/*
 * Pairs a track name with its URL. Both are fixed at construction and serializable.
 */
package com.evnelio.app.backend

import java.io.Serializable

class SoundTrack(name : String = "Sound", url: String = "") : Serializable {

    val name: String
    val url: String

    init{
        this.name = name
        this.url = url
    }
}
