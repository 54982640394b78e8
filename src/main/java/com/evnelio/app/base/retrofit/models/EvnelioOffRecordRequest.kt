/*
 * Gson request body that carries a list of lock blocks and a list of pauses under the Blocks and
 * Pauses keys.
 */
package com.evnelio.app.base.retrofit.models

import com.google.gson.annotations.SerializedName

data class EvnelioOffRecordRequest(
        @SerializedName("Blocks") val blocks: ArrayList<Block>,
        @SerializedName("Pauses") val pauses: List<Pause>)
