/*
 * Each method maps one HTTP call through Retrofit and returns an RxJava Single, so no request is
 * sent until something subscribes, and the subscriber gets either one parsed body or an error.
 * Create and edit share one path and one response type; only the HTTP verb tells them apart.
 */
package com.evnelio.app.data.remote.services

import com.evnelio.app.network.models.CreateLiveSessionRequest
import com.evnelio.app.network.models.CreateLiveSessionResponse
import com.evnelio.app.network.models.EditLiveSessionRequest
import com.evnelio.app.network.models.JoinLiveSessionRequest
import com.evnelio.app.network.models.LiveSessionDetailsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The service of group live sessions set for a time, built by ServiceLocator: creating and editing
 * one, reading it, and attending or leaving it.
 */
interface LiveSessionApi {

    @POST("/api/CommunityGroups/LiveSession")
    fun createLiveSession(@Body body: CreateLiveSessionRequest): Single<CreateLiveSessionResponse>

    /**
     * Same path as create. The PUT verb is what marks this call as a change to an existing
     * session.
     */
    @PUT("/api/CommunityGroups/LiveSession")
    fun editLiveSession(@Body body: EditLiveSessionRequest): Single<CreateLiveSessionResponse>

    /**
     * This path is under Users, not CommunityGroups. The session is chosen by the id sent in the
     * query string.
     */
    @GET("/api/Users/LiveSession")
    fun getLiveSessionDetails(@Query("sessionId") sessionId: String): Single<LiveSessionDetailsResponse>

    /**
     * Join and leave take the same request body, and both answer with the session details.
     */
    @POST("/api/CommunityGroups/LiveSession/Join")
    fun joinLiveSession(@Body body: JoinLiveSessionRequest): Single<LiveSessionDetailsResponse>

    @POST("/api/CommunityGroups/LiveSession/Leave")
    fun leaveLiveSession(@Body body: JoinLiveSessionRequest): Single<LiveSessionDetailsResponse>
}
