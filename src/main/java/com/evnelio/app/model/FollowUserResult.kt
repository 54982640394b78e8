package com.evnelio.app.model

import json.JsonName

/**
 * The first four JSON names match FollowListUserResult. This type has no timestamp, reverse
 * relationship or avatar fields.
 */
data class FollowUserResult(@JsonName("username") val username: String, @JsonName("firstName") val firstName: String, @JsonName("lastName") val lastName: String?, @JsonName("relationshipId") val relationshipId: String)
