package com.evnelio.app.model

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.evnelio.app.model.source.remote.BaseApiResponse
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Repository exposing the Google sign-in client and flows of network results for groups, feeds,
// studies, leaderboards, live sessions, profiles and activity.
class EvnelioRepository(private val context: Context) : BaseApiResponse() {

    /**
     * Requesting email makes the signed-in account carry the user's address.
     */
    private val googleSignInOptions: GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
    /**
     * Built once per repository, so getGoogleSignInClient always hands out this same instance.
     */
    private val googleSignInClient: GoogleSignInClient =
        GoogleSignIn.getClient(context, googleSignInOptions)

    suspend fun getHomeFeed(daysSince: Int): Flow<NetworkResult<HomeFeed>> {
        // The flow is cold: each collect issues a new request and emits exactly one result. flowOn
        // moves the request onto the IO dispatcher while the collector stays on its own context.
        return flow {
            emit(
                safeApiCall {
                    val res = doHomeFeedRequest(daysSince)
                    // Tokens are bootstrapped only when the response carries no errors, but the
                    // response is returned either way, so callers still see an error result.
                    if (res.errors == null)
                        bootstrapLiveDataTokens(res.result)
                    return@safeApiCall res
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getLeaderboard(groupCode: String, type: String): Flow<NetworkResult<LeaderboardResult>> {
        return flow {
            emit(safeApiCall { doLeaderboardRequest(groupCode, type) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getIdForStudy(groupId: String, studyName: String): Flow<String> {
        return flow {
            // This request is not wrapped in safeApiCall, so a failure throws to the collector
            // instead of arriving as a NetworkResult.
            val response: LiveSessionIdResponse = doFindStudySessionIdRequest(studyName, groupId)
            emit(response.result)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getMiniProfile(username: String): Flow<NetworkResult<MiniProfile>> {
        return flow {
            emit(safeApiCall { doGetMiniProfile(username) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getLiveRoomUsers(sessionId: String, pageSize: Int, referenceTime: Int, groupCode: String): Flow<NetworkResult<ArrayList<LiveSessionProfile>>> {
        return flow {
            emit(safeApiCall { doGetLiveRoomRequest(sessionId, pageSize, referenceTime, groupCode) })
        }.flowOn(Dispatchers.IO)

    }

    suspend fun getLibraryUsers(sessionId: String, pageSize: Int, referenceTime: Int): Flow<NetworkResult<ArrayList<LiveSessionProfile>>> {
        return flow {
            emit(safeApiCall { doGetLibraryUsersRequest(sessionId, pageSize, referenceTime) })
        }.flowOn(Dispatchers.IO)

    }

    suspend fun getLiveGroupCount(groupCode: String): Flow<NetworkResult<LiveSessionPollResult>> {
        return flow {
            emit(safeApiCall { doLiveGroupCountRequest(groupCode) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getGroupDetails(groupCode: String): Flow<NetworkResult<FullCommunityGroupResult>> {
        return flow {
            emit(safeApiCall { doGetGroupDetailsRequest(groupCode) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getMyActivity(): Flow<NetworkResult<ArrayList<UserActivityResultItem>>> {
        return flow {
            emit(safeApiCall { doGetMyActivityRequest() })
        }.flowOn(Dispatchers.IO)
    }


    fun getGoogleSignInClient(): GoogleSignInClient {
        return googleSignInClient
    }

}
