package com.evnelio.app.model

import android.content.SharedPreferences
import com.evnelio.app.model.source.remote.BaseApiResponse
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each request method returns a cold flow that emits one safeApiCall result. Nothing is sent until
 * the flow is collected, and every new collection sends the request again.
 */
class EvnelioRepository(
    private val apiService: EvnelioApiService,
    private val authService: AuthApiService,
    private val encryptedSharedPreferences: SharedPreferences
) : BaseApiResponse() {

    /**
     * flowOn runs the request on the IO dispatcher, so the flow can be collected from the main
     * thread.
     */
    suspend fun migrateToShortcuts(): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                authService.migrateToShortcutsRequest()
            }
        )
    }.flowOn(Dispatchers.IO)


    suspend fun redeemPromo(request: RedeemPromoParams): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                authService.redeemPromoRequest(
                    request
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    // comments
    suspend fun removeComment(commentID: String): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                authService.removeCommentRequest(
                    commentID
                )
            }
        )
    }.flowOn(Dispatchers.IO)

    suspend fun removeFollower(relationshipID: String): Flow<NetworkResult<UnfollowUserResult>> = flow {
        emit(
            safeApiCall {
                authService.removeFollowerRequest(relationshipID)
            }
        )
    }.flowOn(Dispatchers.IO)

    suspend fun reportUser(
        username: String,
        report: Int,
        commentID: String?
    ): Flow<NetworkResult<ReportUserResult>> = flow {
        emit(
            safeApiCall {
                authService.reportUserRequest(username, report, commentID)
            }
        )
    }.flowOn(Dispatchers.IO)

    // authentication
    fun saveUserCredentials(
        username: String,
        password: String
    ) {
        val editor = encryptedSharedPreferences.edit()
        // The first apply is Kotlin's scope function and returns the editor. The trailing apply()
        // is the editor's own method, which commits both values asynchronously. Without it,
        // neither value is saved.
        editor.apply {
            putString("USER_PREF_USERNAME", username)
            putString("USER_PREF_PASSWORD", password)
        }.apply()
    }

    suspend fun searchForGroups(
        searchTerm: String,
        page: Int
    ): Flow<NetworkResult<SearchGroupsContainer>> = flow {
        emit(
            safeApiCall {
                authService.searchForGroupsRequest(searchTerm, page)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * This request goes through apiService, not authService.
     */
    suspend fun searchForProfiles(query: String): Flow<NetworkResult<ArrayList<ProfileSearchResult>>> = flow {
        emit(
            safeApiCall {
                apiService.searchForProfilesRequest(query)
            }
        )
    }.flowOn(Dispatchers.IO)

    suspend fun sendLoginEmail(request: SendEmailParams): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                authService.sendLoginEmailRequest(
                    request
                )
            }
        )
    }.flowOn(Dispatchers.IO)

}
