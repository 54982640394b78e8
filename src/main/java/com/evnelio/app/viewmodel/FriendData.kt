/*
 * Plain value holder for a friend; the reverse relationship ID may be null.
 */
package com.evnelio.app.viewmodel

data class FriendData(
    val name: String,
    val username: String,
    val relationshipID: String,
    val reverseRelationshipID: String?
)
