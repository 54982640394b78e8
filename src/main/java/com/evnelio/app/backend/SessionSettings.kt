/*
 * Holds a session's descriptive, scheduling, preset and sound details as nullable fields. Code
 * outside this class can read them but not assign them, because every setter is private. Each
 * field starts as null, and nothing in this class changes it. Being Serializable lets an instance
 * be passed in an Intent or a Bundle, but only while its non-null Task and LockAction values are
 * serializable too.
 */
package com.evnelio.app.backend

import java.io.Serializable

class SessionSettings : Serializable
{
    var name: String? = null
        private set
    var label: String? = null
        private set
    var category: String? = null
        private set
    var subtitle: String? = null
        private set
    var icon: String? = null
        private set
    var schedule: LockAction? = null
     private set
    var preset: Task? = null
        private set
    var presets: ArrayList<Task>? = null
        private set
    var imageUrl: String? = null
        private set
    var author: String? = null
        private set
    var description: String? = null
        private set
    var thumbnail: String? = null
        private set
    var sessionTitle: String? = null
      private set
    var sessionType: String? = null
    private set
    var sessionUrl: String? = null
        private set
    var soundName: String? = null
        private set
    var soundFile: String? = null
        private set
    var soundUrl: String? = null
        private set
}
