/*
 * Gson request body that carries a single group code under the groupCode key.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class SimpleGroupParams(@SerializedName("groupCode") val groupCode: String)
