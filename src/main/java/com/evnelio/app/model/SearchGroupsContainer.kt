package com.evnelio.app.model

import R1.b_2

import java.util.ArrayList

/**
 * data is a mutable ArrayList and may be empty. hasNextPage tells the caller whether to fetch
 * another page.
 */
data class SearchGroupsContainer(
    @field:b_2("data") val data: ArrayList<SearchGroupResult>,
    @field:b_2("hasNextPage") val hasNextPage: Boolean
)
