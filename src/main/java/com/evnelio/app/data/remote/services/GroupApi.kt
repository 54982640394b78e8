package com.evnelio.app.data.remote.services

import com.evnelio.app.model.LeaderboardResult
import com.evnelio.app.network.models.GroupResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The service of one group's details and leaderboard, built by ServiceLocator. */
interface GroupApi {

    @GET("/api/CommunityGroups/GetCommunityDetails")
    fun getGroup(@Query("groupCode") groupCode: String): Single<GroupResponse>

    /** type is week, month or alltime. */
    @GET("/api/CommunityGroups/GetLeaderboard")
    fun getLeaderboard(@Query("groupCode") groupCode: String, @Query("type") type: String): Single<LeaderboardResult>
}
