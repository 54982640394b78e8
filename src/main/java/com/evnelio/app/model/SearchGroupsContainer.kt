/*
 * Gson wrapper for one page of group search results plus a flag for further pages.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SearchGroupsContainer(
    @field:SerializedName("data") val data: ArrayList<SearchGroupResult>,
    @field:SerializedName("hasNextPage") val hasNextPage: Boolean
)
