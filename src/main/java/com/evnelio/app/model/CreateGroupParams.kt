/*
 * Holds the parameters of a group request, which Gson maps to the JSON keys named by each
 * SerializedName.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.TimeZone

/**
 * timezone defaults to the device's default TimeZone id only when the constructor is called in
 * code without it; name, description, roomTag and groupCode may be null, and Gson by default
 * leaves null fields out of its JSON output.
 */
data class CreateGroupParams(
    @SerializedName("academicKeywords") val academicKeywords: ArrayList<String>,
    @SerializedName("timezone") val timezone: String = TimeZone.getDefault().id,
    @SerializedName("targetUserType") val targetUserType: String,
    @SerializedName("groupGoal") val groupGoal: Int,
    @SerializedName("roomGoal") val roomGoal: Int,
    @SerializedName("roomIsStopwatch") val roomIsStopwatch: Boolean,
    @SerializedName("link") val link: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("groupType") val groupType: String,
    @SerializedName("roomTag") val roomTag: String?,
    @SerializedName("groupCode") val groupCode: String?,
)
