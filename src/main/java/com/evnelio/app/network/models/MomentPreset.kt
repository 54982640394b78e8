/*
 * Gson model of a moment preset as the server sends it, with every field nullable, plus a
 * converter into the app's Preset type. toPreset passes on only the fields Preset takes and drops
 * the rest, such as action, description, actionText and the 2x image URL.
 */
package com.evnelio.app.network.models

import com.evnelio.app.backend.Preset
import com.google.gson.annotations.SerializedName

data class MomentPreset(
    @SerializedName("Action")
    val action: String?,
    @SerializedName("ActionText")
    val actionText: String?,
    @SerializedName("BackgroundColour")
    val backgroundColour: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Duration")
    val duration: Int?,
    @SerializedName("GlobalLive")
    val globalLive: Boolean?,
    @SerializedName("ImageURL2x")
    val imageURL2x: String?,
    @SerializedName("ImageURL3x")
    val imageURL3x: String?,
    @SerializedName("IsLive")
    val isLive: Boolean?,
    @SerializedName("LiveCount")
    val liveCount: Int?,
    @SerializedName("LiveText")
    val liveText: String?,
    @SerializedName("RequiresPremium")
    val RequiresPremium: Boolean?,
    @SerializedName("Tag")
    val tag: String?,
    @SerializedName("TagEditable")
    val tagEditable: Boolean?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("TitleColour")
    val titleColour: String?,
    @SerializedName("UserHidden")
    val userHidden: Boolean?
) {
    // Create a Preset object from the MomentPreset
    fun toPreset() : Preset? {
        // These four are the values forced with !! below, so if any is missing the whole preset
        // becomes null instead of throwing, and callers must handle null.
        if (this.title == null || this.duration == null || this.backgroundColour == null || this.titleColour == null) {
            return null
        }

        // Duration feeds both timeLimitMinutes and duration, so a Duration of 25 gives 25 to each;
        // the 3x image URL becomes backgroundImageRes, while tag, isLive, liveCount and the
        // premium flag pass through even when null.
        return Preset(
            title = this.title!!,
            tag = this.tag,
            timeLimitMinutes = this.duration!!,
            duration = this.duration!!,
            backgroundImageRes = this.imageURL3x,
            backgroundColour = this.backgroundColour!!,
            titleColour = this.titleColour!!,
            isLive = this.isLive,
            liveCount = this.liveCount,
            requiresPremium = this.RequiresPremium
        )
    }
}
