package com.evnelio.app.data

import io.realm.RealmObject

/**
 * A user as stored in Realm by the friend, follower and blocked lists: queried by "username".
 */
open class Category2 : RealmObject() {
    var username: String? = null
    var firstName: String? = null
    var lastName: String? = null

    fun updateSubtitle(username: String?) {
        this.username = username
    }

    fun updateName(firstName: String?) {
        this.firstName = firstName
    }

    fun updateCategory(lastName: String?) {
        this.lastName = lastName
    }
}
